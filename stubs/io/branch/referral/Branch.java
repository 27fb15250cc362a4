// Stand-in for io.branch.referral.Branch (io.branch.sdk.android:library, not served by any registry here).
// The app (scheduledetail/ScheduleDetailFragment) only uses its link-creation callback type.
package io.branch.referral;

public class Branch {

  private Branch() {
  }

  /** Receives the link made by BranchUniversalObject.generateShortUrl, or the error. */
  public interface BranchLinkCreateListener {
    void onLinkCreate(String url, BranchError error);
  }
}
