/*
 * Looks up labels matching the query bound from the request parameters and exposes the first match
 * to the view as "labelBean".
 */
package org.solvera.services.klxelearning.web.label;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.label.label.bean.LabelBean;
import org.solvera.components.label.label.service.ILabelService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.label.LabelController")
@RequestMapping("/portal/label")
public class LabelController {
    @Autowired
    @Qualifier("org.solvera.components.label.label.service.impl.LabelServiceImpl")
    private ILabelService labelService;

    @RequestMapping(value = "/findLabelByCode")
    public void findLabelByCode(LabelBean labelQuery,Model model, HttpServletRequest request) throws Exception {
        // 标签编码及标签组编码
        List<LabelBean> findLabelList = labelService.findLabelList(labelQuery);
        // Starts from an empty bean so the view always gets a non-null "labelBean", even when no
        // label matches the query.
        LabelBean labelBean = new LabelBean();
        if (PropertyUtil.objectNotEmpty(findLabelList)){
            // Only the first result is used and any further matches are ignored, so the query
            // should identify a single label.
            labelBean = findLabelList.get(0);
        }
        model.addAttribute("labelBean",labelBean);
    }
}
