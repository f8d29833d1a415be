// Stand-in for the Solvera platform library: one sign-in of a student under a rule, with its words and the group of its photos.
package org.solvera.components.signature.signstu.bean;

import java.util.Date;

public class SignatureStuBean {

	private String signStuId;

	private String ruleId;

	private String stuId;

	private Date signinDate;

	private Date signinTime;

	private String signinDesc;

	/** the attachment group of the photos */
	private String signinAttrGroupId;

	public String getSignStuId() {
		return signStuId;
	}

	public void setSignStuId(String signStuId) {
		this.signStuId = signStuId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getStuId() {
		return stuId;
	}

	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public Date getSigninDate() {
		return signinDate;
	}

	public void setSigninDate(Date signinDate) {
		this.signinDate = signinDate;
	}

	public Date getSigninTime() {
		return signinTime;
	}

	public void setSigninTime(Date signinTime) {
		this.signinTime = signinTime;
	}

	public String getSigninDesc() {
		return signinDesc;
	}

	public void setSigninDesc(String signinDesc) {
		this.signinDesc = signinDesc;
	}

	public String getSigninAttrGroupId() {
		return signinAttrGroupId;
	}

	public void setSigninAttrGroupId(String signinAttrGroupId) {
		this.signinAttrGroupId = signinAttrGroupId;
	}
}
