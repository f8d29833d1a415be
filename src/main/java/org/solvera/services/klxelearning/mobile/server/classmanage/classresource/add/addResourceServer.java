package org.solvera.services.klxelearning.mobile.server.classmanage.classresource.add;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classresource.add.addResourceServer")
public class addResourceServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
    private IClassLearnResourceService classLearnResourceService;

    @Override
    public String getServiceCode() {
        return "addClassResource";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ClassLearnResourceBean classLearnResource = new ClassLearnResourceBean();
        try{
            classLearnResource = HttpServletRequestUtils.paramToObj(request,ClassLearnResourceBean.class);
            IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
            // Upload time and user are set after binding, so values sent in the request are
            // replaced.
            classLearnResource.setUploadTime(new Date());
            classLearnResource.setUploadUser(thisUser.getEntityID());
            MultipartFile file = null;
            // For a request that is not multipart, the service is never called and the method
            // still returns true.
            if (request instanceof MultipartHttpServletRequest) {
                AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
                // Each pass overwrites file, so only the file under the last name is passed on;
                // with no files, null is passed.
                for(Iterator<String> i = files.getFileNames(); i.hasNext();){
                    file = files.getFile(i.next());
                }
                classLearnResourceService.addClassLearnResource(classLearnResource,file,thisUser);
            }
        }catch (Exception e){
            // Any failure, including a missing user, is answered with this failure bean instead of
            // true.
            return new ResultMessageBean(false, "添加失败");
        }
        return true;
    }
}
