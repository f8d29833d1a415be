/*
 * Extends the course entity with per-user data for class pages: how long the user has studied the
 * course, its approval state, and the course's main speakers. All three are plain bean properties
 * with no logic.
 */
package org.solvera.services.klxelearning.web.classmanage.bean;

import java.util.ArrayList;
import java.util.List;

import org.solvera.components.courseinfo.course.bean.MainSpeaker;
import org.solvera.components.courseinfo.course.entity.Course;

public class ClassCourse extends Course {
	private static final long serialVersionUID = 737766631877774411L;

	/**
	 * 用户学习时长
	 */
	private int userLearnTime;
	
	/**
	 * 课程审批状态
	 */
	private int courseCheckState;
	
	/**
	 * 主讲人
	 */
	private List<MainSpeaker> speakerList = new ArrayList<MainSpeaker>();

	public int getUserLearnTime() {
		return userLearnTime;
	}

	public void setUserLearnTime(int userLearnTime) {
		this.userLearnTime = userLearnTime;
	}

	/**
	 * Returns the list object itself, not a copy, so callers that add speakers change this course.
	 * The list starts as an empty ArrayList, so it is non-null unless a setter passes null.
	 */
	public List<MainSpeaker> getSpeakerList() {
		return speakerList;
	}

	public void setSpeakerList(List<MainSpeaker> speakerList) {
		this.speakerList = speakerList;
	}

	public int getCourseCheckState() {
		return courseCheckState;
	}

	public void setCourseCheckState(int courseCheckState) {
		this.courseCheckState = courseCheckState;
	}
}
