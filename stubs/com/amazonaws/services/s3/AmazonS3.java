// Stand-in for com.amazonaws.services.s3.AmazonS3 (aws-android-sdk-s3, not served by any registry here).
// The app only passes an AmazonS3Client to TransferUtility.Builder.s3Client; the local store needs nothing
// from it.
package com.amazonaws.services.s3;

/**
 * This declares none of the SDK interface's methods.
 */
public interface AmazonS3 {
}
