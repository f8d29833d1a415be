/*
 * Builds a check for the drawer's user whose course target needs a value of 2, split into one
 * required and one elective course. It also seeds two old user targets and a mixed course history,
 * then expects userUpdateHistory to replace the old targets and set the progress. A second user
 * with a check at 100% is then added, and updateCheckProgress sets each user's pass_state.
 */
package org.solvera.services.klxelearning.web.checks;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;

import org.junit.Test;
import org.solvera.services.klxelearning.CheckTestBase;

import com.jayway.jsonpath.JsonPath;

/** /portal/usercheck: the pass states from the progress, and the users' targets rebuilt from their course history */
public class CheckHistoryControllerTest extends CheckTestBase {

	/**
	 * Inserts a course of the given type together with the user's record of it. Only state 1 gets
	 * a finish time, and the course id doubles as the user_course id.
	 */
	private void userCourse(String type, int state, Float score, int beganDaysAgo) {
		String courseId = unique("ckc");
		jdbc.update("INSERT INTO ci_course (course_id, course_name, course_type) VALUES (?, ?, ?)", courseId, "课" + courseId, type);
		jdbc.update("INSERT INTO ci_user_course VALUES (?, ?, ?, ?, 600, ?, ?, ?, ?)", courseId, userId, courseId, state, score,
				days(-beganDaysAgo), days(-beganDaysAgo), state == 1 ? days(-beganDaysAgo) : null);
	}

	@Test
	public void userUpdateHistoryRebuildsTheCourseTargetsOnceAndTheProgress() throws Exception {
		drawer();
		int check = check(-10, 10, 1, 0, "0%");
		int target = target(check, "Course", "course", 2, "course_required", 1, "course_elective", 1);
		userTarget(target, "old1", 5);
		userTarget(target, "old2", 5);
		// The sum of 1 asserted below means only one of these four counts. It is the finished
		// required course: the first elective has state 2, the finished elective began 20 days ago
		// (earlier than the check's first offset of -10), and public_course is neither sub-target
		// type.
		userCourse("course_required", 1, null, 3);
		userCourse("course_elective", 2, null, 2);
		userCourse("course_elective", 1, 90F, 20);
		userCourse("public_course", 1, 80F, 1);
		String answer = mvc.perform(get("/portal/usercheck/userUpdateHistory"))
				.andExpect(jsonPath("$[?(@.userId == '" + userId + "')].targetId").isNotEmpty()).andReturn().getResponse().getContentAsString();
		assertEquals(3, JsonPath.<List<?>>read(answer, "$[?(@.userId == '" + userId + "')]").size());
		// Two rows remain, one per sub-target, so the old1 and old2 rows are replaced rather than
		// kept.
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM ck_user_target WHERE user_id = ?", Integer.class, userId));
		assertEquals(1F, jdbc.queryForObject("SELECT SUM(current_require_value) FROM ck_user_target WHERE user_id = ?", Float.class, userId), 0);
		// 50% is the rebuilt sum of 1 against the target's value of 2.
		assertEquals("50%", jdbc.queryForObject("SELECT check_progress FROM ck_user_check WHERE user_id = ?", String.class, userId));

		// The next drawer() moves userId to a new user, so the first user's id is kept in order to
		// read its pass_state.
		String passed = userId;
		drawer();
		check(-10, 10, 1, 0, "100%");
		mvc.perform(get("/portal/usercheck/updateCheckProgress"));
		// The first user stayed at 50% and gets 2; the new user, whose check was made at 100%,
		// gets 1.
		assertEquals(2, (int) jdbc.queryForObject("SELECT pass_state FROM ck_user_check WHERE user_id = ?", Integer.class, passed));
		assertEquals(1, (int) jdbc.queryForObject("SELECT pass_state FROM ck_user_check WHERE user_id = ?", Integer.class, userId));
	}
}
