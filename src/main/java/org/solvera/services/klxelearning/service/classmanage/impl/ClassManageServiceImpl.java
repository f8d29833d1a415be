/*
 * Implements the class-management service by passing read queries straight to a DAO and sending
 * writes to component services for discussions, attachments, learning resources, class students
 * and teachers. When a method receives an uploaded file, it first stores the file through the
 * attachment service and copies the resulting attachment id (plus name, or size and suffix) onto
 * the bean, so the upload must finish before the bean is saved. Deletions look the discussion up
 * first and remove its attachment before the discussion record. Teacher lists are filled in row by
 * row with details fetched from the teacher service.
 */
package org.solvera.services.klxelearning.service.classmanage.impl;

import java.util.Date;
import java.util.List;

import org.solvera.api.IUser;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussQuery;
import org.solvera.components.gtclasses.classdiscuss.service.IClassDiscussService;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.interact.instanceperson.service.IInstancePersonService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.dao.classmanage.IClassManageDao;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassCourse;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassUserQuery;
import org.solvera.services.klxelearning.web.classmanage.bean.UserClassCourseQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
public class ClassManageServiceImpl implements IClassManageService {
    /**
     * Serves every list and paged query in this class; the write methods go through the component
     * services below instead.
     */
    @Autowired
    @Qualifier("org.solvera.services.klxelearning.dao.classmanage.IClassManageDao")
    IClassManageDao classManageDao;

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    IAttachmentService attachmentService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classdiscuss.service.impl.ClassDiscussServiceImpl")
    private IClassDiscussService classDiscussService;

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
    private IClassLearnResourceService classLearnResourceService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
    private IClassStuService classStuService;

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    
    @Autowired
    @Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstancePersonServiceImpl")
    private IInstancePersonService instancePersonService;

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
    private IClassTeacherService classTeacherService;

    @Override
    public List<BaseUserBean> findUserByClassId(String classId,String examUserName) {
        return classManageDao.findUserByClassId(classId,examUserName);
    }

    @Override
    public List<ClassDiscussBean> findClassDiscussClassId(ClassDiscussQuery classDiscussQuery) {
        return classManageDao.findClassDiscussByPage(classDiscussQuery);
    }

    @Override
    public List<ClassStuBean> findClassLearnList(String classId, Integer queryCount) {
        return classManageDao.findClassLearnList(classId, queryCount);
    }

    @Override
    public void addClassDiscuss(ClassDiscussBean classDiscussBean, MultipartFile file, IUser iUser) throws Exception {
        // The attachment is saved before the discussion so the discussion record can hold the
        // attachment's id and name; if saving the file throws, no discussion is added.
        AttachmentBean attachmentBean = attachmentService.saveAttachment(file, iUser);
        classDiscussBean.setAttName(attachmentBean.getAttachname());
        classDiscussBean.setAttId(attachmentBean.getAttachid());
        classDiscussService.addClassDiscuss(classDiscussBean);
    }

    @Override
    public void addClassDiscuss(ClassDiscussBean classDiscussBean) throws Exception {
        // Saves the bean as given, leaving whatever attachment name and id it already carries.
        classDiscussService.addClassDiscuss(classDiscussBean);
    }

    @Override
    public void deleteClassDiscuss(String discussId, String userId) {
        // A lookup that finds nothing makes the method return without deleting anything.
        ClassDiscussBean classDiscuss = classDiscussService.findClassDiscussById(discussId);
        if (PropertyUtil.objectNotEmpty(classDiscuss)) {
            // Only the discussion's own author may delete it: a mismatched userId silently removes
            // nothing, and userId must not be null because equals is called on it.
            if (userId.equals(classDiscuss.getUserId())) {
                // The attachment is removed first, using the id stored on the discussion, and then
                // the discussion row.
                attachmentService.deleteAttachment(new String[]{classDiscuss.getAttId()});
                classDiscussService.deleteClassDiscuss(new String[]{discussId});
            }
        }
    }

    @Override
    public List<CourseBean> findClassCourseList(String classId) {
        // Runs the same DAO query as the two-argument overload, with null as the user id.
        return classManageDao.findClassCourseList(classId, null);
    }

