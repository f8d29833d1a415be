package org.solvera.services.klxelearning.web.classmanage;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ClassTestBase;
import org.springframework.mock.web.MockHttpSession;

/** a signed-in user's classes: as student and teacher, sign-up, courses, notices, credits and exams */
public class UserClassControllerTest extends ClassTestBase {

	private static final String U = "/user/userclass/";

	@Test
	public void signUpOnceAndJoinTrainingInstance() throws Exception {
		String open = newClass(2, 0), reviewed = newClass(2, 1), instance = unique("i");
		jdbc.update("INSERT INTO it_instance_item VALUES (?, ?, ?, 2)", unique("ii"), instance, open);
		MockHttpSession student = student();
		String userId = userOf(student);
		mvc.perform(post(U + "addClassStu").session(student).param("classId", open)).andExpect(jsonPath("$.flag").value("true"));
		mvc.perform(post(U + "addClassStu").session(student).param("classId", reviewed)).andExpect(jsonPath("$.flag").value("true"));
		mvc.perform(post(U + "addClassStu").session(student).param("classId", open)).andExpect(jsonPath("$.flag").value("false"))
				.andExpect(jsonPath("$.message").value("您已报名该班级"));
		assertEquals(Arrays.asList(1, 2), jdbc.queryForList("SELECT verify_state FROM gc_class_stu WHERE user_id = ? ORDER BY verify_state",
				Integer.class, userId));
		assertEquals(Arrays.asList(userId), jdbc.queryForList("SELECT person_id FROM it_instance_person WHERE instance_id = ?", String.class, instance));

		mvc.perform(get(U + "findClassByUser").session(student).param("queryClassId", reviewed)).andExpect(jsonPath("$.flag").value(true));
		mvc.perform(get(U + "findClassByUser").session(student).param("queryClassId", newClass(2, 0))).andExpect(jsonPath("$.flag").value(false));
		mvc.perform(get(U + "findClassUser").session(student).param("queryClassId", reviewed)).andExpect(jsonPath("$.classUser.verifyState").value(2));
		mvc.perform(get(U + "findSignUpClass").session(student)).andExpect(jsonPath("$.totalCount").value(2));
		mvc.perform(get(U + "findMyClass").session(student))
				.andExpect(jsonPath("$.resultList[*].classId", equalTo(Arrays.asList(open))));
		mvc.perform(get(U + "findMyClassCount").session(student)).andExpect(jsonPath("$.myClassNum").value(1));
	}

	@Test
	public void studentAndTeacherClasses() throws Exception {
		String c = newClass(3, 0), teacherId = unique("t"), course = unique("cc");
		MockHttpSession teacher = teacher(teacherId, c), student = student();
		addStudent(c, userOf(student), 1);
		mvc.perform(get(U + "findUserClass").session(student))
				.andExpect(jsonPath("$.userClassList[0].classTeacherList[0].teacherDesc").value("十年教龄"));
		mvc.perform(get(U + "findUserClass").session(teacher)).andExpect(jsonPath("$.userClassList[*].classId", equalTo(Arrays.asList(c))));
		mvc.perform(get(U + "verifyTeacher").session(teacher).param("classId", c)).andExpect(jsonPath("$.isClassTeacher").value(true));
		mvc.perform(get(U + "verifyTeacher").session(student).param("classId", c)).andExpect(jsonPath("$.isClassTeacher").value(false));

		jdbc.update("INSERT INTO ci_course (course_id, course_name, author, publish_state, active_state) VALUES (?, 'Java 入门', '张三', 1, 1)", course);
		jdbc.update("INSERT INTO gc_class_course VALUES (?, ?, 1)", c, course);
		jdbc.update("INSERT INTO ci_user_course (user_course_id, user_id, course_id, course_check_state, current_course_time) VALUES (?, ?, ?, 2, 600)",
				unique("uc"), userOf(student), course);
		mvc.perform(get(U + "findUserClassCourseList").session(student))
				.andExpect(jsonPath("$.resultList[0].userLearnTime").value(600))
				.andExpect(jsonPath("$.resultList[0].speakerList[0].teacherName").value("张三"));
	}

	@Test
	public void attentionCreditsAndExams() throws Exception {
		String c = newClass(4, 0), exam = unique("e");
		MockHttpSession student = student();
		addStudent(c, userOf(student), 1);
		mvc.perform(post(U + "addClassAttention").session(student).param("classId", c).param("titile", "关注"));
		String id = jdbc.queryForObject("SELECT attention_id FROM gc_class_attention WHERE class_id = ? AND state = 1", String.class, c);
		mvc.perform(post(U + "deleteClassAttention").session(student).param("attentionId", id));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gc_class_attention WHERE class_id = ?", Integer.class, c).intValue());

		mvc.perform(get(U + "findClassScoreByUser").session(student)).andExpect(jsonPath("$").value(5));
		mvc.perform(get(U + "findClassScoreByUser").session(student).param("queryBeginTime", "2026-07-01").param("queryEndTime", "2026-12-31"))
				.andExpect(jsonPath("$").value(0));

		jdbc.update("INSERT INTO ex_exam_plan VALUES (?, '结业考试', ?, 2, TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2099-01-01 00:00:00')", exam, c);
		mvc.perform(get(U + "findClassExam").session(student).param("queryOrgSrcId", c).param("queryPublishState", "3"))
				.andExpect(jsonPath("$.resultList[*].examPlanId", equalTo(Arrays.asList(exam))));
		Exception missing = assertThrows(Exception.class, () -> mvc.perform(get(U + "findClassExam").session(student).param("queryOrgSrcId", c)));
		assertEquals("班级考试必要参数缺失！", missing.getCause().getMessage());
	}
}
