// Stand-in for the Solvera platform library: what classifications to find.
package org.solvera.components.gtclassify.classify.bean;

import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.service.Query;

public class ClassifyQuery extends Query<ClassifyDto> {

	private String queryClassifyId;

	private String queryParentId;

	private String queryClassifyTypeCode;

	private Integer queryClassifyIsHot;

	/** down to this level (the root is level 0) */
	private Integer queryClassifyLevel;

	/** the tree path starts with it (trees), or holds it (lists) */
	private String queryTreePath;

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public String getQueryParentId() {
		return queryParentId;
	}

	public void setQueryParentId(String queryParentId) {
		this.queryParentId = queryParentId;
	}

	public String getQueryClassifyTypeCode() {
		return queryClassifyTypeCode;
	}

	public void setQueryClassifyTypeCode(String queryClassifyTypeCode) {
		this.queryClassifyTypeCode = queryClassifyTypeCode;
	}

	public Integer getQueryClassifyIsHot() {
		return queryClassifyIsHot;
	}

	public void setQueryClassifyIsHot(Integer queryClassifyIsHot) {
		this.queryClassifyIsHot = queryClassifyIsHot;
	}

	public Integer getQueryClassifyLevel() {
		return queryClassifyLevel;
	}

	public void setQueryClassifyLevel(Integer queryClassifyLevel) {
		this.queryClassifyLevel = queryClassifyLevel;
	}

	public String getQueryTreePath() {
		return queryTreePath;
	}

	public void setQueryTreePath(String queryTreePath) {
		this.queryTreePath = queryTreePath;
	}
}
