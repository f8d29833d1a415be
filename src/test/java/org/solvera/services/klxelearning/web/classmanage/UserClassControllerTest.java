/*
 * Drives the signed-in user's class endpoints with sessions from student() and teacher(), which
 * also makes its user the class's teacher, and checks results through JDBC. Sign-up sets a member
 * state by the class's settings, rejects a second sign-up and adds the user to a training instance
 * that lists the class. Other tests check rights: notices, events and resources refuse other users
 * with the no-permission message, a discussion's author or the teacher can delete it, and homework
 * accepts one replaceable file until closed.
 */
package org.solvera.services.klxelearning.web.classmanage;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ClassActivityTestBase;
import org.springframework.mock.web.MockHttpSession;

/** a signed-in user's classes: as student and teacher, sign-up, courses, notices, credits, exams, discussions, resources, homework and events */
public class UserClassControllerTest extends ClassActivityTestBase {

	private static final String U = "/user/userclass/";

	@Test
	public void signUpOnceAndJoinTrainingInstance() throws Exception {
		// The classes differ only in newClass's second argument. Signing up gives the first
		// verify_state 1 and the second verify_state 2.
		String open = newClass(2, 0), reviewed = newClass(2, 1), instance = unique("i");
		// This instance item lists the open class, so signing up to it is expected to add the user
		// as an instance person.
		jdbc.update("INSERT INTO it_instance_item VALUES (?, ?, ?, 2)", unique("ii"), instance, open);
		MockHttpSession student = student();
		String userId = userOf(student);
		mvc.perform(post(U + "addClassStu").session(student).param("classId", open)).andExpect(jsonPath("$.flag").value("true"));
		mvc.perform(post(U + "addClassStu").session(student).param("classId", reviewed)).andExpect(jsonPath("$.flag").value("true"));
		// A second sign-up to the same class answers "false" with the already-signed-up message
		// and adds no row.
		mvc.perform(post(U + "addClassStu").session(student).param("classId", open)).andExpect(jsonPath("$.flag").value("false"))
				.andExpect(jsonPath("$.message").value("您已报名该班级"));
		assertEquals(Arrays.asList(1, 2), jdbc.queryForList("SELECT verify_state FROM gc_class_stu WHERE user_id = ? ORDER BY verify_state",
				Integer.class, userId));
		assertEquals(Arrays.asList(userId), jdbc.queryForList("SELECT person_id FROM it_instance_person WHERE instance_id = ?", String.class, instance));

		// A sign-up counts for findClassByUser even while its verify_state is 2; a class the user
		// never signed up to gives false.
		mvc.perform(get(U + "findClassByUser").session(student).param("queryClassId", reviewed)).andExpect(jsonPath("$.flag").value(true));
		mvc.perform(get(U + "findClassByUser").session(student).param("queryClassId", newClass(2, 0))).andExpect(jsonPath("$.flag").value(false));
		mvc.perform(get(U + "findClassUser").session(student).param("queryClassId", reviewed)).andExpect(jsonPath("$.classUser.verifyState").value(2));
		// Both sign-ups are listed here, but findMyClass and its count hold only the class with
		// verify_state 1.
		mvc.perform(get(U + "findSignUpClass").session(student)).andExpect(jsonPath("$.totalCount").value(2));
		mvc.perform(get(U + "findMyClass").session(student))
				.andExpect(jsonPath("$.resultList[*].classId", equalTo(Arrays.asList(open))));
		mvc.perform(get(U + "findMyClassCount").session(student)).andExpect(jsonPath("$.myClassNum").value(1));
	}

