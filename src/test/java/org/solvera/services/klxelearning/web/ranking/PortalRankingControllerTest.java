/*
 * Checks the portal rankings against rows inserted by SQL into a database that other tests also
 * fill. For that reason the expectations look at relative places, or use totals large enough to
 * beat every other row. course() writes a course with one enrolment row per learner. The second
 * test writes learn time for two new users of a new organization.
 */
package org.solvera.services.klxelearning.web.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;

import org.junit.Test;
import org.solvera.components.statistic.ranking.bean.CourseRankingBean;
import org.solvera.services.klxelearning.WebTestBase;

/** the portal's rankings of courses by learners, and of users and organizations by study hours */
public class PortalRankingControllerTest extends WebTestBase {

	private static final String BASE = "/portal/ranking";

	/**
	 * publishState goes into the course row. learners is the number of ci_user_course rows, each
	 * with a new unique user id.
	 */
	private String course(int publishState, int learners) {
		String course = unique("rc");
		jdbc.update("INSERT INTO ci_course (course_id, course_name, publish_state, active_state) VALUES (?, ?, ?, 1)", course, "课程" + course, publishState);
		for (int i = 0; i < learners; i++) {
			jdbc.update("INSERT INTO ci_user_course (user_course_id, user_id, course_id) VALUES (?, ?, ?)", unique("uc"), unique("u"), course);
		}
		return course;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void publishedCoursesAreRankedByLearners() throws Exception {
		String two = course(1, 2), three = course(1, 3), draft = course(0, 4);
		// The ranking is read from the model attribute courseRanking, not from JSON, and is
		// requested with pageSize -1.
		List<CourseRankingBean> ranking = (List<CourseRankingBean>) mvc.perform(get(BASE + "/findCourseRanking").param("pageSize", "-1"))
				.andReturn().getModelAndView().getModel().get("courseRanking");
		// Places start at -1, so a course absent from the list fails the final check. The draft
		// with four learners must never appear, and the course with three learners must rank ahead
		// of the one with two.
		int placeOfTwo = -1, placeOfThree = -1;
		for (int i = 0; i < ranking.size(); i++) {
			assertTrue(!draft.equals(ranking.get(i).getCourseId()));
			placeOfTwo = two.equals(ranking.get(i).getCourseId()) ? i : placeOfTwo;
			placeOfThree = three.equals(ranking.get(i).getCourseId()) ? i : placeOfThree;
		}
		assertTrue(placeOfThree >= 0 && placeOfThree < placeOfTwo);
		assertEquals(Integer.valueOf(3), ranking.get(placeOfThree).getLearnerNum());
	}

	/** two users of a new organization learn far longer than any other test's users: they lead the rankings */
	@Test
	public void usersAndOrganizationsAreRankedByStudyHoursAndNamesMaskedWhenTheSettingSaysSo() throws Exception {
		String first = unique("rank"), second = unique("rank"), org = unique("o");
		jdbc.update("INSERT INTO org_organization (organization_id, organization_name) VALUES (?, ?)", org, "机构" + org);
		// Each learninfo row carries learn_time 1800000000. first gets two rows and second one: 2
		// × 1800000000 = 3600000000, divided by 3600 gives the expected 1000000.0.
		String learn = "INSERT INTO ci_learninfo (learninfo_id, user_id, course_id, learn_time) VALUES (?, ?, 'c', 1800000000)";
		for (String name : new String[] { first, second }) {
			register(name, "pw", unique("135"));
			jdbc.update(learn, unique("li"), userId(name));
			// Both users join org, so the organization sums three rows: 5400000000 / 3600 =
			// 1500000.0.
			jdbc.update("INSERT INTO org_user VALUES (?, ?, ?) ", unique("ou"), org, userId(name));
		}
		jdbc.update(learn, unique("li"), userId(first));
		mvc.perform(get(BASE + "/findUserStudyHoursRanking").param("pageSize", "2"))
				.andExpect(jsonPath("$.studyHoursRanking[0].userName").value(first)).andExpect(jsonPath("$.studyHoursRanking[0].name").value("学员" + first))
				.andExpect(jsonPath("$.studyHoursRanking[0].studyHours").value(1000000.0))
				.andExpect(jsonPath("$.studyHoursRanking[1].userName").value(second));
		mvc.perform(get(BASE + "/findOrgStudyHoursRanking").param("pageSize", "1"))
				.andExpect(jsonPath("$.orgStudyHoursRanking[0].organizationId").value(org))
				.andExpect(jsonPath("$.orgStudyHoursRanking[0].studyHours").value(1500000.0));

		bde(true);
		try {
			// userName is expected as 学员, four asterisks, then first from index 4 on. name comes
			// back empty.
			mvc.perform(get(BASE + "/findUserStudyHoursRanking").param("pageSize", "1"))
					.andExpect(jsonPath("$.studyHoursRanking[0].userName").value("学员****" + first.substring(4)))
					.andExpect(jsonPath("$.studyHoursRanking[0].name").value(""));
		} finally {
			bde(false);
		}
	}
}
