/*
 * Exercises the app's class-activity endpoints on classes made by newClass(3, 0): discussions that
 * only their author or a workbench administrator may delete, events that only their teacher may
 * change, homework sent through an upload and then commented on by an administrator, and resources
 * a teacher uploads. Every add sent without a session is expected to answer excuteFlag false. The
 * administrator routes throw until workbench() has made the session's user a workbench
 * administrator and signed it in there, so that call has to come first.
 */
package org.solvera.services.klxelearning.mobile;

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

/** the app's class activities: discussions, events, homework with the teachers' comments, resources */
public class MobileClassActivityTest extends ClassActivityTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	/**
	 * The argument is the tail of a SELECT COUNT(*) FROM, a table and its condition, and args fill
	 * its placeholders.
	 */
	private int count(String sql, Object... args) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + sql, Integer.class, args);
	}

	@Test
	public void discussions() throws Exception {
		String c = newClass(3, 0);
		// member is a second student who neither wrote a discussion nor is yet a workbench
		// administrator.
		MockHttpSession teacher = teacher(unique("t"), c), student = student(), member = student();
		mvc.perform(post(M + "addClassDiscuss").session(student).param("classId", c).param("content", "问"));
		mvc.perform(post(M + "addClassDiscuss").session(teacher).param("classId", c).param("content", "答"));
		// Sent with no session, this add is refused, so only the student's and the teacher's
		// discussions exist.
		mvc.perform(post(M + "addClassDiscuss").param("classId", c).param("content", "问")).andExpect(jsonPath("$.excuteFlag").value(false));
		// The student's post is stored with discuss_type 2 and the teacher's with type 1;
		// queryForObject needs exactly one row for each.
		String asked = jdbc.queryForObject("SELECT discuss_id FROM gc_class_discuss WHERE class_id = ? AND discuss_type = 2", String.class, c);
		String answered = jdbc.queryForObject("SELECT discuss_id FROM gc_class_discuss WHERE class_id = ? AND discuss_type = 1", String.class, c);
		// The list is expected to answer the teacher's answer before the student's question, and
		// autoRefreshTimes as 30.
		mvc.perform(get(M + "findClassDiscusList").param("queryClassId", c)).andExpect(jsonPath("$.autoRefreshTimes").value(30))
				.andExpect(jsonPath("$.classDiscussQuery.resultList[*].id", equalTo(Arrays.asList(answered, asked))));

		// A user who did not write the discussion cannot delete it, so its row must still be
		// there.
		mvc.perform(post(M + "deleteClassDiscuss").session(member).param("discussId", asked));
		assertEquals(1, count("gc_class_discuss WHERE discuss_id = ?", asked));
		mvc.perform(post(M + "deleteClassDiscuss").session(student).param("discussId", asked));
		// Before a workbench sign-in the administrator route throws, and the cause carries the
		// sign-in-first message.
		Exception refused = assertThrows(Exception.class,
				() -> mvc.perform(post("/mobile/app/1_5_0/deleteClassDiscussAdmin").session(member).param("discussId", answered)));
		assertEquals("请先登录系统", refused.getCause().getMessage());
		// Once workbench() has run, the same session deletes the teacher's answer; with the
		// question already deleted by its author, the class has no discussion left.
		workbench(member);
		mvc.perform(post("/mobile/app/1_5_0/deleteClassDiscussAdmin").session(member).param("discussId", answered));
		assertEquals(0, count("gc_class_discuss WHERE class_id = ?", c));
	}

	@Test
	public void events() throws Exception {
		String c = newClass(3, 0), teacherId = unique("t");
		MockHttpSession teacher = teacher(teacherId, c);
		mvc.perform(post(M + "addClassEvent").session(teacher).param("classId", c).param("eventName", "开班"));
		// The event is stored under the signed-in teacher's id, which this query uses to find it.
		String id = jdbc.queryForObject("SELECT event_id FROM gc_class_event WHERE class_id = ? AND teacher_id = ?", String.class, c, teacherId);
		mvc.perform(post(M + "addClassEvent").param("classId", c).param("eventName", "开班")).andExpect(jsonPath("$.excuteFlag").value(false));
		// A student who is not the event's teacher gets the no-permission message.
		mvc.perform(post(M + "updateEvent").session(student()).param("eventId", id).param("eventContent", "十点"))
				.andExpect(jsonPath("$.excuteMsg").value("无权操作"));
		mvc.perform(post(M + "updateEvent").session(teacher).param("eventId", id).param("eventContent", "九点"));
		// An update without eventContent fails, so the content stays 九点, as the list checks below.
		mvc.perform(post(M + "updateEvent").session(teacher).param("eventId", id)).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "findEventList").session(teacher).param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(id)))).andExpect(jsonPath("$.resultList[0].title").value("开班"))
				.andExpect(jsonPath("$.resultList[0].eventContent").value("九点"));
	}

	@Test
	public void homeworkAndComments() throws Exception {
		// Both deadlines lie ahead: done falls due in 24 hours and open in 48.
		String c = newClass(3, 0), done = homework(c, 24), open = homework(c, 48);
		MockHttpSession student = student(), admin = student();
		addStudent(c, userOf(student), 2);
		// Only done gets a submission, sent as file a.doc through the user route.
		mvc.perform(upload("/user/userclass/addOrUpdateStuJob", "a.doc").session(student).param("homeworkId", done));
		// The later deadline comes first, and only the submitted homework has homeworkState 1; the
		// other's is null.
		mvc.perform(get(M + "findClassHomework").session(student).param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(open, done))))
				.andExpect(jsonPath("$.resultList[*].homeworkState", equalTo(Arrays.asList(null, 1))));
		// One of the two homework items has no submission, so the count is 1.
		mvc.perform(get(M + "findUnsubmitHomeworkNum").session(student).param("classId", c)).andExpect(jsonPath("$.result").value(1));

		Exception refused = assertThrows(Exception.class, () -> mvc.perform(get(M + "managerHomework").session(admin).param("queryClassId", c)));
		assertEquals("请先登录系统", refused.getCause().getMessage());
		workbench(admin);
		mvc.perform(get(M + "managerHomework").session(admin).param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(open, done))));
		// The upload made exactly one job row for done, which queryForObject requires.
		String job = jdbc.queryForObject("SELECT stu_job_id FROM gc_class_stu_job WHERE homework_id = ?", String.class, done);
		mvc.perform(get(M + "managerUserHomework").session(admin).param("queryHomeworkId", done))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(job))));
		// A comment with a score of 90 is saved on that job.
		mvc.perform(post(M + "addOrUpdateComment").session(admin).param("id", job).param("comment", "好").param("score", "90"))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		// An id that matches no job answers the add-or-update-failed message.
		mvc.perform(post(M + "addOrUpdateComment").session(admin).param("id", "none").param("comment", "好"))
				.andExpect(jsonPath("$.excuteMsg").value("新增或更新失败"));
		// The detail reads back the comment, the score as 90.0, state 1 and the uploaded file's
		// name.
		mvc.perform(get(M + "userHomeworkDetail").session(admin).param("id", job)).andExpect(jsonPath("$.comment").value("好"))
				.andExpect(jsonPath("$.score").value(90.0)).andExpect(jsonPath("$.homeworkState").value(1)).andExpect(jsonPath("$.attName").value("a.doc"));
	}

	@Test
	public void resources() throws Exception {
		String c = newClass(3, 0);
		MockHttpSession teacher = teacher(unique("t"), c);
		mvc.perform(upload(M + "addClassResource", "讲义.ppt").session(teacher).param("classId", c).param("resourceName", "讲义"));
		// The stored row keeps the file suffix ppt and the teacher's user id as its uploader.
		String id = jdbc.queryForObject("SELECT resource_id FROM gc_learn_resource WHERE class_id = ? AND res_attr_suf = 'ppt' AND upload_user = ?",
				String.class, c, userOf(teacher));
		// With no session the upload is refused with excuteFlag false.
		mvc.perform(upload(M + "addClassResource", "a.ppt").param("classId", c)).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "findResByClassId").param("queryClassId", c)).andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(id))));
		// The delete is sent without a session, and the class is then expected to have no
		// resource.
		mvc.perform(post(M + "deleteResourceById").param("resourceId", id));
		assertEquals(0, count("gc_learn_resource WHERE class_id = ?", c));
	}
}
