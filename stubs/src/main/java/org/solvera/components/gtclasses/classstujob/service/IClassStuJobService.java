// Stand-in for the Solvera platform library: the homework the students hand in.
package org.solvera.components.gtclasses.classstujob.service;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.springframework.web.multipart.MultipartFile;

public interface IClassStuJobService {

	/** stores the file and the student's homework, or replaces what the student handed in before */
	void addOrUpdateStuJob(ClassStuJobBean stuJob, MultipartFile file);
}
