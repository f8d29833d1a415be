/*
 * Checks that the payment list, asked with pageSize -1, includes the ALIPAY and WECHAT codes.
 * hasItems lets other ways be present too.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import static org.hamcrest.CoreMatchers.hasItems;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** the payment ways that the back office configured */
public class PayControllerTest extends ShopTestBase {

	@Test
	public void theConfiguredPaymentWays() throws Exception {
		mvc.perform(get("/user/pay/findPaymentMainList").param("pageSize", "-1"))
				.andExpect(jsonPath("$.resultList[*].paymentCode", hasItems("ALIPAY", "WECHAT")));
	}
}
