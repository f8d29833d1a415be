/*
 * Tests the user-facing resource endpoints: a list filtered by the organizations of the signed-in
 * user, the two-step upload, and downloads of single files and picture groups. Organizations and
 * memberships are inserted with raw SQL, and files come from ResourceTestBase.file. In the upload
 * test the para map from the first call is posted back to uploadFileStep, so the second step runs
 * on the first step's output.
 */
package org.solvera.services.klxelearning.web.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.ObjectMapper;

/** /portal/resourceBasic: the resources open to the user's organizations, the steps of an upload, downloads */
public class ResourceBasicControllerTest extends ResourceTestBase {

	private static final String P = "/portal/resourceBasic/";

	@Test
	public void listShowsWhatIsOpenToTheUsersOrganizationAndTheCompaniesAbove() throws Exception {
		String company = unique("oc"), dept = unique("od"), name = unique("ro");
		// The dept row names company in the same column where the company row names root, which
		// places dept below company.
		jdbc.update("INSERT INTO org_organization VALUES (?, '公司', 'root', ?, 'company', 1), (?, '部门', ?, ?, 'dept', 1)",
				company, company, dept, company, dept);
		register(name, "pw", unique("136"));
		// This membership row puts the new user into dept.
		jdbc.update("INSERT INTO org_user VALUES (?, ?, ?)", unique("ou"), dept, userId(name));
		String k = classify(null);
		// The four resources in k are open to all, to dept, to company and to an organization the
		// user is not in.
		resource(1, k, null, 0);
		resource(1, k, dept, 0);
		resource(1, k, company, 0);
		resource(1, k, "elsewhere", 0);
		MockHttpSession session = signIn(name, "pw");
		// The signed-in user sees three of them (open to all, dept, and the company above it), but
		// not the one for elsewhere.
		mvc.perform(get(P + "findResourceInfoList").session(session).param("queryClassifyId", k)).andExpect(jsonPath("$.totalCount").value(3));
		// Without a session only the resource open to all is counted.
		mvc.perform(get(P + "findResourceInfoList").param("queryClassifyId", k)).andExpect(jsonPath("$.totalCount").value(1));
	}

	@Test
	public void uploadStoresTheFileAndItsStepConvertsIt() throws Exception {
		String id = resource(1, null, null, 0);
		// A hand-built multipart body with boundary B whose part "file" holds the 5 bytes "VIDEO",
		// which is why fileSize is "5".
		String body = "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.mp4\"\r\n\r\nVIDEO\r\n--B--\r\n";
		String answer = mvc.perform(post(P + "uploadResourceFile").param("resourceId", id).contentType("multipart/form-data; boundary=B")
				.content(body.getBytes(StandardCharsets.UTF_8))).andExpect(jsonPath("$.resourceHandlerMsg.hasNext").value(true))
				.andExpect(jsonPath("$.resourceHandlerMsg.para.currentCommand").value("1")).andExpect(jsonPath("$.resourceHandlerMsg.para.fileSize").value("5"))
				.andReturn().getResponse().getContentAsString();
		// Pulls resourceHandlerMsg.para out of the first answer so that it can be sent back
		// unchanged as the next step's JSON body.
		Map<?, ?> para = (Map<?, ?>) ((Map<?, ?>) new ObjectMapper().readValue(answer, Map.class).get("resourceHandlerMsg")).get("para");
		// hasNext false means that the step after the upload is the last one.
		mvc.perform(post(P + "uploadFileStep").contentType("application/json").content(new ObjectMapper().writeValueAsString(para)))
				.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.hasNext").value(false));
		// After the step, resource_location holds the orgFileId that the upload returned.
		assertEquals(para.get("orgFileId"), jdbc.queryForObject("SELECT resource_location FROM res_resource_info WHERE resource_id = ?", String.class, id));
		mvc.perform(get(P + "downloadResource").param("resourceId", id)).andExpect(content().string("VIDEO"));
		// A request without a multipart body is refused with the controller's message in the
		// cause.
		Exception noFile = assertThrows(Exception.class, () -> mvc.perform(post(P + "uploadResourceFile").param("resourceId", id)));
		assertEquals("必须上传附件", noFile.getCause().getMessage());
	}

	@Test
	public void downloadZipsTheFilesOfAPictureGroup() throws Exception {
		// Type 6 is the type that groupDownloadsAtOnce also uses for a picture group.
		String id = resource(6, null, null, 0), group = unique("g");
		file("p1.png", "P1", group);
		file("p2.png", "P2", group);
		// org_file_id here holds the group id, not the id of a single attachment.
		jdbc.update("UPDATE res_resource_info SET org_file_id = ? WHERE resource_id = ?", group, id);
		byte[] zip = mvc.perform(get(P + "downloadResource").param("resourceId", id)).andReturn().getResponse().getContentAsByteArray();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		// The zip entries come in the order the files were stored, p1 then p2.
		assertEquals("p1.png", in.getNextEntry().getName());
		assertEquals("p2.png", in.getNextEntry().getName());
		groupDownloadsAtOnce(P + "downloadResource");
	}
}
