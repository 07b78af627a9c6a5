package com.amazon;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Builds the object-store client used for document uploads and downloads. The endpoint, region and
 * static credentials are read from the asset s3.properties (keys endpoint, region, accessKey,
 * secretKey), so pointing the app at another store is a setting, not a code change. Buckets are
 * addressed path-style (endpoint/bucket/key).
 */
public class Util {

	private static TransferUtility sTransferUtility;

	/**
	 * Builds the client and its TransferUtility on the first call and returns the same one after.
	 */
	public static synchronized TransferUtility getTransferUtility(Context context) {
		if (sTransferUtility == null) {
			Context appContext = context.getApplicationContext();
			Properties settings = new Properties();
			try {
				InputStream in = appContext.getAssets().open("s3.properties");
				try {
					settings.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("assets/s3.properties could not be read", e);
			}
			AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials(
					settings.getProperty("accessKey"), settings.getProperty("secretKey")));
			// setRegion sets the region's own endpoint, so the configured endpoint is set after it.
			s3.setRegion(Region.getRegion(settings.getProperty("region")));
			s3.setEndpoint(settings.getProperty("endpoint"));
			s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
			sTransferUtility = new TransferUtility(s3, appContext);
		}
		return sTransferUtility;
	}
}
