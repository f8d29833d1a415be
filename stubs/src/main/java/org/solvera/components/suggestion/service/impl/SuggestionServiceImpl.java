// Stand-in for the Solvera platform library: users' suggestions, in table sg_suggestion.
package org.solvera.components.suggestion.service.impl;

import java.util.UUID;

import org.solvera.components.suggestion.bean.SuggestionBean;
import org.solvera.components.suggestion.dao.ISuggestionDao;
import org.solvera.components.suggestion.service.ISuggestionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.suggestion.service.impl.SuggestionServiceImpl")
public class SuggestionServiceImpl implements ISuggestionService {

	@Autowired
	private ISuggestionDao suggestionDao;

	@Override
	public void addSuggestion(SuggestionBean suggestion) {
		suggestion.setSuggestionId(UUID.randomUUID().toString().replace("-", ""));
		suggestionDao.addSuggestion(suggestion);
	}
}
