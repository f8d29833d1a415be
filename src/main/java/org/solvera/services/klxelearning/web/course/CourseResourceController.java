/*
 * Serves two request paths: a logged-in user's GET request to play a resource, and callbacks from
 * an AICC course unit. Playback loads the resource and fills a PlayPathBean whose full path is
 * built according to the media config code. It also puts that bean into the model with the user's
 * last play time, creating a zero progress record if none exists. For the AICC codes, a session id
 * of user ID, resource ID, first AU system ID and a 5-character random suffix is built and stored
 * in aiccSids, keyed by the part before the suffix. infoBackFromAICC later accepts only a session
 * id equal to the stored one, reading parameters and writing the reply in the format chosen by
 * isRelay.
 */
package org.solvera.services.klxelearning.web.course;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtresource.aicc.bean.AiccParameter;
import org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.gtresource.aicc.service.IAICCResourceService;
import org.solvera.components.gtresource.aicc.soap.RespData;
import org.solvera.components.gtresource.mediaservice.entity.MultMediaConfigBean;
import org.solvera.components.gtresource.resource.bean.PlayPathBean;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.service.IResourceService;
import org.solvera.components.gtresource.userplayprogress.bean.PlayProgressQuery;
import org.solvera.components.gtresource.userplayprogress.bean.UserPlayProgressBean;
import org.solvera.components.gtresource.userplayprogress.service.IPlayProgressService;
import org.solvera.components.gtresource.utils.MediaServiceUtils;
import org.solvera.components.gtresource.utils.PlayAddressUtils;
import org.solvera.components.gtresource.utils.StringUtil;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.server.nginx.HttpSecurityLinkBuilder;
import org.solvera.core.web.annotation.ModuleOperating;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 
 * <p>Description:课程资源请求</p>
 */
@Controller("org.solvera.services.klxelearning.web.course.CourseResourceController")
@RequestMapping(value = "/user/courseresource")
public class CourseResourceController {

	@Resource
	@Qualifier("org.solvera.components.gtresource.resource.service.imp.ResourceService")
    private IResourceService resourceService;
	@Resource
	@Qualifier("org.solvera.components.gtresource.aicc.service.imp.AICCResourceService")
	private  IAICCResourceService aiccResourceService;
	@Autowired
	@Qualifier("org.solvera.components.gtresource.userplayprogress.service.imp.PlayProgressService")
	private IPlayProgressService playProgressService;
	/** 发出的AICC会话：用户ID--资源ID--AU名称 对应整个aicc_sid（含随机数），回调时核对 */
	private final Map<String, String> aiccSids = new ConcurrentHashMap<String, String>();
	
	
	/**
	 * 
	 * <p>Description:处理资源播放的请求</p>
	 * @param model
	 * @param request
	 * @param resourceId
	 * @return 视图名称（空字符串）
	 */
	@RequestMapping(value = "/palyresource",method = RequestMethod.GET)
	public String playResourceInfo(Model model,HttpServletRequest request,@RequestParam String resourceId){
		// 1.播放资源的获取
		ResourceInfoDto resourceInfoDto = resourceService.findMediaResourceInfoById(resourceId);
		// 2.播放资源的访问地址的组装
		PlayPathBean playPathBean = new PlayPathBean();
		// 3.1 当前登录用户的ID
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// If the resource or its type is missing, no path is built and no progress is touched, so
		// the view receives an empty PlayPathBean.
		if (null != resourceInfoDto&&null != resourceInfoDto.getResourceType()){
			// 组装播放地址
			getVideoPlayPath(resourceInfoDto, playPathBean, request);
			// 播放进度的参数
			PlayProgressQuery playProgressQuery = new PlayProgressQuery();
			playProgressQuery.setResourceId(resourceId);
			// thisUser is dereferenced here, so a user must be stored in the session under
			// LOGIN_PLUGIN_SESSION_NAME.
			playProgressQuery.setUserId(thisUser.getEntityID());
			UserPlayProgressBean userPlayProgress =  playProgressService.findCurrentPlayProgress(playProgressQuery);
			if(null != userPlayProgress){
				 model.addAttribute("lastPlayTime", userPlayProgress.getLastPlayTime());
			}else{
				// On a first play a progress record at time 0 is saved, so the next request for
				// the same user and resource finds it instead of creating another.
				UserPlayProgressBean newUserPlayProgress = new UserPlayProgressBean();
				newUserPlayProgress.setEditTime(Calendar.getInstance().getTime());
				newUserPlayProgress.setLastPlayTime(0);
				newUserPlayProgress.setResourceId(resourceId);
				newUserPlayProgress.setUserId(thisUser.getEntityID());
				playProgressService.saveCurrentPlayProgress(newUserPlayProgress);
				// 放入0，则进行播放的时候，则会从0时刻开始播放。
				model.addAttribute("lastPlayTime", 0);
			}
		}
		
		// 4.告知视频资源的播放地址
		model.addAttribute("playPathBean", playPathBean);
		return "";
	}
	
