// Stand-in for the Solvera platform library: the files that classes give their students to learn, in table gc_learn_resource.
package org.solvera.components.gtclasses.learnresource.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.dao.IClassLearnResourceDao;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
public class ClassLearnResourceServiceImpl implements IClassLearnResourceService {

	@Autowired
	private IClassLearnResourceDao classLearnResourceDao;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery query) {
		return classLearnResourceDao.findClassLearnResourceByPage(query);
	}

	@Override
	public ClassLearnResourceBean findClassLearnResourceById(String resourceId) {
		return classLearnResourceDao.findClassLearnResourceById(resourceId);
	}

	@Override
	public void addClassLearnResource(ClassLearnResourceBean resource) {
		resource.setResourceId(UUID.randomUUID().toString().replace("-", ""));
		classLearnResourceDao.addClassLearnResource(resource);
	}

	@Override
	public void addClassLearnResource(ClassLearnResourceBean resource, MultipartFile file, IAuthenticatedUser user) {
		if (file != null) {
			AttachmentBean attachment = attachmentService.saveAttachment(file, user);
			resource.setResAttrId(attachment.getAttachid());
			resource.setResAttrSize(attachment.getAttachsize());
			resource.setResAttrSuf(attachment.getAttachextname());
		}
		addClassLearnResource(resource);
	}

	@Override
	public void updateClassLearnResource(ClassLearnResourceBean resource) {
		classLearnResourceDao.updateClassLearnResource(resource);
	}

	@Override
	public void deleteClassLearnResource(String[] resourceIds) {
		classLearnResourceDao.deleteClassLearnResource(resourceIds);
	}
}
