/*
 * Runs the portal course library against the rows of /sql/course.sql. Listing by classification
 * marks the chosen classification and its parents as selected, and the course page shows units,
 * the last unit, speakers and navigation. Rankings, labels, search and the filter options come
 * next, then learner lists that are masked when a setting is on. learner() signs up a user and
 * writes a learning record and a learned unit for course cc_c1. That feeds learnState,
 * unitLearnStatus and the last unit seen by the requests.
 */
package org.solvera.services.klxelearning.web.course;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Arrays;

import javax.servlet.ServletException;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;

/** the portal's course library and course page */
@Sql("/sql/course.sql")
public class CourseLibraryControllerTest extends WebTestBase {

	/**
	 * Common prefix of every request path in this class.
	 */
	private static final String P = "/portal/courselibrary/";

	/** signs in a new user whose last unit of course cc_c1 is unitId and who learned it (flag 1) */
	private MockHttpSession learner(String name, String unitId) throws Exception {
		MockHttpSession session = signUp(name);
		// userId is read after signUp, and both rows rely on it naming the user just signed up.
		jdbc.update("INSERT INTO ci_learninfo_user VALUES (?, ?, 'cc_c1', ?, CURRENT_TIMESTAMP)", unique("li"), userId, unitId);
		// The literal 1 is the learned flag that the detail test reads back as unitLearnStatus 1
		// for this unit.
		jdbc.update("INSERT INTO ci_unit_learninfo VALUES (?, ?, 'cc_c1', ?, 1, CURRENT_TIMESTAMP)", unique("ul"), unitId, userId);
		return session;
	}

	@Test
	public void courseLibrariesSelectTheClassificationAndItsParents() throws Exception {
		mvc.perform(get(P + "findCourseLibrary").param("queryClassifyId", "cc_k3"))
				.andExpect(jsonPath("$.classifyList[?(@.classifyId == 'cc_k3')].selected").value("selected"))
				.andExpect(jsonPath("$.courseList[*].courseId", equalTo(Arrays.asList("cc_c4"))))
				.andExpect(jsonPath("$.courseList[0].speakerList[0].teacherName").value("林老师"));
		// For cc_k2, only its parent cc_k1 is selected at the top level and the child under it is
		// selected too; learnState 1 on cc_c1 comes from the record learner() wrote.
		mvc.perform(get(P + "findAllCourseLibrary").session(learner(unique("lib"), "cc_u1")).param("queryClassifyId", "cc_k2"))
				.andExpect(jsonPath("$.classifyList[?(@.selected == 'selected')].classifyId", equalTo(Arrays.asList("cc_k1"))))
				.andExpect(jsonPath("$.classifyList[?(@.classifyId == 'cc_k1')].children[0].selected").value("selected"))
				.andExpect(jsonPath("$.courseQuery.queryClassifyName").value("Java"))
				.andExpect(jsonPath("$.courseList[*].courseId", equalTo(Arrays.asList("cc_c1", "cc_c2"))))
				.andExpect(jsonPath("$.courseList[0].learnState").value(1))
				.andExpect(jsonPath("$.courseList[1].speakerList[*].teacherName", equalTo(Arrays.asList("王五", "赵六"))));
		// Without a session, learnState comes back null, while the count for cc_k1 is 2.
		mvc.perform(get(P + "findAllCourseLibrary").param("queryClassifyId", "cc_k1"))
				.andExpect(jsonPath("$.courseQuery.totalCount").value(2)).andExpect(jsonPath("$.courseList[0].learnState").value(nullValue()));
		// The navigation runs from the root id down to the classification asked for.
		mvc.perform(get(P + "findClassifyNav").param("classifyId", "cc_k2"))
				.andExpect(jsonPath("$.classifyNav[*].classifyId", equalTo(Arrays.asList("COURSE_ROOT_ID", "cc_k1", "cc_k2"))));
	}

	@Test
	public void courseDetailWithUnitsLastUnitSpeakersAndNavigation() throws Exception {
		// learner() makes cc_u2 the last unit, so $.unit is cc_u2 and only it has unitLearnStatus
		// 1 while cc_u1 stays 0; line breaks in the description come back as <br/>.
		mvc.perform(get(P + "courseDetail").session(learner(unique("det"), "cc_u2")).param("queryCourseId", "cc_c1").param("queryClassifyId", "cc_k1"))
				.andExpect(jsonPath("$.unitList[*].unitId", equalTo(Arrays.asList("cc_u0", "cc_u1", "cc_u2", "cc_u4"))))
				.andExpect(jsonPath("$.unitList[1].courseType").value(1)).andExpect(jsonPath("$.unitList[2].unitLearnStatus").value(1))
				.andExpect(jsonPath("$.unitList[1].unitLearnStatus").value(0))
				.andExpect(jsonPath("$.unit.unitId").value("cc_u2")).andExpect(jsonPath("$.unit.courseType").value(3))
				.andExpect(jsonPath("$.courseSolution.description").value("第一行<br/>第二行"))
				.andExpect(jsonPath("$.courseSolution.classifyId").value("cc_k1"))
				.andExpect(jsonPath("$.courseSolution.speakerList[*].teacherName", equalTo(Arrays.asList("陈老师"))))
				.andExpect(jsonPath("$.courseClassify[*].classifyId", equalTo(Arrays.asList("cc_k1"))));
		// Anonymous and without a classification, there is no last unit, and the navigation uses
		// the course's own classification cc_k3 under the root.
		mvc.perform(get(P + "courseDetail").param("queryCourseId", "cc_c4"))
				.andExpect(jsonPath("$.unit").doesNotExist()).andExpect(jsonPath("$.courseSolution.classifyId").value("cc_k3"))
				.andExpect(jsonPath("$.courseClassify[*].classifyId", equalTo(Arrays.asList("COURSE_ROOT_ID", "cc_k3"))));
		// The single view of cc_c1 above is expected to leave click_number at 6.
		assertEquals(Integer.valueOf(6), jdbc.queryForObject("SELECT click_number FROM ci_course WHERE course_id = 'cc_c1'", Integer.class));
		// A classification that the course is not in makes the controller throw; MockMvc wraps the
		// error in a ServletException whose cause carries the message.
		ServletException e = assertThrows(ServletException.class,
				() -> mvc.perform(get(P + "courseDetail").param("queryCourseId", "cc_c1").param("queryClassifyId", "cc_k3")));
		assertEquals("指定的课程类别有问题", e.getCause().getMessage());
	}

