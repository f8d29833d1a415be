/*
 * Drives the user-course endpoints as a learner against the course, units and exam from play.sql.
 * The learn helper marks a unit learned: it opens a learning record, moves its access time back a
 * minute in the database, and closes it. The tests then read back the counts, times, first and
 * last records and scores these records produce. Other tests cover joining and leaving a course,
 * the exam rule read from a file under the upload directory, and the hold that stops another
 * course from playing while a record is open.
 */
package org.solvera.services.klxelearning.web.course;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** /user/usercourse: joining courses, learning records, the user's courses, counts and times */
public class CourseUserControllerTest extends CourseTestBase {

	private static final String P = "/user/usercourse/";

	/** opens a record of the unit and closes it a minute later: the unit is learned */
	private void learn(MockHttpSession session, String unitId) throws Exception {
		// Opens the record; access_time is set from the time of this request.
		mvc.perform(post(P + "addLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", unitId));
		// Moving access_time back one minute gives the close below a minute of learning. The test
		// that follows shows a close without it leaves the unit unfinished.
		jdbc.update("UPDATE ci_learninfo SET access_time = DATEADD(MINUTE, -1, access_time) WHERE user_id = ? AND unit_id = ?", userId, unitId);
		mvc.perform(post(P + "updateLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", unitId));
	}

	@Test
	public void addCourseToUserCenterOnceAndItsUnits() throws Exception {
		MockHttpSession session = learner();
		// The first join succeeds. A second join of the same course and a join of an unknown
		// course each answer their own message, and the course count stays at 1.
		mvc.perform(post(P + "addCourseToUserCenter").session(session).param("courseId", "pl_c1")).andExpect(jsonPath("$.message").value("加入学习成功"));
		mvc.perform(post(P + "addCourseToUserCenter").session(session).param("courseId", "pl_c1"))
				.andExpect(jsonPath("$.message").value("当前课程已经加入了学习，不可重复操作"));
		mvc.perform(post(P + "addCourseToUserCenter").session(session).param("courseId", "nope"))
				.andExpect(jsonPath("$.message").value("该课程对应的章节不存在，无法加入学习"));
		// unitNum 2 limits each course's unit list to two entries. The state and type values
		// expected here come from play.sql.
		mvc.perform(get(P + "findLearninfoUserCenter").session(session).param("unitNum", "2"))
				.andExpect(jsonPath("$.userCourseList[0].courseCheckState").value(2))
				.andExpect(jsonPath("$.userCourseList[0].unitList[0].unitLearnStatus").value(2))
				.andExpect(jsonPath("$.userCourseList[0].unitList[1].courseType").value(3))
				.andExpect(jsonPath("$.userCourseList[0].unitList.length()").value(2));
		mvc.perform(get(P + "findLearninfoUser").session(session)).andExpect(jsonPath("$.resultList[0].unit.unitId").value("pl_u1"))
				.andExpect(jsonPath("$.resultList[0].course.speakerList[0].teacherName").value("周老师"));
		mvc.perform(get(P + "findUnitLearn").session(session).param("unitId", "pl_u1")).andExpect(jsonPath("$.flag").value(2));
		mvc.perform(get(P + "findUserCourseNum").session(session)).andExpect(jsonPath("$.userCourseNum").value(1));
		// The delete answers 1, yet the count that follows is 0, so the course is no longer
		// counted.
		mvc.perform(get(P + "deleteUserCourse").session(session).param("courseId", "pl_c1")).andExpect(jsonPath("$.userCourseNum").value(1));
		mvc.perform(get(P + "findUserCourseNum").session(session)).andExpect(jsonPath("$.userCourseNum").value(0));
	}

