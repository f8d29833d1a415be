package org.solvera.services.klxelearning;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** what members do in their classes: homework from the back office, files they send, the workbench sign-in */
public abstract class ClassActivityTestBase extends ClassTestBase {

	/** homework of the class whose deadline is the given hours from now (negative: past) */
	protected String homework(String classId, int hoursToDeadline) {
		String id = unique("hw");
		// DATEADD counts on the database clock, so a negative number of hours gives a deadline
		// already past.
		jdbc.update("INSERT INTO gc_class_homework (homework_id, class_id, homework_name, deadline)"
				+ " VALUES (?, ?, ?, DATEADD('HOUR', ?, CURRENT_TIMESTAMP))", id, classId, "作业" + id, hoursToDeadline);
		return id;
	}

	/** a multipart request with one file, as a client sends it, for the program's multipart resolver to parse */
	protected static MockHttpServletRequestBuilder upload(String url, String fileName) {
		// Parts are separated by CRLF and boundary B, and the body closes with --B--. The file
		// content is the four bytes FILE.
		String body = "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nFILE\r\n--B--\r\n";
		return post(url).contentType("multipart/form-data; boundary=B").content(body.getBytes(StandardCharsets.UTF_8));
	}

	/** makes the signed-in user a workbench administrator and signs in to the workbench */
	protected void workbench(MockHttpSession session) throws Exception {
		// The workbench row takes the signed-in user's own id, so the workbench login that follows
		// finds this session's user.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, active_state) VALUES (?, ?, 1)", userOf(session), unique("swb"));
		mvc.perform(post("/user/swblogin/login").session(session));
	}
}
