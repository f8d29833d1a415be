// Stand-in for the Solvera platform library: a student's exam records, drawn papers and answers, in tables ex_record and ex_record_details.
package org.solvera.components.examtheme.exam.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.solvera.components.examtheme.dao.IRecordDao;
import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.examtheme.exam.bean.RecordDetailsPo;
import org.solvera.components.examtheme.exam.bean.RecordDtoQuery;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.examtheme.exampaperconfig.bean.ExamPaperInfoConfig;
import org.solvera.components.examtheme.exampaperconfig.service.IExamPaperConfigService;
import org.solvera.components.examtheme.exception.ExamException;
import org.solvera.components.examtheme.papercache.bean.PaperInfo;
import org.solvera.components.examtheme.papercache.bean.PaperQuestion;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
public class RecordProtalServiceImpl implements IRecordProtalService {

	private static final Integer OPEN = 0;

	private static final Integer SUBMITTED = 1;

	@Autowired
	private IRecordDao recordDao;

	@Autowired
	@Qualifier("org.solvera.components.examtheme.exampaperconfig.service.imp.ExamPaperConfigService")
	private IExamPaperConfigService examPaperConfigService;

	@Override
	public void findCheckExam(RecordDto dto) throws ExamException {
		ExamRuleBean rule = dto.getExamRuleBean();
		if (rule != null && rule.getExamCount() != null && rule.getExamCount() > 0
				&& findRecords(dto, SUBMITTED).size() >= rule.getExamCount()) {
			throw new ExamException("考试次数已用完");
		}
	}

	@Override
	public PaperInfo addExamBegin(RecordDto dto) throws ExamException {
		findCheckExam(dto);
		if (!PropertyUtil.objectNotEmpty(dto.getPaperId()) || recordDao.findPaperName(dto.getPaperId()) == null) {
			throw new ExamException("试卷不存在");
		}
		List<RecordDto> open = findRecords(dto, OPEN);
		if (!open.isEmpty()) {
			return findPaper(open.get(0), false);
		}
		dto.setRecordId(UUID.randomUUID().toString().replace("-", ""));
		dto.setExamState(OPEN);
		dto.setUsedTime(0);
		dto.setBeginTime(new Date());
		recordDao.addRecord(dto);
		int order = 0;
		for (ExamPaperInfoConfig config : examPaperConfigService.queryExamPaperConfig(dto.getPaperId())) {
			for (String questionId : recordDao.drawQuestions(dto.getPaperId(), config.getQuestionType(), config.getTypeQuestionNum())) {
				recordDao.addRecordDetail(dto.getRecordId(), questionId, ++order);
			}
		}
		return findPaper(dto, false);
	}

	@Override
	public RecordDto addExamTsDetails(RecordDto dto, String studentAns) {
		List<RecordDetailsPo> answers = JSONUtils.strToObjList(studentAns, RecordDetailsPo.class);
		RecordDto record = PropertyUtil.objectNotEmpty(dto.getRecordId()) ? recordDao.findRecordById(dto.getRecordId())
				: first(findRecords(dto, OPEN));
		if (record == null || !OPEN.equals(record.getExamState()) || !isOwn(dto, record)) {
			throw new IllegalStateException("没有进行中的考试记录");
		}
		for (RecordDetailsPo answer : answers) {
			recordDao.updateRecordDetail(record.getRecordId(), answer.getQuestionId(), answer.getAnswer(), null);
		}
		if (dto.getUsedTime() != null) {
			record.setUsedTime(dto.getUsedTime());
			recordDao.updateUsedTime(record);
		}
		return record;
	}

	@Override
	public PaperInfo updateExamGoto(String recordId) {
		RecordDto record = recordDao.findRecordById(recordId);
		return record == null || !OPEN.equals(record.getExamState()) ? null : findPaper(record, false);
	}

