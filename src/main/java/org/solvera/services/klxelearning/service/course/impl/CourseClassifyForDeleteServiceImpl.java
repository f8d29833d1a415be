/*
 * Decides whether a course classification node may be deleted. canDelete gathers the related
 * classification ids for the node through the classify service, asks the classification service
 * for a count over those ids, and allows deletion when that count is zero or no ids came back.
 * whichIsClassify and getDesc supply the classification key and the rejection message for this
 * check.
 */
package org.solvera.services.klxelearning.service.course.impl;

import java.util.List;

import javax.annotation.Resource;

import org.solvera.components.courseinfo.classification.service.IClassificationService;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.gtclassify.classify.service.ICommonClassifyForDeleteService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 课程分类删除前检查
 */
@Service("org.solvera.services.klxelearning.service.course.impl.CourseClassifyForDeleteServiceImpl")
public class CourseClassifyForDeleteServiceImpl implements ICommonClassifyForDeleteService {

    @Resource
    @Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
    private ClassifyService classifyService;

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.classification.service.impl.ClassificationServiceImpl")
    private IClassificationService classificationService;

    @Override
    public String whichIsClassify() {
        return "classify_course";
    }

    @Override
    public String getDesc() {
        // The message says the node or one of its child nodes still has courses.
        return "当前节点或其下子节点有课程,不能删除";
    }

    @Override
    public boolean canDelete(String classifyId) {
        //通过分类查找所有的下属分类id
        List<String> classfyList = classifyService.findAllRelationClassifyId(classifyId);

        //根据下级分类找对应的课程
        if (PropertyUtil.objectNotEmpty(classfyList) && classfyList.size() > 0) {
            // The ids are copied into an array of exactly the list's size, because the count
            // lookup takes a String array.
            Integer totalNum = classificationService.findClassificationByClassifyIds(classfyList.toArray(new String[classfyList.size()]));
            // Any nonzero count blocks deletion; a count of 3 returns false.
            if (totalNum.intValue() != 0) {
                return false;
            }
        }
        // Reached when the id list is empty or null, or when the count is zero.
        return true;
    }
}
