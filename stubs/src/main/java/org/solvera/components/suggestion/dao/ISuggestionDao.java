// Stand-in for the Solvera platform library: table sg_suggestion.
package org.solvera.components.suggestion.dao;

import org.apache.ibatis.annotations.Insert;
import org.solvera.components.suggestion.bean.SuggestionBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISuggestionDao {

	@Insert("INSERT INTO sg_suggestion (suggestion_id, suggestion_content, create_user_id, create_time, auditing_state)"
			+ " VALUES (#{suggestionId}, #{suggestionContent}, #{createUserId}, #{createTime}, #{auditingState})")
	void addSuggestion(SuggestionBean suggestion);
}
