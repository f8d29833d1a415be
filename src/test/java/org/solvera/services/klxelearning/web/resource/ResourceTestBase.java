package org.solvera.services.klxelearning.web.resource;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

import org.solvera.services.klxelearning.WebTestBase;

/** back-office rows of the resource library: classifications under the RESOURCE root, resources, their stored files */
public abstract class ResourceTestBase extends WebTestBase {

	/** a classification under the root (parent null) or under parent; answers its id */
	protected String classify(String parent) {
		String id = unique("rk");
		// The tree path is the parent's path plus the new id: RESOURCE_ROOT_ID/<root id> for a
		// root, and RESOURCE_ROOT_ID/<root id>/<child id> below it.
		String path = parent == null ? "RESOURCE_ROOT_ID/" + id : jdbc.queryForObject(
				"SELECT tree_path FROM gt_classify WHERE classify_id = ?", String.class, parent) + "/" + id;
		jdbc.update("INSERT INTO gt_classify VALUES (?, 'RESOURCE', ?, ?, ?, 0, 1, ?, 0)", id, parent == null ? "RESOURCE_ROOT_ID" : parent,
				id, "分类" + id, path);
		return id;
	}

	/** a resource of the type in the classification, open to organization orgCode (null: to all), made seconds ago; answers its id */
	protected String resource(int type, String classifyId, String orgCode, int seconds) {
		String id = unique("rs");
		jdbc.update("INSERT INTO res_resource_info (resource_id, resource_title, resource_type, classify_id, org_code, create_time)"
				+ " VALUES (?, ?, ?, ?, ?, DATEADD(SECOND, ?, CURRENT_TIMESTAMP))", id, "资源" + id, type, classifyId, orgCode, -seconds);
		return id;
	}

	/** a stored file with that name and text, in the group (or none); answers its id */
	protected String file(String name, String text, String groupId) throws Exception {
		String id = unique("af");
		// Files lie in upload.dir under the bucket directory "default", named by their attachment
		// id. The bucket column names the same directory.
		File file = new File(System.getProperty("upload.dir"), "default/" + id);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		jdbc.update("INSERT INTO gt_attachment (attachid, attachname, attachsize, upload_time, bucket, attach_group_id) VALUES (?, ?, ?, ?, 'default', ?)",
				id, name, text.length(), System.nanoTime(), groupId);
		return id;
	}

	/** a picture group downloaded from path by eight at once: each zip holds all pictures whole */
	protected void groupDownloadsAtOnce(String path) throws Exception {
		// "%0100000d" of 0 is 100000 zeros, so three files make 300000 bytes, enough for parallel
		// downloads to overlap.
		String id = resource(6, null, null, 0), group = unique("g"), text = String.format("%0100000d", 0);
		for (int i = 0; i < 3; i++) {
			file(i + ".png", text, group);
		}
		jdbc.update("UPDATE res_resource_info SET org_file_id = ? WHERE resource_id = ?", group, id);
		Callable<byte[]> download = () -> mvc.perform(get(path).param("resourceId", id)).andReturn().getResponse().getContentAsByteArray();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		// Eight downloads run at once, one per thread. invokeAll returns only after all of them
		// have finished.
		for (Future<byte[]> zip : pool.invokeAll(Collections.nCopies(8, download))) {
			ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.get()));
			int size = 0;
			while (in.getNextEntry() != null) {
				size += IOUtils.toByteArray(in).length;
			}
			// Each zip must hold all 3 × 100000 = 300000 bytes. A cut or mixed stream falls short.
			assertEquals(3 * text.length(), size);
		}
		pool.shutdown();
	}
}
