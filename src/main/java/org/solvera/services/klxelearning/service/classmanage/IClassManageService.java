package org.solvera.services.klxelearning.service.classmanage;

import java.util.List;

import org.solvera.api.IUser;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussQuery;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassCourse;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassUserQuery;
import org.solvera.services.klxelearning.web.classmanage.bean.UserClassCourseQuery;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Title: IClassManageService.java
 * @Package org.solvera.services.klxelearning.service.classmanage
 * @Description: class管理Service
 *
 */
public interface IClassManageService {
    /**
     * @Description 查询班级用户，可选根据用户名
     * @param classId 班级id
     * @param examUserName  用户名
     * @return List<BaseUserBean> 用户集合
     */
    public List<BaseUserBean> findUserByClassId(String classId,String examUserName);

    /**
     * @Description 查询班级论坛列表
     * @param classDiscussQuery 查询对象
     * @return List<ClassDiscussBean> 列表数据
     */
    public List<ClassDiscussBean> findClassDiscussClassId(ClassDiscussQuery classDiscussQuery);

    /**
     * @Description 查询班级动态列表
     * @param classId 班级id
     * @param queryCount 查询条数
     * @return List<ClassStuBean> 列表数据
     */
    public List<ClassStuBean> findClassLearnList(String classId, Integer queryCount);

    /**
     * @Description 发起班级讨论
     * @param classDiscussBean 班级讨论Bean
     * @param file 文件
     * @param iUser 用户
     */
    public void addClassDiscuss(ClassDiscussBean classDiscussBean, MultipartFile file, IUser iUser) throws Exception;

    /**
     * @Description 发起无附件类型的班级讨论
     * @param classDiscussBean 班级讨论Bean
     */
    void addClassDiscuss(ClassDiscussBean classDiscussBean) throws Exception;

    /**
     * @Description 删除班级讨论
     * @param discussId 班级讨论id
     * @param userId 用户id
     */
    public void deleteClassDiscuss(String discussId,
                                               String userId);

    /**
     * @Description 后台管理员删除班级讨论，可删除任何人的
     * @param discussId 班级讨论id
     */
    public void deleteClassDiscussAdmin(String discussId);

    /**
     * @Description 查询班级课程列表，查询班级下所有有效有存在的课程
     * @param classId 班级id
     * @return List<CourseBean>
     */
    public List<CourseBean> findClassCourseList(String classId);

    /**
     * @Description 查询用户班级课程列表
     * @param userId 用户id
     * @param classId 班级id
     * @return List<CourseBean>
     */
    public List<CourseBean> findClassCourseList(String classId, String userId);

    /**
     * @Description 根据班级id查询班级评价列表，以分页方式返回
     * @param query 查询对象
     * @return List<EvaluateBean> 评价内容列表
     */
    public List<EvaluateBean> findClassEvaluateByClassId(EvaluateQuery query);

    /**
     * @Description 添加或更新班级资源
     * @param learnResource
     * @param file
     * @param user
     */
    void addOrUpdateClassLearnResource(ClassLearnResourceBean learnResource, MultipartFile file, IAuthenticatedUser user) throws Exception;

    /**
     * @Description 查询班级成员
     * @param classUserQuery 查询对象
     * @return List<BaseUserBean>
     */
    List<BaseUserBean> findClassUserByPage(ClassUserQuery classUserQuery);

    /**
     * @Description 查询用户班级课程
     * @param query 查询对象
     * @return List<ClassCourse> 课程列表
     */
    List<ClassCourse> findUserClassCourseList(UserClassCourseQuery query);

    /**
     * @Description 添加用户为班级成员
     * @param classIdList 班级id
     * @param userId 用户id
     */
    void addClassStuByStuId(List<String> classIdList, String userId);
    
    /**
     * @Description 查询班级辅导老师
     * @param query
     * @return List<ClassTeacherBean>
     */
     List<ClassTeacherBean> findTeacherByClassList(ClassTeacherQuery query);
}