	@Test
	public void studentAndTeacherClasses() throws Exception {
		String c = newClass(3, 0), teacherId = unique("t"), course = unique("cc");
		// teacher() links the teacher to class c and returns that teacher's session.
		MockHttpSession teacher = teacher(teacherId, c), student = student();
		addStudent(c, userOf(student), 1);
		mvc.perform(get(U + "findUserClass").session(student))
				.andExpect(jsonPath("$.userClassList[0].classTeacherList[0].teacherDesc").value("十年教龄"));
		mvc.perform(get(U + "findUserClass").session(teacher)).andExpect(jsonPath("$.userClassList[*].classId", equalTo(Arrays.asList(c))));
		mvc.perform(get(U + "verifyTeacher").session(teacher).param("classId", c)).andExpect(jsonPath("$.isClassTeacher").value(true));
		mvc.perform(get(U + "verifyTeacher").session(student).param("classId", c)).andExpect(jsonPath("$.isClassTeacher").value(false));

		jdbc.update("INSERT INTO ci_course (course_id, course_name, author, publish_state, active_state) VALUES (?, 'Java 入门', '张三', 1, 1)", course);
		jdbc.update("INSERT INTO gc_class_course VALUES (?, ?, 1)", c, course);
		// The user's course record carries 600 as current_course_time, which
		// findUserClassCourseList reports as userLearnTime. The speaker is the course's author.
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
		// Another student may not delete this notice; the refusal surfaces as the cause of the
		// thrown exception.
		Exception refused = assertThrows(Exception.class, () -> mvc.perform(post(U + "deleteClassAttention").session(student()).param("attentionId", id)));
		assertEquals("无权操作", refused.getCause().getMessage());
		mvc.perform(post(U + "deleteClassAttention").session(student).param("attentionId", id));
		// The author's delete removes the row itself, not only its state.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gc_class_attention WHERE class_id = ?", Integer.class, c).intValue());

		// Without a range the user's class credits sum to 5; with the given begin and end times
		// the answer is 0.
		mvc.perform(get(U + "findClassScoreByUser").session(student)).andExpect(jsonPath("$").value(5));
		mvc.perform(get(U + "findClassScoreByUser").session(student).param("queryBeginTime", "2026-07-01").param("queryEndTime", "2026-12-31"))
				.andExpect(jsonPath("$").value(0));

		// The exam plan is tied to the class through org_src_id.
		jdbc.update("INSERT INTO ex_exam_plan (exam_plan_id, exam_plan_name, org_src_id, publish_state, begin_time, end_time)"
				+ " VALUES (?, '结业考试', ?, 2, TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2099-01-01 00:00:00')", exam, c);
		mvc.perform(get(U + "findClassExam").session(student).param("queryOrgSrcId", c).param("queryPublishState", "3"))
				.andExpect(jsonPath("$.resultList[*].examPlanId", equalTo(Arrays.asList(exam))));
		// Without queryPublishState the call is refused with the required-parameter message.
		Exception missing = assertThrows(Exception.class, () -> mvc.perform(get(U + "findClassExam").session(student).param("queryOrgSrcId", c)));
		assertEquals("班级考试必要参数缺失！", missing.getCause().getMessage());
	}

	/**
	 * Each test discussion's content is its class id, which makes it unique to look up.
	 */
	private String discuss(String classId) {
		return jdbc.queryForObject("SELECT discuss_id FROM gc_class_discuss WHERE class_id = ? AND content = ?", String.class, classId, classId);
	}

	@Test
	public void discussions() throws Exception {
		String c = newClass(3, 0), other = newClass(3, 0), withFile = newClass(3, 0);
		MockHttpSession teacher = teacher(unique("t"), c), student = student(), member = student();
		mvc.perform(post(U + "addClassDiscuss").session(student).param("classId", c).param("content", c));
		// Only this discussion carries a file, which gives it discuss_type 2 and att_name a.txt.
		mvc.perform(upload(U + "addClassDiscuss", "a.txt").session(student).param("classId", withFile).param("content", withFile));
		mvc.perform(post(U + "addClassDiscuss").session(teacher).param("classId", other).param("content", other));
		String plain = discuss(c), filed = discuss(withFile), att = jdbc.queryForObject(
				"SELECT att_id FROM gc_class_discuss WHERE discuss_id = ? AND att_name = 'a.txt' AND discuss_type = 2", String.class, filed);
		// UNION ALL returns, in order, the teacher's discussion type and the student's plain
		// discussion state, both expected to be 1.
		assertEquals(Arrays.asList(1, 1), jdbc.queryForList("SELECT discuss_type FROM gc_class_discuss WHERE discuss_id = ?"
				+ " UNION ALL SELECT verify_state FROM gc_class_discuss WHERE discuss_id = ?", Integer.class, discuss(other), plain));

		// A member who did not write the discussion gets no error, but the attachment stays.
		mvc.perform(post(U + "deleteClassDiscuss").session(member).param("discussId", filed));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM gt_attachment WHERE attachid = ?", Integer.class, att).intValue());
		// The author deletes the discussion with its file, and the teacher then deletes a
		// student's discussion in the teacher's own class; only the discussion in the other class
		// remains.
		mvc.perform(post(U + "deleteClassDiscuss").session(student).param("discussId", filed));
		mvc.perform(post(U + "deleteClassDiscuss").session(teacher).param("discussId", plain));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gt_attachment WHERE attachid = ?", Integer.class, att).intValue());
		assertEquals(Arrays.asList(other), jdbc.queryForList("SELECT class_id FROM gc_class_discuss WHERE class_id IN (?, ?, ?)",
				String.class, c, other, withFile));
	}

