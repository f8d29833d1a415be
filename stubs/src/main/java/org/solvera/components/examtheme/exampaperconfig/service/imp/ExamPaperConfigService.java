// Stand-in for the Solvera platform library: exam papers' question counts by type, in table ex_paper_config.
package org.solvera.components.examtheme.exampaperconfig.service.imp;

import java.util.List;

import org.solvera.components.examtheme.dao.IExamPaperConfigDao;
import org.solvera.components.examtheme.exampaperconfig.bean.ExamPaperInfoConfig;
import org.solvera.components.examtheme.exampaperconfig.service.IExamPaperConfigService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.examtheme.exampaperconfig.service.imp.ExamPaperConfigService")
public class ExamPaperConfigService implements IExamPaperConfigService {

	@Autowired
	private IExamPaperConfigDao examPaperConfigDao;

	@Override
	public List<ExamPaperInfoConfig> queryExamPaperConfig(String examPaperId) {
		return examPaperConfigDao.queryExamPaperConfig(examPaperId);
	}
}
