// Stand-in for the Solvera platform library: puts a class's lessons into the model, by day.
package org.solvera.components.gtclasses.facecoursearrangement.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.gtclasses.facecoursearrangement.dao.IFaceCourseArrangementDao;
import org.solvera.utils.SpringBeanUtils;
import org.springframework.ui.Model;

public class FaceCourseArrangementUtils {

	/** model attribute courseTab: the lessons of query.queryClassId in time order, under their day (yyyy-MM-dd) */
	public static void fillCourseArrangementTab(FaceCourseArrangementQuery query, Model model) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, List<FaceCourseArrangementBean>> tab = new LinkedHashMap<String, List<FaceCourseArrangementBean>>();
		for (FaceCourseArrangementBean lesson : SpringBeanUtils.getBean(IFaceCourseArrangementDao.class)
				.findFaceCourseList(query.getQueryClassId())) {
			tab.computeIfAbsent(day.format(lesson.getBeginTime()), key -> new ArrayList<FaceCourseArrangementBean>()).add(lesson);
		}
		model.addAttribute("courseTab", tab);
	}
}
