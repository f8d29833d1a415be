/*
 * FreeMarker directive that writes a whole <head> block into the page. On each call it reads the
 * required deep parameter and loads the site configuration from the Spring-managed SolutionConfig.
 * It then fills the header template with the site title, the keywords and a relative path prefix,
 * so the stylesheet and script links resolve from pages nested at any depth.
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

import org.solvera.services.klxelearning.componentsext.config.ConfigParam;
import org.solvera.services.klxelearning.componentsext.config.SolutionConfig;
import org.solvera.utils.SpringBeanUtils;

public class PortalHeader implements TemplateDirectiveModel {

	/**
	 * MessageFormat pattern: {0} is the title, {1} the keywords and {2} the path prefix placed
	 * before every skin and common asset path. MessageFormat treats single quotes and braces as
	 * syntax, so any literal apostrophe or brace added here must be escaped.
	 */
	private String HEADER_TEMPLATE="<head>"+
	"	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">  "+
	"	<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,Chrome=1\"> "+
	"	<meta name=\"renderer\" content=\"webkit\">  "+
	"	<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,"+
	"maximum-scale=1.0,user-scalable=no\">  "+
	"	<title>{0}</title>  "+
	"	<meta name=\"keywords\" content=\"{1}\"> "+
	"	<meta name=\"description\" content=\"\"> "+
	"	<meta content=\"YOUR_CSRF_TOKEN\" name=\"csrf-token\"> "+
	"	<meta content=\"1\" name=\"is-login\">  "+
	"	<meta content=\"0\" name=\"is-open\">  "+
	"	<meta property=\"qc:admins\" content=\"YOUR_QC_ADMINS_ID\">"+
	"	<link rel=\"stylesheet\" href=\"{2}skin/bootstrap/css/bootstrap-3.3.5.min.css\"/>"+
	"	<link rel=\"stylesheet\" href=\"{2}skin/bootstrap/font-awesome.min.css/common.css\" />"+
	"	<link rel=\"stylesheet\" href=\"{2}skin/bootstrap/font-awesome/css/font-awesome.min.css\" />"+
	"	<link rel=\"stylesheet\" href=\"{2}skin/bootstrap/es-icon.css/es-icon.css\"  />"+
	"	<link rel=\"stylesheet\" type=\"text/css\" href=\"{2}skin/klxlearning/default.css\" />"+
	"	<link rel=\"stylesheet\" type=\"text/css\" href=\"{2}skin/klxlearning/component.css\" />"+
	"	<link rel=\"stylesheet\" type=\"text/css\" href=\"{2}skin/klxlearning/winter-olympics.css\">"+
	"	<link rel=\"stylesheet\" type=\"text/css\" href=\"{2}skin/klxlearning/winter.css\">"+
	"	<link  rel=\"stylesheet\" href=\"{2}skin/klxlearning/center-css.css\"/> "+
	"	<script type=\"text/javascript\" src=\"{2}common/jquery/jquery-1.12.1.min.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/bootstrap/bootstrap-3.3.5.min.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/touchSlider.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/classie.js\"></script> "+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/index/sidebar.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/index/products.js\"></script> "+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/index/index.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/index/winter.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/utiles/pageutil.js\"></script>"+
	"	<script type=\"text/javascript\" src=\"{2}common/klxlearning/index/header.js\" ></script>"+
	"</head>";
	
	
	
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException {
			
			// The directive must be called with deep as a string value. Without it, getAsString is
			// called on null, and a non-string value fails the cast.
			String deepsize= ((freemarker.template.SimpleScalar)params.get("deep")).getAsString();
			Writer out = env.getOut();
			// The configuration is looked up and loaded on every render rather than held in a
			// field.
			SolutionConfig solutionconfig=SpringBeanUtils.getBean(SolutionConfig.class);
			ConfigParam cp=solutionconfig.loadConfig();
			out.write(MessageFormat.format(HEADER_TEMPLATE,cp.getWebsitetitle(),cp.getWebsitekeywords(),adjustdeeppath(deepsize)));
	}
	
	/**
	 * Converts the depth to a relative prefix: 0 gives "./", and any n greater than 0 gives n
	 * copies of "../". For example, deep "2" turns {2}skin/... into ../../skin/.... A negative
	 * depth skips the loop and yields an empty prefix, and a non-numeric one throws
	 * NumberFormatException.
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