	@Test
	public void learningAllCoursewaresPassesTheCourse() throws Exception {
		MockHttpSession session = learner();
		// Only pl_u2 is learned at this point, so it is the last unit of the course.
		learn(session, "pl_u2");
		mvc.perform(get(P + "findUserLastUnit").session(session).param("queryCourseId", "pl_c1"))
				.andExpect(jsonPath("$.unitId").value("pl_u2")).andExpect(jsonPath("$.courseType").value(3));
		// One learned minute shows as 60 in both the course time and the system total time.
		mvc.perform(get(P + "countUserCourse").session(session)).andExpect(jsonPath("$.countUserCourse.learningCourseNum").value(1))
				.andExpect(jsonPath("$.countUserCourse.courseTime").value(60)).andExpect(jsonPath("$.countUserCourse.systemTotalTime").value(60));
		learn(session, "pl_u1");
		learn(session, "pl_u3");
		// pl_u4 is opened and closed at once, with no time moved back, so it is not finished yet.
		mvc.perform(post(P + "addLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", "pl_u4"));
		mvc.perform(post(P + "updateLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", "pl_u4"))
				.andExpect(jsonPath("$.finished").value(false));
		// After the minute is moved back, the second close finishes pl_u4.
		jdbc.update("UPDATE ci_learninfo SET access_time = DATEADD(MINUTE, -1, access_time) WHERE user_id = ? AND unit_id = 'pl_u4'", userId);
		mvc.perform(post(P + "updateLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", "pl_u4"))
				.andExpect(jsonPath("$.finished").value(true));
		// Four learned units of a minute each give 240, on the same scale as the 60 above.
		mvc.perform(get(P + "findUserCourseTime").session(session)).andExpect(jsonPath("$.userCourseTime").value(240));
		// The score is set in the database because no endpoint here writes it.
		jdbc.update("UPDATE ci_user_course SET current_score = 80 WHERE user_id = ?", userId);
		mvc.perform(get(P + "findCourseScoreByUser").session(session)).andExpect(jsonPath("$").value(80.0));
		// A time window that holds none of the records gives 0.0.
		mvc.perform(get(P + "findCourseScoreByUser").session(session).param("queryBeginTime", "2000-01-01").param("queryEndTime", "2000-12-31"))
				.andExpect(jsonPath("$").value(0.0));
		// totalCount counts all four records even though pageSize is 2. pl_u4, opened last, comes
		// first.
		mvc.perform(get(P + "findLearnInfoByCourseId").session(session).param("queryCourseId", "pl_c1").param("pageSize", "2"))
				.andExpect(jsonPath("$.totalCount").value(4)).andExpect(jsonPath("$.resultList[0].unitId").value("pl_u4"));
		// The last play is pl_u4, opened last; the first play is pl_u2, opened first.
		mvc.perform(get(P + "findLastPlayInfo").session(session)).andExpect(jsonPath("$.lastPlayInfo.unitId").value("pl_u4"));
		mvc.perform(get(P + "findFirstPlayInfo").session(session)).andExpect(jsonPath("$.lastPlayInfo.unitId").value("pl_u2"));
		mvc.perform(get(P + "findLearnCount").session(session)).andExpect(jsonPath("$.learnCount").value(4));
	}

	@Test
	public void findCourseExamReadsTheRule() throws Exception {
		// The rule is written under upload.dir as "default/pl_rule" before the request, because
		// findCourseExam reads passScore from that file.
		File rule = new File(System.getProperty("upload.dir"), "default/pl_rule");
		// The folder may not exist in a fresh upload directory.
		rule.getParentFile().mkdirs();
		Files.write(rule.toPath(), "{\"passScore\":60}".getBytes(StandardCharsets.UTF_8));
		mvc.perform(get(P + "findCourseExam").param("courseId", "pl_c1")).andExpect(jsonPath("$.unitExam.unitExamId").value("pl_e1"))
				.andExpect(jsonPath("$.examRule.passScore").value(60));
		// pl_c2 has no exam, so unitExamId is absent.
		mvc.perform(get(P + "findCourseExam").param("courseId", "pl_c2")).andExpect(jsonPath("$.unitExam.unitExamId").doesNotExist());
	}

	@Test
	public void findCourseSessionHoldsAnotherCourseBack() throws Exception {
		MockHttpSession session = learner();
		// With no open record the course may play.
		mvc.perform(get(P + "findCourseSession").session(session).param("courseId", "pl_c1")).andExpect(jsonPath("$.isPlay").value(true));
		mvc.perform(post(P + "addLearnInfoAndPalyInfo").session(session).param("courseId", "pl_c1").param("unitId", "pl_u1"));
		// Once a record of pl_c1 is open, the same course answers isPlay false with minute 9, and
		// pl_c2 is held back as well.
		mvc.perform(get(P + "findCourseSession").session(session).param("courseId", "pl_c1"))
				.andExpect(jsonPath("$.isPlay").value(false)).andExpect(jsonPath("$.minute").value(9));
		mvc.perform(get(P + "findCourseSession").session(session).param("courseId", "pl_c2")).andExpect(jsonPath("$.isPlay").value(false));
		// clearCourseSession lifts the hold, so pl_c2 may play again.
		mvc.perform(get(P + "clearCourseSession").session(session));
		mvc.perform(get(P + "findCourseSession").session(session).param("courseId", "pl_c2")).andExpect(jsonPath("$.isPlay").value(true));
	}
}
