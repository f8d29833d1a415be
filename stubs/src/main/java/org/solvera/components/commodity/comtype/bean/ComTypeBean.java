// Stand-in for the Solvera platform library: a commodity type, the attributes that its commodities have.
package org.solvera.components.commodity.comtype.bean;

import java.util.List;

public class ComTypeBean {

	private String typeId;

	private String typeName;

	private List<TypeAttrBean> attrList;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<TypeAttrBean> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<TypeAttrBean> attrList) {
		this.attrList = attrList;
	}
}
