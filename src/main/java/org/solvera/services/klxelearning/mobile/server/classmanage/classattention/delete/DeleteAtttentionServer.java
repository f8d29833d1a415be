package org.solvera.services.klxelearning.mobile.server.classmanage.classattention.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 手机课程操作接口
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classattention.delete.DeleteAtttentionServer")
public class DeleteAtttentionServer extends DispatcherAbstractServiceImpl{
    @Autowired()
    @Qualifier("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
    private IClassAttentionService classAttentionService;

    @Override
    public String getServiceCode() {
        return "deleteAtttentionById";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    /**
     *
     * 删除关注
     *
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {
        classAttentionService.deleteClassAttention(new String[]{request.getParameter("attentionId")});
        return true;
    }
}
