// Stand-in for the Solvera platform library: states and flags of the shop's commodities and their types.
package org.solvera.components.commodity;

public class CommodityConstants {

	/** a commodity on sale (commodity_state) */
	public static final int COMMODIFY_STATE_UP_AWAY = 1;

	/** a type's attribute that commodities are searched by (is_search) */
	public static final int TYPEATTR_IS_SEARCH_YES = 1;
}
