// Stand-in for the Solvera platform library: teachers' teaching records, in table gt_teaching_resume.
package org.solvera.components.gtteachers.teachingresume.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeBean;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;
import org.solvera.components.gtteachers.teachingresume.dao.ITeachingResumeDao;
import org.solvera.components.gtteachers.teachingresume.service.ITeachingResumeService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtteachers.teachingresume.service.impl.TeachingResumeServiceImpl")
public class TeachingResumeServiceImpl implements ITeachingResumeService {

	@Autowired
	private ITeachingResumeDao teachingResumeDao;

	@Override
	public List<TeachingResumeBean> findTeachingResumeList(TeachingResumeQuery query) {
		return teachingResumeDao.findTeachingResumeByPage(query);
	}

	@Override
	public TeachingResumeBean addTeachingResume(TeachingResumeBean resume) {
		resume.setResumeId(UUID.randomUUID().toString().replace("-", ""));
		teachingResumeDao.addTeachingResume(resume);
		return resume;
	}

	@Override
	public void updateTeachingResume(TeachingResumeBean resume) {
		teachingResumeDao.updateTeachingResume(resume);
	}

	@Override
	public TeachingResumeBean findTeachingResumeById(String resumeId) {
		return teachingResumeDao.findTeachingResumeById(resumeId);
	}

	@Override
	public int deleteTeachingResume(String[] ids) {
		return teachingResumeDao.deleteTeachingResume(ids);
	}
}