	/**
	 * Fills playPathBean in place; it leaves the bean untouched when the config or location is
	 * missing, or when the media code matches none of the branches.
	 */
	private void getVideoPlayPath(ResourceInfoDto resourceInfoDto,PlayPathBean playPathBean,HttpServletRequest request){
		MultMediaConfigBean mediaConfig = resourceInfoDto.getMediaConfigBean();
		// 3.1 当前登录用户的ID
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		if (null != mediaConfig&&null != resourceInfoDto.getResourceLocation() && !resourceInfoDto.getResourceLocation().isEmpty()){
            // 1.获取资源的配置参数
            String mediaParaStr = mediaConfig.getMultMediaConfigParameter();
            Map<String,String> paraMap = MediaServiceUtils.fillParaMap(mediaParaStr);
            // 2.判断是否加密，默认过期时间
            boolean isEncrypt = false;
            // Validity in seconds passed to the signed-link builder for both the video and AICC
            // branches.
            int expiresTime = 180;
            // Encryption is switched on only by the presence of the playEncryptPath key, whatever
            // its value.
            if (null!=paraMap.get("playEncryptPath")){
            	isEncrypt = true;
            }
            String mediaCode = mediaConfig.getMultMediaConfigCode();
            // 3.判断注册的是哪种播放
            if ("sjjz_video".equalsIgnoreCase(mediaCode)||"sjjz_localvideo".equalsIgnoreCase(mediaCode)){
                PlayAddressUtils.findVideoPlayAddress(resourceInfoDto, playPathBean, paraMap);
            	// 产生加密的地址
                if (isEncrypt){
                	// Signed path is the encrypt prefix plus the media path, e.g. prefix "enc" and
                	// media path "a/b.mp4" give "/enc/a/b.mp4". The parameters are then appended
                	// after "?" to the unprefixed media path.
                	String realPath = "/"+paraMap.get("playEncryptPath")+"/"+playPathBean.getMediaPath();
                	
                	String securityPara = HttpSecurityLinkBuilder.buildSecurityParamStr(request, realPath, expiresTime);
                	playPathBean.setMediaPath(playPathBean.getMediaPath()+"?"+securityPara);
                }
                // 4.播放地址的最终值
                if (null != playPathBean.getServerPath()){
                	playPathBean.setFullPlayPath(playPathBean.getServerPath()+"/"+playPathBean.getMediaPath());
                }else{
                	playPathBean.setFullPlayPath(playPathBean.getMediaPath());
                }
            }else if("sjjz_oldaicc".equalsIgnoreCase(mediaCode)||"sjjz_serveraicc".equalsIgnoreCase(mediaCode)){
            	// get方法过来的会话 拼接：登录用户ID+资源的ID+AU的名称+随机数
            	String aiccSid = fillAiccSid(thisUser,resourceInfoDto);
            	// Only the folder part before the last "/" is used for inimedia, e.g.
            	// "course1/index.html" gives "course1".
            	String fileFolder = resourceInfoDto.getResourceLocation();
            	//获得最终播放地址
            	PlayAddressUtils.findAiccPlayAddress(resourceInfoDto, playPathBean, paraMap);
                //添加对应的参数，以aicc打头,以?键入
            	StringBuffer mediaPath = new StringBuffer(playPathBean.getMediaPath());
            	// URI without scheme and host, e.g. "/ctx/user/courseresource/palyresource", whose
            	// parent becomes part of aicc_url.
            	String requestPath =request.getRequestURI();//request.getRequestURI()是返回该资源的uri地址，也就是ip和端口后面的那部分
            	String requestAllPath = request.getRequestURL().toString();//request.getRequestURL()是返回该资源的url地址
            	//aicc_sid路径参数
                mediaPath.append("?aicc_sid="+aiccSid);
                //aicc_url 必填参数,累加载播放地址
                if(PropertyUtil.objectNotEmpty(paraMap.get("coursePlayPath"))){
                	String netPath = paraMap.get("coursePlayPath").substring(0, paraMap.get("coursePlayPath").lastIndexOf("/")); 
                	mediaPath.append("&aicc_url="+netPath+requestPath.substring(0, requestPath.lastIndexOf("/"))+"/infoBackFromAICC.json");
                }else{
                	// Without coursePlayPath the callback address is this request's full URL with
                	// its last segment replaced by infoBackFromAICC.json.
                	mediaPath.append("&aicc_url="+requestAllPath.substring(0, requestAllPath.lastIndexOf("/"))+"/infoBackFromAICC.json");
                }
                //选填参数，初始化文件根目录
                if(null != paraMap.get("playAddress")){
                	// playAddress takes precedence over mediaplayAddress as the base for the
                	// initial media folder.
                	mediaPath.append("&inimedia="+paraMap.get("playAddress")+"/"+fileFolder.substring(0,fileFolder.lastIndexOf("/")));
                }else{
                	mediaPath.append("&inimedia="+paraMap.get("mediaplayAddress")+"/"+fileFolder.substring(0,fileFolder.lastIndexOf("/")));
                }
                //选填参数，判断加密
                if(isEncrypt){
                	// The signature covers the media path before the AICC query was added, because
                	// playPathBean still holds the unmodified path here; it is appended as one
                	// more "&" parameter.
                	String realPath = "/"+paraMap.get("playEncryptPath")+"/"+playPathBean.getMediaPath();
                	String securityPara = HttpSecurityLinkBuilder.buildSecurityParamStr(request, realPath, expiresTime);
                	mediaPath.append("&"+securityPara);
                }
                if (null != playPathBean.getServerPath()){
                	playPathBean.setFullPlayPath(playPathBean.getServerPath()+"/"+mediaPath);
                }else{
                	playPathBean.setFullPlayPath(mediaPath.toString());
                }
                // The media path is replaced only after the full path is built, so both end up
                // carrying the same query string.
                playPathBean.setMediaPath(mediaPath.toString());
            }else if("sjjz_qcloud".equals(mediaCode)){
            	// 1.利用腾讯云的方式获得相关的视频播放地址
            	PlayAddressUtils.findQCloudPlayAddress(resourceInfoDto, playPathBean, paraMap);
                // 2.播放地址的最终值
                if (null != playPathBean.getServerPath()){
                	// This code is matched case-sensitively, unlike the other media codes.
                	playPathBean.setFullPlayPath(playPathBean.getServerPath()+"/"+playPathBean.getMediaPath());
                }else{
                	playPathBean.setFullPlayPath(playPathBean.getMediaPath());
                }
            }
		}
	}
	
