/*
 * Tests the portal news endpoints under /portal/information/ against rows that news() writes
 * straight into gt_classify and info_information. Each call to news() uses fresh unique ids, so
 * tests never share items. The tests cover listing by classification and by label, the detail view
 * and its view count, items with no classification or no row, comment visibility, and the cover
 * repair done by updateHistory.
 */
package org.solvera.services.klxelearning.web.information;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the portal's news: lists, details, comments and the picture repair */
public class InformationControllerTest extends WebTestBase {

	private static final String I = "/portal/information/";

	/** classification c under INFORMATION_CODE with child c + "k"; news c + "1" (pinned, label c) in c and c + "2" in c + "k" */
	private String news() {
		String c = unique("ic");
		// Both classification rows use the same SQL. The parent argument (INFORMATION_CODE_ID,
		// then c) and the slash path of ids put c + "k" under c, and the detail and tree endpoints
		// below read this structure.
		String sql = "INSERT INTO gt_classify VALUES (?, 'INFORMATIONCLASSIFY', ?, ?, ?, 0, ?, ?, 1)";
		jdbc.update(sql, c, "INFORMATION_CODE_ID", c, "新闻", 2, "INFORMATION_ROOT_ID/INFORMATION_CODE_ID/" + c);
		jdbc.update(sql, c + "k", c, c + "k", "内部", 3, "INFORMATION_ROOT_ID/INFORMATION_CODE_ID/" + c + "/" + c + "k");
		// publish_time is now plus the day offset. Item c1 is dated one day back with is_top 0 and
		// label c. Item c2 is dated now with is_top 1 and no label.
		sql = "INSERT INTO info_information (information_id, classify_id, title, publish_state, publish_time, is_top, label_code)"
				+ " VALUES (?, ?, ?, '1', DATEADD('DAY', ?, CURRENT_TIMESTAMP), ?, ?)";
		jdbc.update(sql, c + "1", c, "置顶旧闻", -1, 0, c);
		jdbc.update(sql, c + "2", c + "k", "新闻", 0, 1, null);
		return c;
	}

	@Test
	public void listsByClassificationAndLabel() throws Exception {
		String c = news();
		// The label filter returns only c1, the one item that carries label c.
		mvc.perform(get(I + "findClassifyList").param("labelCode", c)).andExpect(jsonPath("$.classifyList[*].classifyId", hasItem(c)))
				.andExpect(jsonPath("$.inforLabelList[*].informationId", equalTo(Arrays.asList(c + "1"))));
		mvc.perform(get(I + "findLabelInfo").param("labelCode", c)).andExpect(jsonPath("$.inforLabelList.length()").value(1));
		// queryClassifyCode c also takes in the child classification, so both items come back, c1
		// before c2.
		mvc.perform(get(I + "findInformationList").param("queryClassifyCode", c))
				.andExpect(jsonPath("$.query.resultList[*].informationId", equalTo(Arrays.asList(c + "1", c + "2"))));
		// Adding queryClassifyId narrows the list to the child's item c2. Both c and its child are
		// marked selected in the returned tree.
		mvc.perform(get(I + "findInfoListAndClassify").param("queryClassifyCode", c).param("queryClassifyId", c + "k"))
				.andExpect(jsonPath("$.infoList[*].informationId", equalTo(Arrays.asList(c + "2"))))
				.andExpect(jsonPath("$.infoClassifyList[0].selected").value("selected"))
				.andExpect(jsonPath("$.infoClassifyList[0].children[0].selected").value("selected"));
		// Without hotNews only one of the two items is counted; with hotNews 1 both are.
		mvc.perform(get(I + "findHotOrNewInfoList").param("queryClassifyCode", c)).andExpect(jsonPath("$.query.totalCount").value(1));
		mvc.perform(get(I + "findHotOrNewInfoList").param("queryClassifyCode", c).param("hotNews", "1"))
				.andExpect(jsonPath("$.query.totalCount").value(2));
		// With no labelCode the answer has no result list at all.
		mvc.perform(get(I + "findHotInformationList")).andExpect(jsonPath("$.query.resultList").doesNotExist());
		mvc.perform(get(I + "findHotInformationList").param("labelCode", c)).andExpect(jsonPath("$.query.totalCount").value(1));
		mvc.perform(get(I + "findLableInformationList").param("labelCode", c).param("queryClassifyCode", c))
				.andExpect(jsonPath("$.query.resultList[0].informationId").value(c + "1"));
		// findClassifyListByCode returns the children of c, not c itself.
		mvc.perform(get(I + "findClassifyListByCode").param("classifyCode", c))
				.andExpect(jsonPath("$.classifyList[*].classifyId", equalTo(Arrays.asList(c + "k"))));
	}

