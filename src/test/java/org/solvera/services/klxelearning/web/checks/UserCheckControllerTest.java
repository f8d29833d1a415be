/*
 * Each test signs in through drawer(), builds checks from day offsets, a pinned flag and a
 * progress string, and calls the /user/usercheck endpoints with that session. The list test
 * expects the check that starts in the future to be left out of findCheckList, the pinned one to
 * come first with its sub-targets spread into per-kind fields, and the ended one to be marked. The
 * other tests cover having no check in force, an unknown check id, one user's summed progress and
 * the count statistics.
 */
package org.solvera.services.klxelearning.web.checks;

import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.solvera.services.klxelearning.CheckTestBase;
import org.springframework.mock.web.MockHttpSession;

/** /user/usercheck: a user's checks, the pinned one, a check's detail with the user's progress, and the statistics */
public class UserCheckControllerTest extends CheckTestBase {

	private static final String U = "/user/usercheck/";

	@Test
	public void findCheckListFillsTheRangesAndMarksEndedChecks() throws Exception {
		MockHttpSession session = drawer();
		int ended = check(-30, -1, 1, 0, "0%");
		int pinned = check(-2, 30, 1, 1, "40%");
		// This check starts in the future, so findCheckList reports a totalCount of 2, although
		// findUserCheckList below lists all three.
		check(1, 30, 1, 0, "0%");
		// The sub-target pairs become list fields: course elective 1 and required 2, class "1" as
		// online 1 and "2" as offline 3. sumScoreTarget adds them up, 1+2+1+3 = 7.
		target(pinned, "Course", "course", 3, "course_elective", 1, "course_required", 2);
		target(pinned, "Class", "course", 4, "1", 1, "2", 3);
		// The pinned check is first with publishState 1, and the check that ended yesterday comes
		// back with publishState 6.
		mvc.perform(get(U + "findCheckList").session(session)).andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList[0].checkId").value(pinned)).andExpect(jsonPath("$.resultList[0].publishState").value(1))
				.andExpect(jsonPath("$.resultList[0].courseElectiveTarget").value(1)).andExpect(jsonPath("$.resultList[0].courseRequiredTarget").value(2))
				.andExpect(jsonPath("$.resultList[0].classOnlineTarget").value(1)).andExpect(jsonPath("$.resultList[0].classOfflineTarget").value(3))
				.andExpect(jsonPath("$.resultList[0].sumScoreTarget").value(7))
				.andExpect(jsonPath("$.resultList[1].checkId").value(ended)).andExpect(jsonPath("$.resultList[1].publishState").value(6));
		mvc.perform(get(U + "findMyCheck").session(session)).andExpect(jsonPath("$.checkBaseInfo.checkId").value(pinned))
				.andExpect(jsonPath("$.userCheck.checkProgress").value("40%")).andExpect(jsonPath("$.targetList.length()").value(2));
		// findUserCheckList answers POST only, with the pinned check first; a GET of the same path
		// gets 405.
		mvc.perform(post(U + "findUserCheckList").session(session)).andExpect(jsonPath("$.userCheckList.length()").value(3))
				.andExpect(jsonPath("$.userCheckList[0].checkName").value("任务" + pinned));
		mvc.perform(get(U + "findUserCheckList").session(session)).andExpect(status().isMethodNotAllowed());
	}

	@Test
	public void findMyCheckWithoutACheckInForce() throws Exception {
		MockHttpSession session = drawer();
		check(1, 30, 1, 1, "0%");
		// The only pinned check has not started, so the answer carries an empty checkBaseInfo and
		// no targets rather than an error.
		mvc.perform(get(U + "findMyCheck").session(session)).andExpect(jsonPath("$.checkBaseInfo.checkId").value(nullValue()))
				.andExpect(jsonPath("$.targetList.length()").value(0));
	}

	@Test
	public void theDetailAndTheUsersProgressAndCounts() throws Exception {
		MockHttpSession session = drawer();
		int check = check(-1, 30, 0, 0, "0%");
		int course = target(check, "Course", "coursetime", 100);
		userTarget(course, "c1", 30);
		userTarget(course, "c2", 12.5F);
		mvc.perform(get(U + "findCheckDetail").session(session).param("checkId", "" + check))
				.andExpect(jsonPath("$.checkBase.checkName").value("任务" + check))
				.andExpect(jsonPath("$.targetList[0].userTargeList[1].entityId").value("c2"));
		// An unknown id gives a null checkBase and an empty target list.
		mvc.perform(get(U + "findCheckDetail").session(session).param("checkId", "99999999"))
				.andExpect(jsonPath("$.checkBase").value(nullValue())).andExpect(jsonPath("$.targetList.length()").value(0));
		mvc.perform(get(U + "findSingleUserCheck").session(session).param("checkId", "" + check))
				.andExpect(jsonPath("$.userTargetList[0].currentUserProgress").value(42.5))
				.andExpect(jsonPath("$.userCheck.userId").value(userId));
		// pass_state is set straight in the table so that findCheckCount reports one passed check.
		jdbc.update("UPDATE ck_user_check SET pass_state = 1 WHERE user_id = ?", userId);
		mvc.perform(get(U + "findCheckCount").session(session)).andExpect(jsonPath("$.checkCount.checkNum").value(1))
				.andExpect(jsonPath("$.checkCount.passCheckNum").value(1)).andExpect(jsonPath("$.checkCount.targetNum").value(2));
	}
}
