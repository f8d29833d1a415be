/*
 * Answers "findCourseDetail" at version "1_0_0" with one course and its units. The course named by
 * queryCourseId is loaded, its body text is filled from an attachment when it has one, and its
 * units are listed. When a user is logged in, that user's unit learning records are merged into
 * the units. The result map holds courseBean and listUnit, and any exception during these steps
 * yields a failure message bean instead.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.detail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.course.detail.QueryDetailServer")
public class QueryDetailServer extends  DispatcherAbstractServiceImpl{
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	IUnitLearninfoService unitLearninfoService;
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public String getServiceCode() {
		return "findCourseDetail";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		
		// Entries are added only after every step succeeds, so a failure partway returns the
		// failure bean and never a partial map.
		Map<Object,Object> returnValue = new HashMap<Object,Object>();
		try{
			String queryCourseId =request.getParameter("queryCourseId");
			
			CourseBean courseBean = courseService.getCourseById(queryCourseId);
			// If getCourseById returns null, this dereference throws and the catch turns it into
			// the failure bean.
			if (PropertyUtil.objectNotEmpty(courseBean.getContentAttaId())) {
				// The course body is not held on the bean itself; it is read from the attachment
				// as a string and set onto the bean before return.
				courseBean.setCourseContent(attachmentService.readAttachmentToString(courseBean.getContentAttaId()));
			}
			
			UnitQuery unitQuery = new UnitQuery();
			unitQuery.setQueryCourseId(queryCourseId);
			List<Unit> listUnit = unitService.listUnit(unitQuery);
			//填充用户学习信息
			IAuthenticatedUser thisUser=(IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			// Callers without a session user still get the units, only without any learning state
			// merged in.
			if(PropertyUtil.objectNotEmpty(thisUser)){
				UnitLearninfoQuery query=new UnitLearninfoQuery();
				query.setQueryCourseId(queryCourseId);
				query.setQueryUserId(thisUser.getEntityID());
				List<UnitLearninfoBean> unitLearninfoList=unitLearninfoService.findUnitLearninfoList(query);
				// Any return value here is ignored, so learning state reaches the response only
				// through changes made to the objects in listUnit.
				CourseLearnUtils.unitLearnState(listUnit, unitLearninfoList);
			}
			returnValue.put("courseBean", courseBean);
			returnValue.put("listUnit", listUnit);
		}catch(Exception e){
			return new ResultMessageBean(false, "查询失败");
		}
		return returnValue;
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		// The course renames apply to this response, for example id mapped to courseId and title
		// mapped to courseName.
		return CourseNamingStrategy.getCoursePropertyNamingStrategy();
	}
}
