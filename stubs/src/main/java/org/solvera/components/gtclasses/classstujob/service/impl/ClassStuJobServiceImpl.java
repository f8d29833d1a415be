// Stand-in for the Solvera platform library: the homework the students hand in, in table gc_class_stu_job.
package org.solvera.components.gtclasses.classstujob.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobQuery;
import org.solvera.components.gtclasses.classstujob.dao.IClassStuJobDao;
import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
public class ClassStuJobServiceImpl implements IClassStuJobService {

	@Autowired
	private IClassStuJobDao classStuJobDao;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public void addOrUpdateStuJob(ClassStuJobBean stuJob, MultipartFile file) {
		AttachmentBean attachment = attachmentService.saveAttachment(file, null);
		stuJob.setAttId(attachment.getAttachid());
		stuJob.setAttName(attachment.getAttachname());
		ClassStuJobBean before = classStuJobDao.findStuJob(stuJob.getHomeworkId(), stuJob.getStuId());
		if (before == null) {
			stuJob.setId(UUID.randomUUID().toString().replace("-", ""));
			classStuJobDao.addStuJob(stuJob);
		} else {
			stuJob.setId(before.getId());
			classStuJobDao.updateStuJob(stuJob);
		}
	}

	@Override
	public List<ClassStuJobBean> findClassStuJobList(ClassStuJobQuery query) {
		return classStuJobDao.findClassStuJobByPage(query);
	}

	@Override
	public ClassStuJobBean findClassStuJobById(String id) {
		return classStuJobDao.findClassStuJobById(id);
	}

	@Override
	public void updateClassStuJob(ClassStuJobBean stuJob) {
		classStuJobDao.updateStuJob(stuJob);
	}
}
