/*
 * Drives the portal exam endpoints under /user/exam/ with a student session and a paper, rule and
 * plan built by ExamTestBase helpers. plansAndRules checks which plans a student sees, and how a
 * plan, its rule and the paper's question-type configuration are read back. takeAnExam walks one
 * record through its whole life: begin, save answers with the used time, reopen, submit, then the
 * attempt check, result and history queries. The calls in takeAnExam must keep their order,
 * because each step reads what the earlier ones wrote to the record.
 */
package org.solvera.services.klxelearning.web.exam;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ExamTestBase;
import org.springframework.mock.web.MockHttpSession;

import com.jayway.jsonpath.JsonPath;

/** the portal's exams: /user/exam */
public class ExamControllerTest extends ExamTestBase {

	private static final String E = "/user/exam/";

	@Test
	public void plansAndRules() throws Exception {
		MockHttpSession session = student();
		String p = paper(), r = rule("{\"examCount\":2,\"passScore\":5}");
		// The two plans share paper, rule and student and differ in the exam_default/exam_class
		// argument and the extra unique id. findUserExam below must list only the first.
		String plan = plan(p, r, 2, -1, 1, "exam_default", null, userId);
		plan(p, r, 2, -1, 1, "exam_class", unique("c"), userId);
		mvc.perform(get(E + "findUserExam").session(session))
				.andExpect(jsonPath("$.resultList[*].examPlanId", equalTo(Arrays.asList(plan))));
		// Two records with exam_state 1 on this paper, of types unit and exem_exem, are inserted
		// directly. findExamPlan is then expected to report examTime 1 and the two question-type
		// scores 2.0 and 4.0.
		jdbc.update("INSERT INTO ex_record (record_id, paper_id, student_id, exam_type, exam_state) VALUES (?, ?, ?, 'unit', 1), (?, ?, ?, ?, 1)",
				unique("x"), p, userId, unique("x"), p, userId, "exem_exem");
		mvc.perform(get(E + "findExamPlan").session(session).param("examPlanId", plan))
				.andExpect(jsonPath("$.examPlan.publishState").value(3)).andExpect(jsonPath("$.examRule.examCount").value(2))
				.andExpect(jsonPath("$.examTime").value(1)).andExpect(jsonPath("$.paperConfig[*].typeQuestionScore", equalTo(Arrays.asList(2.0, 4.0))));
		mvc.perform(get(E + "findExamRule").param("examRule", r)).andExpect(jsonPath("$.examRule.passScore").value(5.0));
		// An unknown rule id still answers an examRule object, but its passScore is null.
		mvc.perform(get(E + "findExamRule").param("examRule", "none")).andExpect(jsonPath("$.examRule.passScore", equalTo(null)));
		// findRuleOrConfig needs no session and returns both the rule and the paper's two
		// question-type entries.
		mvc.perform(get(E + "findRuleOrConfig").param("examRule", r).param("paperId", p))
				.andExpect(jsonPath("$.examRule.examCount").value(2)).andExpect(jsonPath("$.paperConfig.length()").value(2));
	}

	@Test
	public void takeAnExam() throws Exception {
		MockHttpSession session = student();
		String p = paper(), r = rule("{\"examCount\":1,\"passScore\":7}");
		// examBegin starts a record of type exem_exem, and timeLeft in the answer is null. The
		// recordId taken from paperInfo drives every later call.
		String paper = mvc.perform(post(E + "examBegin").session(session).param("paperId", p).param("examType", "exem_exem").param("examRuleId", r))
				.andExpect(jsonPath("$.isExamBegin").value(true)).andExpect(jsonPath("$.paperInfo.timeLeft", equalTo(null)))
				.andReturn().getResponse().getContentAsString();
		String record = JsonPath.read(paper, "$.paperInfo.recordId");
		// The answer targets question id p + "j". examGoto below finds it under the judge
		// questions with studentAns A.
		String answer = "[{\"questionId\":\"" + p + "j\",\"answer\":\"A\"}]";
		mvc.perform(post(E + "examTsDetails").session(session).param("recordId", record).param("usedTime", "90").param("studentAns", answer))
				.andExpect(jsonPath("$.usedTime").value(90));
		// Without usedTime and studentAns the same endpoint answers 400.
		mvc.perform(post(E + "examTsDetails").session(session).param("recordId", record)).andExpect(status().isBadRequest());
		mvc.perform(get(E + "examGoto").param("recordId", record)).andExpect(jsonPath("$.questions.judge[0].studentAns").value("A"));
		// only the record's student hands it in
		mvc.perform(post(E + "examSubmitPaper").session(student()).param("recordId", record).param("studentAns", "[]"))
				.andExpect(jsonPath("$.isSubmit").value(false)).andExpect(jsonPath("$.message").value("考试记录不存在"));
		// The owner submits with an empty answer list and still scores 2.0, the gainScore shown
		// later for the saved judge answer. That is below the rule's passScore 7, so isPass is 0.
		mvc.perform(post(E + "examSubmitPaper").session(session).param("recordId", record).param("examRuleId", r).param("studentAns", "[]"))
				.andExpect(jsonPath("$.isSubmit").value(true)).andExpect(jsonPath("$.recordDto.score").value(2.0))
				.andExpect(jsonPath("$.recordDto.isPass").value(0));
		// A second submit of the same record is refused with the already-submitted message.
		mvc.perform(post(E + "examSubmitPaper").session(session).param("recordId", record).param("studentAns", "[]"))
				.andExpect(jsonPath("$.isSubmit").value(false)).andExpect(jsonPath("$.message").value("试卷已提交"));
		// The rule allows examCount 1, so with one submitted exem_exem record the check refuses
		// with the attempts-used-up message. The same check for type unit passes.
		mvc.perform(post(E + "findCheckExam").session(session).param("paperId", p).param("examType", "exem_exem").param("examRuleId", r))
				.andExpect(jsonPath("$.isExam").value(false)).andExpect(jsonPath("$.message").value("考试次数已用完"));
		mvc.perform(post(E + "findCheckExam").session(session).param("paperId", p).param("examType", "unit").param("examRuleId", r))
				.andExpect(jsonPath("$.isExam").value(true));
		mvc.perform(get(E + "findExamResult").param("recordId", record)).andExpect(jsonPath("$.isPass").value(0))
				.andExpect(jsonPath("$.questions.judge[0].gainScore").value(2.0));
		// The history for the paper holds just this record, with its score of 2.0.
		mvc.perform(get(E + "findExamRecordByUser").session(session).param("paperId", p))
				.andExpect(jsonPath("$.recordList[*].score", equalTo(Arrays.asList(2.0))));
		mvc.perform(get(E + "findLastRecord").session(session).param("paperId", p)).andExpect(jsonPath("$.recordId").value(record));
	}
}
