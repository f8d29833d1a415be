// Stand-in for the Solvera platform library: the classification trees by type.
package org.solvera.components.gtclassify.cache;

import java.util.List;

import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;

public interface ClassifyCacheService {

	/** the tree of a classification type: its root first, with the children below */
	List<ClassifyDto> findClaTreeByClaTypeCode(String classifyTypeCode);
}
