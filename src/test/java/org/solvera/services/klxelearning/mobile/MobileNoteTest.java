/*
 * Drives the app's note endpoints under version 1_0_0 through MockMvc and checks the results both
 * in the JSON replies and straight in the nt_note table through jdbc. Each test signs up fresh
 * users with unique names, so a note found by its parent id or owner belongs only to that test.
 * The first test adds a note on a course unit and reads it back through the list, detail and count
 * endpoints. It then shows that a second user's update and delete leave the note unchanged, while
 * the owner's take effect. The second test shows that a private note's detail is refused to anyone
 * but its owner.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's notes on a course's units: only their owner changes them */
public class MobileNoteTest extends WebTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	/**
	 * Each call signs up a new user with a unique "mn" name and returns that user's session; the
	 * second test reads the inherited userId right after it as the owner's id.
	 */
	private MockHttpSession user() throws Exception {
		return signUp(unique("mn"));
	}

	/**
	 * Reads the stored text from the table, so a refused update is caught even where the
	 * endpoint's reply is not checked.
	 */
	private String content(String noteId) {
		return jdbc.queryForObject("SELECT note_content FROM nt_note WHERE note_id = ?", String.class, noteId);
	}

	@Test
	public void notesOfACourseWithTheirUnitsChangedOnlyByTheirOwner() throws Exception {
		String course = unique("mc");
		// The note is attached to this unit by orgFieldId, and the unit's title comes back as the
		// note's orgFieldName in the list.
		jdbc.update("INSERT INTO ci_unit (unit_id, course_id, title, unit_type, order_num) VALUES (?, ?, '第一章', 1, 1)", course + "u", course);
		MockHttpSession owner = user();
		mvc.perform(get(M + "addNote").session(owner).param("noteContent", "笔记").param("orgCode", "COURSE")
				.param("orgFieldParentId", course).param("orgFieldId", course + "u")).andExpect(jsonPath("$.result").value(true));
		// The course id is unique, so this query finds exactly the one note just added under it.
		String id = jdbc.queryForObject("SELECT note_id FROM nt_note WHERE org_field_parent_id = ?", String.class, course);
		mvc.perform(get(M + "findNoteList").param("queryOrgCode", "COURSE").param("queryOrgFieldParentId", course))
				.andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.resultList[0].id").value(id))
				.andExpect(jsonPath("$.resultList[0].title").value("笔记")).andExpect(jsonPath("$.resultList[0].orgFieldName").value("第一章"));
		mvc.perform(get(M + "findNoteDetail").param("queryNoteId", id)).andExpect(jsonPath("$.title").value("笔记"));
		mvc.perform(get(M + "countNote").session(owner)).andExpect(jsonPath("$.result").value(1));

		MockHttpSession other = user();
		// With queryMyself set to 1 the list holds only the session user's notes, so the second
		// user gets an empty list even though the course has a note.
		mvc.perform(get(M + "findNoteList").session(other).param("queryOrgCode", "COURSE").param("queryOrgFieldParentId", course)
				.param("queryMyself", "1")).andExpect(jsonPath("$.resultList", equalTo(Collections.emptyList())));
		// The replies of the other user's update and delete are not checked; only the unchanged
		// content read afterwards shows that both were refused.
		mvc.perform(get(M + "updateNote").session(other).param("noteId", id).param("noteContent", "别人改"));
		mvc.perform(get(M + "deleteNoteById").session(other).param("noteId", id));
		assertEquals("笔记", content(id));
		mvc.perform(get(M + "updateNote").session(owner).param("noteId", id).param("noteContent", "改过"));
		assertEquals("改过", content(id));
		mvc.perform(get(M + "deleteNoteById").session(owner).param("noteId", id));
		// An empty result shows that the row itself is gone, not just hidden.
		assertEquals(Arrays.asList(), jdbc.queryForList("SELECT note_id FROM nt_note WHERE note_id = ?", id));
	}

	@Test
	public void aPrivateNotesDetailOnlyForItsOwner() throws Exception {
		MockHttpSession owner = user();
		// publishState 0 saves the note through the user pages as private, with no course or unit,
		// so it is found below by its owner.
		mvc.perform(post("/user/note/modifyNoteInfo").session(owner).param("noteContent", "私人").param("publishState", "0"));
		String id = jdbc.queryForObject("SELECT note_id FROM nt_note WHERE owner_id = ?", String.class, userId);
		mvc.perform(get(M + "findNoteDetail").session(owner).param("queryNoteId", id)).andExpect(jsonPath("$.title").value("私人"));
		// A further fresh user is answered with the refusal message instead of the note's title.
		mvc.perform(get(M + "findNoteDetail").session(user()).param("queryNoteId", id)).andExpect(jsonPath("$.excuteMsg").value("无权操作"));
	}
}
