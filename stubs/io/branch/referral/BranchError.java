// Stand-in for io.branch.referral.BranchError (Branch SDK, not served here). The app reads getMessage()
// when a link could not be made; the local stand-in of generateShortUrl never fails.
package io.branch.referral;

public class BranchError {

  private final String message;

  public BranchError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return message;
  }
}
