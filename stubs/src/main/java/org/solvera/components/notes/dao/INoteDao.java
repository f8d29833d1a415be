// Stand-in for the Solvera platform library: tables nt_note and nt_note_like.
package org.solvera.components.notes.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;
import org.solvera.components.notes.notelike.bean.NoteLikeBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface INoteDao {

	/** the notes with their authors */
	String SELECT = "<script>SELECT n.*, u.name AS u_name, u.nick_name AS u_nick_name, u.head_photo AS u_head_photo,"
			+ " a.user_name AS u_user_name FROM nt_note n LEFT JOIN ui_base_user u ON u.user_id = n.owner_id"
			+ " LEFT JOIN ui_account a ON a.account_id = u.account_id";

	/** the object of the query, inside WHERE */
	String ORG = "<if test='queryOrgCode != null and queryOrgCode != \"\"'> AND n.org_code = #{queryOrgCode}</if>"
			+ "<if test='queryOrgFieldParentId != null and queryOrgFieldParentId != \"\"'>"
			+ " AND n.org_field_parent_id = #{queryOrgFieldParentId}</if>";

	String ORDER = " ORDER BY n.edit_time DESC, n.note_id</script>";

	@Insert("INSERT INTO nt_note (note_id, owner_id, note_content, publish_state, edit_user, edit_time, attach_id, org_code,"
			+ " org_field_parent_id, org_field_id, org_field_name) VALUES (#{noteId}, #{ownerId}, #{noteContent}, #{publishState},"
			+ " #{editUser}, #{editTime}, #{attachId}, #{orgCode}, #{orgFieldParentId}, #{orgFieldId}, #{orgFieldName})")
	void addNote(NoteBean note);

	/** changes the text, state, attachment and editor that are set */
	@Update("<script>UPDATE nt_note <set><if test='noteContent != null'>note_content = #{noteContent},</if>"
			+ "<if test='publishState != null'>publish_state = #{publishState},</if><if test='attachId != null'>attach_id = #{attachId},</if>"
			+ "<if test='editUser != null'>edit_user = #{editUser},</if><if test='editTime != null'>edit_time = #{editTime},</if>"
			+ "</set> WHERE note_id = #{noteId}</script>")
	void updateNote(NoteBean note);

	@Delete("<script>DELETE FROM nt_note WHERE note_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	void deleteNote(String[] noteIds);

	@Delete("<script>DELETE FROM nt_note_like WHERE note_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	void deleteNoteLike(String[] noteIds);

	@Select(SELECT + " WHERE n.note_id = #{noteId}</script>")
	@Results(id = "note", value = { @Result(property = "ownerId", column = "owner_id"),
			@Result(property = "accountBean.userId", column = "owner_id"), @Result(property = "accountBean.name", column = "u_name"),
			@Result(property = "accountBean.nickName", column = "u_nick_name"),
			@Result(property = "accountBean.headPhoto", column = "u_head_photo"),
			@Result(property = "accountBean.userName", column = "u_user_name") })
	NoteBean findNoteById(String noteId);

	/** an object's notes: the user's where userId is set, else the public ones */
	@Select(SELECT + "<where>" + ORG + "<choose><when test='userId != null and userId != \"\"'> AND n.owner_id = #{userId}</when>"
			+ "<otherwise> AND n.publish_state = 1</otherwise></choose></where>" + ORDER)
	@ResultMap("note")
	List<NoteBean> findNoteByPage(NoteQuery query);

	/** an object's public notes */
	@Select(SELECT + " WHERE n.publish_state = 1" + ORG + ORDER)
	@ResultMap("note")
	List<NoteBean> findNotePortalByPage(NoteQuery query);

	@Select("<script>SELECT COUNT(*) FROM nt_note n WHERE n.publish_state = 1" + ORG + "</script>")
	int countNotePortalByOrg(NoteQuery query);

	/** the user's own notes */
	@Select(SELECT + " WHERE n.owner_id = #{userId}" + ORG + ORDER)
	@ResultMap("note")
	List<NoteBean> findUserNoteByPage(NoteQuery query);

	@Select("SELECT COUNT(*) FROM nt_note WHERE owner_id = #{userId}")
	int countNoteByUserId(String userId);

	/** one like or dislike per user and note: a later one replaces it */
	@Insert("INSERT INTO nt_note_like (note_id, user_id, like_state) VALUES (#{noteId}, #{userId}, #{likeState})"
			+ " ON DUPLICATE KEY UPDATE like_state = #{likeState}")
	void modifyNoteLike(NoteLikeBean noteLike);
}
