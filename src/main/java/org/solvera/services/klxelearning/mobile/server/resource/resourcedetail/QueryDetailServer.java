/*
 * Serves "findResourseDetail". It loads one resource by the resourceId request parameter, and for
 * resource types 4 and 5 it replaces the file id with the id of the first attachment found under
 * it. It then counts the request as one more download and returns the bean. The increment is
 * written through a separate bean that carries only the id and the new count.
 */
package org.solvera.services.klxelearning.mobile.server.resource.resourcedetail;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.resource.ResourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.resource.resourcedetail.QueryDetailServer")
public class QueryDetailServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public String getServiceCode() {
		return "findResourseDetail";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		ResourceBasicBean bean = this.resourceBasicService.findResourceBasicById(request.getParameter("resourceId"));
		//根据附件分组获取到分组下的文件，这里只取第一个
		if(bean.getResourceType()==4 || bean.getResourceType()==5){
			List<AttachmentBean> attachList =  attachmentService.getAttachmentByGroupType(bean.getOrgFileId(), null);
			if(PropertyUtil.objectNotEmpty(attachList)){
				bean.setOrgFileId(attachList.get(0).getAttachid());
			}
		}
		//下载数据量+1
		ResourceBasicBean updateBean = new ResourceBasicBean();
		updateBean.setResourceId(bean.getResourceId());
		updateBean.setDownloadCount(bean.getDownloadCount()+1);
		this.resourceBasicService.updateResourceBasic(updateBean);
		return bean;
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return ResourseNamingStrategy.getResoursePropertyNamingStrategy();// 使用自动转换策略
	}

}
