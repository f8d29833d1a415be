// Stand-in for the Solvera platform library: a student's exam records, from the check before an exam to its result.
package org.solvera.components.examtheme.exam.service;

import java.util.List;

import org.solvera.components.examtheme.exam.bean.RecordDetailsPo;
import org.solvera.components.examtheme.exam.bean.RecordDtoQuery;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exception.ExamException;
import org.solvera.components.examtheme.papercache.bean.PaperInfo;

public interface IRecordProtalService {

	/** throws where the rule allows no more attempts: submitted records of the student on the paper, of the type */
	void findCheckExam(RecordDto dto) throws ExamException;

	/** checks as findCheckExam, then resumes the open record or opens one and draws its paper by the paper's configuration */
	PaperInfo addExamBegin(RecordDto dto) throws ExamException;

	/** keeps the answers (a JSON list of RecordDetailsPo) and the time used on the open record; answers the record */
	RecordDto addExamTsDetails(RecordDto dto, String studentAns);

	/** the open record's paper with the answers kept and the time left; null for a closed record */
	PaperInfo updateExamGoto(String recordId);

	/** scores the record's answers and closes it; throws for a submitted or unknown record */
	RecordDto addExamPaper(RecordDto dto, List<RecordDetailsPo> answers) throws ExamException;

	/** the record's paper; when submitted with the right answers and scores */
	PaperInfo findExamResult(String recordId);

	/** the student's records, newest first, of the paper, type and state where they are given */
	List<RecordDto> findUserRecord(RecordDto dto);

	/** the newest of findUserRecord; null if none */
	RecordDto findLastRecord(RecordDto dto);

	/** the best score of the student's submitted records, of the paper and type where they are given */
	Double findMaxScore(RecordDtoQuery query);
}