	/**
	 * Example: user "u1", resource "r9", AU "au1" and random "Xy3Zq" give "u1--r9--au1--Xy3Zq",
	 * stored under key "u1--r9--au1". A later play of the same user, resource and AU overwrites
	 * the value, so only the newest session id passes the callback check. With no user, the id
	 * starts with "--".
	 */
	private String fillAiccSid(IAuthenticatedUser thisUser,ResourceInfoDto resourceInfoDto){
		StringBuffer aicc_sid = new StringBuffer();
		// 登录用户的ID
		if (null != thisUser && null != thisUser.getEntityID()){
			aicc_sid.append(thisUser.getEntityID());
		}else{
			aicc_sid.append("");
		}
		// 资源的ID
		aicc_sid.append("--"+resourceInfoDto.getResourceId());
		// Only the first AU returned contributes its system ID; an empty list leaves that part
		// empty.
		List<AiccAuSysInfoEntity> auList =aiccResourceService.findAICCAuByResourceId(resourceInfoDto.getResourceId());
		if (null != auList&&!auList.isEmpty()){
			aicc_sid.append("--"+auList.get(0).getAuSystemId());
		}else{
			aicc_sid.append("--");
		}
		// 5位随机字符串
		aicc_sid.append("--"+StringUtil.getRandomString(5));
		aiccSids.put(aicc_sid.substring(0, aicc_sid.lastIndexOf("--")), aicc_sid.toString());
		return aicc_sid.toString();
	}
	
