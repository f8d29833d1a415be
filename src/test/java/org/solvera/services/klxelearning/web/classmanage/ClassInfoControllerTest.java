/*
 * Exercises the portal's class endpoints against classes built by newClass and rows inserted
 * through JDBC. Sessions from student() stand for signed-in members, and requests without a
 * session act as visitors. The tests cover a member's class lists and evaluations, class
 * membership lists, learning records, courses with their speakers and the class teacher's account.
 * They also read notice text from a file under the upload.dir property, group in-person lessons by
 * day, and list resources and discussions, once with the bde switch turned on.
 */
package org.solvera.services.klxelearning.web.classmanage;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ClassTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the portal's classes: lists, detail, members, learning, courses, evaluations, notices, lessons, resources and discussions */
public class ClassInfoControllerTest extends ClassTestBase {

	private static final String P = "/portal/classinfo/";

	@Test
	public void listsDetailAndEvaluations() throws Exception {
		String c = newClass(2, 0), label = unique("l");
		// training_type 7 is resolved through swb_dict to the name the detail returns as
		// trainingTypeStr.
		jdbc.update("UPDATE gc_class_basic SET training_type = 7 WHERE class_id = ?", c);
		jdbc.update("INSERT INTO swb_dict VALUES (?, 'training_type', '7', '在线培训', 1)", unique("d"));
		// MERGE on the key keeps the shared evaluate config a single row when several tests insert
		// it.
		jdbc.update("MERGE INTO ev_evaluate_config KEY (evaluate_config_id) VALUES ('ce', 'class_evaluate', '班级评价', 5)");
		jdbc.update("INSERT INTO gt_label (label_id, label_code, label_name) VALUES (?, ?, '党建')", label, label);
		jdbc.update("INSERT INTO gc_class_label VALUES (?, ?)", c, label);
		MockHttpSession student = student();
		addStudent(c, userOf(student), 2);
		mvc.perform(get(P + "findClassList").session(student)).andExpect(jsonPath("$.classList[*].classId", equalTo(Arrays.asList(c))));
		mvc.perform(get(P + "findEntryClassList").session(student))
				.andExpect(jsonPath("$.resultList[*].classId", equalTo(Arrays.asList(c))));
		// evaluateStr is a JSON array of evaluations; this one scores the class 5, so the detail
		// expects one evaluation with a total score of 5.
		mvc.perform(post(P + "addClassEvaluate").session(student)
				.param("evaluateStr", "[{\"evaluateOrgId\":\"" + c + "\",\"evaluateCode\":\"class_evaluate\",\"evaluateScore\":5,\"evaluateContent\":\"好\"}]"));
		mvc.perform(get(P + "findClassDetailById").session(student).param("classId", c))
				.andExpect(jsonPath("$.classBaisc.userVerifyState").value(1)).andExpect(jsonPath("$.classBaisc.trainingTypeStr").value("在线培训"))
				.andExpect(jsonPath("$.classBaisc.classEvaluate.countEvaluateNum").value(1))
				.andExpect(jsonPath("$.classEvaluateBean.evaluateTotalScore").value(5));
		// Without a session there is no user to check, so userVerifyState is 0.
		mvc.perform(get(P + "findClassDetailById").param("classId", c)).andExpect(jsonPath("$.classBaisc.userVerifyState").value(0));
		mvc.perform(get(P + "findClassEvaluateList").param("queryEvaluateOrgId", c))
				.andExpect(jsonPath("$.classDiscussList[0].evaluateContent").value("好"))
				.andExpect(jsonPath("$.classDiscussList[0].accountBean.userId").value(userOf(student)));
		mvc.perform(get(P + "findClassByLabelCode").param("labelCode", label))
				.andExpect(jsonPath("$.lableClass[*].classId", equalTo(Arrays.asList(c))));
		// Without labelCode the answer has no lableClass at all.
		mvc.perform(get(P + "findClassByLabelCode")).andExpect(jsonPath("$.lableClass").doesNotExist());
	}

