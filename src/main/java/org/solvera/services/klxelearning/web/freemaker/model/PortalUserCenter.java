/*
 * FreeMarker directive that writes the personal-center sidebar, preceded by two stylesheet links
 * whose paths depend on the required deep parameter. The CSS and the menu markup are joined and
 * formatted as one MessageFormat pattern, with the computed relative prefix as its only argument.
 * No site configuration is read.
 */
package org.solvera.services.klxelearning.web.freemaker.model;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Map;

public class PortalUserCenter  implements TemplateDirectiveModel {
	private String USER_CENTER_TEMPLATE="<div class=\"col-md-3\"> <div class=\"sidenav\">     <ul class=\"list-group\">"+
"        <li class=\"list-group-heading\">个人中心</li>"+
"         <li class=\"list-group-item\"><a href=\"learning.html\">我的课程</a></li>"+
"         <li class=\"list-group-item\"><a href=\"material.html\">我的素材</a></li>"+
"         <li class=\"list-group-item\"><a href=\"custom.html\">我的订制</a></li>"+
"         <li class=\"list-group-item\"><a href=\"evaluation.html\">我的评价</a></li>"+
"         <li class=\"list-group-item\"><a href=\"feedback.html\">我的反馈</a></li>"+
"         <li class=\"list-group-heading\">个人设置</li>  "+ 
"         <li class=\"list-group-item \"><a href=\"settings.html\"> 基础信息</a></li>"+	
"         <li class=\"list-group-item \"><a href=\"avatar.html\">头像设置</a></li>"+
"         <li class=\"list-group-item \"><a href=\"security.html\">安全设置</a></li>"+
"         <li class=\"list-group-item \"><a href=\"email.html\">邮箱设置</a></li>"+
"              <li class=\"list-group-item \"><a href=\"binds.html\"> 第三方登录</a></li>"+	
"         <li class=\"list-group-heading\">账户中心</li>"+
"         <li class=\"list-group-item\"><a href=\"orders.html\">我的订单</a></li>"+
"     </ul> </div> </div>";
/**
 * Holds the only placeholder, {0}; the sidebar links above are fixed relative names that the depth
 * does not change.
 */
private String USER_CENTER_CSS="<link  rel=\"stylesheet\" href=\"{0}skin/propark/main.css\"/> <link rel=\"stylesheet\" type=\"text/css\" href=\"{0}skin/propark/head-tail-style.css\">";
	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException {
		String deepsize= ((freemarker.template.SimpleScalar)params.get("deep")).getAsString();
		Writer out = env.getOut();
		// The CSS comes first, so the links are emitted before the sidebar. Because the strings
		// are joined before formatting, a literal brace or apostrophe in either one must be
		// escaped for MessageFormat.
		String result=USER_CENTER_CSS+USER_CENTER_TEMPLATE;
		out.write(MessageFormat.format(result,adjustdeeppath(deepsize)));
		
	}
	
	/**
	 * Follows the same depth rule as the header directive: 0 gives "./", 3 gives "../../../", and
	 * a negative value gives an empty prefix.
	 */
	private String adjustdeeppath(String deepsize)
	{
		int intdeep=new Integer(deepsize).intValue();
		String ret="";
		if(intdeep==0)
		{
			ret="./";
		}else
		{
			for(int i=0;i<intdeep;i++)
			{
				ret=ret+"../";
			}	
		}
		return ret;
	}

}
