// Stand-in for com.amazonaws.services.s3.AmazonS3Client (aws-android-sdk-s3, not served here). The app
// builds it from the mobile client's credentials provider and gives it to TransferUtility; uploads go to
// the local store of the TransferUtility stand-in, so the credentials are only kept.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;

public class AmazonS3Client implements AmazonS3 {

  private final AWSCredentialsProvider credentialsProvider;

  /**
   * This only keeps the provider, and no requests are ever made with it, unlike the SDK client.
   */
  public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  AWSCredentialsProvider getCredentialsProvider() {
    return credentialsProvider;
  }
}
