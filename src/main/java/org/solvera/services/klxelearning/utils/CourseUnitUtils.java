/*
 * Loads the PC-visible units of a course and marks each teaching unit with the current user's
 * learning status. Units are listed first. Then each qualifying unit's learning record is looked
 * up by unit id and user id. The flag on that record sets the status on the same unit objects that
 * are returned.
 */
package org.solvera.services.klxelearning.utils;

import java.util.List;

import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;

public class CourseUnitUtils {
	
	/**
	 * 填充单元章节学习情况
	 * @param unitService 应用接口
	 * @param courseId 课程ID
	 * @param thisUser 当前登录用户
	 * @param unitLearninfoService 单元信息学习 应用接口
	 * @return 填充学习情况的单元章节集合
	 * @throws Exception 异常
	 */
	public static List<Unit> fillNewCourseUnit(IUnitService unitService ,String courseId
			, IAuthenticatedUser thisUser, IUnitLearninfoService unitLearninfoService) throws Exception{
		
		UnitQuery unitQuery = new UnitQuery();
		unitQuery.setQueryCourseId(courseId);
		// Only units tagged for the PC client are listed.
		unitQuery.setQueryShowClient("PC");
		List<Unit> unitList = unitService.listUnit(unitQuery);
		
		// With no units or no user, the list is returned without any status set.
		if(PropertyUtil.objectNotEmpty(unitList) && PropertyUtil.objectNotEmpty(thisUser)){
			String userId = thisUser.getEntityID();
			for(Unit unit : unitList){				
				//直属教学目录
				if(PropertyUtil.objectNotEmpty(unit.getUnitType()) 
						&& PropertyUtil.objectNotEmpty(unit.getEntityId()) && 1 != unit.getUnitType().intValue()){
					//获取单元的学习情况
					UnitLearninfoQuery unitLearnQuery = new UnitLearninfoQuery();
					unitLearnQuery.setQueryUnitId(unit.getUnitId());
					unitLearnQuery.setQueryUserId(userId);
					UnitLearninfoBean unitLearInfo = unitLearninfoService.findCurrentUnitLearnInfo(unitLearnQuery);
					// A missing record or missing flag means not learned. The finish flag means
					// finished. Any other flag value means in progress.
					if(null != unitLearInfo && null != unitLearInfo.getUnitLearnFlag()){
						if(Unit.LEARN_FINISH.equals(unitLearInfo.getUnitLearnFlag())){
							unit.setUnitLearnStatus(Unit.LEARN_FINISH);
						}else{
							unit.setUnitLearnStatus(Unit.LEARNING);
						}
					}else{
						unit.setUnitLearnStatus(Unit.UNLEARN);
					}
				}
			}			
		}
		return unitList;
	}
}
