/*
 * Checks the app's news endpoints against classifications and items created by the news helper
 * under unique ids. The tests cover listing only published items, view counting, attachment and
 * video fields in the list, and the comment flow of adding, approval, listing and deletion by the
 * author.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's news: classifications, lists, details and comments */
public class MobileInformationTest extends WebTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	/** a news classification under INFORMATION_CODE, coded as its id, with a published item; answers the item's id */
	private String news(String classify, String title) {
		// The classification's id doubles as its code, with parent INFORMATION_CODE_ID and a path
		// under INFORMATION_ROOT_ID.
		jdbc.update("INSERT INTO gt_classify VALUES (?, 'INFORMATIONCLASSIFY', 'INFORMATION_CODE_ID', ?, ?, 0, 2, ?, 1)", classify, classify,
				title, "INFORMATION_ROOT_ID/INFORMATION_CODE_ID/" + classify);
		String id = unique("n");
		// The item is stored with publish_state '1' and the current time as publish time.
		jdbc.update("INSERT INTO info_information (information_id, classify_id, title, publish_state, publish_time) VALUES (?, ?, ?, '1', CURRENT_TIMESTAMP)",
				id, classify, title);
		return id;
	}

	@Test
	public void classifiesListsAndDetailsCountingViewsOnce() throws Exception {
		String c = unique("nc");
		String id = news(c, "新闻" + c);
		// A draft with publish_state '0' in the same classification, which the list below must
		// leave out.
		jdbc.update("INSERT INTO info_information (information_id, classify_id, title, publish_state) VALUES (?, ?, '草稿', '0')", unique("n"), c);
		mvc.perform(get(M + "findInformationClassify")).andExpect(jsonPath("$.resultList[*].id", hasItem(c)));
		mvc.perform(get(M + "findMInfoClassifyList").param("classifyCode", "INFORMATION_CODE"))
				.andExpect(jsonPath("$.resultList[*].classifyId", hasItem(c)));
		// Only the published title comes back for the classification.
		mvc.perform(get(M + "findMInformationList").param("queryClassifyCode", c))
				.andExpect(jsonPath("$.resultList[*].title", equalTo(Arrays.asList("新闻" + c))));
		mvc.perform(get(M + "findMInformationList").param("queryTitle", "新闻" + c)).andExpect(jsonPath("$.totalCount").value(1));
		for (int i = 0; i < 2; i++) {
			mvc.perform(get(M + "getMInformationInfo").param("informationId", id).param("informationBrowseIp", "10.0.0.1"))
					.andExpect(jsonPath("$.title").value("新闻" + c));
		}
		mvc.perform(get(M + "getMInformationInfo").param("informationId", id));
		// Those three calls leave browser_time at 1.
		assertEquals(1, jdbc.queryForObject("SELECT browser_time FROM info_information WHERE information_id = ?", Integer.class, id).intValue());
		// Two detail calls take browser_time to 2 and leave two info_pv rows for the item.
		for (int i = 0; i < 2; i++) {
			mvc.perform(get(M + "findInformationDetail").param("informationId", id)).andExpect(jsonPath("$.id").value(id));
		}
		assertEquals(2, jdbc.queryForObject("SELECT browser_time FROM info_information WHERE information_id = ?", Integer.class, id).intValue());
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM info_pv WHERE entity_id = ?", Integer.class, id).intValue());
	}

	@Test
	public void listWithPicturesAndVideo() throws Exception {
		String c = unique("nc");
		String id = news(c, "图文");
		// Pictures are grouped under the item id plus p and the video under the item id plus v.
		jdbc.update("UPDATE info_information SET att_group_id = ?, video_group_id = ? WHERE information_id = ?", id + "p", id + "v", id);
		String sql = "INSERT INTO gt_attachment (attachid, attachname, attachsize, attach_group_id, attachextname) VALUES (?, ?, ?, ?, ?)";
		jdbc.update(sql, id + "1", "a.png", 10, id + "p", "png");
		jdbc.update(sql, id + "2", "a.doc", 10, id + "p", "doc");
		jdbc.update(sql, id + "3", "a.mp4", 99, id + "v", "mp4");
		// Only the png shows in attList and the doc is left out; videoUrl is built from the mp4's
		// attachment id, fileSize 99 is the mp4's size, and pageNum is 10.
		mvc.perform(get(M + "findInformationList").param("queryClassifyId", c))
				.andExpect(jsonPath("$.resultList[0].attList[*].attachid", equalTo(Arrays.asList(id + "1"))))
				.andExpect(jsonPath("$.resultList[0].videoUrl").value("http://localhost:8080/media/video/" + id + "3/index.m3u8"))
				.andExpect(jsonPath("$.resultList[0].fileSize").value(99)).andExpect(jsonPath("$.pageNum").value(10));
	}

	@Test
	public void commentsWaitForApprovalAndOnlyTheirAuthorDeletesThem() throws Exception {
		String id = news(unique("nc"), "评论测试");
		// Without a session the comment is refused with message 失败.
		mvc.perform(get(M + "addInformationDiscuss").param("informationId", id)).andExpect(jsonPath("$.excuteMsg").value("失败"));
		String name = unique("nm");
		MockHttpSession session = signUp(name);
		mvc.perform(get(M + "addInformationDiscuss").session(session).param("informationId", id).param("msgContent", "很好"))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		// A new comment is not listed until its msg_state is set to 1.
		mvc.perform(get(M + "findInformationDiscussList").param("queryInformationId", id)).andExpect(jsonPath("$.totalCount").value(0));
		jdbc.update("UPDATE info_msg SET msg_state = 1 WHERE information_id = ?", id);
		String msgId = jdbc.queryForObject("SELECT msg_id FROM info_msg WHERE information_id = ?", String.class, id);
		mvc.perform(get(M + "findInformationDiscussList").param("queryInformationId", id))
				.andExpect(jsonPath("$.resultList[0].id").value(msgId)).andExpect(jsonPath("$.resultList[0].userName").value(name));

		MockHttpSession other = signUp(unique("nm"));
		// Another user's delete is refused; the author's delete removes the row, as the count of 0
		// confirms.
		mvc.perform(get(M + "deleteInformationDiscuss").session(other).param("informationMsgId", msgId))
				.andExpect(jsonPath("$.excuteMsg").value("不是自己的留言不能删除"));
		mvc.perform(get(M + "deleteInformationDiscuss").session(session).param("informationMsgId", msgId))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM info_msg WHERE information_id = ?", Integer.class, id).intValue());
	}
}
