// Stand-in for the Solvera platform library: table ex_paper_config.
package org.solvera.components.examtheme.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.examtheme.exampaperconfig.bean.ExamPaperInfoConfig;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IExamPaperConfigDao {

	@Select("SELECT * FROM ex_paper_config WHERE exam_paper_id = #{examPaperId} ORDER BY question_type")
	List<ExamPaperInfoConfig> queryExamPaperConfig(String examPaperId);
}
