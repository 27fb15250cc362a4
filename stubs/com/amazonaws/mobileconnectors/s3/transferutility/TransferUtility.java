// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility (aws-android-sdk-s3, not
// served by any registry here). Written from createexercise/CreateExerciseFragment and
// scheduledetail/ScheduleDetailFragment: builder().context().awsConfiguration().s3Client().build(), then
// upload(key, file, CannedAccessControlList.PublicRead) and a TransferListener on the observer.
// The upload is a local store: the file is copied to <files dir>/s3/<bucket>/<key> (bucket from the
// configuration's "S3TransferUtility" section, else "local"), and LocalS3Server serves the stored keys
// over HTTP at LocalS3Server.baseUrl(context) + key (an upload starts it).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

  private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

  private final Context context;
  private final String bucket;

  private TransferUtility(Context context, String bucket) {
    this.context = context;
    this.bucket = bucket;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private Context context;
    private AWSConfiguration awsConfiguration;

    Builder() {
    }

    public Builder context(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    /** Accepted for the app's chain; the local store needs no client. */
    public Builder s3Client(AmazonS3 s3Client) {
      return this;
    }

    /**
     * Only the context is checked here. The SDK builder also requires an s3Client and throws
     * without one.
     */
    public TransferUtility build() {
      if (context == null) {
        throw new IllegalArgumentException("Context is required, please call context(Context)");
      }
      return new TransferUtility(context, LocalS3Server.bucketOf(context, awsConfiguration));
    }
  }

  /** Stores the file under key in the bucket; the returned observer reports the outcome. */
  public TransferObserver upload(String key, File file, CannedAccessControlList cannedAcl) {
    // The copy runs on the calling thread before upload returns, and the observer starts as
    // COMPLETED or FAILED. The SDK instead returns at once and uploads in the background.
    int id = NEXT_ID.getAndIncrement();
    try {
      File target = LocalS3Server.fileFor(context, bucket, key);
      File parent = target.getParentFile();
      if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
        throw new IOException("Cannot create " + parent);
      }
      long length = copy(file, target);
      LocalS3Server.publish(context);
      return new TransferObserver(id, TransferState.COMPLETED, length, null);
    } catch (IOException | RuntimeException e) {
      return new TransferObserver(id, TransferState.FAILED, 0, e);
    }
  }

  private static long copy(File from, File to) throws IOException {
    File partial = new File(to.getPath() + ".part");
    long total = 0;
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(partial)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
        total += n;
      }
    }
    if (to.exists() && !to.delete() || !partial.renameTo(to)) {
      partial.delete();
      throw new IOException("Cannot store " + to);
    }
    return total;
  }
}