	@Test
	public void rankingsLabelsAndRelatedCourses() throws Exception {
		mvc.perform(get(P + "findCourseByLabelCode").param("queryLabelCode", "cc_java"))
				.andExpect(jsonPath("$.listCourse[*].courseId", equalTo(Arrays.asList("cc_c1", "cc_c2"))));
		// The same path refuses POST with 405.
		mvc.perform(post(P + "findCourseByLabelCode").param("queryLabelCode", "cc_java")).andExpect(status().isMethodNotAllowed());
		// Hot courses come ordered by click count, 9 before 5.
		mvc.perform(get(P + "findCourseHot").param("queryClassifyId", "cc_k2"))
				.andExpect(jsonPath("$.listCourse[*].clickNumber", equalTo(Arrays.asList(9, 5))));
		// pageSize 1 keeps only the newest course, cc_c2.
		mvc.perform(get(P + "findCourseNew").param("queryClassifyId", "cc_k2").param("pageSize", "1"))
				.andExpect(jsonPath("$.listCourse[*].courseId", equalTo(Arrays.asList("cc_c2"))));
		// The related list holds cc_c2 and not cc_c1, the course asked about.
		mvc.perform(get(P + "courseRelated").param("queryCourseId", "cc_c1"))
				.andExpect(jsonPath("$.courseList[*].courseId", equalTo(Arrays.asList("cc_c2"))));
		mvc.perform(get(P + "searchCourse").param("queryCourseName", "Java"))
				.andExpect(jsonPath("$.totalCount").value(2)).andExpect(jsonPath("$.resultList[0].speakerList[0].teacherName").value("陈老师"));
		mvc.perform(get(P + "findLabelCourse").param("queryLabelId", "cc_l1")).andExpect(jsonPath("$.totalCount").value(2));
		mvc.perform(get(P + "findCourseTeacherList").param("courseId", "cc_c2"))
				.andExpect(jsonPath("$.teacherList[*].teacherName", equalTo(Arrays.asList("王五", "赵六"))));
	}

	@Test
	public void queryConditionsWithAndWithoutALabel() throws Exception {
		// Without a label, the options span all teachers, years and labels; with cc_l1 they narrow
		// to that label's teacher and years.
		mvc.perform(get(P + "findQueryCondition")).andExpect(jsonPath("$.teacherList[*].teacherName", hasItems("陈老师", "林老师")))
				.andExpect(jsonPath("$.yearList", hasItems("2026", "2025", "2024")))
				.andExpect(jsonPath("$.labelList[*].labelId", hasItems("cc_l1")));
		mvc.perform(get(P + "findQueryCondition").param("labelId", "cc_l1"))
				.andExpect(jsonPath("$.teacherList[*].teacherName", equalTo(Arrays.asList("陈老师"))))
				.andExpect(jsonPath("$.yearList", equalTo(Arrays.asList("2026", "2025"))));
	}

	@Test
	public void learnersAreMaskedWhenTheSettingSaysSo() throws Exception {
		String name = unique("mask");
		learner(name, "cc_u1");
		// Before the setting is on, the learner comes back with the display name 学员 plus the user
		// name.
		mvc.perform(get(P + "findLearninfoUserList").param("queryCourseId", "cc_c1").param("queryUserId", userId))
				.andExpect(jsonPath("$.listCourse[0].userBean.name").value("学员" + name));
		bde(true);
		try {
			// With the setting on, name is null and userName shows the display name masked: from
			// 学员 plus name, the first character stays, the next six (员 and the first five
			// characters of name) become asterisks, and name.substring(5) follows.
			mvc.perform(get(P + "findLearninfoUserList").param("queryCourseId", "cc_c1").param("queryUserId", userId))
					.andExpect(jsonPath("$.listCourse[0].userBean.name").value(nullValue()))
					.andExpect(jsonPath("$.listCourse[0].userBean.userName").value("学******" + name.substring(5)));
		} finally {
			// The finally undoes bde(true) even when an expectation fails, so later tests run with
			// it off.
			bde(false);
		}
	}
}
