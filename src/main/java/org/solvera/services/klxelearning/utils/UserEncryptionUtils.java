/*
 * Builds the form of a user that the portal shows. It checks the masking switch in the portal
 * config. When masking is on, it chooses which name field to mask from the show-way setting. When
 * masking is off, it hands back the input unchanged.
 */
package org.solvera.services.klxelearning.utils;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;

/**
 * 
 * <p> Title:用户信息根据BDE脱敏显示</p>
 *
 */
public class UserEncryptionUtils {

	/**
	 * 用户信息根据BDE脱敏显示：根据配置文件判断是否脱敏，以及用户名称的显示方式
	 * @param userBean
	 * 返回的userBean里的userName 只含有脱敏userName值，没有赋值到name和nickName上；不脱敏时返回原userBean
	 */
	public static BaseUserBean userInfoEncryption(BaseUserBean userBean) {
		// In the masked path, the fresh bean carries only the head photo and a masked userName. No
		// other field is copied.
		BaseUserBean bean=new BaseUserBean();
		//判断是否脱敏显示用户信息
		if(ConstantsUtils.findUserIsBde()){
			// 设置用户头像
			if (PropertyUtil.objectNotEmpty(userBean.getHeadPhoto())) {
				bean.setHeadPhoto(userBean.getHeadPhoto());
			}
			//用户信息显示方式公共，脱敏显示
			String showName = (String) ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE,ConstantsUtils.PORTAL_USER_SHOW_WAY);
			//显示配置的是nickName
			if(PropertyUtil.objectNotEmpty(showName) && ConstantsUtils.SHOW_NICK_NAME.equals(showName)) {
				if (PropertyUtil.objectNotEmpty(userBean.getNickName())) {
					//获取用户信息 脱敏显示方式公共，根据开始位置和结束位置填充*号方法(传进原始值1是开始位置,6是结束位置)
					bean.setUserName(ConstantsUtils.replaceStr(userBean.getNickName(),"*", 1, 6));
				} else {
					// An empty source name still yields a fixed four-star placeholder, so the
					// masked name is never blank.
					bean.setUserName("****");
				}
			}else if(PropertyUtil.objectNotEmpty(showName) && ConstantsUtils.SHOW_USER_NAME.equals(showName)){
				if (PropertyUtil.objectNotEmpty(userBean.getUserName())) {
					//获取用户信息 脱敏显示方式公共，根据开始位置和结束位置填充*号方法(传进原始值1是开始位置,6是结束位置)
					bean.setUserName(ConstantsUtils.replaceStr(userBean.getUserName(),"*", 1, 6));
				} else {
					bean.setUserName("****");
				}
			}else{
				if (PropertyUtil.objectNotEmpty(userBean.getName())) {
					//获取用户信息 脱敏显示方式公共，根据开始位置和结束位置填充*号方法(传进原始值1是开始位置,6是结束位置)
					bean.setUserName(ConstantsUtils.replaceStr(userBean.getName(),"*", 1, 6));
				} else {
					bean.setUserName("****");
				}
			}
		}else{
			// The unmasked path returns the caller's own instance, not a copy, so later changes
			// affect the input bean.
			bean = userBean;
		}
		return bean;	
	}
}
