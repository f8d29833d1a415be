package org.solvera.services.klxelearning;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;

/** back-office rows of the exams: a paper with its questions and configuration, a rule file, plans */
public abstract class ExamTestBase extends WebTestBase {

	/**
	 * a paper of three questions, right answer A, of which each exam draws two: one of the two of type single (4
	 * points), the one of type judge (2 points)
	 */
	protected String paper() {
		String p = unique("p");
		jdbc.update("INSERT INTO ex_paper VALUES (?, '期末试卷')", p);
		String question = "INSERT INTO ex_question VALUES (CONCAT(?, ?), ?, ?, '题目', 'A')";
		jdbc.update(question, p, "s1", p, "single");
		jdbc.update(question, p, "s2", p, "single");
		jdbc.update(question, p, "j", p, "judge");
		jdbc.update("INSERT INTO ex_question_option VALUES (CONCAT(?, 's1'), 'A', '对'), (CONCAT(?, 's1'), 'B', '错')", p, p);
		jdbc.update("INSERT INTO ex_paper_config VALUES (?, 'single', 1, 4), (?, 'judge', 1, 2)", p, p);
		return p;
	}

	/** the attachment of an exam rule in JSON */
	protected String rule(String json) throws Exception {
		String id = unique("r");
		File file = new File(new File(System.getProperty("upload.dir"), "default"), id);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		jdbc.update("INSERT INTO gt_attachment (attachid, attachname, bucket) VALUES (?, 'rule.json', 'default')", id);
		return id;
	}

	/** a plan of the paper from days from now to days to, for the users */
	protected String plan(String paper, String rule, int state, int from, int to, String source, String classId, String... users) {
		String id = unique("e");
		long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
		jdbc.update("INSERT INTO ex_exam_plan VALUES (?, ?, '说明', ?, ?, ?, ?, ?, ?, ?)", id, "考试" + id, paper, rule,
				new Timestamp(now + from * day), new Timestamp(now + to * day), state, source, classId);
		for (String user : users) {
			jdbc.update("INSERT INTO ex_exam_plan_user VALUES (?, ?)", id, user);
		}
		return id;
	}
}
