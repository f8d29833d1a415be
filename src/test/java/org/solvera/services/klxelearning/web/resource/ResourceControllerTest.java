/*
 * Tests the training-materials page, its classification and resource lists, and the download with
 * an HTTP Range header. Resources and files come from the ResourceTestBase helpers, and the
 * download tests set resource_location and file_size directly.
 */
package org.solvera.services.klxelearning.web.resource;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

/** /portal/resource: the page of the training materials, its lists, a download from the Range offset */
public class ResourceControllerTest extends ResourceTestBase {

	/**
	 * Each endpoint name is appended to this prefix.
	 */
	private static final String P = "/portal/resource/";

	@Test
	public void pageAndListsOfTheChosenClassification() throws Exception {
		// findList renders an HTML page rather than JSON, so the check looks for its heading in
		// the body.
		mvc.perform(get(P + "findList")).andExpect(content().string(containsString("<h1>培训资料</h1>")));
		String k = classify(null), id = resource(5, k, null, 0);
		// A resource in another classification must not appear in k's list.
		resource(5, classify(null), null, 0);
		// The chosen classification is marked selected, and the resource list holds only k's
		// single resource.
		mvc.perform(get(P + "fillProtalList").param("classifyId", k))
				.andExpect(jsonPath("$.classifyList[?(@.selected == 'selected')].classifyId").value(hasItem(k)))
				.andExpect(jsonPath("$.resourceList.length()").value(1)).andExpect(jsonPath("$.resourceList[0].resourceId").value(id));
	}

	@Test
	public void downloadFromTheRangeOffsetAndNothingWithoutAFile() throws Exception {
		String id = resource(1, null, null, 0), none = resource(1, null, null, 0);
		// file_size 10 matches the ten stored bytes "0123456789" that the range arithmetic below
		// relies on.
		jdbc.update("UPDATE res_resource_info SET resource_location = ?, file_size = 10, resource_src_name = 'a.mp4' WHERE resource_id = ?",
				file("a.mp4", "0123456789", null), id);
		// bytes=4- asks for offset 4 to the end: bytes 4 to 9 of 10 give "456789", status 206 and
		// Content-Range "bytes 4-9/10".
		mvc.perform(get(P + "downloadCurrentResource").param("resourceId", id).header("Range", "bytes=4-"))
				.andExpect(status().isPartialContent()).andExpect(content().string("456789")).andExpect(header().string("Content-Range", "bytes 4-9/10"));
		// The partial download still adds one to download_count.
		assertEquals(1, (int) jdbc.queryForObject("SELECT download_count FROM res_resource_info WHERE resource_id = ?", Integer.class, id));
		// A resource with no resource_location answers an empty body.
		mvc.perform(get(P + "downloadCurrentResource").param("resourceId", none)).andExpect(content().string(""));
		// Once file_size is NULL, a download without Range sends the whole file and no
		// Content-Length header.
		jdbc.update("UPDATE res_resource_info SET file_size = NULL WHERE resource_id = ?", id);
		mvc.perform(get(P + "downloadCurrentResource").param("resourceId", id)).andExpect(content().string("0123456789"))
				.andExpect(header().doesNotExist("Content-Length"));
	}
}
