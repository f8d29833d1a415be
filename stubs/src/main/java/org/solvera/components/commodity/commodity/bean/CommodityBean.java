// Stand-in for the Solvera platform library: a commodity of the shop, its price, classify, pictures and description.
package org.solvera.components.commodity.commodity.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.components.gtattachment.bean.AttachmentBean;

public class CommodityBean {

	private String commodityId;

	private String commodityName;

	private BigDecimal commodityPrice;

	/** CommodityConstants.COMMODIFY_STATE_UP_AWAY: on sale */
	private Integer commodityState;

	/** its classify (classifyId) */
	private ComClassifyBean comClassifyBean;

	/** the attachment group of its pictures */
	private String attaCode;

	/** the stored text of its description */
	private String descAttaId;

	/** its picture shown in lists */
	private String defaultAttaId;

	private Date createTime;

	/** the description's text, where read */
	private String description;

	/** its pictures, where read */
	private List<AttachmentBean> imgList;

	/** what it grants, where read */
	private List<ComResRelBean> comResList;

	/** its attribute values, where read */
	private List<ComAttrBean> attrList;

	/** the count and average of its evaluations, where read */
	private Map<String, Object> evaluateCount;

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public BigDecimal getCommodityPrice() {
		return commodityPrice;
	}

	public void setCommodityPrice(BigDecimal commodityPrice) {
		this.commodityPrice = commodityPrice;
	}

	public Integer getCommodityState() {
		return commodityState;
	}

	public void setCommodityState(Integer commodityState) {
		this.commodityState = commodityState;
	}

	public ComClassifyBean getComClassifyBean() {
		return comClassifyBean;
	}

	public void setComClassifyBean(ComClassifyBean comClassifyBean) {
		this.comClassifyBean = comClassifyBean;
	}

	public String getAttaCode() {
		return attaCode;
	}

	public void setAttaCode(String attaCode) {
		this.attaCode = attaCode;
	}

	public String getDescAttaId() {
		return descAttaId;
	}

	public void setDescAttaId(String descAttaId) {
		this.descAttaId = descAttaId;
	}

	public String getDefaultAttaId() {
		return defaultAttaId;
	}

	public void setDefaultAttaId(String defaultAttaId) {
		this.defaultAttaId = defaultAttaId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<AttachmentBean> getImgList() {
		return imgList;
	}

	public void setImgList(List<AttachmentBean> imgList) {
		this.imgList = imgList;
	}

	public List<ComResRelBean> getComResList() {
		return comResList;
	}

	public void setComResList(List<ComResRelBean> comResList) {
		this.comResList = comResList;
	}

	public List<ComAttrBean> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<ComAttrBean> attrList) {
		this.attrList = attrList;
	}

	public Map<String, Object> getEvaluateCount() {
		return evaluateCount;
	}

	public void setEvaluateCount(Map<String, Object> evaluateCount) {
		this.evaluateCount = evaluateCount;
	}
}
