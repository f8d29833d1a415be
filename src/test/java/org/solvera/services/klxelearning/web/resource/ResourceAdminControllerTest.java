/*
 * Tests the back-office list and download of the resource library, building classifications,
 * resources and stored files with the ResourceTestBase helpers. It checks the order of the list
 * and the download_count column directly.
 */
package org.solvera.services.klxelearning.web.resource;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** /portal/resourceinfo: the resource library of a classification and the download of a resource */
public class ResourceAdminControllerTest extends ResourceTestBase {

	private static final String P = "/portal/resourceinfo/";

	@Test
	public void listShowsTheClassificationsBelowTooTheNewestFirst() throws Exception {
		// k2 is a child of k1, so its tree_path runs through k1.
		String k1 = classify(null), k2 = classify(k1);
		// old is created 60 seconds ago in k1, and young is created now in the child k2.
		String old = resource(1, k1, null, 60), young = resource(4, k2, null, 0);
		// A resource in an unrelated root classification must stay out of k1's list.
		resource(1, classify(null), null, 0);
		// The total of 2 counts k1's own resource plus its child's; the newest comes first, so
		// young precedes old.
		mvc.perform(get(P + "findResourceInfoList").param("queryClassifyId", k1)).andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList[0].resourceId").value(young)).andExpect(jsonPath("$.resultList[1].resourceId").value(old));
	}

	@Test
	public void downloadCountsAndRefusesAResourceNotToBeDownloaded() throws Exception {
		String video = resource(1, null, null, 0), closed = resource(1, null, null, 0);
		String fileId = file("a.mp4", "VIDEO", null);
		// Both resources point at the same file, but only closed gets can_download = 2.
		jdbc.update("UPDATE res_resource_info SET org_file_id = ?, can_download = 2 WHERE resource_id = ?", fileId, closed);
		jdbc.update("UPDATE res_resource_info SET org_file_id = ? WHERE resource_id = ?", fileId, video);
		mvc.perform(get(P + "downloadResource").param("resourceId", video)).andExpect(content().string("VIDEO"));
		// The refused download answers an empty body and, as checked below, leaves download_count
		// at 0.
		mvc.perform(get(P + "downloadResource").param("resourceId", closed)).andExpect(content().string(""));
		assertEquals(1, (int) jdbc.queryForObject("SELECT download_count FROM res_resource_info WHERE resource_id = ?", Integer.class, video));
		assertEquals(0, (int) jdbc.queryForObject("SELECT download_count FROM res_resource_info WHERE resource_id = ?", Integer.class, closed));
	}

	@Test
	public void groupDownloadsAtOnceAreWhole() throws Exception {
		// Eight parallel downloads of a three-picture group must each yield a complete zip.
		groupDownloadsAtOnce(P + "downloadResource");
	}
}
