// Stand-in for the Solvera platform library: the teachers, in table gt_teacher.
package org.solvera.components.gtteachers.teacher.service.impl;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtteachers.dao.ITeachersDao;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
public class TeachersServiceImpl implements ITeachersService {

	@Autowired
	private ITeachersDao teachersDao;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public TeachersBean findTeacherByAdminId(String adminId) {
		return teachersDao.findTeacherByAdminId(adminId);
	}

	@Override
	public void updateTeachers(TeachersBean teacher) {
		teachersDao.updateTeachers(teacher);
	}

	@Override
	public TeachersBean findTeachersById(String teacherId) {
		return teachersDao.findTeachersById(teacherId);
	}

	@Override
	public List<TeachersBean> findTeachersList(TeachersQuery query) {
		return teachersDao.findTeachersByPage(query);
	}

	@Override
	public List<TeachersBean> findThoseTeacherList(TeachersQuery query) {
		query.setPageSize(-1);
		return teachersDao.findTeachersByPage(query);
	}

	@Override
	public void updateTeacherImg(TeachersBean teacher, MultipartFile file) {
		AttachmentBean attachment = new AttachmentBean();
		attachment.setAttachname(file.getOriginalFilename());
		attachment.setAttachsize((int) file.getSize());
		attachment.setUpload_time(System.currentTimeMillis());
		attachment.setUploadusername(teacher.getModifyUser());
		try {
			File temp = File.createTempFile("teacher", ".img");
			file.transferTo(temp);
			attachmentService.saveAttachment(attachment, temp.getAbsolutePath());
			temp.delete();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		teacher.setTeacherHeadPhoto(attachment.getAttachid());
		teacher.setModifyTime(new Date());
		teachersDao.updateTeachers(teacher);
	}
}
