// Stand-in for the Solvera platform library: users' suggestions.
package org.solvera.components.suggestion.service;

import org.solvera.components.suggestion.bean.SuggestionBean;

public interface ISuggestionService {

	void addSuggestion(SuggestionBean suggestion);
}