	@Test
	public void aVisitorWhoIsNotSignedInCannotEvaluate() throws Exception {
		Exception e = assertThrows(Exception.class, () -> mvc.perform(post(P + "addClassEvaluate").param("evaluateStr", "[{\"evaluateScore\":5}]")));
		// The not-signed-in error is thrown, so it surfaces as the cause of the exception MockMvc
		// raises.
		assertEquals("当前用户未登录！", e.getCause().getMessage());
	}

	@Test
	public void membersLearningCoursesAndTeacher() throws Exception {
		String c = newClass(3, 0), course = unique("cc"), teacherId = unique("t");
		teacher(teacherId, c);
		MockHttpSession student = student(), waiting = student();
		addStudent(c, userOf(student), 2);
		// This member is inserted directly with only the basic columns. findClassUserByClassId
		// counts both members, but the paged list returns only the one added through addStudent.
		jdbc.update("INSERT INTO gc_class_stu (class_stu_id, class_id, user_id, verify_state) VALUES (?, ?, ?, 2)", unique("cs"), c, userOf(waiting));
		jdbc.update("INSERT INTO ci_course (course_id, course_name, publish_state, active_state) VALUES (?, 'Java 入门', 1, 1)", course);
		jdbc.update("INSERT INTO ci_course_teacher (course_id, teacher_id, order_num) VALUES (?, ?, 1)", course, teacherId);
		jdbc.update("INSERT INTO gc_class_course VALUES (?, ?, 1)", c, course);
		// The learning record of the class's course is what findClassLearnDetail reports by course
		// name.
		jdbc.update("INSERT INTO ci_learninfo_user (learninfo_user_id, user_id, course_id, last_learn_time) VALUES (?, ?, ?, CURRENT_TIMESTAMP)",
				unique("lu"), userOf(student), course);
		mvc.perform(get(P + "findClassUserByClassId").param("classId", c)).andExpect(jsonPath("$.studentList.length()").value(2));
		mvc.perform(get(P + "findClassUserPageByClassId").param("queryClassId", c))
				.andExpect(jsonPath("$.resultList[*].userId", equalTo(Arrays.asList(userOf(student)))));
		mvc.perform(get(P + "findClassLearnDetail").param("classId", c).param("queryCount", "5"))
				.andExpect(jsonPath("$.classDiscussList[*].courseName", equalTo(Arrays.asList("Java 入门"))));
		mvc.perform(get(P + "findClassCourseList").param("classId", c))
				.andExpect(jsonPath("$.courseList[0].speakerList[*].teacherName", equalTo(Arrays.asList("王老师"))));
		mvc.perform(get(P + "findClassTeacherAccount").param("queryClassId", c))
				.andExpect(jsonPath("$.account.accountId").value(jdbc.queryForObject("SELECT account_id FROM gt_teacher WHERE teacher_id = ?",
						String.class, teacherId)));
		// A class without a teacher answers with no account field.
		mvc.perform(get(P + "findClassTeacherAccount").param("queryClassId", newClass(3, 0))).andExpect(jsonPath("$.account").doesNotExist());
	}

