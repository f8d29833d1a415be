/*
 * Reads the portal catalogue without a session, against the shop.sql data. It covers the classify
 * tree, a classify's navigation path and search attributes, the commodities on sale below a
 * classify with an optional attribute filter, one commodity in detail, and commodities by label.
 * Ids, names, prices and orders are those of shop.sql, so a change there has to be matched here.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import static java.util.Arrays.asList;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** the shop's catalogue on the portal: classifies, search attributes, commodities on sale */
public class CommodityControllerTest extends ShopTestBase {

	@Test
	public void classifiesFormATreeBelowTheRootAndANavigationPath() throws Exception {
		// The filter picks sh_k1 out of the list and expects sh_k2 as its only child.
		mvc.perform(get("/portal/commodity/findClassifyList"))
				.andExpect(jsonPath("$.classifyList[?(@.classifyId == 'sh_k1')].children[*].classifyId", equalTo(asList("sh_k2"))));
		// The navigation path runs from the top down, sh_k1 then sh_k2, ending at the asked
		// classify.
		mvc.perform(get("/portal/commodity/findClassifyNav").param("classifyId", "sh_k2"))
				.andExpect(jsonPath("$.comClassify[*].classifyId", equalTo(asList("sh_k1", "sh_k2"))));
	}

	@Test
	public void onlyTheSearchAttributesOfAClassifysType() throws Exception {
		// sh_k2 answers sh_a1 and sh_a3 in this order, while sh_k1 has no search attributes.
		mvc.perform(get("/portal/commodity/findClassifyAttrById").param("classifyId", "sh_k2"))
				.andExpect(jsonPath("$.attrList[*].attrId", equalTo(asList("sh_a1", "sh_a3"))));
		mvc.perform(get("/portal/commodity/findClassifyAttrById").param("classifyId", "sh_k1"))
				.andExpect(jsonPath("$.attrList.length()").value(0));
	}

	@Test
	public void commoditiesOnSaleBelowAClassifyHavingAllTheAttributeValues() throws Exception {
		// Asking by sh_k1 lists two commodities, and the query's totalCount matches the list.
		mvc.perform(get("/portal/commodity/findCommodityList").param("queryClassifyId", "sh_k1"))
				.andExpect(jsonPath("$.commodityList[*].commodityId", equalTo(asList("sh_c1", "sh_c2"))))
				.andExpect(jsonPath("$.commodityQuery.totalCount").value(2));
		// queryCommodityAttrStr is a JSON array of attrId/attrValue pairs. Only sh_c1, the
		// commodity holding both pairs, is listed.
		mvc.perform(get("/portal/commodity/findCommodityList").param("queryClassifyId", "sh_k2")
				.param("queryCommodityAttrStr", "[{\"attrId\":\"sh_a1\",\"attrValue\":\"初级\"},{\"attrId\":\"sh_a3\",\"attrValue\":\"短\"}]"))
				.andExpect(jsonPath("$.commodityList[*].commodityId", equalTo(asList("sh_c1"))));
	}

	@Test
	public void aCommodityWithItsPicturesAttributesGrantsAndPath() throws Exception {
		// The detail carries the price, the pictures, the attributes by name in order, the granted
		// resource cc_c1 and the classify path.
		mvc.perform(get("/portal/commodity/findCommodityById").param("commodityId", "sh_c1"))
				.andExpect(jsonPath("$.commodity.commodityPrice").value(99.5))
				.andExpect(jsonPath("$.commodity.imgList[*].attachid", equalTo(asList("sh_p1"))))
				.andExpect(jsonPath("$.commodity.attrList[*].attrName", equalTo(asList("级别", "时长"))))
				.andExpect(jsonPath("$.commodity.comResList[0].resId").value("cc_c1"))
				.andExpect(jsonPath("$.comClassify[*].classifyId", equalTo(asList("sh_k1", "sh_k2"))));
	}

	@Test
	public void commoditiesOnSaleByLabelAndTheVideoService() throws Exception {
		// Label sh_hot lists only sh_c1.
		mvc.perform(get("/portal/commodity/findCommodityListByLabelcode").param("labelCode", "sh_hot"))
				.andExpect(jsonPath("$.commodityList[*].commodityId", equalTo(asList("sh_c1"))));
		mvc.perform(get("/portal/commodity/findVideoServiceCode")).andExpect(jsonPath("$.serviceCode").value("video"));
	}
}
