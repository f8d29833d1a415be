// Stand-in for the Solvera platform library: the storage buckets of attachments.
package org.solvera.components.gtattachment.config;

import org.solvera.core.module.config.ConfigHolder;

public class AttachmentBucketStorageConfig {

	/** the bucket that files go to where no other is named, by setting default_bucket */
	public static String getDefaultBucket() {
		return (String) ConfigHolder.getConfigValue("org.solvera.components.gtattachment", "default_bucket");
	}
}
