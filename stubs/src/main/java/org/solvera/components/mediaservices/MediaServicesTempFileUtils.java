// Stand-in for the Solvera platform library: temporary files of the media services, under setting temp_dir.
package org.solvera.components.mediaservices;

import java.io.File;

import org.solvera.core.module.config.ConfigHolder;

public class MediaServicesTempFileUtils {

	/** a new file of that name in a folder of its own under the temporary folder */
	public static File createTempFile(String fileName) {
		String tempDir = (String) ConfigHolder.getConfigValue("org.solvera.components.mediaservices", "temp_dir");
		File folder = new File(tempDir, Long.toString(System.nanoTime()));
		folder.mkdirs();
		return new File(folder, fileName);
	}
}
