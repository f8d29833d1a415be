// Stand-in for the Solvera platform library: classifications and their trees.
package org.solvera.components.gtclassify.classify.service;

import java.util.List;

import org.solvera.components.gtclassify.classify.bean.ClassifyPo;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;

public interface ClassifyService {

	/** the classifications of a type whose tree path starts with the query's, down to its level, as trees */
	List<ClassifyDto> findTreeByQuery(ClassifyQuery query);

	/** the classifications of a type and hot flag whose tree path holds the query's, as a list */
	List<ClassifyDto> findAllByQuery(ClassifyQuery query);

	/** the children of queryParentId */
	List<ClassifyDto> findClassifyList(ClassifyQuery query);

	/** the classification queryClassifyId */
	ClassifyDto findClassify(ClassifyQuery query);

	/** a page of the (hot) children of queryParentId */
	List<ClassifyDto> findFstClassifyByPage(ClassifyQuery query);

	/** the classification of the code (of the type, where set), with the classifications below it as children; null for none */
	ClassifyDto findClassifyByCode(ClassifyPo classify);

	/** the children of the classification of the code */
	List<ClassifyDto> findClassiListByCode(String classifyCode);

	/** the classification, or null */
	ClassifyDto findClassifyId(String classifyId);

	/** the ids of the classification and all below it */
	List<String> findAllRelationClassifyId(String classifyId);
}
