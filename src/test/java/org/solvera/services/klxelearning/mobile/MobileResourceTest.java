/*
 * Checks the app's resource library endpoints on data built with ResourceTestBase's classify,
 * resource and file helpers. One test shows that a classification is listed and that only its
 * matching resource is returned for it. The other shows that a resource's detail names the first
 * file of its file group and raises its download count to 1.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.web.resource.ResourceTestBase;

/** the app's resource library: classifications, resources of one, a resource's detail */
public class MobileResourceTest extends ResourceTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void classificationsAndTheirResources() throws Exception {
		String k = classify(null), id = resource(1, k, null, 0);
		// A second resource in the same classification, but with "elsewhere" as its third
		// argument, is left out, which is why totalCount is 1.
		resource(1, k, "elsewhere", 0);
		mvc.perform(get(M + "findResourseClassify")).andExpect(jsonPath("$.resultList[*].id").value(hasItem(k)));
		mvc.perform(get(M + "findResourseList").param("queryClassifyId", k)).andExpect(jsonPath("$.totalCount").value(1))
				.andExpect(jsonPath("$.resultList[0].id").value(id)).andExpect(jsonPath("$.resultList[0].title").value("资源" + id));
	}

	@Test
	public void detailNamesTheFirstFileOfADocumentAndCountsIt() throws Exception {
		String id = resource(4, null, null, 0), group = unique("g");
		String first = file("a.pdf", "A", group);
		file("b.pdf", "B", group);
		// Pointing org_file_id at the group ties both files to the resource; the detail must name
		// the file that was added first.
		jdbc.update("UPDATE res_resource_info SET org_file_id = ? WHERE resource_id = ?", group, id);
		mvc.perform(get(M + "findResourseDetail").param("resourceId", id)).andExpect(jsonPath("$.orgFileId").value(first));
		// The count is read from the table after the single detail request above.
		assertEquals(1, (int) jdbc.queryForObject("SELECT download_count FROM res_resource_info WHERE resource_id = ?", Integer.class, id));
	}
}
