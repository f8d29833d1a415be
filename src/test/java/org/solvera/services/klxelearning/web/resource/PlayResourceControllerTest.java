/*
 * Tests the older play-log endpoints against the units pl_u1 and pl_u2 from CourseTestBase, each
 * time with a learner session from learner(). It checks the effects directly in ci_unit_learninfo
 * and ci_courseware_play_detail. A controller refusal surfaces as an exception from mvc.perform,
 * and its cause carries the controller's message.
 */
package org.solvera.services.klxelearning.web.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;
import org.solvera.services.klxelearning.web.course.CourseTestBase;
import org.springframework.mock.web.MockHttpSession;

/** /play/playdetail: the older play logs of course units (the course of sql/play.sql) */
public class PlayResourceControllerTest extends CourseTestBase {

	/**
	 * Each endpoint name is appended to this prefix.
	 */
	private static final String P = "/play/playdetail/";

	@Test
	public void unitLearningOfDocumentsOnly() throws Exception {
		MockHttpSession session = learner();
		mvc.perform(post(P + "saveOrUpdateUnitLearn").session(session).param("unitId", "pl_u2").param("learnStatus", "2"));
		mvc.perform(post(P + "saveOrUpdateUnitLearn").session(session).param("unitId", "pl_u2").param("learnStatus", "1"));
		// After status 2 and then status 1 for the same document unit, this user's unit_learn_flag
		// values add up to exactly 1.
		assertEquals(1, (int) jdbc.queryForObject("SELECT SUM(unit_learn_flag) FROM ci_unit_learninfo WHERE user_id = ?", Integer.class, userId));
		// pl_u1, the unit this test treats as a video, is refused by the document-only endpoint.
		Exception video = assertThrows(Exception.class,
				() -> mvc.perform(post(P + "saveOrUpdateUnitLearn").session(session).param("unitId", "pl_u1").param("learnStatus", "1")));
		assertEquals("只有文档类型才可调用此方法", video.getCause().getMessage());
	}

	@Test
	public void playLengthIsCountedFromTheStart() throws Exception {
		// The session other is used only to try changing a record that belongs to session.
		MockHttpSession other = learner(), session = learner();
		// The new detail id comes back in the model under playDetailInfoId, not in a JSON body.
		String id = (String) mvc.perform(post(P + "addPlayDetailInfo").session(session).param("unitId", "pl_u1"))
				.andReturn().getModelAndView().getModel().get("playDetailInfoId");
		// The start is moved 30 seconds back so the update measures at least 30 seconds; a record
		// started at t and updated at t+ε gets a length of at least 30, whereas without this step
		// the length would be near 0.
		jdbc.update("UPDATE ci_courseware_play_detail SET play_start_time = DATEADD(SECOND, -30, play_start_time) WHERE play_detail_id = ?", id);
		Exception refused = assertThrows(Exception.class, () -> mvc.perform(post(P + "updatePlayDetailInfo").session(other).param("playDetailId", id)));
		assertEquals("无权操作", refused.getCause().getMessage());
		mvc.perform(post(P + "updatePlayDetailInfo").session(session).param("playDetailId", id));
		assertTrue(jdbc.queryForObject("SELECT play_length FROM ci_courseware_play_detail WHERE play_detail_id = ?", Integer.class, id) >= 30);
		// A call with only unitId and no playDetailId adds a second detail row for the user
		// instead of changing the first, hence the count of 2.
		mvc.perform(post(P + "updatePlayDetailInfo").session(session).param("unitId", "pl_u1"));
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM ci_courseware_play_detail WHERE user_id = ?", Integer.class, userId));
	}
}
