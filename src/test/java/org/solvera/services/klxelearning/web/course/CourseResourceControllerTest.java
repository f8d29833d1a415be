/*
 * Drives the course-resource endpoints through MockMvc for a signed-in learner, using a video
 * resource and an AICC resource whose media configs are inserted straight into the database. The
 * play answer carries the last play time and a play path bean. For AICC, the play path embeds a
 * session id. The second test cuts that id out with sid and sends it back through the AICC
 * callback for getparam, putparam and exitau. The callback is called without a session, so only
 * that id ties the data to the user.
 */
package org.solvera.services.klxelearning.web.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.CoreMatchers;
import org.junit.Test;
import org.solvera.components.gtresource.resource.bean.PlayPathBean;
import org.springframework.mock.web.MockHttpSession;

/** /user/courseresource: playing a resource and its AICC answers */
public class CourseResourceControllerTest extends CourseTestBase {

	private static final String P = "/user/courseresource/";

	/** a video resource and an AICC one, of ids video and video + "a" */
	private String resources() {
		// The AICC id is the video id plus "a", so callers rebuild it from the single id this
		// method returns.
		String video = unique("rv"), aicc = video + "a";
		// Both config rows are stored under the same ids as their resources. The play paths
		// asserted below are built from playAddress and coursePlayPath.
		jdbc.update("INSERT INTO res_mult_media_config VALUES (?, 'sjjz_video', '{\"playAddress\":\"http://m\",\"playEncryptPath\":\"s\"}'),"
				+ " (?, 'sjjz_serveraicc', '{\"coursePlayPath\":\"http://p/player\",\"playAddress\":\"http://m\"}')", video, aicc);
		// Each resource row points at its config through mult_media_config_id, which reuses the
		// resource's own id.
		jdbc.update("INSERT INTO res_resource_info (resource_id, resource_title, resource_type, resource_location, mult_media_config_id) VALUES (?, 'v', 1, 'v/a.mp4', ?), (?, 'a', 4, 'pkg/index.html', ?)", video, video, aicc, aicc);
		// The AICC resource gets one AU, A1, which shows up as the third "--" part of the AICC
		// session id.
		jdbc.update("INSERT INTO res_aicc_au VALUES (?, 'A1', 1)", aicc);
		return video;
	}

	@Test
	public void palyresourceBuildsAddressesAndStartsProgress() throws Exception {
		MockHttpSession session = learner();
		String video = resources(), aicc = video + "a";
		mvc.perform(get(P + "palyresource").session(session).param("resourceId", video)).andExpect(jsonPath("$.lastPlayTime").value(0))
				.andExpect(jsonPath("$.playPathBean.fullPlayPath", CoreMatchers.startsWith("http://m/v/a.mp4?md5=")));
		// The first play created the progress row that this update changes. Answering 42 next
		// shows the stored time is read back rather than reset.
		jdbc.update("UPDATE res_user_play_progress SET last_play_time = 42 WHERE resource_id = ?", video);
		mvc.perform(get(P + "palyresource").session(session).param("resourceId", video)).andExpect(jsonPath("$.lastPlayTime").value(42));
		mvc.perform(get(P + "palyresource").session(session).param("resourceId", aicc))
				.andExpect(jsonPath("$.playPathBean.fullPlayPath", CoreMatchers.startsWith("http://p/player/pkg/index.html?aicc_sid=" + userId + "--")))
				.andExpect(jsonPath("$.playPathBean.mediaPath", CoreMatchers.startsWith("pkg/index.html?aicc_sid=" + userId + "--" + aicc + "--A1--")))
				.andExpect(jsonPath("$.playPathBean.mediaPath", CoreMatchers.endsWith(
						"&aicc_url=http://p" + P + "infoBackFromAICC.json&inimedia=http://m/pkg")));
	}

	@Test
	public void infoBackFromAICCKeepsTheDataOfTheUser() throws Exception {
		String aicc = resources() + "a";
		// The bean is taken from the model, not the JSON, so its media path can be handed to sid.
		String sid = sid(((PlayPathBean) mvc.perform(get(P + "palyresource").session(learner()).param("resourceId", aicc)).andReturn()
				.getModelAndView().getModel().get("playPathBean")).getMediaPath());
		// A session id with an extra trailing "--x" part is still answered by getparam, here with
		// the not-attempted status.
		assertTrue(aicc(P + "infoBackFromAICC", "getparam", sid + "--x", null).contains("Lesson_Status=not attempted"));
		// The data is sent URL-encoded, with %0D%0A as the line break.
		assertEquals("error=0\r\nerror_text=Successful\r\nversion=2.2", aicc(P + "infoBackFromAICC", "putparam", sid, "[Core]%0D%0AScore=9"));
		// The stored data comes back decoded, with a real CRLF between its lines.
		assertTrue(aicc(P + "infoBackFromAICC", "getparam", sid, null).endsWith("aicc_data=[Core]\r\nScore=9"));
		// An unknown user and resource answer error 3.
		assertEquals("error=3\r\nerror_text=Invalid Session ID", aicc(P + "infoBackFromAICC", "exitau", "u1--nope--A1--abcde", null));
		// The right user, resource and AU with a wrong suffix also answer error 3, so the suffix
		// is checked too.
		assertEquals("error=3\r\nerror_text=Invalid Session ID", aicc(P + "infoBackFromAICC", "putparam", userId + "--" + aicc + "--A1--abcde", "x"));
	}
}
