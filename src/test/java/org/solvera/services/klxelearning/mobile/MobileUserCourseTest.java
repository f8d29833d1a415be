/*
 * Checks the app's user-course endpoints with a learner session and the courses pl_c1, pl_c2 and
 * cc_c1 from CourseTestBase's fixtures. The learner joins two courses and a repeated join is
 * refused. The membership check, the paged and detailed lists, the latest course and both counts
 * all show those two courses.
 */
package org.solvera.services.klxelearning.mobile;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.web.course.CourseTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's user courses: joining, the lists, the latest and the counts */
public class MobileUserCourseTest extends CourseTestBase {

	private static final String M = "/mobile/app/";

	@Test
	public void addUserCourseOnceAndTheLists() throws Exception {
		// The learner session comes from CourseTestBase and starts with no joined courses here.
		MockHttpSession session = learner();
		mvc.perform(post(M + "1_0_0/addUserCourse").session(session).param("queryCourseId", "pl_c2")).andExpect(jsonPath("$.excuteFlag").value(true));
		mvc.perform(post(M + "1_0_0/addUserCourse").session(session).param("queryCourseId", "pl_c1")).andExpect(jsonPath("$.excuteFlag").value(true));
		// Joining pl_c2 a second time is refused with a message, so the counts stay at 2.
		mvc.perform(post(M + "1_0_0/addUserCourse").session(session).param("queryCourseId", "pl_c2"))
				.andExpect(jsonPath("$.excuteMsg").value("当前课程已经加入了学习，不可重复操作"));
		mvc.perform(get(M + "1_0_0/verifyIsUserCourse").session(session).param("queryCourseId", "pl_c2")).andExpect(jsonPath("$.result").value(true));
		// cc_c1 was never joined, so the check answers false.
		mvc.perform(get(M + "1_0_0/verifyIsUserCourse").session(session).param("queryCourseId", "cc_c1")).andExpect(jsonPath("$.result").value(false));
		// With a page size of 1, totalCount still counts both joined courses while the page holds
		// one.
		mvc.perform(get(M + "1_0_0/findUserBagCourseList").session(session).param("pageSize", "1"))
				.andExpect(jsonPath("$.totalCount").value(2)).andExpect(jsonPath("$.resultList.length()").value(1))
				.andExpect(jsonPath("$.resultList[0].title").exists());
		// The latest course's courseCheckState of 2 is taken from the fixture data.
		mvc.perform(get(M + "1_0_0/findLastestUserCourse").session(session)).andExpect(jsonPath("$.courseCheckState").value(2));
		mvc.perform(get(M + "1_0_0/findUserCourseList").session(session).param("queryCourseId", "pl_c1"))
				.andExpect(jsonPath("$.resultList[0].course.title").value("播放课"))
				.andExpect(jsonPath("$.resultList[0].course.speakerList.length()").value(0));
		// Version 2_0_0 of the same list fills speakerList with the course's teachers.
		mvc.perform(get(M + "2_0_0/findUserCourseList").session(session).param("queryCourseId", "pl_c1"))
				.andExpect(jsonPath("$.resultList[0].course.speakerList[0].teacherName").value("周老师"));
		mvc.perform(get(M + "1_0_0/countUserCourse").session(session)).andExpect(jsonPath("$.courseNum").value(2));
		// findLearnInfoCount agrees with countUserCourse at 2.
		mvc.perform(get(M + "1_0_0/findLearnInfoCount").session(session)).andExpect(jsonPath("$.result").value(2));
	}
}