    @Override
    public List<CourseBean> findClassCourseList(String classId, String userId) {
        return classManageDao.findClassCourseList(classId, userId);

    }

    @Override
    public List<EvaluateBean> findClassEvaluateByClassId(EvaluateQuery query) {
        return classManageDao.findClassEvaluateByClassIdByPage(query);
    }

    @Override
    public void addOrUpdateClassLearnResource(ClassLearnResourceBean learnResource, MultipartFile file, IAuthenticatedUser user) throws Exception {
        // The file is optional; without one, the attachment fields already on the bean are left as
        // they are.
        if (null != file) {
            AttachmentBean attachmentBean = attachmentService.saveAttachment(file, user);
            learnResource.setResAttrId(attachmentBean.getAttachid());
            // The size is turned into a string and parsed back to an Integer, so a file of
            // 2,147,483,648 bytes or more makes Integer.valueOf throw NumberFormatException.
            learnResource.setResAttrSize(Integer.valueOf(file.getSize() + ""));
            // The suffix is the text after the last dot, so "notes.v2.pdf" gives "pdf"; a name
            // with no dot gives lastIndexOf -1, and substring(0) keeps the whole name.
            learnResource.setResAttrSuf(file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".")+1));
        }
        // A non-empty resourceId chooses update; a null or empty one means a new resource is
        // inserted.
        if (PropertyUtil.objectNotEmpty(learnResource.getResourceId())) {
            classLearnResourceService.updateClassLearnResource(learnResource);
        } else {
            classLearnResourceService.addClassLearnResource(learnResource);
        }
    }

    @Override
    public List<BaseUserBean> findClassUserByPage(ClassUserQuery classUserQuery) {
        return classManageDao.findClassUserByPage(classUserQuery);
    }

    @Override
    public List<ClassCourse> findUserClassCourseList(UserClassCourseQuery query) {
        return classManageDao.findUserClassCourseByPage(query);
    }

    @Override
    public void addClassStuByStuId(List<String> classIdList, String userId) {
        // Builds one enrollment per class id for the single user, each with verify state 1, end
        // score 0, the current time as entry time and pass state 2. After the loop, the whole list
        // goes to the instance-person service in one call, which still happens when classIdList is
        // empty.
        for (String classId : classIdList) {
            ClassStuBean classStu = new ClassStuBean();
            classStu.setClassId(classId);
            classStu.setStuIds(new String[]{userId});
            classStu.setVerifyState(1);
            classStu.setEndScore(0f);
            classStu.setEntryTime(new Date());
            classStu.setPassState(2);
            classStuService.addClassStu(classStu);
        }

        //添加教学实例中间表数据
        instancePersonService.addInstancePerson(classIdList,userId);
    }

    @Override
    public List<ClassTeacherBean> findTeacherByClassList(ClassTeacherQuery query) {
        // Makes one findTeachersById call per row and writes the photo, description and name onto
        // the same beans, so the caller gets back the list instance that came from the
        // class-teacher service.
        List<ClassTeacherBean> list = classTeacherService.findClassTeacherList(query);
        for(ClassTeacherBean bean : list){
            TeachersBean teachersBean = teachersService.findTeachersById(bean.getTeacherId());
            bean.setTeacherPhoto(teachersBean.getTeacherHeadPhoto());
            bean.setTeacherDesc(teachersBean.getDescription());
            bean.setTeacherName(teachersBean.getTeacherName());
        }
        return list;
    }

    @Override
    public void deleteClassDiscussAdmin(String discussId) {
        // Works like deleteClassDiscuss but skips the author check, so any discussion that exists
        // is removed along with its attachment.
        ClassDiscussBean classDiscuss = classDiscussService.findClassDiscussById(discussId);
        if (PropertyUtil.objectNotEmpty(classDiscuss)) {
            attachmentService.deleteAttachment(new String[]{classDiscuss.getAttId()});
            classDiscussService.deleteClassDiscuss(new String[]{discussId});
        }
    }
}
