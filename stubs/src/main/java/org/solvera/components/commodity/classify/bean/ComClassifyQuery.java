// Stand-in for the Solvera platform library: what classifies of the shop to find (all of them).
package org.solvera.components.commodity.classify.bean;

import org.solvera.core.service.Query;

public class ComClassifyQuery extends Query<ComClassifyBean> {
}
