// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferState (aws-android-sdk-s3, not
// served here). The app's listeners check COMPLETED and FAILED.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only two states exist here, while the SDK enum also has WAITING, IN_PROGRESS, CANCELED and more.
 */
public enum TransferState {
  COMPLETED,
  FAILED
}
