// Stand-in for the Solvera platform library: the files that classes give their students to learn.
package org.solvera.components.gtclasses.learnresource.service;

import java.util.List;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.web.multipart.MultipartFile;

public interface IClassLearnResourceService {

	/** a page of the files of queryClassId, newest first */
	List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery query);

	/** the resource, or null */
	ClassLearnResourceBean findClassLearnResourceById(String resourceId);

	/** sets the new id on the bean */
	void addClassLearnResource(ClassLearnResourceBean resource);

	/** stores the file as the user's attachment and adds the resource with it; sets the new id on the bean */
	void addClassLearnResource(ClassLearnResourceBean resource, MultipartFile file, IAuthenticatedUser user);

	/** updates the fields that are set */
	void updateClassLearnResource(ClassLearnResourceBean resource);

	void deleteClassLearnResource(String[] resourceIds);
}
