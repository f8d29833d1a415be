/*
 * Exercises the play endpoints for course pl_c1 with a learner() session. The tests cover the
 * default unit and its play address, the addresses for a document, an AICC and a SCORM courseware,
 * and saving and reading back the last play time. They also cover the AICC back channel, which
 * stores and returns data under a session id that only a play call hands out.
 */
package org.solvera.services.klxelearning.web.course;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** /user/courseplay: a course's units and the play addresses of its coursewares */
public class CoursePlayControllerTest extends CourseTestBase {

	private static final String P = "/user/courseplay/";

	@Test
	public void findCourseDetailPlaysTheFirstCourseware() throws Exception {
		MockHttpSession session = learner();
		// Without unitId, the first unit pl_u1, a video of courseType 1, plays from its m3u8
		// index. A learner with no history starts at 0, and the exam unit pl_u5 is reported on its
		// own.
		mvc.perform(get(P + "findCourseDetail").session(session).param("courseId", "pl_c1"))
				.andExpect(jsonPath("$.unit.unitId").value("pl_u1")).andExpect(jsonPath("$.unit.courseType").value(1))
				.andExpect(jsonPath("$.mediaPlayPath").value("http://localhost:8080/media/video/pl_f1/index.m3u8"))
				.andExpect(jsonPath("$.unitList[1].unitLearnStatus").value(0)).andExpect(jsonPath("$.lastPlayTime").value(0))
				.andExpect(jsonPath("$.hasExamFlag").value(true)).andExpect(jsonPath("$.examUnit.unitId").value("pl_u5"));
		// A chosen document unit gets its address under mediaPlayer.playUrl, pointing at a pdf.
		mvc.perform(get(P + "findCourseDetail").session(session).param("courseId", "pl_c1").param("unitId", "pl_u2"))
				.andExpect(jsonPath("$.mediaPlayer.playUrl").value("http://localhost:8080/media/doc/pl_f2/index.pdf"));
	}

	@Test
	public void palycoursewareOfAiccAndScormAndItsProgress() throws Exception {
		MockHttpSession session = learner();
		// aicc_sid is userId, pl_w3 and A1 joined by --, followed by a part the test cannot
		// predict, so only the prefix is matched.
		mvc.perform(get(P + "palycourseware").session(session).param("unitId", "pl_u3"))
				.andExpect(jsonPath("$.mediaPlayPath", startsWith("http://localhost:8080/player/aicc/index.html?aicc_sid=" + userId + "--pl_w3--A1--")))
				.andExpect(jsonPath("$.mediaPlayPath", containsString("&aicc_url=http://localhost:8080" + P
						+ "infoBackFromAICC.json&inimedia=http://localhost:8080/media/coursezipplay/pl_f3")));
		// The SCORM address carries the user, the course number and a session id built from user
		// and course, again matched only up to its unpredictable end.
		mvc.perform(get(P + "palycourseware").session(session).param("unitId", "pl_u4")).andExpect(jsonPath("$.mediaPlayPath",
				startsWith("http://localhost:8080/scorm/scorm/index.html?userId=" + userId + "&courseNumber=pl_c1&scormSessionId=" + userId + "--pl_c1--")));
		// The time is stored for this user and unit, and the next play of pl_u3 reads it back as
		// 33.
		mvc.perform(get(P + "updatePlayResourceTime").session(session).param("unitId", "pl_u3").param("lastPlayTime", "33"));
		mvc.perform(get(P + "palycourseware").session(session).param("unitId", "pl_u3")).andExpect(jsonPath("$.lastPlayTime").value(33));
		// A time that is not a number fails binding and answers 400.
		mvc.perform(get(P + "updatePlayResourceTime").session(session).param("unitId", "pl_u3").param("lastPlayTime", "x"))
				.andExpect(status().isBadRequest());
	}

	@Test
	public void examDragAndAiccAnswers() throws Exception {
		mvc.perform(get(P + "findExamByUnitId").param("unitId", "pl_u5")).andExpect(jsonPath("$.unitExam.examRule").value("pl_rule"));
		mvc.perform(get(P + "isDragPlay")).andExpect(jsonPath("$.isDragPlay").value("true"));
		// The session id is taken from the mediaPlayPath in the model of a real play, because only
		// an id that a play handed out is accepted.
		String sid = sid(mvc.perform(get(P + "palycourseware").session(learner()).param("unitId", "pl_u3")).andReturn().getModelAndView().getModel().get("mediaPlayPath"));
		aicc(P + "infoBackFromAICC", "putparam", sid, "[Core]");
		// getparam with the sid plus --1 returns the [Core] block that putparam stored, at the end
		// of the reply.
		assertTrue(aicc(P + "infoBackFromAICC", "getparam", sid + "--1", null).endsWith("aicc_data=[Core]"));
		// An id whose user and courseware were never played gives error 3.
		assertEquals("error=3\r\nerror_text=Invalid Session ID", aicc(P + "infoBackFromAICC", "getparam", "u--pl_w1--A1--abcde", null));
		// the random part must be the one that the play gave out
		assertEquals("error=3\r\nerror_text=Invalid Session ID", aicc(P + "infoBackFromAICC", "getparam", userId + "--pl_w3--A1--abcde", null));
	}
}
