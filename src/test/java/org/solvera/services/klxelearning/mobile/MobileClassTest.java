/*
 * Tests the app's class endpoints: the class list and label lookup, class detail with its
 * teachers, the classes of a student and of a teacher, a student's own profile in a class, notices
 * that only their author may delete, and a class's courses in three route versions that answer
 * more with each version. Classes, members and teachers come from ClassTestBase, and labels,
 * courses and links are inserted directly.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ClassTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's classes: lists, detail, a user's and a teacher's classes, students and notices */
public class MobileClassTest extends ClassTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void classListsAndDetail() throws Exception {
		// open has state 2 and draft state 1; the list must show open and leave draft out.
		String open = newClass(2, 0), draft = newClass(1, 0), label = unique("l");
		jdbc.update("INSERT INTO gt_label (label_id, label_code, label_name) VALUES (?, ?, '党建')", label, label);
		jdbc.update("INSERT INTO gc_class_label VALUES (?, ?)", open, label);
		MockHttpSession student = student();
		addStudent(open, userOf(student), 2);
		// pageSize 1000 keeps open on the page among classes other tests left in the shared
		// database; its userVerifyState is 1 because addStudent stores verify state 1.
		mvc.perform(get(M + "findClassList").session(student).param("pageSize", "1000"))
				.andExpect(jsonPath("$.resultList[?(@.id == '" + open + "')].userVerifyState", equalTo(Arrays.asList(1))))
				.andExpect(jsonPath("$.resultList[*].id", not(hasItem(draft))));
		// The label's code and id are the same unique value, and only open carries it.
		mvc.perform(get(M + "findClassLabel").param("labelCode", label))
				.andExpect(jsonPath("$.resultList[*].title", equalTo(Arrays.asList("班级" + open))));
		// The teacher is made after the list checks; ClassTestBase names every teacher 王老师.
		MockHttpSession teacher = teacher(unique("t"), open);
		mvc.perform(get(M + "findClassById").param("classId", open)).andExpect(jsonPath("$.title").value("班级" + open))
				.andExpect(jsonPath("$.classTeacherList[0].teacherName").value("王老师"));
		// An id of no class answers an empty JSON value, not an error.
		mvc.perform(get(M + "findClassById").param("classId", "none")).andExpect(jsonPath("$").isEmpty());

		mvc.perform(get(M + "findUserClass").session(student)).andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(open))));
		mvc.perform(get(M + "findUserClass").session(teacher)).andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(open))));
		// findUserClass answers the class for both student and teacher, while findMyUserClass
		// answers it only for the student and a total of 0 for the teacher.
		mvc.perform(get(M + "findMyUserClass").session(student)).andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(open))));
		mvc.perform(get(M + "findMyUserClass").session(teacher)).andExpect(jsonPath("$.totalCount").value(0));
		// The student's entry must carry the name stored for that user in ui_base_user.
		mvc.perform(get(M + "findClassStu").session(student).param("classId", open))
				.andExpect(jsonPath("$.name").value(jdbc.queryForObject("SELECT name FROM ui_base_user WHERE user_id = ?", String.class, userOf(student))));
	}

	@Test
	public void addAndDeleteNotice() throws Exception {
		String classId = newClass(3, 0);
		MockHttpSession student = student();
		// Adding a notice needs a session; the signed-in student becomes its author.
		mvc.perform(get(M + "addAtttention").session(student).param("classId", classId).param("titile", "开班通知"))
				.andExpect(jsonPath("$.result").value(true));
		mvc.perform(get(M + "addAtttention").param("classId", classId)).andExpect(jsonPath("$.excuteFlag").value(false));
		// The notice is stored with state 1 and its author's user id as modify_user_id.
		String id = jdbc.queryForObject("SELECT attention_id FROM gc_class_attention WHERE class_id = ? AND state = 1 AND modify_user_id = ?",
				String.class, classId, userOf(student));
		// Another student is refused with the no-permission message; the author's delete then
		// leaves the class with no notice.
		mvc.perform(get(M + "deleteAtttentionById").session(student()).param("attentionId", id)).andExpect(jsonPath("$.excuteMsg").value("无权操作"));
		mvc.perform(get(M + "deleteAtttentionById").session(student).param("attentionId", id)).andExpect(jsonPath("$.result").value(true));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gc_class_attention WHERE class_id = ?", Integer.class, classId).intValue());
	}

	@Test
	public void classCoursesByVersion() throws Exception {
		String c = newClass(3, 0), course = unique("cc"), teacherId = unique("t");
		// The session is not needed; the teacher row is what links the course's speakers.
		teacher(teacherId, c);
		MockHttpSession student = student();
		// The course is published and active, taught by the teacher in order 1, linked to the
		// class, and held by the student with check state 1.
		jdbc.update("INSERT INTO ci_course (course_id, course_name, publish_state, active_state) VALUES (?, 'Java 入门', 1, 1)", course);
		jdbc.update("INSERT INTO ci_course_teacher (course_id, teacher_id, order_num) VALUES (?, ?, 1)", course, teacherId);
		jdbc.update("INSERT INTO gc_class_course VALUES (?, ?, 1)", c, course);
		jdbc.update("INSERT INTO ci_user_course (user_course_id, user_id, course_id, course_check_state) VALUES (?, ?, ?, 1)",
				unique("uc"), userOf(student), course);
		// Route 1_0_0 answers an empty speakerList, and 2_0_0 fills in the teacher names.
		mvc.perform(get(M + "findClassCourseList").param("classId", c)).andExpect(jsonPath("$.resultList[*].title", equalTo(Arrays.asList("Java 入门"))))
				.andExpect(jsonPath("$.resultList[0].speakerList").isEmpty());
		mvc.perform(get("/mobile/app/2_0_0/findClassCourseList").param("classId", c))
				.andExpect(jsonPath("$.resultList[0].speakerList[*].teacherName", equalTo(Arrays.asList("王老师"))));
		// Route 3_0_0 adds learnState from the session user's course row, 1 here; without a
		// session it is empty.
		mvc.perform(get("/mobile/app/3_0_0/findClassCourseList").session(student).param("classId", c))
				.andExpect(jsonPath("$.resultList[0].learnState").value(1)).andExpect(jsonPath("$.resultList[0].speakerList.length()").value(1));
		mvc.perform(get("/mobile/app/3_0_0/findClassCourseList").param("classId", c)).andExpect(jsonPath("$.resultList[0].learnState").isEmpty());
	}
}
