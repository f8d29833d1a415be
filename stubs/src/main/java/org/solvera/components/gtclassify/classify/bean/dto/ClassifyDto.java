// Stand-in for the Solvera platform library: a classification, with its children in a tree.
package org.solvera.components.gtclassify.classify.bean.dto;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDto {

	private String classifyId;

	private String classifyTypeCode;

	private String parentId;

	private String classifyCode;

	private String classifyName;

	private Integer isHot;

	/** the root is level 0 */
	private Integer classifyLevel;

	/** the ids from the root to this classification, joined by / */
	private String treePath;

	private Integer orderNum;

	/** "selected" where callers show the classification chosen, else null */
	private String selected;

	private List<ClassifyDto> children = new ArrayList<ClassifyDto>();

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getClassifyTypeCode() {
		return classifyTypeCode;
	}

	public void setClassifyTypeCode(String classifyTypeCode) {
		this.classifyTypeCode = classifyTypeCode;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getClassifyCode() {
		return classifyCode;
	}

	public void setClassifyCode(String classifyCode) {
		this.classifyCode = classifyCode;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public Integer getIsHot() {
		return isHot;
	}

	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}

	public Integer getClassifyLevel() {
		return classifyLevel;
	}

	public void setClassifyLevel(Integer classifyLevel) {
		this.classifyLevel = classifyLevel;
	}

	public String getTreePath() {
		return treePath;
	}

	public void setTreePath(String treePath) {
		this.treePath = treePath;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public List<ClassifyDto> getChildren() {
		return children;
	}

	public void setChildren(List<ClassifyDto> children) {
		this.children = children;
	}
}
