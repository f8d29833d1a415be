// Stand-in for the Solvera platform library: courses' links to classifications.
package org.solvera.components.courseinfo.classification.service;

public interface IClassificationService {

	/** how many courses are in the classifications */
	Integer findClassificationByClassifyIds(String[] classifyIds);
}
