package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.ExamTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's exam plans, exams and records */
public class MobileExamTest extends ExamTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void planListsAndDetail() throws Exception {
		String name = unique("mex");
		register(name, "pw", unique("139"));
		MockHttpSession session = signIn(name, "pw");
		String user = userId(name), c = unique("c"), p = paper();
		String coming = plan(p, null, 2, 1, 2, "exam_default", null, user);
		String ended = plan(p, null, 3, -2, -1, "exam_default", null, user);
		plan(p, null, 1, 1, 2, "exam_default", null, user);
		String classPlan = plan(p, null, 2, -1, 1, "exam_class", c, user);
		mvc.perform(get(M + "findExamPlanlist").session(session))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(coming, ended))))
				.andExpect(jsonPath("$.resultList[1].publishState").value(4)).andExpect(jsonPath("$.totalCount").value(2));
		mvc.perform(get(M + "findExamPlanlist")).andExpect(jsonPath("$.resultList").isEmpty());
		mvc.perform(get(M + "findUserExamlist").session(session))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(coming, classPlan, ended))));
		mvc.perform(get("/mobile/app/1_5_0/findClassExamlist").param("queryOrgSrcId", c))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(classPlan))))
				.andExpect(jsonPath("$.resultList[0].publishState").value(3));
		mvc.perform(get("/mobile/app/1_5_0/findClassExamlist")).andExpect(jsonPath("$.resultList").isEmpty());
		mvc.perform(get(M + "findLatelyExam").session(session)).andExpect(jsonPath("$.id").value(classPlan));
		assertThrows(Exception.class, () -> mvc.perform(get(M + "findLatelyExam")));
		mvc.perform(get(M + "findExamPlanDetail").param("examPlanId", coming)).andExpect(jsonPath("$.title").value("考试" + coming))
				.andExpect(jsonPath("$.description").value("说明")).andExpect(jsonPath("$.examPaperId").value(p));
	}
}
