/*
 * Runs the app's exam endpoints for a student session against plans, papers and rules made by the
 * base class helpers. The first test checks which plans each list shows, in what order and with
 * which reported state; the second takes one exam end to end: read the rule, check eligibility,
 * begin, save answers, resume, submit, then read results and records. Calls in the second test
 * must keep their order, since each depends on the record state left by the one before.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.ExamTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's exam plans, exams and records */
public class MobileExamTest extends ExamTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void planListsAndDetail() throws Exception {
		MockHttpSession session = student();
		// userId is read right after student() so the plans below are assigned to this student.
		String user = userId, c = unique("c"), p = paper();
		String coming = plan(p, null, 2, 1, 2, "exam_default", null, user);
		String ended = plan(p, null, 3, -2, -1, "exam_default", null, user);
		// This third plan appears in none of the lists checked below.
		plan(p, null, 1, 1, 2, "exam_default", null, user);
		String classPlan = plan(p, null, 2, -1, 1, "exam_class", c, user);
		// The personal plan list holds the two default plans only, coming before ended, and the
		// plan created with state 3 is reported as 4.
		mvc.perform(get(M + "findExamPlanlist").session(session))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(coming, ended))))
				.andExpect(jsonPath("$.resultList[1].publishState").value(4)).andExpect(jsonPath("$.totalCount").value(2));
		// Both personal lists refuse a request without a session.
		mvc.perform(get(M + "findExamPlanlist")).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "findUserExamlist")).andExpect(jsonPath("$.excuteFlag").value(false));
		// The user list also includes the class plan, placed between the other two.
		mvc.perform(get(M + "findUserExamlist").session(session))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(coming, classPlan, ended))));
		// The class plan, created with state 2, is reported as 3 when listed by its class.
		mvc.perform(get("/mobile/app/1_5_0/findClassExamlist").param("queryOrgSrcId", c))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(classPlan))))
				.andExpect(jsonPath("$.resultList[0].publishState").value(3));
		// With no class id the class list is empty.
		mvc.perform(get("/mobile/app/1_5_0/findClassExamlist")).andExpect(jsonPath("$.resultList").isEmpty());
		mvc.perform(get(M + "findLatelyExam").session(session)).andExpect(jsonPath("$.id").value(classPlan));
		// findLatelyExam without a session throws out of perform instead of answering a flag.
		assertThrows(Exception.class, () -> mvc.perform(get(M + "findLatelyExam")));
		mvc.perform(get(M + "findExamPlanDetail").param("examPlanId", coming)).andExpect(jsonPath("$.title").value("考试" + coming))
				.andExpect(jsonPath("$.description").value("说明")).andExpect(jsonPath("$.examPaperId").value(p));
	}

	@Test
	public void takeAnExam() throws Exception {
		MockHttpSession session = student();
		// One attempt, 30 minutes and pass score 5, which the checks below depend on.
		String p = paper(), r = rule("{\"examCount\":1,\"examDuration\":30,\"passScore\":5}");
		// Before any attempt examTime is 0, and the paper has two config entries.
		mvc.perform(get(M + "findExamRule").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.examRuleBean.examCount").value(1)).andExpect(jsonPath("$.examTime").value(0))
				.andExpect(jsonPath("$.paperConfig.length()").value(2));
		mvc.perform(get(M + "findExamRule").param("examRuleId", "none")).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "findCheckExam").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		mvc.perform(get(M + "findCheckExam").session(session).param("examRuleId", "none").param("paperId", p))
				.andExpect(jsonPath("$.excuteFlag").value(false));
		// timeLeft 1800 is the 30-minute duration in seconds; judge answers are hidden while the
		// exam is taken.
		String paper = mvc.perform(get(M + "beginExam").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.excuteFlag").value(true)).andExpect(jsonPath("$.paperInfo.timeLeft").value(1800))
				.andExpect(jsonPath("$.paperInfo.questions.single[0].options[*].optionKey", equalTo(Arrays.asList("A", "B"))))
				.andExpect(jsonPath("$.paperInfo.questions.judge[0].rightAnswer", nullValue()))
				.andReturn().getResponse().getContentAsString();
		String record = JsonPath.read(paper, "$.paperInfo.recordId"), single = JsonPath.read(paper, "$.paperInfo.questions.single[0].questionId");
		// Beginning again while the record is open resumes the same record instead of creating
		// one.
		mvc.perform(get(M + "beginExam").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.paperInfo.recordId").value(record));
		// Saves one answer with 60 seconds of used time; without studentAns the save fails.
		mvc.perform(get(M + "examTs").session(session).param("recordId", record).param("usedTime", "60")
				.param("studentAns", "[{\"questionId\":\"" + single + "\",\"answer\":\"A\"}]")).andExpect(jsonPath("$.excuteFlag").value(true));
		mvc.perform(get(M + "examTs").session(session).param("recordId", record)).andExpect(jsonPath("$.excuteFlag").value(false));
		// Resuming shows 1800 - 60 = 1740 seconds left and the saved answer A.
		mvc.perform(get(M + "examGoto").param("recordId", record)).andExpect(jsonPath("$.timeLeft").value(1740))
				.andExpect(jsonPath("$.questions.single[0].studentAns").value("A"));
		// The judge question's id is the paper id plus j; its answer is sent in lower case while
		// the right answer reads A.
		String submit = "[{\"questionId\":\"" + p + "j\",\"answer\":\"a\"}]";
		// Score 6.0 reaches pass score 5, so isPass is 1.
		mvc.perform(get(M + "examSubmit").session(session).param("recordId", record).param("examRuleId", r).param("studentAns", submit))
				.andExpect(jsonPath("$.flag").value(true)).andExpect(jsonPath("$.data.score").value(6.0))
				.andExpect(jsonPath("$.data.isPass").value(1));
		// A second submit of the same record is refused.
		mvc.perform(get(M + "examSubmit").session(session).param("recordId", record).param("examRuleId", r).param("studentAns", submit))
				.andExpect(jsonPath("$.flag").value(false)).andExpect(jsonPath("$.message").value("试卷已提交"));
		// With the single allowed attempt used, checking and beginning are both refused.
		mvc.perform(get(M + "findCheckExam").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.excuteFlag").value(false)).andExpect(jsonPath("$.excuteMsg").value("考试次数已用完"));
		mvc.perform(get(M + "beginExam").session(session).param("examRuleId", r).param("paperId", p))
				.andExpect(jsonPath("$.excuteFlag").value(false));
		// After submitting, the result reveals the judge question's right answer and its 2.0
		// points.
		mvc.perform(get(M + "examResult").param("recordId", record)).andExpect(jsonPath("$.score").value(6.0))
				.andExpect(jsonPath("$.questions.judge[0].rightAnswer").value("A")).andExpect(jsonPath("$.questions.judge[0].gainScore").value(2.0));
		mvc.perform(get(M + "examRecordList").session(session).param("paperId", p))
				.andExpect(jsonPath("$.resultList[*].recordId", equalTo(Arrays.asList(record))));
		// Record list, last record and max score each refuse a request without a session.
		mvc.perform(get(M + "examRecordList").param("paperId", p)).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "lastExamRecord").session(session).param("paperId", p)).andExpect(jsonPath("$.recordId").value(record));
		mvc.perform(get(M + "examMaxScore").session(session).param("queryPaperId", p)).andExpect(jsonPath("$.result").value(6.0));
		mvc.perform(get(M + "lastExamRecord").param("paperId", p)).andExpect(jsonPath("$.excuteFlag").value(false));
		mvc.perform(get(M + "examMaxScore").param("queryPaperId", p)).andExpect(jsonPath("$.excuteFlag").value(false));
	}
}
