/*
 * Tests a signed-in teacher's own endpoints: reading and updating the profile, uploading a head
 * photo, and adding, editing, listing and deleting teaching records. teacher() ties a gt_teacher
 * row to a new account, so the controller finds the teacher through the signed-in account. The
 * last test checks that a second teacher's session changes none of the first teacher's data.
 * Refusals surface as exceptions from mvc.perform, whose cause carries the message.
 */
package org.solvera.services.klxelearning.web.teacher;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** a signed-in teacher's own profile, photo and teaching records */
public class RealTeacherControllerTest extends WebTestBase {

	/**
	 * Each endpoint name is appended to this prefix.
	 */
	private static final String R = "/user/realteacher/";

	/** registers a user whose account is a teacher's, and signs in */
	private MockHttpSession teacher(String teacherId) throws Exception {
		// The caller picks teacherId, so each test can query gt_teacher and gt_teaching_resume
		// with it afterwards.
		String name = unique("rt");
		register(name, "pw", unique("137"));
		// The SELECT takes account_id from the newly registered ui_account row by user name, which
		// binds the teacher row to that account.
		jdbc.update("INSERT INTO gt_teacher (teacher_id, teacher_name, account_id) SELECT ?, '王老师', account_id FROM ui_account WHERE user_name = ?",
				teacherId, name);
		return signIn(name, "pw");
	}

	private static MockHttpServletRequestBuilder upload(String fileContent) {
		// A multipart body with boundary B whose part "img" is a t.png of type image/png; with
		// "PNG" as content the stored attachment is 3 bytes, and with "" it is empty.
		String body = "--B\r\nContent-Disposition: form-data; name=\"img\"; filename=\"t.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\n" + fileContent + "\r\n--B--\r\n";
		return post(R + "uploadUserImg").contentType("multipart/form-data; boundary=B").content(body.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void profileAndPhoto() throws Exception {
		String id = unique("t");
		MockHttpSession session = teacher(id);
		mvc.perform(get(R + "findTeacher").session(session)).andExpect(jsonPath("$.teacherName").value("王老师"));
		// The answer's modifyUser must start with the given prefix.
		mvc.perform(post(R + "updateTeachers").session(session).param("teacherId", id).param("description", "十年教龄"))
				.andExpect(jsonPath("$.modifyUser").value(startsWith("学员")));
		// The description changes while teacherName keeps its earlier value.
		mvc.perform(get(R + "findTeacher").session(session)).andExpect(jsonPath("$.description").value("十年教龄"))
				.andExpect(jsonPath("$.teacherName").value("王老师"));
		mvc.perform(upload("PNG").session(session).param("teacherId", id)).andExpect(jsonPath("$.teacherHeadPhoto").exists());
		// The size 3 found through teacher_head_photo is the length of the uploaded "PNG".
		assertEquals(3, jdbc.queryForObject("SELECT a.attachsize FROM gt_attachment a JOIN gt_teacher t ON t.teacher_head_photo = a.attachid"
				+ " WHERE t.teacher_id = ?", Integer.class, id).intValue());
		// An empty file part is refused with the controller's message in the cause.
		Exception empty = assertThrows(Exception.class, () -> mvc.perform(upload("").session(session)));
		assertEquals("教师图片上传文件为空", empty.getCause().getMessage());
	}

	@Test
	public void teachingRecords() throws Exception {
		String id = unique("t");
		MockHttpSession session = teacher(id);
		// No teacherId is sent, yet the answer carries the session teacher's id.
		mvc.perform(post(R + "saveOrUpdateTeachingResume").session(session).param("beginTime", "2019-09").param("resumeContent", "讲授Java"))
				.andExpect(jsonPath("$.teacherId").value(id));
		// queryForObject throws unless exactly one record exists for this teacher.
		String resumeId = jdbc.queryForObject("SELECT resume_id FROM gt_teaching_resume WHERE teacher_id = ?", String.class, id);
		// With resumeId the record is edited, so the total below stays 1 and shows the new
		// content.
		mvc.perform(post(R + "saveOrUpdateTeachingResume").session(session).param("resumeId", resumeId).param("beginTime", "2019-10")
				.param("resumeContent", "讲授Spring"));
		mvc.perform(get(R + "findTeachingResumeByTeacher").session(session)).andExpect(jsonPath("$.query.totalCount").value(1))
				.andExpect(jsonPath("$.query.resultList[0].resumeContent").value("讲授Spring"));
		// Of the two ids, only resumeId exists, so the answer is 1.
		mvc.perform(post(R + "deleteTeachingResumeByIds").session(session).param("ids", resumeId, "none")).andExpect(jsonPath("$").value(1));

		MockHttpSession student = signUp(unique("rs"));
		// A plain student's session gets an answer without a teacherId.
		mvc.perform(get(R + "findTeacher").session(student)).andExpect(jsonPath("$.teacherId").doesNotExist());
		Exception notTeacher = assertThrows(Exception.class, () -> mvc.perform(get(R + "findTeachingResumeByTeacher").session(student)));
		assertEquals("当前用户不是教师，无法进行履历查询", notTeacher.getCause().getMessage());
	}

	@Test
	public void anotherTeachersProfilePhotoAndRecordsAreNotChanged() throws Exception {
		String id = unique("t");
		// A second teacher, other, tries each change on owner's data below.
		MockHttpSession owner = teacher(id), other = teacher(unique("t"));
		mvc.perform(post(R + "saveOrUpdateTeachingResume").session(owner).param("beginTime", "2019-09").param("resumeContent", "讲授Java"));
		String resumeId = jdbc.queryForObject("SELECT resume_id FROM gt_teaching_resume WHERE teacher_id = ?", String.class, id);
		// Each change to owner's profile, photo or record made from other's session throws.
		assertThrows(Exception.class, () -> mvc.perform(post(R + "updateTeachers").session(other).param("teacherId", id).param("description", "改过")));
		assertThrows(Exception.class, () -> mvc.perform(upload("PNG").session(other).param("teacherId", id)));
		assertThrows(Exception.class, () -> mvc.perform(post(R + "saveOrUpdateTeachingResume").session(other).param("resumeId", resumeId)
				.param("resumeContent", "改过")));
		assertThrows(Exception.class, () -> mvc.perform(post(R + "deleteTeachingResumeByIds").session(other).param("ids", resumeId)));
		// Afterwards owner still has no description or photo, and the record keeps its first
		// content.
		mvc.perform(get(R + "findTeacher").session(owner)).andExpect(jsonPath("$.description").doesNotExist())
				.andExpect(jsonPath("$.teacherHeadPhoto").doesNotExist());
		mvc.perform(get(R + "findTeachingResumeByTeacher").session(owner)).andExpect(jsonPath("$.query.resultList[0].resumeContent").value("讲授Java"));
	}
}
