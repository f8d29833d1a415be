// Stand-in for the Solvera platform library's converters, which run ImageMagick (outside): pictures are written as JPEG with the JDK's image I/O.
package org.solvera.components.mediaservices.convert;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.solvera.components.mediaservices.cmd.converter.ConverterType;

public class ConvertFactory {

	private ConvertFactory() {
	}

	/** a converter of that type; the ImageMagick folder is not needed here */
	public static ConvertFactory newInstance(ConverterType type, String installDir) {
		return new ConvertFactory();
	}

	/** writes the picture in source as a JPEG file at target */
	public void convert(File source, File target) throws IOException {
		BufferedImage image = ImageIO.read(source);
		if (image == null) {
			throw new IOException("not a picture: " + source.getName());
		}
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
		ImageIO.write(rgb, "jpg", target);
	}
}
