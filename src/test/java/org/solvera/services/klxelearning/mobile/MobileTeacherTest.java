/*
 * Checks the app's teacher and course-classification endpoints on rows it inserts itself. In the
 * paged teacher list only the teacher with teacher_state 1 appears, and its skill codes are shown
 * as names looked up in swb_dict. The list by ids returns both teachers whatever their state, and
 * the detail carries every resume entry. For classifications it builds three levels: the full tree
 * stops at the second level, while findChildClassify gives the third level of a second-level node
 * and an empty reply for an unknown id.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** the app's teachers and course classifications */
public class MobileTeacherTest extends WebTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void teacherListsAndDetail() throws Exception {
		String shown = unique("t"), hidden = unique("t");
		// A skill_field dictionary entry whose code, shown plus "J", is the teacher's skill_codes;
		// its label is what skillNames must show.
		jdbc.update("INSERT INTO swb_dict VALUES (?, 'skill_field', ?, 'Java开发', 1)", shown, shown + "J");
		String sql = "INSERT INTO gt_teacher (teacher_id, teacher_name, teacher_state, skill_codes) VALUES (?, ?, ?, ?)";
		jdbc.update(sql, shown, "王老师", 1, shown + "J");
		jdbc.update(sql, hidden, "李老师", 0, null);
		// Inserts 11 resume rows, one per number from H2's SYSTEM_RANGE(1, 11), whose column X
		// gives ids from shown followed by 1 up to shown followed by 11.
		jdbc.update("INSERT INTO gt_teaching_resume (resume_id, teacher_id, resume_content) SELECT CONCAT(?, \"X\"), ?, '授课' FROM SYSTEM_RANGE(1, 11)",
				shown, shown);
		// A page size of 1000 keeps teachers from other tests from pushing this one off the first
		// page.
		mvc.perform(get(M + "findTeacherList").param("pageSize", "1000"))
				.andExpect(jsonPath("$.resultList[?(@.id == '" + shown + "')].skillNames", equalTo(Arrays.asList("Java开发"))))
				.andExpect(jsonPath("$.resultList[*].id", not(hasItem(hidden))));
		// Both ids go as values of one parameter; the hidden teacher is still returned, and first
		// in the expected order.
		mvc.perform(get(M + "findAnyTeacherList").param("queryTeacherIdList", shown, hidden))
				.andExpect(jsonPath("$.resultList[*].title", equalTo(Arrays.asList("李老师", "王老师"))));
		mvc.perform(get(M + "findTeacherDetail").param("teachersId", shown)).andExpect(jsonPath("$.teacher.skillNames").value("Java开发"))
				.andExpect(jsonPath("$.resumeList.length()").value(11));
	}

	@Test
	public void courseClassifies() throws Exception {
		String c = unique("c");
		// A positional insert into every gt_classify column with type COURSE; each row names its
		// parent and a slash-separated path from COURSE_ROOT_ID, so c, c+"a" and c+"b" form three
		// levels.
		String sql = "INSERT INTO gt_classify VALUES (?, 'COURSE', ?, ?, ?, ?, ?, ?, 9)";
		jdbc.update(sql, c, "COURSE_ROOT_ID", c, "热门", 1, 1, "COURSE_ROOT_ID/" + c);
		jdbc.update(sql, c + "a", c, c + "a", "二级", 0, 2, "COURSE_ROOT_ID/" + c + "/" + c + "a");
		jdbc.update(sql, c + "b", c + "a", c + "b", "三级", 0, 3, "COURSE_ROOT_ID/" + c + "/" + c + "a/" + c + "b");
		mvc.perform(get(M + "findCourseClassify"))
				.andExpect(jsonPath("$.resultList[?(@.classifyId == '" + c + "')].children[*].classifyId", equalTo(Arrays.asList(c + "a"))))
				.andExpect(jsonPath("$.resultList[?(@.classifyId == '" + c + "')].children[0].children.length()", equalTo(Arrays.asList(0))));
		mvc.perform(get(M + "findFstCourseClassify").param("pageSize", "1000")).andExpect(jsonPath("$.resultList[*].classifyId", hasItem(c)));
		mvc.perform(get(M + "findChildClassify").param("classifyId", c + "a"))
				.andExpect(jsonPath("$.children[*].classifyName", equalTo(Arrays.asList("三级"))));
		// An unknown id is answered with an empty JSON value, not with an error.
		mvc.perform(get(M + "findChildClassify").param("classifyId", "none")).andExpect(jsonPath("$").isEmpty());
	}
}
