// Stand-in for the Solvera platform library: another platform's user to be bound to a portal account as a sign-in name.
package org.solvera.components.userinfo.regist.bean;

public class OuterPlatformUserInfo {

	/** the user's id on the other platform, the new sign-in name */
	private String uid;

	private String nickName;

	private String headImgUrl;

	/** the way of the new sign-in name: 5 WeChat */
	private String loginWay;

	/** a name that the account to bind to signs in with */
	private String loginAccount;

	public OuterPlatformUserInfo(String uid, String nickName, String headImgUrl, String loginWay, String loginAccount) {
		this.uid = uid;
		this.nickName = nickName;
		this.headImgUrl = headImgUrl;
		this.loginWay = loginWay;
		this.loginAccount = loginAccount;
	}

	public String getUid() {
		return uid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getLoginWay() {
		return loginWay;
	}

	public String getLoginAccount() {
		return loginAccount;
	}
}