	/**
	 * 此处仅需要提供一个访问地址
	 * 
	 * @param model
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	@ModuleOperating(needAuth=false)
	@RequestMapping("/infoBackFromAICC")
	public void infoBackFromAICC(Model model,HttpServletRequest request,HttpServletResponse response ) throws IOException {
		
		// A reply is always written, including the error reply built by process.
		RespData respData = process(request,response);
		sendData(request,response,respData);
		
	} 
	
	private RespData process(HttpServletRequest request,HttpServletResponse response) throws IOException {

		Map filteredMap = getParameters(request,response);
		
		// A missing command with a valid session makes equalsIgnoreCase throw inside the try,
		// which yields the error=3 reply.
		String command = (String)filteredMap.get("command");
		
		String all = (String)filteredMap.get("session_id");
		String aiccSessionId = "";
	    // session_id must be present, since it is split outside the try block.
	    String[] allDatas = all.split("--");
	    //获取原始会话
	    if(allDatas.length >4){
	    	// Keeps only the first four parts, e.g. "u1--r9--au1--Xy3Zq--x" becomes
	    	// "u1--r9--au1--Xy3Zq".
	    	aiccSessionId = allDatas[0]+"--"+allDatas[1]+"--"+allDatas[2]+"--"+ allDatas[3];
	    }else{
	    	aiccSessionId= all;
	    }
	    String[] items = aiccSessionId.split("--");
	    // The first two parts are the user and resource IDs, so the session id needs at least one
	    // "--".
	    String userId = items[0];
	    String resourseId = items[1];
	    
	    Object aiccData = filteredMap.get("aicc_data");
	    String aiccDataStr = "";
	    if(aiccData!=null){
	    	// aicc_data is decoded as GBK, the same charset used for the plain-text reply.
	    	aiccDataStr = URLDecoder.decode((String)filteredMap.get("aicc_data"), "GBK");
	    }else{
	    	aiccDataStr = "";
	    }
	    // 核心接口操作，处理得到返回数据
	    RespData respData = null;
	    try{
	    	//会话须是播放时发出的那个（核对其随机数）
	    	if(!aiccSessionId.equals(aiccSids.get(aiccSessionId.substring(0, aiccSessionId.lastIndexOf("--"))))){
	    		respData = new RespData();
	    		respData.setReturnValue("error=3\r\nerror_text=Invalid Session ID");
	    	}else if(command.equalsIgnoreCase("getparam")){
				respData = aiccResourceService.makeGetParamRespData(userId, resourseId, aiccSessionId);
			}else if(command.equalsIgnoreCase("putparam")){
			    respData = aiccResourceService.makePutParamRespData(userId, resourseId, aiccSessionId,aiccDataStr);
			}else{
			    // Any command other than getparam and putparam is handled as an exit of the AU.
			    respData = aiccResourceService.makeExitAURespData(userId, resourseId, aiccSessionId);
			}
	    }catch (Exception e2){
	    	// Every exception from the session check or the service is turned into the same
	    	// error=3 reply.
	    	e2.printStackTrace();
	    	respData = new RespData();
    	    respData.setReturnValue("error=3\r\nerror_text=Invalid Session ID");
	    }

	    return respData;
	}
	
	/**
	 * Chooses the transport for both getParameters and sendData, so the request and reply formats
	 * always match.
	 */
	private boolean isRelay = false;
	private  Map getParameters(HttpServletRequest request,HttpServletResponse response) {
		Map filteredMap = new HashMap();
		String paramName = null;
		if(isRelay){
	
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(request.getInputStream());
				
				AiccParameter aiccParam = null;
				// Relay mode reads one serialized AiccParameter; on failure the error is printed
				// and the map stays empty.
				aiccParam = (AiccParameter)in.readObject();
				if(aiccParam != null){
				    filteredMap.put("command", aiccParam.getCommand());
					filteredMap.put("session_id", aiccParam.getSessionId());
					filteredMap.put("version", aiccParam.getVersion());
					filteredMap.put("au_password", aiccParam.getAuPassword());
					filteredMap.put("aicc_data", aiccParam.getAiccData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(in != null){
					try{
						in.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}
		
		}else{
			// Parameter names are matched case-insensitively and stored under lowercase keys;
			// other parameters are dropped. If a name appears in several casings, the last one
			// enumerated wins.
			Enumeration e = request.getParameterNames();
	
			while (e.hasMoreElements()) {
				paramName = (String) e.nextElement();
				if (paramName == null) {
					continue;
				}

                if(paramName.toLowerCase().equals("command")){
                	filteredMap.put("command", request.getParameter(paramName));
                }else if(paramName.toLowerCase().equals("session_id")){
                	filteredMap.put("session_id", request.getParameter(paramName));
                }else if(paramName.toLowerCase().equals("version")){
                	filteredMap.put("version", request.getParameter(paramName));
                }else if(paramName.toLowerCase().equals("au_password")){
                	filteredMap.put("au_password", request.getParameter(paramName));
                }else if(paramName.toLowerCase().equals("aicc_data")){
                	filteredMap.put("aicc_data", request.getParameter(paramName));
                }
                
            }
		}
		return filteredMap;
	}


	private void sendData(HttpServletRequest request,HttpServletResponse response,RespData data) throws IOException {
		if(!isRelay){
			//AU直接请求时以纯文本应答
			response.setContentType("text/plain;charset=GBK");
			// In direct mode the reply text is written as-is in GBK.
			response.getWriter().write(data.getReturnValue());
			return;
		}
		ObjectOutputStream out = null;
	
	    try{
	    	out=new ObjectOutputStream(response.getOutputStream());
	    	// Relay mode sends the reply string as a serialized Java object rather than text.
	    	out.writeObject(data.getReturnValue());
	    	out.flush();
	    }catch(IOException e){
	    	e.printStackTrace();
	    }finally{
	    	if(out!=null){
	    		try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	}

}
