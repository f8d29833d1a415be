// Stand-in for the Solvera platform library: a module's say on deleting a classification, asked by the back office.
package org.solvera.components.gtclassify.classify.service;

public interface ICommonClassifyForDeleteService {

	/** the kind of classification the module looks after */
	String whichIsClassify();

	/** why the classification cannot be deleted */
	String getDesc();

	boolean canDelete(String classifyId);
}
