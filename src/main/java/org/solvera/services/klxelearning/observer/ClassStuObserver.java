/*
 * Keeps the person lists of interaction instances in step with a class roster when the class
 * subject notifies its observers. The notification map supplies a class id, a comma-separated list
 * of user ids and an action. Instance items whose instance code equals the class id are looked up,
 * and each distinct instance whose item has a state other than the end state is handled once. On
 * "create" person records are added to the instance, and on "delete" the listed users are removed
 * from it.
 */
package org.solvera.services.klxelearning.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.interact.instanceperson.bean.InstancePersonBean;
import org.solvera.components.interact.instanceperson.service.IInstancePersonService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.observer.Observer;
import org.solvera.core.service.observer.SubjectDesc;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 班级学员变化时，同步更新关联培训实例的人员名单
 */
@SubjectDesc(beanid="org.solvera.components.gtclasses.subject.ClassStuSubject")
@Component("org.solvera.services.klxelearning.observer.ClassStuObserver")
public class ClassStuObserver implements Observer {

    /**
     * Supplies the class's full student id list when an instance has no persons yet.
     */
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
    private IClassStuService classStuService;

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstancePersonServiceImpl")
    private IInstancePersonService instancePersonService;
    /**
     * 观察者的纯虚函数，收到的被观察对象的消息数据，可做出相关的业务逻辑操作
     *
     * @param obj
     * @return boolean
     */
    @Override
    public boolean update(Object obj) {
        // The notification object must be a HashMap carrying "classId", "userIdArr" and "action".
        Map<String,String> classMap = (HashMap) obj;
        String classId = classMap.get("classId");
        // For example, "u1,u2" gives ["u1", "u2"], and the same array feeds both the create branch
        // and the delete branch.
        String userIds[] = classMap.get("userIdArr").split(",");

        String classAction = classMap.get("action");

        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        // Instances are linked to the class through their instance code, which holds the class id.
        instanceItemQuery.setQueryInstanceCode(classId);
        List<InstanceItemBean> instanceItemList = instanceItemService.findInstanceItemList(instanceItemQuery);
        //如果为空，说明没有关联培训
        if(!PropertyUtil.objectNotEmpty(instanceItemList)){
            // With no linked instance there is nothing to sync.
            return false;
        }

        //创建任务的人员名单
        InstancePersonBean instancePerson = null;
        // Shared across loop iterations and cleared at the start of each create step, because
        // otherwise persons built for an earlier instance would be added again to the next one.
        List<InstancePersonBean> instancePersonList = new ArrayList<>();

        List<String> instanceIdList = new ArrayList<>();

        for (InstanceItemBean instanceItemBean : instanceItemList){
            String instanceId = instanceItemBean.getInstanceId();

            //处理instanceId的唯一性
            if(PropertyUtil.objectNotEmpty(instanceIdList)&&instanceIdList.contains(instanceId)){
                continue;
            }else {
                // The id is recorded before the state check, so if the first item of an instance
                // is ended or has no state, later items of the same instance are skipped as well.
                instanceIdList.add(instanceId);
            }

            //该任务如果没有状态或已经结束，则跳过
            if(!PropertyUtil.objectNotEmpty(instanceItemBean.getItemState())||InteractConstants.INSTANCE_ITEM_STATE_END.equals(instanceItemBean.getItemState())){
                continue;
            }

            //班级创建，给培训实例指定人员
            if("create".equals(classAction)){
                instancePersonList.clear();
                // The existing persons decide where the names come from: an instance that already
                // has persons gets only the notified user ids, while an empty one is filled with
                // every student of the class.
                List<InstancePersonBean> dbInstancePersonList = instancePersonService.findInstancePersonList(instanceId);

                if(PropertyUtil.objectNotEmpty(dbInstancePersonList)){
                    for (String userId : userIds){
                        instancePerson = new InstancePersonBean();
                        instancePerson.setInstanceId(instanceId);
                        instancePerson.setPersonId(userId);
                        instancePersonList.add(instancePerson);
                    }
                   instancePersonService.addInstancePerson(instancePersonList);
                }else {
                    try{
                        List<String> userIdList = classStuService.findStuIdsByClass(classId);
                        for (String userId : userIdList){
                            instancePerson = new InstancePersonBean();
                            instancePerson.setInstanceId(instanceId);
                            instancePerson.setPersonId(userId);
                            instancePersonList.add(instancePerson);
                        }
                        instancePersonService.addInstancePerson(instancePersonList);
                    }catch (Exception e){
                        // A failure while reading or adding students is printed, and the loop
                        // moves on to the next instance.
                        e.printStackTrace();
                    }
                }
            }else if("delete".equals(classAction)){
                //班级取消学员报名的方法，删除人员列表
                instancePersonService.deleteInstancePerson(userIds,instanceItemBean.getInstanceId());
            }
        }
        // Both exits return false, whatever was changed.
        return false;
    }
}
