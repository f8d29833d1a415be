/*
 * Deletes one class learning resource, taking its id from the resourceId request parameter. It
 * passes that id to the resource service's bulk delete and answers true.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classresource.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classresource.delete.DeleteResourceServer")
public class DeleteResourceServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
    private IClassLearnResourceService classLearnResourceService;

    @Override
    public String getServiceCode() {
        return "deleteResourceById";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The single id is wrapped in a one-element array to fit the bulk delete; a missing
        // parameter puts null into that array.
        classLearnResourceService.deleteClassLearnResource(new String[]{request.getParameter("resourceId")});
        // Returns true whenever the delete call returns; nothing here catches exceptions, so a
        // failing delete reaches the caller instead of a result.
        return true;
    }
}
