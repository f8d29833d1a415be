// Stand-in for the Solvera platform library: a training class.
package org.solvera.components.gtclasses.classbasic.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;

public class ClassBasicInfoBean {

	private String classId;

	private String classInfoName;

	private Integer classType;

	/** a key of dictionary training_type */
	private Integer trainingType;

	/** the dictionary value of trainingType */
	private String trainingTypeStr;

	/** 1 draft, 2 open for sign-up, 3 under way, 4 ended */
	private Integer classState;

	/** 1 approved */
	private Integer classCheckState;

	/** 1: a sign-up waits to be let in (verify state 2) */
	private Integer entryReview;

	/** attachment that holds the class description */
	private String descAttaId;

	/** the text of descAttaId */
	private String classDetailContent;

	/** attachment (or picture group) of the class's picture */
	private String defaultImageId;

	/** the credit a passed student earns */
	private Integer classScore;

	private Date beginTime;

	private Date endTime;

	/** the signed-in user's verify state in the class, where the user signed up */
	private Integer userVerifyState;

	/** the number of its evaluations and their average score (countEvaluateNum, avgEvaluateScore) */
	private Map<String, Object> classEvaluate;

	private List<ClassTeacherBean> classTeacherList = new ArrayList<ClassTeacherBean>();

	/** its lessons in rooms, where asked for */
	private List<FaceCourseArrangementBean> faceCourseArrangementList;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassInfoName() {
		return classInfoName;
	}

	public void setClassInfoName(String classInfoName) {
		this.classInfoName = classInfoName;
	}

	public Integer getClassType() {
		return classType;
	}

	public void setClassType(Integer classType) {
		this.classType = classType;
	}

	public Integer getTrainingType() {
		return trainingType;
	}

	public void setTrainingType(Integer trainingType) {
		this.trainingType = trainingType;
	}

	public String getTrainingTypeStr() {
		return trainingTypeStr;
	}

	public void setTrainingTypeStr(String trainingTypeStr) {
		this.trainingTypeStr = trainingTypeStr;
	}

	public Integer getClassState() {
		return classState;
	}

	public void setClassState(Integer classState) {
		this.classState = classState;
	}

	public Integer getClassCheckState() {
		return classCheckState;
	}

	public void setClassCheckState(Integer classCheckState) {
		this.classCheckState = classCheckState;
	}

	public Integer getEntryReview() {
		return entryReview;
	}

	public void setEntryReview(Integer entryReview) {
		this.entryReview = entryReview;
	}

	public String getDescAttaId() {
		return descAttaId;
	}

	public void setDescAttaId(String descAttaId) {
		this.descAttaId = descAttaId;
	}

	public String getClassDetailContent() {
		return classDetailContent;
	}

	public void setClassDetailContent(String classDetailContent) {
		this.classDetailContent = classDetailContent;
	}

	public String getDefaultImageId() {
		return defaultImageId;
	}

	public void setDefaultImageId(String defaultImageId) {
		this.defaultImageId = defaultImageId;
	}

	public Integer getClassScore() {
		return classScore;
	}

	public void setClassScore(Integer classScore) {
		this.classScore = classScore;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getUserVerifyState() {
		return userVerifyState;
	}

	public void setUserVerifyState(Integer userVerifyState) {
		this.userVerifyState = userVerifyState;
	}

	public Map<String, Object> getClassEvaluate() {
		return classEvaluate;
	}

	public void setClassEvaluate(Map<String, Object> classEvaluate) {
		this.classEvaluate = classEvaluate;
	}

	public List<ClassTeacherBean> getClassTeacherList() {
		return classTeacherList;
	}

	public void setClassTeacherList(List<ClassTeacherBean> classTeacherList) {
		this.classTeacherList = classTeacherList;
	}

	public List<FaceCourseArrangementBean> getFaceCourseArrangementList() {
		return faceCourseArrangementList;
	}

	public void setFaceCourseArrangementList(List<FaceCourseArrangementBean> faceCourseArrangementList) {
		this.faceCourseArrangementList = faceCourseArrangementList;
	}
}
