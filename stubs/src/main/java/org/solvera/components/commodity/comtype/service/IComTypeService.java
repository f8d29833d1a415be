// Stand-in for the Solvera platform library: commodity types and their attributes.
package org.solvera.components.commodity.comtype.service;

import org.solvera.components.commodity.comtype.bean.ComTypeBean;

public interface IComTypeService {

	/** the type of the classify, with its attributes; null where the classify has none */
	ComTypeBean findComTypeByClassifyId(String classifyId);
}
