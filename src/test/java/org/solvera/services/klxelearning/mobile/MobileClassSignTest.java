/*
 * Tests the app's class sign-in endpoints against sign_rule rows that rule() writes straight to
 * the database. They cover finding a class's latest rule, free multipart sign-ins limited by photo
 * count, number of sign-ins and interval, and attendance in two route versions, where a first call
 * signs in and a second signs out. sign_attendance_stu states are read back as in/out pairs to
 * tell the outcome of each time window.
 */
package org.solvera.services.klxelearning.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ClassTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;

import com.jayway.jsonpath.JsonPath;

/** the app's class sign-in: a class's rule, free sign-ins, and attendance (sign-in, then sign-out) */
public class MobileClassSignTest extends ClassTestBase {

	/**
	 * The prefix carries no version, so each call names the route version it needs.
	 */
	private static final String M = "/mobile/app/";

	/** a rule of the class: sign-in from inFrom, sign-out from outFrom minutes from now, each for 10 minutes */
	private String rule(String classId, int activeState, int inFrom, int outFrom, int times, int interval) {
		// The positional VALUES hold id, class, active state, four window times, the times and the
		// interval limits, and a creation time. With inFrom -5 and outFrom 20, sign-in runs from 5
		// minutes ago to 5 minutes ahead and sign-out from 20 to 30 minutes ahead.
		String id = unique("sr");
		jdbc.update("INSERT INTO sign_rule VALUES (?, ?, ?, DATEADD('MINUTE', ?, LOCALTIMESTAMP), DATEADD('MINUTE', ?, LOCALTIMESTAMP),"
				+ " DATEADD('MINUTE', ?, LOCALTIMESTAMP), DATEADD('MINUTE', ?, LOCALTIMESTAMP), ?, ?, LOCALTIMESTAMP)",
				id, classId, activeState, inFrom, inFrom + 10, outFrom, outFrom + 10, times, interval);
		return id;
	}

	/** a multipart sign-in to the class with so many photos */
	private ResultActions sign(MockHttpSession session, String orgId, int photos) throws Exception {
		// The multipart body is built by hand with boundary b: the orgId field first, then one
		// file part per photo, named p0, p1 and so on, each holding the bytes PNG; the closing
		// boundary is added when the request is sent.
		StringBuilder body = new StringBuilder("--b\r\nContent-Disposition: form-data; name=\"orgId\"\r\n\r\n" + orgId + "\r\n");
		for (int i = 0; i < photos; i++) {
			body.append("--b\r\nContent-Disposition: form-data; name=\"p" + i + "\"; filename=\"p.png\"\r\n\r\nPNG\r\n");
		}
		return mvc.perform(post(M + "1_0_0/addClassStuSign").session(session).contentType("multipart/form-data; boundary=b")
				.content(body + "--b--\r\n"));
	}

	private ResultActions attend(String version, MockHttpSession session, String ruleId, String randomcode) throws Exception {
		// version picks the route, 1_0_0 or 2_0_0; randomcode is the code the newer route checks.
		return mvc.perform(get(M + version + "/addClassStuAttendance").session(session).param("ruleId", ruleId).param("randomcode", randomcode));
	}

	private static void assertSignTime(ResultActions answer, String pattern) throws Exception {
		// String.matches needs the whole signTime to fit the pattern, so the pattern fixes the
		// format exactly.
		assertTrue(JsonPath.<String>read(answer.andReturn().getResponse().getContentAsString(), "$.signTime").matches(pattern));
	}

	@Test
	public void findLatestAttendanceRule() throws Exception {
		String classId = newClass(3, 0);
		MockHttpSession student = student();
		// Without queryOrgId the route answers the must-query-a-class message.
		mvc.perform(get(M + "1_0_0/findLatestAttendanceRule").session(student)).andExpect(jsonPath("$.message").value("必须查询指定班级"));
		mvc.perform(get(M + "1_0_0/findLatestAttendanceRule").session(student).param("queryOrgId", classId))
				.andExpect(jsonPath("$.message").value("该班级暂无考勤规则"));
		String ruleId = rule(classId, 1, -5, 20, 0, 0);
		mvc.perform(get(M + "1_0_0/findLatestAttendanceRule").session(student).param("queryOrgId", classId))
				.andExpect(jsonPath("$.ruleId").value(ruleId));
	}

	@Test
	public void addClassStuSign() throws Exception {
		// classId's rule allows 2 sign-ins with no interval; spaced's allows any number but 90
		// minutes apart.
		String classId = newClass(3, 0), spaced = newClass(3, 0);
		MockHttpSession student = student();
		addStudent(classId, userOf(student), 2);
		addStudent(spaced, userOf(student), 2);
		rule(classId, 1, -5, 20, 2, 0);
		rule(spaced, 1, -5, 20, 0, 90);
		// Four photos go over the limit of 3 that the message states, so nothing is recorded.
		sign(student, classId, 4).andExpect(jsonPath("$.message").value("图片总数超过要求的最大数3，请重新上传"));
		// flag is compared as the string true, not a boolean.
		sign(student, classId, 1).andExpect(jsonPath("$.flag").value("true"));
		// The refused call wrote no row, so the student has exactly one sign row here, and its
		// group holds the single photo as one attachment.
		String group = jdbc.queryForObject("SELECT signin_attr_group_id FROM sign_stu WHERE stu_id = ?", String.class, userOf(student));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM gt_attachment WHERE attach_group_id = ?", Integer.class, group).intValue());
		sign(student, classId, 0).andExpect(jsonPath("$.flag").value("true"));
		// With a limit of 2, the third sign-in to classId is refused.
		sign(student, classId, 0).andExpect(jsonPath("$.message").value("签到次数已超过允许的最大次数"));
		sign(student, spaced, 0).andExpect(jsonPath("$.flag").value("true"));
		// An interval of 90 shows as 1小时30分钟 in the refusal.
		sign(student, spaced, 0).andExpect(jsonPath("$.message").value("每次签到的时间间隔为 1小时30分钟，请不要频繁操作"));
		// A fresh student who was never added to the class is refused.
		sign(student(), classId, 0).andExpect(jsonPath("$.message").value("当前学员不在对应班级下无法进行签到"));
		sign(student, "none", 0).andExpect(jsonPath("$.message").value("该外联业务无指定的签到规则"));
	}

