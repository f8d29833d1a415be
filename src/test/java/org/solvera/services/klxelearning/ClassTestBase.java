package org.solvera.services.klxelearning;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.mock.web.MockHttpSession;

/** classes as the back office leaves them, their students and teachers */
public abstract class ClassTestBase extends WebTestBase {

	/** an approved class in the state given (2 open for sign-up), of 5 credits, that ends on 2026-06-30 */
	protected String newClass(int classState, int entryReview) {
		// Class type and check state are always 1. Only the state and entry review differ from
		// test to test.
		String id = unique("gc");
		jdbc.update("INSERT INTO gc_class_basic (class_id, class_info_name, class_type, class_state, class_check_state, entry_review,"
				+ " class_score, begin_time, end_time) VALUES (?, ?, 1, ?, 1, ?, 5, TIMESTAMP '2026-01-01 00:00:00',"
				+ " TIMESTAMP '2026-06-30 00:00:00')", id, "班级" + id, classState, entryReview);
		return id;
	}

	/** a user let in to the class (verify state 1) by the back office */
	protected void addStudent(String classId, String userId, int passState) {
		// Each call adds another row, so adding the same user twice makes two memberships.
		jdbc.update("INSERT INTO gc_class_stu (class_stu_id, class_id, user_id, verify_state, pass_state, entry_time)"
				+ " VALUES (?, ?, ?, 1, ?, CURRENT_TIMESTAMP)", unique("cs"), classId, userId, passState);
	}

	/** registers a user and signs in */
	protected MockHttpSession student() throws Exception {
		return signUp(unique("cu"));
	}

	/** registers a user whose account is the teacher's, a teacher of the class, and signs in */
	protected MockHttpSession teacher(String teacherId, String classId) throws Exception {
		String name = unique("ct");
		// The account must exist first: the teacher row takes its account_id by user name through
		// INSERT ... SELECT.
		register(name, "pw", unique("136"));
		jdbc.update("INSERT INTO gt_teacher (teacher_id, teacher_name, account_id, description) SELECT ?, '王老师', account_id, '十年教龄'"
				+ " FROM ui_account WHERE user_name = ?", teacherId, name);
		// This links the teacher to the class. The signed-in account is what the teacher routes
		// see.
		jdbc.update("INSERT INTO gc_class_teacher (class_id, teacher_id) VALUES (?, ?)", classId, teacherId);
		return signIn(name, "pw");
	}

	protected static String userOf(MockHttpSession session) {
		// This is where signIn leaves the user. Before signIn the attribute is null, and
		// getEntityID throws NullPointerException.
		return ((IAuthenticatedUser) session.getAttribute("LOGIN_PLUGIN_SESSION_NAME")).getEntityID();
	}
}