	@Test
	public void learnResources() throws Exception {
		String c = newClass(3, 0);
		MockHttpSession teacher = teacher(unique("t"), c);
		// A new resource without a file is refused even for the teacher.
		Exception refused = assertThrows(Exception.class,
				() -> mvc.perform(post(U + "addOrUpdateLearnResource").session(teacher).param("classId", c).param("resourceName", "讲义")));
		assertEquals("学习资料新增时 必须上传附件", refused.getCause().getMessage());
		mvc.perform(upload(U + "addOrUpdateLearnResource", "讲义.pdf").session(teacher).param("classId", c).param("resourceName", "讲义"));
		// The uploaded file is found by its suffix pdf and its size of 4.
		String id = jdbc.queryForObject("SELECT resource_id FROM gc_learn_resource WHERE class_id = ? AND res_attr_suf = 'pdf' AND res_attr_size = 4",
				String.class, c);
		// Renaming without a new file keeps the old attachment, as the join below shows.
		mvc.perform(post(U + "addOrUpdateLearnResource").session(teacher).param("resourceId", id).param("resourceName", "新讲义"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM gc_learn_resource r JOIN gt_attachment a ON a.attachid = r.res_attr_id"
				+ " WHERE r.resource_name = '新讲义' AND r.resource_id = ?", Integer.class, id).intValue());
		mvc.perform(post(U + "deleteLearnRes").session(teacher).param("resourceId", id));
		// a member's file: changed by its uploader, deleted by the class's teacher, by no other member
		MockHttpSession student = student(), other = student();
		mvc.perform(upload(U + "addOrUpdateLearnResource", "笔记.txt").session(student).param("classId", c).param("resourceName", "笔记"));
		String note = jdbc.queryForObject("SELECT resource_id FROM gc_learn_resource WHERE class_id = ?", String.class, c);
		// The same refusal holds for deleting and for changing another member's file.
		for (String job : new String[] { "deleteLearnRes", "addOrUpdateLearnResource" }) {
			Exception denied = assertThrows(Exception.class, () -> mvc.perform(post(U + job).session(other).param("resourceId", note).param("resourceName", "?")));
			assertEquals("无权操作", denied.getCause().getMessage());
		}
		mvc.perform(post(U + "addOrUpdateLearnResource").session(student).param("resourceId", note).param("resourceName", "新笔记"));
		assertEquals("新笔记", jdbc.queryForObject("SELECT resource_name FROM gc_learn_resource WHERE resource_id = ?", String.class, note));
		// The class teacher may delete a file a member uploaded.
		mvc.perform(post(U + "deleteLearnRes").session(teacher).param("resourceId", note));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gc_learn_resource WHERE class_id = ?", Integer.class, c).intValue());
	}

	@Test
	public void homeworkIsHandedInOnceUntilADayAfterItsDeadline() throws Exception {
		// The two pieces of homework differ only in the offset passed to homework: -12 still takes
		// files and -25 is closed.
		String c = newClass(3, 0), due = homework(c, -12), late = homework(c, -25);
		MockHttpSession student = student();
		addStudent(c, userOf(student), 2);
		// Handing in without a file is refused before the file is stored.
		Exception noFile = assertThrows(Exception.class,
				() -> mvc.perform(post(U + "addOrUpdateStuJob").session(student).param("homeworkId", due)));
		assertEquals("作业提交时 必须上传附件", noFile.getCause().getMessage());
		mvc.perform(upload(U + "addOrUpdateStuJob", "v1.doc").session(student).param("homeworkId", due));
		mvc.perform(upload(U + "addOrUpdateStuJob", "v2.doc").session(student).param("homeworkId", due));
		// A second hand-in replaces the first, so one row remains with the latest file name.
		assertEquals(Arrays.asList("v2.doc"), jdbc.queryForList("SELECT att_name FROM gc_class_stu_job WHERE homework_id = ?", String.class, due));
		Exception closed = assertThrows(Exception.class,
				() -> mvc.perform(upload(U + "addOrUpdateStuJob", "v1.doc").session(student).param("homeworkId", late)));
		assertEquals("当前作业已截止，无法提交", closed.getCause().getMessage());
		// The handed-in homework shows homeworkState 1; the closed one has none.
		mvc.perform(get(U + "findUserClassJob").session(student).param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].homeworkId", equalTo(Arrays.asList(due, late))))
				.andExpect(jsonPath("$.resultList[*].homeworkState", equalTo(Arrays.asList(1, null))));
	}

	@Test
	public void events() throws Exception {
		String c = newClass(3, 0);
		MockHttpSession teacher = teacher(unique("t"), c), student = student();
		mvc.perform(post(U + "addClassEvent").session(teacher).param("classId", c).param("eventName", "开班").param("eventContent", "九点"));
		// A student may add an event too; it is counted below but has no teacher_id.
		mvc.perform(post(U + "addClassEvent").session(student).param("classId", c).param("eventName", "自习"));
		// The teacher's event is picked by its teacher_id and event_state 1.
		String id = jdbc.queryForObject("SELECT event_id FROM gc_class_event WHERE class_id = ? AND teacher_id IS NOT NULL AND event_state = 1",
				String.class, c);
		Exception refused = assertThrows(Exception.class,
				() -> mvc.perform(post(U + "updateClassEvent").session(student).param("eventId", id).param("eventName", "停课")));
		assertEquals("无权操作", refused.getCause().getMessage());
		mvc.perform(post(U + "updateClassEvent").session(teacher).param("eventId", id).param("eventName", "开学"));
		// The teacher's list holds only the renamed event, with eventContent kept after the
		// rename.
		mvc.perform(get(U + "findClassEvent").session(teacher).param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].eventName", equalTo(Arrays.asList("开学")))).andExpect(jsonPath("$.resultList[0].eventContent").value("九点"));
		// The student's list counts both events.
		mvc.perform(get(U + "findClassEvent").session(student).param("queryClassId", c)).andExpect(jsonPath("$.totalCount").value(2));
	}
}
