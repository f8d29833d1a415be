/*
 * Drives the app's play endpoints through MockMvc within one learner session, checking that
 * recorded learning time adds up and that play progress converts between milliseconds and seconds.
 * The first test records play online and offline and reads the totals back; the second reads play
 * addresses before and after saving progress.
 */
package org.solvera.services.klxelearning.mobile;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.web.course.CourseTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's play services: learning records, play addresses and progress */
public class MobileCoursePlayTest extends CourseTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void playFlowsRecordTheLearning() throws Exception {
		MockHttpSession session = learner();
		// The new learning record's id is taken from the response model rather than the JSON body,
		// and the updates below need it.
		String id = (String) mvc.perform(post(M + "addPlayFlow").session(session).param("courseId", "pl_c1").param("unitId", "pl_u2"))
				.andExpect(jsonPath("$.terminal").value(2)).andReturn().getModelAndView().getModel().get("learninfoId");
		// Moves the record's start 30 seconds into the past so the following update has elapsed
		// time to store.
		jdbc.update("UPDATE ci_learninfo SET access_time = DATEADD(SECOND, -30, access_time) WHERE learninfo_id = ?", id);
		mvc.perform(post(M + "updatePlayFlow").session(session).param("learninfoId", id));
		// Without a session the same update is refused with excuteFlag false.
		mvc.perform(post(M + "updatePlayFlow").param("learninfoId", id)).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(post(M + "updateBatchFlow").session(session).param("offLinePara", "{\"data\":[{\"courseId\":\"pl_c1\",\"unitId\":\"pl_u1\","
				+ "\"sourceType\":1,\"sourceId\":\"pl_c1\",\"courseLearnSource\":\"public_course\",\"accessTime\":1796000000000,\"exitTime\":1796000060000}]}"))
				.andExpect(jsonPath("$.flag").value("true"));
		// A record carrying only a course id is rejected, and the flag comes back as the string
		// false.
		mvc.perform(post(M + "updateBatchFlow").session(session).param("offLinePara", "{\"data\":[{\"courseId\":\"pl_c1\"}]}"))
				.andExpect(jsonPath("$.flag").value("false"));
		// 90 seconds: 30 from the shifted online record plus 60 from the offline one, whose exit
		// and access times differ by 60000 ms.
		mvc.perform(get(M + "countUserCourse").session(session)).andExpect(jsonPath("$.courseTime").value(90));
		// The last played unit is pl_u1 from the offline record, not pl_u2 from addPlayFlow.
		mvc.perform(get(M + "lastPlayUnit").session(session).param("queryCourseId", "pl_c1"))
				.andExpect(jsonPath("$.unitId").value("pl_u1")).andExpect(jsonPath("$.courseType").value(1));
	}

	@Test
	public void playUrlsAndProgressInMilliseconds() throws Exception {
		MockHttpSession session = learner();
		mvc.perform(get(M + "coursePlayUrl").session(session).param("unitId", "pl_u1")).andExpect(jsonPath("$.lastPlayTime").value(0))
				.andExpect(jsonPath("$.playUrl").value("http://localhost:8080/media/video/pl_f1/index.m3u8"));
		// Progress sent as 61500 ms is stored and answered as 61 whole seconds, dropping the
		// fraction.
		mvc.perform(get(M + "updateCoursewareProgress").session(session).param("unitId", "pl_u1").param("lastPlayProgress", "61500"))
				.andExpect(jsonPath("$.lastPlayProgress").value(61));
		// The stored 61 seconds come back as 61000 ms, so the half second is lost.
		mvc.perform(get(M + "coursePlayUrl").session(session).param("unitId", "pl_u1")).andExpect(jsonPath("$.lastPlayTime").value(61000));
		mvc.perform(get(M + "portalCoursePlayUrl").param("unitId", "pl_u1"))
				.andExpect(jsonPath("$.playUrl").value("http://localhost:8080/media/video/pl_f1/index.m3u8"));
		// Unit pl_u2 answers an empty address instead of an error.
		mvc.perform(get(M + "portalCoursePlayUrl").param("unitId", "pl_u2")).andExpect(jsonPath("$.playUrl").value(""));
	}
}
