// Stand-in for com.amazonaws.services.s3.model.CannedAccessControlList (aws-android-sdk-s3, not served
// here). The app uploads with PublicRead; everything in the local store is served publicly.
package com.amazonaws.services.s3.model;

/**
 * Only PublicRead exists here, whereas the SDK enum also has Private, PublicReadWrite and others.
 */
public enum CannedAccessControlList {
  PublicRead("public-read");

  private final String cannedAclHeader;

  CannedAccessControlList(String cannedAclHeader) {
    this.cannedAclHeader = cannedAclHeader;
  }

  @Override
  public String toString() {
    return cannedAclHeader;
  }
}
