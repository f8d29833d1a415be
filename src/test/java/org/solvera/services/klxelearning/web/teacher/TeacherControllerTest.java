/*
 * Checks the portal's teacher pages against rows inserted directly into the tables. The test adds
 * one classification under TEACHER_ROOT_ID and three information rows in it: two published and one
 * draft. It then reads each endpoint through MockMvc and checks the JSON or HTML it answers. The
 * checks use hasItem and not(hasItem) on the new ids, so other rows already in the tables do not
 * affect them.
 */
package org.solvera.services.klxelearning.web.teacher;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** the portal's teacher pages: teachers published as information under the teachers' classification */
public class TeacherControllerTest extends WebTestBase {

	@Test
	public void teacherClassifiesListsAndDetail() throws Exception {
		String c = unique("tc");
		// The values are given by position with no column list, so they must follow the table's
		// column order. The parent is TEACHER_ROOT_ID and the path ends in the classification's
		// own id.
		jdbc.update("INSERT INTO gt_classify VALUES (?, 'INFORMATIONCLASSIFY', 'TEACHER_ROOT_ID', ?, '名师', 0, 2, ?, 1)", c, c,
				"INFORMATION_ROOT_ID/TEACHER_ROOT_ID/" + c);
		String shown = unique("i"), draft = unique("i");
		String sql = "INSERT INTO info_information (information_id, classify_id, title, publish_state, publish_time) VALUES (?, ?, ?, ?, CURRENT_TIMESTAMP)";
		// publish_state "1" marks the two rows the portal should show. The draft below uses "0"
		// and must be left out.
		jdbc.update(sql, shown, c, "王老师", "1");
		jdbc.update(sql, unique("i"), c, "李老师", "1");
		jdbc.update(sql, draft, c, "草稿", "0");
		mvc.perform(get("/portal/teacher/findTeacherClassify")).andExpect(jsonPath("$.classifyList[*].classifyId", hasItem(c)));
		mvc.perform(get("/portal/teacher/findTeacherList").param("pageSize", "100"))
				.andExpect(jsonPath("$.query.resultList[*].informationId", hasItem(shown)))
				.andExpect(jsonPath("$.query.resultList[*].informationId", not(hasItem(draft))));
		// Both published rows of c are counted, giving totalCount 2, and the draft is not.
		// pageSize 1 cuts resultList down to one of them.
		mvc.perform(get("/portal/teacher/findTeacherList").param("queryClassifyId", c).param("pageSize", "1"))
				.andExpect(jsonPath("$.query.totalCount").value(2)).andExpect(jsonPath("$.query.resultList.length()").value(1));
		mvc.perform(get("/portal/teacher/findTeacherById").param("teacherId", shown)).andExpect(jsonPath("$.title").value("王老师"));
		// findTeacher answers an HTML page rather than JSON, so the body text is matched.
		mvc.perform(get("/portal/teacher/findTeacher")).andExpect(content().string(containsString("<h1>讲师</h1>")));
	}
}
