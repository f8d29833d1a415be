// Stand-in for the Solvera platform library: a user's, or an organization's, place in the ranking by study hours.
package org.solvera.components.statistic.ranking.bean;

public class StudyHoursRankingBean {

	private String userId;

	private String userName;

	private String nickName;

	/** the user's name, or the organization's */
	private String name;

	private String organizationId;

	/** hours of the learning records */
	private Double studyHours;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public Double getStudyHours() {
		return studyHours;
	}

	public void setStudyHours(Double studyHours) {
		this.studyHours = studyHours;
	}
}
