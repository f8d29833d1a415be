// Stand-in for the Solvera platform library: helpers for files.
package org.solvera.components.utils.file;

import java.util.Arrays;
import java.util.List;

public class FileUtils {

	private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");

	/** whether a file extension (with or without its dot) is a picture's */
	public static boolean checkIsImage(String extension) {
		return extension != null && IMAGE_EXTENSIONS.contains(extension.replaceFirst("^\\.", "").toLowerCase());
	}
}
