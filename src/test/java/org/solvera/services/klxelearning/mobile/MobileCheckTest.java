/*
 * Drives the app's check endpoints for a user made by drawer(): the pinned check, the paged list
 * of the user's checks, and one check's detail summed per service code. CheckTestBase writes every
 * check and user-target row under userId, which drawer() sets, so drawer() has to run before those
 * helpers.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.CheckTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's checks: the pinned one, the user's list and a check's detail, renamed by CheckNamingStrategy */
public class MobileCheckTest extends CheckTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void myCheckAndTheList() throws Exception {
		MockHttpSession session = drawer();
		// Both checks run from days before today to five days ahead, but only the second has top
		// set to 1, so findMyCheck must answer it and its 60% rather than the 10% one.
		check(-5, 5, 1, 0, "10%");
		int pinned = check(-1, 5, 1, 1, "60%");
		mvc.perform(get(M + "findMyCheck").session(session)).andExpect(jsonPath("$.progress").value("60%"))
				.andExpect(jsonPath("$.title").value("任务" + pinned)).andExpect(jsonPath("$.checkId").value(pinned))
				.andExpect(jsonPath("$.id").isNumber());
		// A pageSize of 1 cuts the list to one row while totalCount still counts both checks; the
		// pinned check comes first.
		mvc.perform(get(M + "findUserCheck").session(session).param("pageSize", "1")).andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList.length()").value(1)).andExpect(jsonPath("$.resultList[0].title").value("任务" + pinned));
	}

	@Test
	public void theDetailSumsTheTargetsOfCoursesAndClasses() throws Exception {
		MockHttpSession session = drawer();
		int check = check(-5, 5, 0, 0, "0%");
		// The Course target requires 2, with one range of code course_required and value 2; the
		// Class target requires 1.
		int course = target(check, "Course", "course", 2, "course_required", 2);
		int klass = target(check, "Class", "course", 1, "1", 1);
		userTarget(course, "c1", 1);
		userTarget(course, "c2", 1);
		userTarget(klass, "g1", 0.5F);
		// Course totalScore sums its two user targets, 1 + 1 = 2.0, while Class has the single
		// 0.5; targetList holds both targets.
		mvc.perform(get(M + "findUserCheckDetail").session(session).param("checkId", "" + check))
				.andExpect(jsonPath("$.Course.totalScore").value(2.0)).andExpect(jsonPath("$.Course.userTarget.length()").value(2))
				.andExpect(jsonPath("$.Class.totalScore").value(0.5)).andExpect(jsonPath("$.targetList.length()").value(2))
				.andExpect(jsonPath("$.userCheck.checkProgress").value("0%"));
		// A check id that no row has answers a null userCheck and an empty target list rather than
		// an error.
		mvc.perform(get(M + "findUserCheckDetail").session(session).param("checkId", "99999999"))
				.andExpect(jsonPath("$.userCheck").value(nullValue())).andExpect(jsonPath("$.targetList.length()").value(0));
	}
}
