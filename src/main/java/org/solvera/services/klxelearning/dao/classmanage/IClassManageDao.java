/*
 * Declares the MyBatis mapper reads behind class management: users of a class, class discussions,
 * learner records, courses, evaluations and a user's class courses. Callers pass plain ids or
 * query beans and get lists of beans back. Every parameter carries an @Param name, so the mapped
 * statements address values as classId, userName, userId, queryCount or query rather than by
 * position.
 */
package org.solvera.services.klxelearning.dao.classmanage;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussQuery;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassCourse;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassUserQuery;
import org.solvera.services.klxelearning.web.classmanage.bean.UserClassCourseQuery;

@MybatisRepository("org.solvera.services.klxelearning.dao.classmanage.IClassManageDao")
public interface IClassManageDao {
	
	/**
	 * @Description:获取班级用户列表不分页
	 * @param classId
	 * @param userName
	 * @return
	 */
	public List<BaseUserBean> findUserByClassId(
			@Param(value = "classId") String classId,
			@Param(value = "userName") String userName);

	/**
	 * 
	 * <p>
	 * Title: findClassDiscussByPage
	 * </p>
	 * <p>
	 * Description: 根据班级查找班级讨论
	 * </p>
	 * 
	 * @param discussQuery
	 */
	public List<ClassDiscussBean> findClassDiscussByPage(
			@Param(value = "query") ClassDiscussQuery discussQuery);

	/**
	 * 
	 * <p>
	 * Title: findClassLearnList
	 * </p>
	 * <p>
	 * Description: 根据班级id查找班级学员学习列表
	 * </p>
	 * 
	 * @param classId
	 * @param queryCount
	 * @return
	 */
	public List<ClassStuBean> findClassLearnList(
			@Param(value = "classId") String classId,
			@Param(value = "queryCount") Integer queryCount);

	/**
	 * Both ids reach the mapped statement as classId and userId, and nothing here checks them for
	 * null.
	 */
	public List<CourseBean> findClassCourseList(
			@Param(value = "classId") String classId,
			@Param(value = "userId") String userId);

	/**
	 * The EvaluateQuery is bound under the name query, so the mapped statement reaches its
	 * properties through that prefix.
	 */
	public List<EvaluateBean> findClassEvaluateByClassIdByPage(
			@Param(value = "query") EvaluateQuery evaluateQuery);

	/**
	 * The same binding rule applies here: the statement sees the ClassUserQuery as query.
	 */
	public List<BaseUserBean> findClassUserByPage(
			@Param(value = "query") ClassUserQuery query);

	/**
	 * The UserClassCourseQuery is likewise bound as query, and rows come back as ClassCourse
	 * beans.
	 */
	public List<ClassCourse> findUserClassCourseByPage(
			@Param(value = "query") UserClassCourseQuery query);
}
