/*
 * Serves portal configuration values from ConfigHolder to the Spring model, and each endpoint
 * returns an empty view name. Lookups use the e-learning component config group, except in
 * findPortalConfigList, where six fixed portal keys are read from the security workbench login
 * group instead.
 */
package org.solvera.services.klxelearning.web.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.module.config.ConfigItem;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.config.ConfigHolderController")
@RequestMapping("/portal/config")
public class ConfigHolderController {

    @RequestMapping("/getConfigItem")
    public String getConfigItem(String configKey,Model model){
        ConfigItem config = ConfigHolder.getConfig("org.solvera.services.klxelearning.componentsext.config", configKey);
        // No attribute name is given, so Spring derives one from the value's class, for example
        // configItem for a ConfigItem.
        model.addAttribute(config);
        return "";
    }
    /**
     * 描述 根据configKey 在配置文件查找门户配置信息
     */
    @RequestMapping("/findPortalConfig")
    public String findPortalConfig(String key,Model model){
        // The value is exposed under the fixed name configValue, whatever key was asked for.
        model.addAttribute("configValue", ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", key));
        return "";
    }
    /**
     * 描述 根据configKeys 在配置文件读取门户配置信息 name value
     */
    @RequestMapping("/findPortalConfigList")
    public String findPortalConfigList(String[] keyList,Model model){
        // The map is keyed by the requested key, so a key repeated in keyList yields one entry.
        Map<String,Object> map = new HashMap<>();
        List<String> swbPortalList = initSwbPortalList();
        for (String key : keyList){
            //判断是否读取安全工作台门户信息 ，有则读取安全工作台门户信息 ，无读取配置文件门户信息
            if(swbPortalList.contains(key)){
                map.put(key, ConfigHolder.getConfigValue("org.solvera.components.securityworkbench.login", key));
            }else {
                map.put(key, ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", key));
            }
        }
        model.addAttribute("protalConfig", map);
        return "";
    }
    /**
     * 安全工作台的门户设置信息
     */
    private List<String> initSwbPortalList(){
        // The list is rebuilt on each request. Its order does not matter, since it is only used
        // for contains checks.
        List<String> swbPortalList  = new ArrayList<>();
        //安全工作台开头配置
        swbPortalList.add("PORTAL_BROWSER_TITLE");
        swbPortalList.add("PORTAL_COMPUTER_NETWORK");
        swbPortalList.add("PORTAL_CONNECTION_WAY");
        swbPortalList.add("PORTAL_EMAIL");
        swbPortalList.add("PORTAL_ICP");
        swbPortalList.add("PORTAL_PHONE");
        return swbPortalList;
    }
}