	@Test
	public void addClassStuAttendanceSignsInThenOut() throws Exception {
		// State 2 with entry review 1 means an applicant's request does not make them a member
		// yet.
		String classId = newClass(2, 1);
		MockHttpSession student = student(), waiting = student();
		addStudent(classId, userOf(student), 2);
		// The application succeeds, yet this user is refused attendance further down as not in the
		// class.
		mvc.perform(post("/user/userclass/addClassStu").session(waiting).param("classId", classId)).andExpect(jsonPath("$.flag").value("true"));
		// now opens sign-in now and sign-out in 20 minutes; late's sign-in window closed 20
		// minutes ago and its sign-out window is open now.
		String now = rule(classId, 1, -5, 20, 0, 0), late = rule(classId, 1, -30, -5, 0, 0);
		assertSignTime(attend("1_0_0", student, now, null).andExpect(jsonPath("$.message").value("签到成功")), "\\d\\d:\\d\\d");
		// now's sign-out window has not opened, so a second call only reports that the student
		// already signed in.
		attend("1_0_0", student, now, null).andExpect(jsonPath("$.message").value("您已经签到过了"));
		// On late the first call still signs in, the second signs out and the third is refused.
		attend("1_0_0", student, late, null).andExpect(jsonPath("$.message").value("签到成功"));
		attend("1_0_0", student, late, null).andExpect(jsonPath("$.message").value("签退成功"));
		attend("1_0_0", student, late, null).andExpect(jsonPath("$.message").value("您已经签退过了"));
		// unique() pads its counter to 8 digits, so rule_id order is creation order, now before
		// late; now expects 1/4 and late 2/1.
		assertEquals(Arrays.asList("1/4", "2/1"), jdbc.queryForList("SELECT CONCAT(sign_in_state, '/', sign_out_state) FROM sign_attendance_stu"
				+ " WHERE stu_id = ? ORDER BY rule_id", String.class, userOf(student)));
		attend("1_0_0", waiting, now, null).andExpect(jsonPath("$.message").value("当前学员不在对应班级下无法进行签到"));
		attend("1_0_0", student, "none", null).andExpect(jsonPath("$.message").value("无法查询到指定的签到规则"));
	}

	@Test
	public void addClassStuAttendanceV2ChecksRuleAndCode() throws Exception {
		String classId = newClass(3, 0), code = unique("qr");
		MockHttpSession student = student();
		addStudent(classId, userOf(student), 2);
		// With active state 0 the rule answers that sign-in has ended, whatever the code.
		attend("2_0_0", student, rule(classId, 0, -5, 20, 0, 0), "static").andExpect(jsonPath("$.message").value("签到已结束"));
		String ruleId = rule(classId, 1, -5, 20, 0, 0);
		// A code that has no core_cache row is answered as a timed-out QR code, and no sign row is
		// written.
		attend("2_0_0", student, ruleId, code).andExpect(jsonPath("$.message").value("签到二维码已超时，请重试"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sign_stu WHERE stu_id = ?", Integer.class, userOf(student)).intValue());
		// Caches the code with an expiry one minute ahead, after which the same request succeeds.
		jdbc.update("INSERT INTO core_cache VALUES (?, '{\"ruleId\":\"x\"}', DATEADD('MINUTE', 1, LOCALTIMESTAMP))", code);
		// This route answers signTime as a full date and time, where 1_0_0 answers hours and
		// minutes.
		assertSignTime(attend("2_0_0", student, ruleId, code).andExpect(jsonPath("$.message").value("签到成功")),
				"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
	}

	@Test
	public void addClassStuAttendanceV2SignsOutEarlyOrOnTime() throws Exception {
		String classId = newClass(3, 0);
		MockHttpSession student = student();
		addStudent(classId, userOf(student), 2);
		// The first rule's sign-out window opens 5 minutes ahead and the second's is open now;
		// both sign in with the code static and then sign out.
		for (String ruleId : Arrays.asList(rule(classId, 1, -15, 5, 0, 0), rule(classId, 1, -30, -5, 0, 0))) {
			attend("2_0_0", student, ruleId, "static").andExpect(jsonPath("$.message").value("签到成功"));
			attend("2_0_0", student, ruleId, "static").andExpect(jsonPath("$.message").value("签退成功"));
		}
		// The rule whose sign-out window has not yet opened records 2/3, and the one inside its
		// window 2/1.
		assertEquals(Arrays.asList("2/3", "2/1"), jdbc.queryForList("SELECT CONCAT(sign_in_state, '/', sign_out_state) FROM sign_attendance_stu"
				+ " WHERE stu_id = ? ORDER BY rule_id", String.class, userOf(student)));
	}
}
