// Stand-in for the Solvera platform library: the homework the students hand in.
package org.solvera.components.gtclasses.classstujob.service;

import java.util.List;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobQuery;
import org.springframework.web.multipart.MultipartFile;

public interface IClassStuJobService {

	/** stores the file and the student's homework, or replaces what the student handed in before */
	void addOrUpdateStuJob(ClassStuJobBean stuJob, MultipartFile file);

	/** a page of what the students handed in for queryHomeworkId, newest first */
	List<ClassStuJobBean> findClassStuJobList(ClassStuJobQuery query);

	ClassStuJobBean findClassStuJobById(String id);

	/** updates the fields that are set (a teacher's comment and score) */
	void updateClassStuJob(ClassStuJobBean stuJob);
}
