// Stand-in for the Solvera platform library: exam papers' question counts by type.
package org.solvera.components.examtheme.exampaperconfig.service;

import java.util.List;

import org.solvera.components.examtheme.exampaperconfig.bean.ExamPaperInfoConfig;

public interface IExamPaperConfigService {

	/** how many questions of each type the exam paper has */
	List<ExamPaperInfoConfig> queryExamPaperConfig(String examPaperId);
}
