/*
 * Checks the app's course catalogue endpoints against the data loaded from course.sql before each
 * test, reading lists, details, units, exam units, labels and classifications across several API
 * versions. The learner helper signs up a fresh user and inserts per-unit learning rows so the
 * unit lists can report a learn status; requests without a session show that status as null.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;

/** the app's course lists, details and units (course/course) */
@Sql("/sql/course.sql")
public class MobileCourseTest extends WebTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	/**
	 * Version 2.0.0 prefix; its course lists carry speakerList where 1.0.0 carries teacherList.
	 */
	private static final String M2 = "/mobile/app/2_0_0/";

	/** signs in a new user who learned the units: unit id, flag, unit id, flag, ... */
	protected MockHttpSession learner(Object... unitFlags) throws Exception {
		String name = unique("lrn");
		MockHttpSession session = signUp(name);
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last unit id; no arguments leave the user with no learning rows.
		for (int i = 0; i < unitFlags.length; i += 2) {
			// Each row is filed under course cc_c1 and uses userId as left by signUp, so signing
			// up must come first.
			jdbc.update("INSERT INTO ci_unit_learninfo (unit_learninfo_id, unit_id, course_id, user_id, unit_learn_flag, last_learn_time)"
					+ " VALUES (?, ?, 'cc_c1', ?, ?, CURRENT_TIMESTAMP)", unique("ul"), unitFlags[i], userId, unitFlags[i + 1]);
		}
		return session;
	}

	@Test
	public void findCourseUnitCountsQuestionsAndLearnStates() throws Exception {
		// cc_u1 is marked with flag 1 and cc_u4 with flag 2; cc_u3 gets no row.
		MockHttpSession session = learner("cc_u1", 1, "cc_u4", 2);
		// Of the four units, index 1 reports flag 1, cc_u3 at index 2 has no row and reports 0,
		// and index 3 reports cc_u4's flag 2.
		mvc.perform(get(M + "findCourseUnit").session(session).param("queryCourseId", "cc_c1"))
				.andExpect(jsonPath("$.resultList.length()").value(4)).andExpect(jsonPath("$.resultList[1].unitLearnStatus").value(1))
				.andExpect(jsonPath("$.resultList[2].unitId").value("cc_u3")).andExpect(jsonPath("$.resultList[2].fileSize").value(5))
				.andExpect(jsonPath("$.resultList[2].unitLearnStatus").value(0))
				.andExpect(jsonPath("$.resultList[3].fileSize").value(10)).andExpect(jsonPath("$.resultList[3].unitLearnStatus").value(2));
		// Without a session the status comes back null rather than 0.
		mvc.perform(get(M + "findCourseUnit").param("queryCourseId", "cc_c1"))
				.andExpect(jsonPath("$.resultList[1].unitLearnStatus").value(nullValue()));
	}

	@Test
	public void findCourseDetailAnswersAllUnitsAndTheContent() throws Exception {
		String attachId = unique("att");
		// The course content lives in a file under the upload directory's course folder, named by
		// the attachment id; the gt_attachment row with bucket course and the course's
		// content_atta_id link it, so courseContent below is read from that file.
		FileUtils.writeStringToFile(new File(System.getProperty("upload.dir"), "course/" + attachId), "<p>内容</p>", StandardCharsets.UTF_8);
		jdbc.update("INSERT INTO gt_attachment (attachid, bucket) VALUES (?, 'course')", attachId);
		jdbc.update("UPDATE ci_course SET content_atta_id = ? WHERE course_id = 'cc_c1'", attachId);
		// The detail lists five units where findCourseUnit lists four, and the learner's flag 1
		// shows at index 1.
		mvc.perform(get(M + "findCourseDetail").session(learner("cc_u1", 1)).param("queryCourseId", "cc_c1"))
				.andExpect(jsonPath("$.courseBean.title").value("Java 入门")).andExpect(jsonPath("$.courseBean.courseContent").value("<p>内容</p>"))
				.andExpect(jsonPath("$.listUnit.length()").value(5)).andExpect(jsonPath("$.listUnit[1].unitLearnStatus").value(1));
		// An unknown course yields no courseBean and excuteFlag false.
		mvc.perform(get(M + "findCourseDetail").param("queryCourseId", "nosuch")).andExpect(jsonPath("$.courseBean").doesNotExist())
				.andExpect(jsonPath("$.excuteFlag").value(false));
	}

	@Test
	public void findExamUnitAnswersTheExamPaper() throws Exception {
		mvc.perform(get(M + "findExamUnit").param("unitExamId", "cc_e1")).andExpect(jsonPath("$.examPaperId").value("cc_p1"));
		mvc.perform(get(M + "findExamUnit").param("unitExamId", "nosuch")).andExpect(jsonPath("$.examPaperId").doesNotExist());
	}

	@Test
	public void findCourseLabelListAndRelatedAnswerPublishedCourses() throws Exception {
		// Label cc_l1 covers two courses, cc_c2 listed ahead of cc_c1.
		mvc.perform(get(M + "findCourseLabelList").param("queryLabelId", "cc_l1")).andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList[0].id").value("cc_c2")).andExpect(jsonPath("$.resultList[1].title").value("Java 入门"));
		// cc_c1's related list holds only cc_c2; an unknown course answers an empty list.
		mvc.perform(get(M + "findCourseRelated").param("queryCourseId", "cc_c1")).andExpect(jsonPath("$.resultList.length()").value(1))
				.andExpect(jsonPath("$.resultList[0].id").value("cc_c2"));
		mvc.perform(get(M + "findCourseRelated").param("queryCourseId", "nosuch")).andExpect(jsonPath("$.resultList.length()").value(0));
	}

	@Test
	public void findCourseListInItsVersions() throws Exception {
		// Version 1.0.0 lists cc_k2's courses as cc_c1 then cc_c2, each carrying teacherList.
		mvc.perform(get(M + "findCourseList").param("queryClassifyId", "cc_k2"))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList("cc_c1", "cc_c2"))))
				.andExpect(jsonPath("$.resultList[0].teacherList[0].teacherName").value("陈老师"));
		mvc.perform(get(M2 + "findCourseList").param("queryClassifyId", "cc_k2"))
				.andExpect(jsonPath("$.resultList[0].speakerList[*].teacherName", equalTo(Arrays.asList("陈老师"))))
				.andExpect(jsonPath("$.resultList[1].speakerList[*].teacherName", equalTo(Arrays.asList("王五", "赵六"))));
		// Version 2.1.0 reverses the order to cc_c2 first and adds hotNews 2.
		mvc.perform(get("/mobile/app/2_1_0/findCourseList").param("queryClassifyId", "cc_k2"))
				.andExpect(jsonPath("$.hotNews").value(2)).andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList("cc_c2", "cc_c1"))));
		// Version 2.0.0's detail lists four units and a speakerList, against 1.0.0's five units.
		mvc.perform(get(M2 + "findCourseDetail").param("queryCourseId", "cc_c1"))
				.andExpect(jsonPath("$.listUnit[*].unitId", equalTo(Arrays.asList("cc_u0", "cc_u1", "cc_u3", "cc_u4"))))
				.andExpect(jsonPath("$.courseBean.speakerList[0].teacherName").value("陈老师"));
		mvc.perform(get(M2 + "findCourseDetail").param("queryCourseId", "nosuch")).andExpect(jsonPath("$.excuteFlag").value(false));
	}

	@Test
	public void findClassifyAndCourseLeavesOutClassificationsWithoutCourses() throws Exception {
		// Three classification ids yield two entries; the first holds cc_c1 and cc_c2, the same
		// courses findCourseList gives for cc_k2.
		mvc.perform(get(M + "findClassifyAndCourse").param("queryClassifyIds", "cc_k2", "cc_k1", "cc_k3"))
				.andExpect(jsonPath("$.resultList[*].classifyBean.classifyName", equalTo(Arrays.asList("Java", "销售"))))
				.andExpect(jsonPath("$.resultList[0].courseList[*].id", equalTo(Arrays.asList("cc_c1", "cc_c2"))))
				.andExpect(jsonPath("$.resultList[1].courseList[0].teacherList[0].teacherId").value("cc_t2"));
	}
}
