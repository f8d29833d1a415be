// Stand-in for the Solvera platform library: a classify of the shop's commodities, in a tree below the root 'root'.
package org.solvera.components.commodity.classify.bean;

import java.util.List;

public class ComClassifyBean {

	private String classifyId;

	private String parentId;

	private String classifyName;

	/** the commodity type whose attributes the classify's commodities have */
	private String typeId;

	private Integer orderNum;

	/** the classifies right below, each with its own */
	private List<ComClassifyBean> children;

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public List<ComClassifyBean> getChildren() {
		return children;
	}

	public void setChildren(List<ComClassifyBean> children) {
		this.children = children;
	}
}
