// Stand-in for the Solvera platform library: a comment on a piece of information, with its author.
package org.solvera.components.information.informationmsg.bean;

import java.util.Date;

public class InformationMsgBean {

	private String msgId;

	private String informationId;

	private String msgContent;

	/** InformationConstants.AUDIT_STATE_U until approved, then AUDIT_STATE_Y */
	private Integer msgState;

	private Date msgTime;

	/** the author's user id */
	private String msgUser;

	/** the name shown */
	private String msgUserName;

	/** the author's account name */
	private String userName;

	private String nickName;

	private String name;

	private String headPhoto;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getInformationId() {
		return informationId;
	}

	public void setInformationId(String informationId) {
		this.informationId = informationId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public Integer getMsgState() {
		return msgState;
	}

	public void setMsgState(Integer msgState) {
		this.msgState = msgState;
	}

	public Date getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(Date msgTime) {
		this.msgTime = msgTime;
	}

	public String getMsgUser() {
		return msgUser;
	}

	public void setMsgUser(String msgUser) {
		this.msgUser = msgUser;
	}

	public String getMsgUserName() {
		return msgUserName;
	}

	public void setMsgUserName(String msgUserName) {
		this.msgUserName = msgUserName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
}
