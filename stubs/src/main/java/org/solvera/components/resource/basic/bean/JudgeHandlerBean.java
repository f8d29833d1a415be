// Stand-in for the Solvera platform library: picks the upload handler of a resource type.
package org.solvera.components.resource.basic.bean;

import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.resource.basic.service.IResourceHandler;
import org.solvera.components.resource.basic.service.impl.FileResourceHandler;
import org.solvera.components.resource.dao.IResourceBasicDao;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component("org.solvera.components.resource.basic.bean.JudgeHandlerBean")
public class JudgeHandlerBean implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	/** a new handler: documents, pictures and picture groups (4 to 6) keep their files as a group, the other types as one file */
	public static IResourceHandler getBasicHandlerBean(int resourceType) {
		return new FileResourceHandler(resourceType >= 4 && resourceType <= 6, resourceType == 6,
				context.getBean("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl", IAttachmentService.class),
				context.getBean(IResourceBasicDao.class));
	}
}
