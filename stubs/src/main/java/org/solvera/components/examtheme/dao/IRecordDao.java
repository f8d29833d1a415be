// Stand-in for the Solvera platform library: tables ex_record and ex_record_details, over the papers' questions.
package org.solvera.components.examtheme.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.examtheme.exam.bean.RecordDtoQuery;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.papercache.bean.PaperQuestion;
import org.solvera.components.examtheme.papercache.bean.QuestionOption;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IRecordDao {

	@Results(id = "record", value = { @Result(property = "examRuleBean.examDuration", column = "exam_duration"),
			@Result(property = "examRuleBean.passScore", column = "pass_score") })
	@Select("SELECT * FROM ex_record WHERE record_id = #{recordId}")
	RecordDto findRecordById(String recordId);

	/** the student's records, newest first, of the paper, type and state where they are given */
	@ResultMap("record")
	@Select("<script>SELECT * FROM ex_record WHERE student_id = #{studentId}"
			+ "<if test='paperId != null and paperId != \"\"'> AND paper_id = #{paperId}</if>"
			+ "<if test='examType != null and examType != \"\"'> AND exam_type = #{examType}</if>"
			+ "<if test='examState != null'> AND exam_state = #{examState}</if>"
			+ " ORDER BY begin_time DESC, record_id</script>")
	List<RecordDto> findRecordList(RecordDto dto);

	@Select("<script>SELECT MAX(score) FROM ex_record WHERE student_id = #{queryStudentId} AND exam_state = 1"
			+ "<if test='queryPaperId != null and queryPaperId != \"\"'> AND paper_id = #{queryPaperId}</if>"
			+ "<if test='queryExamType != null and queryExamType != \"\"'> AND exam_type = #{queryExamType}</if></script>")
	Double findMaxScore(RecordDtoQuery query);

	@Insert("INSERT INTO ex_record (record_id, paper_id, student_id, exam_type, exam_state, used_time, exam_duration, pass_score, begin_time)"
			+ " VALUES (#{recordId}, #{paperId}, #{studentId}, #{examType}, 0, 0, #{examRuleBean.examDuration}, #{examRuleBean.passScore}, #{beginTime})")
	void addRecord(RecordDto record);

	@Update("UPDATE ex_record SET used_time = #{usedTime} WHERE record_id = #{recordId}")
	void updateUsedTime(RecordDto record);

	/** closes the open record; answers 0 where it was closed already */
	@Update("UPDATE ex_record SET exam_state = 1, score = #{score}, is_pass = #{isPass}, used_time = #{usedTime}, submit_time = #{submitTime}"
			+ " WHERE record_id = #{recordId} AND exam_state = 0")
	int updateSubmit(RecordDto record);

	@Select("SELECT paper_name FROM ex_paper WHERE exam_paper_id = #{paperId}")
	String findPaperName(String paperId);

	/** num questions of the type, drawn at random from the paper's */
	@Select("SELECT question_id FROM ex_question WHERE exam_paper_id = #{paperId} AND question_type = #{questionType} ORDER BY RAND() LIMIT #{num}")
	List<String> drawQuestions(@Param("paperId") String paperId, @Param("questionType") String questionType, @Param("num") int num);

	@Insert("INSERT INTO ex_record_details (record_id, question_id, order_num) VALUES (#{recordId}, #{questionId}, #{orderNum})")
	void addRecordDetail(@Param("recordId") String recordId, @Param("questionId") String questionId, @Param("orderNum") int orderNum);

	@Update("UPDATE ex_record_details SET student_ans = #{answer}, score = #{score} WHERE record_id = #{recordId} AND question_id = #{questionId}")
	void updateRecordDetail(@Param("recordId") String recordId, @Param("questionId") String questionId, @Param("answer") String answer,
			@Param("score") Double score);

	/** the record's questions in the order drawn, with the student's answers and their scores */
	@Results({ @Result(property = "questionId", column = "question_id"),
			@Result(property = "options", column = "question_id", many = @Many(select = "findQuestionOptions")) })
	@Select("SELECT q.question_id, q.question_type, q.content, q.right_answer, d.student_ans, d.score AS gain_score FROM ex_record_details d"
			+ " JOIN ex_question q ON q.question_id = d.question_id WHERE d.record_id = #{recordId} ORDER BY d.order_num")
	List<PaperQuestion> findRecordQuestions(String recordId);

	@Select("SELECT option_key, option_content FROM ex_question_option WHERE question_id = #{questionId} ORDER BY option_key")
	List<QuestionOption> findQuestionOptions(String questionId);
}
