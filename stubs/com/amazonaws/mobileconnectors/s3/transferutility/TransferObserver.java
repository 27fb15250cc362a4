// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver (aws-android-sdk-s3,
// not served here). The app sets a listener right after upload(...) and cleans it in onDestroyView.
// The local upload has already finished when the listener is set, so its outcome (progress then
// COMPLETED, or error then FAILED) is posted to the listener on the main thread, as the SDK does.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

  private final int id;
  private final TransferState state;
  private final long bytesTotal;
  private final Exception error;
  private volatile TransferListener listener;

  TransferObserver(int id, TransferState state, long bytesTotal, Exception error) {
    this.id = id;
    this.state = state;
    this.bytesTotal = bytesTotal;
    this.error = error;
  }

  public void setTransferListener(final TransferListener transferListener) {
    listener = transferListener;
    if (transferListener == null) {
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // Nothing is delivered to a listener that was cleaned or replaced in the meantime.
        if (listener != transferListener) {
          return;
        }
        if (state == TransferState.COMPLETED) {
          transferListener.onProgressChanged(id, bytesTotal, bytesTotal);
        } else if (error != null) {
          transferListener.onError(id, error);
        }
        transferListener.onStateChanged(id, state);
      }
    });
  }

  public void cleanTransferListener() {
    listener = null;
  }
}
