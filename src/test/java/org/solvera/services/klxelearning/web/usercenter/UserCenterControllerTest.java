/*
 * Checks the user centre's score and counts for a freshly signed-up user. Two helpers insert the
 * user's course rows and class memberships with chosen states, scores and end times. The tests
 * call user() first and then pass the inherited userId to the helpers. findScoreByUser is compared
 * as plain text, and getUserCenterStatistics as JSON counts.
 */
package org.solvera.services.klxelearning.web.usercenter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.sql.Timestamp;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the user centre page: the user's score and the counts of courses, classes, exams, tasks and orders */
public class UserCenterControllerTest extends WebTestBase {

	private static final String BASE = "/user/usercenter";

	/** a class of the user; answers its id */
	private String classOf(String userId, int verifyState, int passState, int score, String endTime) {
		String classId = unique("uk");
		jdbc.update("INSERT INTO gc_class_basic (class_id, class_info_name, class_type, class_score, end_time) VALUES (?, '班级', 1, ?, ?)",
				classId, score, Timestamp.valueOf(endTime));
		jdbc.update("INSERT INTO gc_class_stu (class_stu_id, class_id, user_id, verify_state, pass_state) VALUES (?, ?, ?, ?, ?)",
				unique("ucs"), classId, userId, verifyState, passState);
		return classId;
	}

	/**
	 * Each call inserts a course row with a new course id, holding the check state, the score and
	 * the end of learning.
	 */
	private void course(String userId, int checkState, float score, String endTime) {
		jdbc.update("INSERT INTO ci_user_course (user_course_id, user_id, course_id, course_check_state, current_score, end_learn_time)"
				+ " VALUES (?, ?, ?, ?, ?, ?)", unique("ucc"), userId, unique("c"), checkState, score, Timestamp.valueOf(endTime));
	}


	/** a registered user, signed in */
	private MockHttpSession user() throws Exception {
		return signUp(unique("uc"));
	}

	/**
	 * Only rows in state 1 add to the score: course_check_state 1 for courses and pass_state 1 for
	 * classes. Rows in state 2 carry 9 points each, so including them by mistake would show up in
	 * the totals.
	 */
	@Test
	public void theScoreSumsPassedCoursesAndClassesInThePeriodWhenBothDatesAreGiven() throws Exception {
		MockHttpSession session = user();
		course(userId, 1, 2.5f, "2026-03-01 00:00:00");
		course(userId, 1, 1.5f, "2025-03-01 00:00:00");
		course(userId, 2, 9f, "2026-03-01 00:00:00");
		classOf(userId, 1, 1, 3, "2026-04-01 00:00:00");
		classOf(userId, 1, 1, 4, "2025-04-01 00:00:00");
		classOf(userId, 1, 2, 9, "2026-04-01 00:00:00");
		// With no period the score is 11.0: the courses give 2.5 + 1.5 and the classes give 3 + 4.
		// Both rows worth 9 are left out.
		mvc.perform(get(BASE + "/findScoreByUser").session(session)).andExpect(content().string("11.0"));
		// Only the 2026 rows fall in the period: course 2.5 and class 3, which makes 5.5.
		mvc.perform(get(BASE + "/findScoreByUser").session(session).param("queryBeginTime", "2026-01-01").param("queryEndTime", "2026-12-31"))
				.andExpect(content().string("5.5"));
		// When only a begin time is given, the period is ignored and the total stays 11.0.
		mvc.perform(get(BASE + "/findScoreByUser").session(session).param("queryBeginTime", "2026-01-01")).andExpect(content().string("11.0"));
	}

	/**
	 * Each count is set up so that some rows are counted and others are left out, and the expected
	 * number shows the split.
	 */
	@Test
	public void getUserCenterStatisticsCountsWhatTheUserTakesPartIn() throws Exception {
		MockHttpSession session = user();
		course(userId, 2, 0f, "2026-03-01 00:00:00");
		String classId = classOf(userId, 1, 2, 0, "2026-04-01 00:00:00");
		// This class has verify_state 2 and is not counted. userClassNum is 1, from the
		// verify_state 1 class above.
		classOf(userId, 2, 2, 0, "2026-04-01 00:00:00");
		String plan = "INSERT INTO ex_exam_plan (exam_plan_id, exam_plan_name, publish_state, org_src_id) VALUES (?, '考试', ?, ?)";
		// There are two plans on the user's class, with publish_state 2 and 1. userExamNum expects
		// only one of them.
		jdbc.update(plan, unique("ep"), 2, classId);
		jdbc.update(plan, unique("ep"), 1, classId);
		String instance = unique("in");
		// The rows go in by position and tie the instance to the user. The three items below
		// belong to the instance and the class, with states 1 to 3, and userQuestionNum expects
		// two of them.
		jdbc.update("INSERT INTO it_instance_person VALUES (?, ?)", instance, userId);
		for (int state = 1; state <= 3; state++) {
			jdbc.update("INSERT INTO it_instance_item VALUES (?, ?, ?, ?)", unique("it"), instance, classId, state);
		}
		jdbc.update("INSERT INTO ord_order (order_id, user_id, order_state, is_delete) VALUES (?, ?, 1, 0)", unique("or"), userId);
		// The order with is_delete 1 is not counted, so orderNum is 1.
		jdbc.update("INSERT INTO ord_order (order_id, user_id, order_state, is_delete) VALUES (?, ?, 1, 1)", unique("or"), userId);
		mvc.perform(get(BASE + "/getUserCenterStatistics").session(session)).andExpect(jsonPath("$.userCourseNum").value(1))
				.andExpect(jsonPath("$.userClassNum").value(1)).andExpect(jsonPath("$.userExamNum").value(1))
				.andExpect(jsonPath("$.userQuestionNum").value(2)).andExpect(jsonPath("$.orderNum").value(1));
	}
}
