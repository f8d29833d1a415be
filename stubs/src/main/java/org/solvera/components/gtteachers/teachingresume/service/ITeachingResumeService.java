// Stand-in for the Solvera platform library: teachers' teaching records.
package org.solvera.components.gtteachers.teachingresume.service;

import java.util.List;

import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeBean;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;

public interface ITeachingResumeService {

	/** a page of the records of queryTeacherId */
	List<TeachingResumeBean> findTeachingResumeList(TeachingResumeQuery query);

	/** answers the record with its new id */
	TeachingResumeBean addTeachingResume(TeachingResumeBean resume);

	void updateTeachingResume(TeachingResumeBean resume);

	/** the record, or null */
	TeachingResumeBean findTeachingResumeById(String resumeId);

	/** answers how many were deleted */
	int deleteTeachingResume(String[] ids);
}
