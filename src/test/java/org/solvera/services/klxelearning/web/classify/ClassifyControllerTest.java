/*
 * Seeds a four-node classification tree under a fresh type code, plus a label, and queries the
 * portal's classify and label endpoints. findClassify returns the root's children in order value,
 * each carrying its own children. The hot query keeps hot nodes whose tree path contains the given
 * path, the list query filters by parent, and the detail returns the stored tree path. A label is
 * found only when both its code and its group match.
 */
package org.solvera.services.klxelearning.web.classify;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** the portal's classification trees and labels */
public class ClassifyControllerTest extends WebTestBase {

	/** a tree of its own type: root r, children a (hot) and b, a's child a1 (hot) */
	private String tree() {
		String t = unique("T");
		// Columns in use: id, type code, parent id, code, name, hot flag, depth, tree path and
		// order.
		String sql = "INSERT INTO gt_classify VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		jdbc.update(sql, t + "r", t, null, "R", "根", 0, 0, t + "r", 0);
		// b is inserted before a but has order 2, so a is expected first at every level.
		jdbc.update(sql, t + "b", t, t + "r", "B", "乙", 0, 1, t + "r/" + t + "b", 2);
		jdbc.update(sql, t + "a", t, t + "r", "A", "甲", 1, 1, t + "r/" + t + "a", 1);
		jdbc.update(sql, t + "a1", t, t + "a", "A1", "甲一", 1, 2, t + "r/" + t + "a/" + t + "a1", 1);
		return t;
	}

	@Test
	public void treesListsAndDetails() throws Exception {
		String t = tree();
		// The root itself is not listed; only its children are, and only a has a child.
		mvc.perform(get("/portal/classify/findClassify").param("classifyTypeCode", t))
				.andExpect(jsonPath("$.classifyList[*].classifyName", equalTo(Arrays.asList("甲", "乙"))))
				.andExpect(jsonPath("$.classifyList[0].children[0].classifyId").value(t + "a1"))
				.andExpect(jsonPath("$.classifyList[1].children").isEmpty());
		// a and a1 are hot and their paths contain t+a; b is neither.
		mvc.perform(get("/portal/classify/findHotClassify").param("queryClassifyTypeCode", t).param("queryTreePath", t + "a"))
				.andExpect(jsonPath("$.resultList[*].classifyId", equalTo(Arrays.asList(t + "a", t + "a1"))));
		mvc.perform(get("/portal/classify/findClassifyList").param("queryParentId", t + "r"))
				.andExpect(jsonPath("$.classifyList[*].classifyCode", equalTo(Arrays.asList("A", "B"))));
		mvc.perform(get("/portal/classify/findClassifyDetail").param("queryClassifyId", t + "a1"))
				.andExpect(jsonPath("$.classify.treePath").value(t + "r/" + t + "a/" + t + "a1"));
	}

	@Test
	public void labelByCodeOrAnEmptyOne() throws Exception {
		String code = unique("L");
		jdbc.update("INSERT INTO gt_label VALUES (?, ?, '热门', 'course', 'G1')", code, code);
		mvc.perform(get("/portal/label/findLabelByCode").param("labelCode", code).param("groupCode", "G1"))
				.andExpect(jsonPath("$.labelName").value("热门"));
		// The same code in another group yields an object without a labelId rather than an error.
		mvc.perform(get("/portal/label/findLabelByCode").param("labelCode", code).param("groupCode", "G2"))
				.andExpect(jsonPath("$.labelId").doesNotExist());
	}
}