	@Test
	public void noticesAndLessons() throws Exception {
		String c = newClass(3, 0), notice = unique("n"), text = unique("a"), file = unique("a");
		// Attachments in bucket default are read as files from this folder, so the notice text is
		// written there before the notice refers to it.
		Path dir = Paths.get(System.getProperty("upload.dir"), "default");
		Files.createDirectories(dir);
		Files.write(dir.resolve(text), "开班须知".getBytes(StandardCharsets.UTF_8));
		jdbc.update("INSERT INTO gt_attachment (attachid, attachname, bucket) VALUES (?, 'n.txt', 'default')", text);
		jdbc.update("INSERT INTO gt_attachment (attachid, attachname, bucket, attach_group_id) VALUES (?, '课表.pdf', 'default', ?)", file, notice);
		// content_att_id points at the text file, whose content becomes contentDesc. att_ids
		// equals the file attachment's attach_group_id, which makes 课表.pdf the notice's attachment
		// list.
		jdbc.update("INSERT INTO gc_class_attention (attention_id, class_id, titile, content_att_id, att_ids, state, modify_time)"
				+ " VALUES (?, ?, '开班通知', ?, ?, 1, CURRENT_TIMESTAMP)", notice, c, text, notice);
		mvc.perform(get(P + "findClassAttention").param("queryClassId", c)).andExpect(jsonPath("$.attentionList[*].titile", equalTo(Arrays.asList("开班通知"))));
		mvc.perform(get(P + "findClassAttentionById").param("attentionId", notice)).andExpect(jsonPath("$.AttentionList.contentDesc").value("开班须知"))
				.andExpect(jsonPath("$.attList[*].attachname", equalTo(Arrays.asList("课表.pdf"))));
		String sql = "INSERT INTO gc_face_course (arrangement_id, class_id, course_name, begin_time) VALUES (?, ?, ?, ?)";
		// The three lessons are inserted out of order. courseTab groups them by day and sorts each
		// day by begin time, so the morning lesson precedes the afternoon one, and the next day
		// holds one lesson.
		jdbc.update(sql, unique("f"), c, "下午课", "2026-03-01 14:00:00");
		jdbc.update(sql, unique("f"), c, "上午课", "2026-03-01 09:00:00");
		jdbc.update(sql, unique("f"), c, "次日课", "2026-03-02 09:00:00");
		mvc.perform(get(P + "findClassFaceCourseTab").param("queryClassId", c))
				.andExpect(jsonPath("$.courseTab['2026-03-01'][*].courseName", equalTo(Arrays.asList("上午课", "下午课"))))
				.andExpect(jsonPath("$.courseTab['2026-03-02'].length()").value(1)).andExpect(jsonPath("$.query.queryClassId").value(c));
	}

	@Test
	public void resourcesAndDiscussions() throws Exception {
		String c = newClass(3, 0), event = unique("e"), res = unique("r"), early = unique("d"), late = unique("d"), hidden = unique("d");
		String user = userOf(student());
		jdbc.update("INSERT INTO gc_learn_resource (resource_id, class_id, resource_name) VALUES (?, ?, '讲义')", res, c);
		mvc.perform(get(P + "findResByClassId").param("queryClassId", c)).andExpect(jsonPath("$.classList[*].resourceId", equalTo(Arrays.asList(res))));
		String sql = "INSERT INTO gc_class_discuss (discuss_id, class_id, event_id, user_id, user_name, verify_state, modify_time) VALUES (?, ?, ?, ?, ?, ?, ?)";
		jdbc.update(sql, early, c, event, user, "zs", 1, "2026-03-01 09:00:00");
		jdbc.update(sql, late, c, event, user, "zs", 1, "2026-03-01 10:00:00");
		// This discussion has verify_state 2 and no event, and it is absent from both lists below.
		jdbc.update(sql, hidden, c, null, user, "zs", 2, "2026-03-01 11:00:00");
		// Listed by class, the newest modify_time comes first, and name starts with 学员.
		mvc.perform(get(P + "findClassDiscusList").param("queryClassId", c)).andExpect(jsonPath("$.autoRefreshTimes").value(30))
				.andExpect(jsonPath("$.classDiscussQuery.resultList[*].discussId", equalTo(Arrays.asList(late, early))))
				.andExpect(jsonPath("$.classDiscussQuery.resultList[0].name").value(startsWith("学员")));
		// This call filters by event and runs with bde(true). It expects the oldest discussion
		// first, userName masked after its first character and an empty name.
		bde(true);
		try {
			mvc.perform(get(P + "findClassDiscusList").param("queryEventId", event))
					.andExpect(jsonPath("$.classDiscussQuery.resultList[*].discussId", equalTo(Arrays.asList(early, late))))
					.andExpect(jsonPath("$.classDiscussQuery.resultList[0].userName").value(startsWith("学******")))
					.andExpect(jsonPath("$.classDiscussQuery.resultList[0].name").value(""));
		} finally {
			// Reset in finally so that later tests run with bde off even when an expectation
			// fails.
			bde(false);
		}
	}
}
