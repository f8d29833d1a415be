// Stand-in for the Solvera platform library: the classify tree of the shop's commodities.
package org.solvera.components.commodity.classify.service;

import java.util.List;

import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.components.commodity.classify.bean.ComClassifyQuery;

public interface IComClassifyService {

	/** the tree: the classifies without a parent (the root first), each holding its children, theirs and so on */
	List<ComClassifyBean> findCacheClassifyChildList(ComClassifyQuery query);

	/** all classifies, without children */
	List<ComClassifyBean> findCacheClassifyList(ComClassifyQuery query);
}
