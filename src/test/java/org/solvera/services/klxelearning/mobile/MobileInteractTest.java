/*
 * Checks that the app's survey list filters training instance items by instance code.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** the app's surveys: the training instances' tasks */
public class MobileInteractTest extends WebTestBase {

	@Test
	public void surveysMatchingTheQuery() throws Exception {
		// A unique code keeps other tests' items out of the query.
		String code = unique("ic");
		jdbc.update("INSERT INTO it_instance_item (item_id, instance_id, instance_code, item_state) VALUES (?, ?, ?, 2)", code + "a", code, code);
		jdbc.update("INSERT INTO it_instance_item (item_id, instance_id, instance_code, item_state) VALUES (?, ?, ?, 2)", code + "b", code, unique("ic"));
		// Both items share instance_id and item_state 2, but only code plus a has the queried
		// instance_code, so the list holds just that item.
		mvc.perform(get("/mobile/app/1_0_0/findInteractlist").param("queryInstanceCode", code))
				.andExpect(jsonPath("$.resultList[*].itemId", equalTo(Arrays.asList(code + "a"))));
	}
}