	@Test
	public void detailCountsOneViewPerAddress() throws Exception {
		String c = news();
		// The detail is fetched twice by the same client. findInformationById afterwards reports
		// browserTime 1, so the repeat view is not counted.
		for (int i = 0; i < 2; i++) {
			// infoClassify is the chain of classifications from INFORMATION_CODE_ID down to c +
			// "k", the classification of c2.
			mvc.perform(get(I + "findInformationDetail").param("queryInformationId", c + "2"))
					.andExpect(jsonPath("$.informationBean.title").value("新闻"))
					.andExpect(jsonPath("$.infoClassify[*].classifyId", equalTo(Arrays.asList("INFORMATION_CODE_ID", c, c + "k"))));
		}
		mvc.perform(get(I + "findInformationById").param("informationId", c + "2")).andExpect(jsonPath("$.browserTime").value(1));
		// updateInformationById sets markTime to 3 and leaves browserTime unchanged, as the next
		// read shows. Its own response is not checked.
		mvc.perform(get(I + "updateInformationById").param("informationId", c + "2").param("markTime", "3"));
		mvc.perform(get(I + "findInformationById").param("informationId", c + "2")).andExpect(jsonPath("$.markTime").value(3))
				.andExpect(jsonPath("$.browserTime").value(1));
	}

	@Test
	public void detailOfAnItemWithoutClassificationOrOfNoItem() throws Exception {
		String c = news();
		// With classify_id cleared, the detail must still load for an item that has no
		// classification.
		jdbc.update("UPDATE info_information SET classify_id = NULL WHERE information_id = ?", c + "1");
		mvc.perform(get(I + "findInformationDetail").param("queryInformationId", c + "1")).andExpect(jsonPath("$.informationBean.title").value("置顶旧闻"));
		// c is a classification id, not an item id, so neither endpoint returns an
		// informationBean.
		mvc.perform(get(I + "findInformationDetail").param("queryInformationId", c)).andExpect(jsonPath("$.informationBean").doesNotExist());
		mvc.perform(get(I + "findInformationById").param("informationId", c)).andExpect(jsonPath("$.informationBean").doesNotExist());
	}

	@Test
	public void commentsWaitForApprovalButTheirAuthorSeesThem() throws Exception {
		String c = news();
		String name = unique("ir");
		MockHttpSession session = signUp(name);
		// A comment without informationId is refused with the error message.
		mvc.perform(post("/user/informationmsg/savePublishMsg").session(session).param("msgContent", "好"))
				.andExpect(jsonPath("$.jsonObject.message").value("操作有误"));
		mvc.perform(post("/user/informationmsg/savePublishMsg").session(session).param("informationId", c + "1").param("msgContent", "好"))
				.andExpect(jsonPath("$.jsonObject.message").value("发布成功"));
		// In the author's own session the comment is listed, with msgUserName shown as 学员 followed
		// by the user name.
		mvc.perform(get(I + "queryInformationMsgList").session(session).param("queryInformationId", c + "1"))
				.andExpect(jsonPath("$.query.resultList[0].msgUserName").value("学员" + name));
		// Without a session the same query counts 0, so others do not see the comment before
		// approval.
		mvc.perform(get(I + "queryInformationMsgList").param("queryInformationId", c + "1")).andExpect(jsonPath("$.query.totalCount").value(0));
	}

	@Test
	public void updateHistoryRepairsPicturesAndSkipsMissingFiles() throws Exception {
		String c = news();
		// The cover is written as a 4x4 PNG at upload.dir/default/c, which matches the bucket and
		// attachid of the first attachment row. c + "gone" gets a row but no file.
		File cover = new File(new File(System.getProperty("upload.dir"), "default"), c);
		cover.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", cover);
		String sql = "INSERT INTO gt_attachment (attachid, attachname, bucket) VALUES (?, 'a.png', 'default')";
		jdbc.update(sql, c);
		jdbc.update(sql, c + "gone");
		// The CASE points c1's cover_img_id at c and c2's at c + "gone". LIKE c% limits the update
		// to this test's two items.
		jdbc.update("UPDATE info_information SET cover_img_id = CONCAT(?, CASE information_id WHEN ? THEN '' ELSE 'gone' END)"
				+ " WHERE classify_id LIKE CONCAT(?, '%')", c, c + "1", c);
		// After updateHistory, c1's cover id becomes c1 while c2 keeps c + "gone", and five image
		// attachments are grouped under c1.
		mvc.perform(get(I + "updateHistory"));
		assertEquals(Arrays.asList(c + "1", c + "gone"), jdbc.queryForList("SELECT cover_img_id FROM info_information"
				+ " WHERE classify_id LIKE CONCAT(?, '%') ORDER BY information_id", String.class, c));
		assertEquals(5, jdbc.queryForObject("SELECT COUNT(*) FROM gt_attachment WHERE attach_group_id = ? AND bucket = 'image'",
				Integer.class, c + "1").intValue());
	}
}