	@Override
	public RecordDto addExamPaper(RecordDto dto, List<RecordDetailsPo> answers) throws ExamException {
		RecordDto record = recordDao.findRecordById(dto.getRecordId());
		if (record == null || !isOwn(dto, record)) {
			throw new ExamException("考试记录不存在");
		}
		if (SUBMITTED.equals(record.getExamState())) {
			throw new ExamException("试卷已提交");
		}
		Map<String, String> given = new HashMap<String, String>();
		for (RecordDetailsPo answer : answers) {
			given.put(answer.getQuestionId(), answer.getAnswer());
		}
		Map<String, Double> scoreEach = findScoreEach(record.getPaperId());
		double total = 0;
		for (PaperQuestion question : recordDao.findRecordQuestions(record.getRecordId())) {
			String answer = given.containsKey(question.getQuestionId()) ? given.get(question.getQuestionId()) : question.getStudentAns();
			Double score = scoreEach.get(question.getQuestionType());
			double gain = answer != null && question.getRightAnswer() != null && score != null
					&& answer.trim().equalsIgnoreCase(question.getRightAnswer().trim()) ? score : 0;
			recordDao.updateRecordDetail(record.getRecordId(), question.getQuestionId(), answer, gain);
			total += gain;
		}
		ExamRuleBean rule = dto.getExamRuleBean() != null ? dto.getExamRuleBean() : record.getExamRuleBean();
		record.setScore(total);
		record.setIsPass(rule == null || rule.getPassScore() == null || total >= rule.getPassScore() ? 1 : 0);
		record.setExamState(SUBMITTED);
		record.setSubmitTime(new Date());
		if (dto.getUsedTime() != null) {
			record.setUsedTime(dto.getUsedTime());
		}
		if (recordDao.updateSubmit(record) == 0) {
			throw new ExamException("试卷已提交");
		}
		return record;
	}

	@Override
	public PaperInfo findExamResult(String recordId) {
		RecordDto record = recordDao.findRecordById(recordId);
		return record == null ? null : findPaper(record, SUBMITTED.equals(record.getExamState()));
	}

	@Override
	public List<RecordDto> findUserRecord(RecordDto dto) {
		return recordDao.findRecordList(dto);
	}

	@Override
	public RecordDto findLastRecord(RecordDto dto) {
		return first(recordDao.findRecordList(dto));
	}

	@Override
	public Double findMaxScore(RecordDtoQuery query) {
		return recordDao.findMaxScore(query);
	}

	/** the student's records of the dto's paper and type, in the state */
	private List<RecordDto> findRecords(RecordDto dto, Integer examState) {
		RecordDto query = new RecordDto();
		query.setStudentId(dto.getStudentId());
		query.setPaperId(dto.getPaperId());
		query.setExamType(dto.getExamType());
		query.setExamState(examState);
		return recordDao.findRecordList(query);
	}

	private static RecordDto first(List<RecordDto> records) {
		return records.isEmpty() ? null : records.get(0);
	}

	/** the record is the dto's student's, where the dto names one */
	private static boolean isOwn(RecordDto dto, RecordDto record) {
		return !PropertyUtil.objectNotEmpty(dto.getStudentId()) || dto.getStudentId().equals(record.getStudentId());
	}

	/** the score of each question, by question type */
	private Map<String, Double> findScoreEach(String paperId) {
		Map<String, Double> scoreEach = new HashMap<String, Double>();
		for (ExamPaperInfoConfig config : examPaperConfigService.queryExamPaperConfig(paperId)) {
			scoreEach.put(config.getQuestionType(), config.getTypeQuestionScore());
		}
		return scoreEach;
	}

	/** the record's paper; right answers and scores only when submitted */
	private PaperInfo findPaper(RecordDto record, boolean submitted) {
		PaperInfo paper = new PaperInfo();
		paper.setRecordId(record.getRecordId());
		paper.setPaperId(record.getPaperId());
		paper.setPaperName(recordDao.findPaperName(record.getPaperId()));
		paper.setExamState(record.getExamState());
		paper.setUsedTime(record.getUsedTime());
		ExamRuleBean rule = record.getExamRuleBean();
		if (rule != null && rule.getExamDuration() != null && rule.getExamDuration() > 0) {
			paper.setTimeLeft(Math.max(0, rule.getExamDuration() * 60 - (record.getUsedTime() == null ? 0 : record.getUsedTime())));
		}
		Map<String, Double> scoreEach = findScoreEach(record.getPaperId());
		for (PaperQuestion question : recordDao.findRecordQuestions(record.getRecordId())) {
			question.setScore(scoreEach.get(question.getQuestionType()));
			if (!submitted) {
				question.setRightAnswer(null);
				question.setGainScore(null);
			}
			paper.getQuestions().computeIfAbsent(question.getQuestionType(), type -> new ArrayList<PaperQuestion>()).add(question);
		}
		if (submitted) {
			paper.setScore(record.getScore());
			paper.setIsPass(record.getIsPass());
		}
		return paper;
	}
}
