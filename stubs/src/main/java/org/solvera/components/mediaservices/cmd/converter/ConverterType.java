// Stand-in for the Solvera platform library: the conversions of the media services.
package org.solvera.components.mediaservices.cmd.converter;

public enum ConverterType {

	/** a picture to a JPEG file */
	IMAGE_TO_JPG
}
