/*
 * Tests notes on course units. note() posts through /user/note/modifyNoteInfo and then finds the
 * new row by its content, so every note text is made unique. Public reads go through /portal/note
 * and the owner's reads through /user/note. The tests cover the publish-state filter, editing and
 * deletion, a like that is replaced rather than duplicated, author masking under bde(true), and
 * refusal of another user's edit or delete.
 */
package org.solvera.services.klxelearning.web.note;

import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** notes on a course's units through the portal: public lists, the user's own, likes */
public class NoteControllerTest extends WebTestBase {

	/** a registered, signed-in user's note on a unit of the course; answers its id */
	private String note(MockHttpSession session, String courseId, String text, int publishState) throws Exception {
		// orgCode COURSE, the course as parent and unit u1 place the note. publishState 1 puts it
		// in the public list; 0 keeps it to its author, as the first test shows.
		mvc.perform(post("/user/note/modifyNoteInfo").session(session).param("noteContent", text).param("orgCode", "COURSE")
				.param("orgFieldParentId", courseId).param("orgFieldId", "u1").param("publishState", String.valueOf(publishState)));
		// The lookup by content needs a unique text, since queryForObject throws when no row or
		// more than one row matches.
		return jdbc.queryForObject("SELECT note_id FROM nt_note WHERE note_content = ?", String.class, text);
	}

	@Test
	public void notesAreAddedListedEditedAndDeleted() throws Exception {
		String name = unique("nt");
		MockHttpSession session = signUp(name);
		String course = unique("nc");
		String id = note(session, course, "公开" + course, 1);
		note(session, course, "自己" + course, 0);
		mvc.perform(get("/portal/note/findNoteList").param("queryOrgCode", "COURSE").param("queryOrgFieldParentId", course))
				.andExpect(jsonPath("$.noteCount").value(1)).andExpect(jsonPath("$.resourceList[0].noteId").value(id))
				.andExpect(jsonPath("$.resourceList[0].accountBean.name").value("学员" + name));
		// The owner's list holds both notes, the public one and the private one.
		mvc.perform(get("/user/note/userNoteList").session(session))
				.andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList[*].noteContent", hasItems("自己" + course, "公开" + course)));

		// The edit sends no publishState, yet findNote still reports 1 afterwards.
		mvc.perform(post("/user/note/modifyNoteInfo").session(session).param("noteId", id).param("noteContent", "改过"));
		mvc.perform(get("/portal/note/findNote").param("noteId", id)).andExpect(jsonPath("$.note.noteContent").value("改过"))
				.andExpect(jsonPath("$.note.publishState").value(1));
		mvc.perform(get("/user/note/deleteCurrentNote").session(session).param("noteId", id));
		// After deletion findNote answers a null note.
		mvc.perform(get("/portal/note/findNote").param("noteId", id)).andExpect(jsonPath("$.note").value(nullValue()));
	}

	@Test
	public void aUserLikesOrDislikesANoteOnce() throws Exception {
		String course = unique("nc");
		String id = note(signUp(unique("nt")), course, "赞" + course, 1);
		MockHttpSession other = signUp(unique("nt"));
		// The second call with likeState 0 replaces the first, so exactly one row remains and it
		// holds 0.
		mvc.perform(get("/user/note/modifyNoteLike").session(other).param("noteId", id).param("likeState", "1"));
		mvc.perform(get("/user/note/modifyNoteLike").session(other).param("noteId", id).param("likeState", "0"));
		assertEquals(Arrays.asList(0), jdbc.queryForList("SELECT like_state FROM nt_note_like WHERE note_id = ?", Integer.class, id));
	}

	@Test
	public void authorsAreMaskedWhenTheSettingSaysSo() throws Exception {
		String name = unique("nt");
		String course = unique("nc");
		note(signUp(name), course, "脱敏" + course, 1);
		// bde(false) runs in finally, so later tests start with it off even when an expectation
		// here fails.
		bde(true);
		try {
			// name is expected to be null. userName is expected as the character 学, six asterisks,
			// then the user name from index 5 on.
			mvc.perform(get("/portal/note/findNoteList").param("queryOrgCode", "COURSE").param("queryOrgFieldParentId", course))
					.andExpect(jsonPath("$.resourceList[0].accountBean.name").value(nullValue()))
					.andExpect(jsonPath("$.resourceList[0].accountBean.userName").value("学******" + name.substring(5)));
		} finally {
			bde(false);
		}
	}

	@Test
	public void anotherUsersNoteIsNeitherEditedNorDeleted() throws Exception {
		String text = unique("原文");
		String id = note(signUp(unique("nt")), unique("nc"), text, 1);
		MockHttpSession other = signUp(unique("nt"));
		// Both calls by another user make perform throw, and the note keeps its original text.
		assertThrows(Exception.class, () -> mvc.perform(post("/user/note/modifyNoteInfo").session(other).param("noteId", id).param("noteContent", "改过")));
		assertThrows(Exception.class, () -> mvc.perform(get("/user/note/deleteCurrentNote").session(other).param("noteId", id)));
		mvc.perform(get("/portal/note/findNote").param("noteId", id)).andExpect(jsonPath("$.note.noteContent").value(text));
	}
}
