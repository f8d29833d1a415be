package org.solvera.services.klxelearning;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;

import org.springframework.mock.web.MockHttpSession;

/** back-office rows of the exams: a paper with its questions and configuration, a rule file, plans */
public abstract class ExamTestBase extends WebTestBase {

	/** a new student's signed-in session */
	protected MockHttpSession student() throws Exception {
		return signUp(unique("ex"));
	}

	/**
	 * a paper of three questions, right answer A, of which each exam draws two: one of the two of type single (4
	 * points), the one of type judge (2 points)
	 */
	protected String paper() {
		// Question ids are the paper id plus s1, s2 or j, so questions of different papers never
		// share an id.
		String p = unique("p");
		jdbc.update("INSERT INTO ex_paper VALUES (?, '期末试卷')", p);
		String question = "INSERT INTO ex_question VALUES (CONCAT(?, ?), ?, ?, '题目', 'A')";
		jdbc.update(question, p, "s1", p, "single");
		jdbc.update(question, p, "s2", p, "single");
		jdbc.update(question, p, "j", p, "judge");
		// Only the two single questions get options A and B. The judge question has none.
		for (String single : new String[] { p + "s1", p + "s2" }) {
			jdbc.update("INSERT INTO ex_question_option VALUES (?, 'A', '对'), (?, 'B', '错')", single, single);
		}
		// Each exam draws one single question at 4 points and one judge question at 2, for a full
		// score of 6.
		jdbc.update("INSERT INTO ex_paper_config VALUES (?, 'single', 1, 4), (?, 'judge', 1, 2)", p, p);
		return p;
	}

	/** the attachment of an exam rule in JSON */
	protected String rule(String json) throws Exception {
		String id = unique("r");
		// The file lies at upload.dir/default/<id>, matching the bucket and id that gt_attachment
		// records. If upload.dir is unset, the parent is null and the path is relative.
		File file = new File(new File(System.getProperty("upload.dir"), "default"), id);
		// The result of mkdirs is ignored. It is also false when the directory already exists.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		jdbc.update("INSERT INTO gt_attachment (attachid, attachname, bucket) VALUES (?, 'rule.json', 'default')", id);
		return id;
	}

	/** a plan of the paper from days from now to days to, for the users */
	protected String plan(String paper, String rule, int state, int from, int to, String source, String classId, String... users) {
		String id = unique("e");
		// Begin and end count from the JVM clock, so a plan with from ≤ 0 < to is running now.
		long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
		jdbc.update("INSERT INTO ex_exam_plan (exam_plan_id, exam_plan_name, exam_desc, exam_paper_id, exam_rule, begin_time, end_time,"
				+ " publish_state, exam_source, org_src_id) VALUES (?, ?, '说明', ?, ?, ?, ?, ?, ?, ?)", id, "考试" + id, paper, rule,
				new Timestamp(now + from * day), new Timestamp(now + to * day), state, source, classId);
		for (String user : users) {
			jdbc.update("INSERT INTO ex_exam_plan_user VALUES (?, ?)", id, user);
		}
		return id;
	}
}
