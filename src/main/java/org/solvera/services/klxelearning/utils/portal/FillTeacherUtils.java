/*
 * Fills speaker lists for courses, learning records and class courses. Teacher ids are resolved to
 * teacher beans through teacher services taken by name from the Spring context. Each teacher bean
 * is copied into a speaker. When no teacher link exists, the course author string is split into
 * name-only speakers. Course beans get speakers appended to their existing list, while class
 * courses get a newly built list.
 */
package org.solvera.services.klxelearning.utils.portal;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.MainSpeaker;
import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;
import org.solvera.components.courseinfo.courseteacher.service.ICourseTeacherService;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassCourse;
import org.solvera.utils.SpringBeanUtils;

public class FillTeacherUtils {

	/**
	 * @Title: 课程中填充讲师信息
	 * @param courseList
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @return void
	 */
	public static void fillTeacherToCourse(List<CourseBean> courseList)
			throws IllegalAccessException, InvocationTargetException {
		if (PropertyUtil.objectNotEmpty(courseList)) {
			// The service is looked up once per call, and only when the list is non-empty.
			ITeachersService teachersService = (ITeachersService) SpringBeanUtils
					.getBean("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl");
			for (CourseBean courseBean : courseList) {
				dealTeacherForCourse(teachersService, courseBean);
			}
		}
	}

	/**
	 * @Title: 学习信息中填充讲师信息
	 * @param learnInfoList
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @return void
	 */
	public static void fillTeacherForLearnInfo(
			List<LearninfoUserBean> learnInfoList)
			throws IllegalAccessException, InvocationTargetException {
		if (PropertyUtil.objectNotEmpty(learnInfoList)) {
			ITeachersService teachersService = (ITeachersService) SpringBeanUtils
					.getBean("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl");
			for (LearninfoUserBean learnInfoUserBean : learnInfoList) {
				CourseBean courseBean = learnInfoUserBean.getCourse();
				// Learning records without a course are skipped.
				if(PropertyUtil.objectNotEmpty(courseBean)){
					dealTeacherForCourse(teachersService, courseBean);
				}
			}
		}
	}

	/**
	 * @Title: 班级课程中填充讲师信息
	 * @param classCourseList
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @return void
	 */
	public static void fillTeacherForClassCourse(
			List<ClassCourse> classCourseList)
			throws IllegalAccessException, InvocationTargetException {
		if (PropertyUtil.objectNotEmpty(classCourseList)) {
			ICourseTeacherService courseTeacherService = (ICourseTeacherService) SpringBeanUtils
					.getBean("org.solvera.components.courseinfo.courseteacher.service.impl.CourseTeacherServiceImpl");
			ITeachersService teachersService = (ITeachersService) SpringBeanUtils
					.getBean("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl");
			for (ClassCourse classCourse : classCourseList) {
				// Teacher ids come from the course-teacher link for each class course, so there is
				// one lookup per course.
				List<String> teacherIdList = courseTeacherService
						.findTeacherIdByCourseId(classCourse.getCourseId());
				List<MainSpeaker> mainSpeakerList = new ArrayList<MainSpeaker>();
				refactTeacherToMainSpeaker(teachersService, mainSpeakerList,
						teacherIdList);
				// The author names are used only when no teacher bean was found for the ids,
				// including when ids exist but match no teacher.
				if (!PropertyUtil.objectNotEmpty(mainSpeakerList)
						&& PropertyUtil.objectNotEmpty(classCourse.getAuthor())) {
					dealCourseAuthor(mainSpeakerList, classCourse.getAuthor());
				}
				// The class course's speaker list is replaced rather than extended.
				classCourse.setSpeakerList(mainSpeakerList);
			}
		}
	}

	private static void dealTeacherForCourse(
			ITeachersService teachersService, CourseBean courseBean)
			throws IllegalAccessException, InvocationTargetException {
		// Speakers are appended to the list the course bean already holds, so calling this twice
		// on the same bean adds them twice.
		List<MainSpeaker> mainSpeakerList = courseBean.getSpeakerList();
		List<CourseTeacherBean> courseTeacherList = courseBean
				.getTeacherList();
		// Linked teachers take priority. If links exist but no teachers are found, the author is
		// not used, unlike on the class-course path.
		if (PropertyUtil.objectNotEmpty(courseTeacherList)) {
			fillTeacherToSpeaker(teachersService, courseTeacherList,
					mainSpeakerList);
		} else if (PropertyUtil.objectNotEmpty(courseBean.getAuthor())) {
			dealCourseAuthor(mainSpeakerList, courseBean.getAuthor());
		}
	}

	private static void dealCourseAuthor(List<MainSpeaker> mainSpeakerList,
			String authorStr) {
		// A string such as "A,B" gives two speakers with only teacherName set. Spaces around names
		// are kept, and trailing empty parts are dropped by split.
		String[] authors = authorStr.split(",");
		for (String author : authors) {
			MainSpeaker mainSpeaker = new MainSpeaker();
			mainSpeaker.setTeacherName(author);
			mainSpeakerList.add(mainSpeaker);
		}
	}

	private static void fillTeacherToSpeaker(ITeachersService teachersService,
			List<CourseTeacherBean> courseTeacherList,
			List<MainSpeaker> mainSpeakerList) throws IllegalAccessException,
			InvocationTargetException {
		// Every link's teacher id is collected as is, including duplicates or nulls, and passed
		// on.
		List<String> teacherIdList = new ArrayList<String>();
		for (CourseTeacherBean courseTeacherBean : courseTeacherList) {
			teacherIdList.add(courseTeacherBean.getTeacherId());
		}
		refactTeacherToMainSpeaker(teachersService, mainSpeakerList,
				teacherIdList);
	}

	private static void refactTeacherToMainSpeaker(
			ITeachersService teachersService, List<MainSpeaker> mainSpeakerList,
			List<String> teacherIdList) throws IllegalAccessException,
			InvocationTargetException {
		// An empty id list skips the teacher query, so no speakers are added.
		if (PropertyUtil.objectNotEmpty(teacherIdList)) {
			TeachersQuery teahcerQuery = new TeachersQuery();
			teahcerQuery.setQueryTeacherIdList(teacherIdList);
			List<TeachersBean> teachersList = teachersService
					.findThoseTeacherList(teahcerQuery);
			for (TeachersBean teacher : teachersList) {
				MainSpeaker mainSpeaker = new MainSpeaker();
				// 将teacher属性赋值给mainSpeaker
				BeanUtils.copyProperties(mainSpeaker, teacher);
				mainSpeakerList.add(mainSpeaker);
			}
		}
	}
}
