/*
 * Writes a ten-byte file where the download endpoint is expected to find unit pl_u1's courseware,
 * then asks for it with open-ended Range headers and checks the partial body and the headers.
 */
package org.solvera.services.klxelearning.web.course;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** /portal/coursedownload: a video courseware downloaded from the Range offset */
public class CourseDownloadControllerTest extends CourseTestBase {

	@Test
	public void downloadVideoFromTheRangeOffset() throws Exception {
		// The file goes under the upload.dir system property at default/pl_f1; the parent folder
		// is created first so that the write cannot fail on a missing directory.
		File video = new File(System.getProperty("upload.dir"), "default/pl_f1");
		video.getParentFile().mkdirs();
		Files.write(video.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
		String path = "/portal/coursedownload/downloadVideo";
		// bytes=4- on the ten bytes 0123456789 gives offsets 4 to 9, so the body is 456789 and
		// Content-Range is bytes 4-9/10; the file name in Content-Disposition is percent-encoded
		// and ends in .mp4.
		mvc.perform(get(path).param("unitId", "pl_u1").header("Range", "bytes=4-")).andExpect(status().isPartialContent()).andExpect(content().string("456789"))
				.andExpect(header().string("Content-Range", "bytes 4-9/10"))
				.andExpect(header().string("Content-Disposition", "attachment;fileName=%E7%AC%AC%E4%B8%80%E8%AF%BE.mp4"));
		// A start equal to the length, 10, yields an empty body.
		mvc.perform(get(path).param("unitId", "pl_u1").header("Range", "bytes=10-")).andExpect(content().string(""));
	}
}
