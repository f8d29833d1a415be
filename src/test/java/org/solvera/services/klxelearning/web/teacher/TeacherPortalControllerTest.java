/*
 * Checks the teacher-manager portal endpoints against the rows loaded by workbench.sql and
 * course.sql before the test runs. The test relies on teachers cc_t1 and cc_t2 and on course cc_c1
 * from those scripts, and it adds one teaching resume for cc_t1. It then checks four things: the
 * teacher detail, that the portal list includes cc_t1 but not cc_t2, the teacher info with its
 * skill names and resumes, and the teacher's courses.
 */
package org.solvera.services.klxelearning.web.teacher;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.test.context.jdbc.Sql;

/** the portal's teacher pages and a teacher's courses */
@Sql({ "/sql/workbench.sql", "/sql/course.sql" })
public class TeacherPortalControllerTest extends WebTestBase {

	private static final String P = "/portal/teachermanger/";

	@Test
	public void teacherPagesAndTheirCourses() throws Exception {
		// findPortalTeacherInfo is expected to answer exactly this one resume, since the check
		// below compares the whole list with equalTo.
		jdbc.update("INSERT INTO gt_teaching_resume (resume_id, teacher_id, resume_content) VALUES (?, 'cc_t1', '讲授 Java')", unique("r"));
		mvc.perform(get(P + "findTeacherById").param("teachersId", "cc_t1")).andExpect(jsonPath("$.teacher.teacherName").value("陈老师"));
		mvc.perform(get(P + "findPortalTeacherList").param("pageSize", "-1"))
				.andExpect(jsonPath("$.query.resultList[*].teacherId", hasItem("cc_t1")))
				.andExpect(jsonPath("$.query.resultList[*].teacherId", not(hasItem("cc_t2"))));
		mvc.perform(get(P + "findPortalTeacherInfo").param("queryTeacherId", "cc_t1"))
				.andExpect(jsonPath("$.teacherInfo.skillNames").value("营销,管理"))
				.andExpect(jsonPath("$.query.resultList[*].resumeContent", equalTo(Arrays.asList("讲授 Java"))));
		// When queryTeacherId is missing, the answer carries no teacherInfo at all.
		mvc.perform(get(P + "findPortalTeacherInfo")).andExpect(jsonPath("$.teacherInfo").doesNotExist());
		// The course list must be exactly cc_c1, so any other course tied to cc_t1 in the scripts
		// would fail this check.
		mvc.perform(get(P + "findTeacherCourseList").param("queryTeacherId", "cc_t1"))
				.andExpect(jsonPath("$.query.resultList[*].courseId", equalTo(Arrays.asList("cc_c1"))));
	}
}
