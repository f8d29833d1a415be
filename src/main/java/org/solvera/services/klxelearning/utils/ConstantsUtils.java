/*
 * Holds shared key names for portal configuration, user extension fields, session attributes and
 * display modes. It also has two helpers. The first reads the masking switch from the portal
 * config service. The second masks a range of characters in a string. The user-masking code
 * combines these two helpers.
 */
package org.solvera.services.klxelearning.utils;

import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;

/**
 * 
 * <p> Title: ConstantsUtils</p>
 * <p> Description: 常量</p>
 *
 */
public class ConstantsUtils {

	/**
	 * 定义门户工程使用的配置文件服务编码
	 */
	public static final String PORTAL_CONFIG_CODE = "org.solvera.services.klxelearning.componentsext.config";
	/**
	 * 定义当前用户存储头像信息的扩展字段名称
	 */
	public static final String CURRENT_USER_EXTENDS_HEADPHOTO = "headPhoto";
	/**
	 * These are key names for the current user's extension fields and organization scope. Only the
	 * strings are defined here.
	 */
	public static final String CURRENT_USER_EXTENDS_ACCOUNTID = "accountId";
	public static final String CURRENT_USER_EXTENDS_ISUSERADMIN = "isUserAdmin";
	public static final String ORGANIZATION_SCOPE_CODE = "orgCode";
	public static final String ORGANIZATION_ID = "organizationId";
	public static final String ORGANIZATION_NAME = "organizationName";
	public static final String OTHER_PARORG_SCOPE_CODE = "otherParOrgCode";
	public static final String OUTER_LOGIN_SPLIT = "_#_";

	public static final String PORTAL_USER_SHOW_WAY="portal_user_show_way";			//获取用户信息时，按什么方式显示
	public static final String PORTAL_USER_IS_BDE="portal_user_is_bde";					//是否根据BDE需求脱敏显示信息
	public static final String PORTAL_MOBILE_IS_BDE="portal_mobile_is_bde";					//手机是否在bde中
	/**
	 * The capture groups keep the first three and last four digits of an eleven-digit run. The
	 * middle four digits are matched but not captured.
	 */
	public static final String MOBILE_REGEX="(\\d{3})\\d{4}(\\d{4})";					//手机号码正则表达式
	/**
	 * 判断caslogin登录传来的token的合法性
	 */
	public static final String CASLOGIN_VERIFY_URL = "caslogin_verify_url";
	
	public static final String SESSION_COURSE_ID = "SESSION_COURSE_ID";		
	
	//用户名称配置是显示用户的nickName
	public static final String SHOW_NICK_NAME = "nickName";
	//用户名称配置是显示用户的userName
	public static final String SHOW_USER_NAME = "userName";
	
	//用户名称配置是显示用户的name
	public static final String SHOW_NAME = "name";
	public static final String PHONE_CODE_FOR_RECOVER = "phoneCodeForRecover";
	
	/**
	 * 是否更换首页主题色
	 */
	public static final String PORTAL_IS_CHANGE_COLOR = "PORTAL_IS_CHANGE_COLOR";
	/**
	 * 是否展示APP下载二维码
	 */
	public static final String PORTAL_IS_APP_DOWNLOAD = "PORTAL_IS_APP_DOWNLOAD";
	/**
	 * 是否展示微信分享二维码
	 */
	public static final String PORTAL_IS_WECHAT_SHARE = "PORTAL_IS_WECHAT_SHARE";
	/**
	 * 是否开启注册功能
	 */
	public static final String IS_OPEN_REGISTER = "isOpenRegister";
	
	/**
	 * 查询配置信息 是否bde 信息
	 * @return
	 */
	public static boolean findUserIsBde(){
		//判断用户信息是脱敏还是不脱敏，true为脱敏，false为不脱敏
		boolean isBde=Boolean.parseBoolean((String) ConfigHolder.getConfigValue(PORTAL_CONFIG_CODE,PORTAL_USER_IS_BDE));
		// Boolean.parseBoolean returns false for null or for any text other than "true" (case
		// ignored). So a missing or odd config value turns masking off.
		return isBde;
	}
	
	/**
	 * 用*号隐藏中间指定位数-替换字符
	 * @param str 原始字符
	 * @param replacement 替换的字符串符号
	 * @param begin 开始替换的下标位置
	 * @param end 结束替换的下标位置
	 * @return
	 */
	public static String replaceStr(String str,String replacement,int begin,int end){
		//用于写入replacement
		StringBuffer bufStr = new StringBuffer("");
		// A null or empty input skips the loop, and the method returns an empty string rather than
		// null.
		if(PropertyUtil.objectNotEmpty(str)){
			//将字符串分割
			String[] strSplit = str.split("");
			// Positions begin through end, inclusive, are each replaced by the whole replacement
			// string. With "abcdefgh" split into single characters, begin 1 and end 6, the result
			// is "a******h". With "abc", it is "a**". A replacement longer than one character
			// makes the result longer.
			for (int i = 0; i < strSplit.length; i++) {
				//从begin位置起到end位置，每一位置replacement
				if(i>=begin && i<= end){
					bufStr.append(replacement);
				}else{
					bufStr.append(strSplit[i]);
				}
			}
		}
		return bufStr.toString();
	}
	
}
