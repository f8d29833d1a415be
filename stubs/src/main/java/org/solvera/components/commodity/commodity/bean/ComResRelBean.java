// Stand-in for the Solvera platform library: what a commodity grants its buyer (a course, a class, a service).
package org.solvera.components.commodity.commodity.bean;

public class ComResRelBean {

	private String commodityId;

	private String resId;

	/** the kind of thing granted, as COURSE or CLASS */
	private String resType;

	private String resName;

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}
}
