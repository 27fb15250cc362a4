// Stand-in for io.branch.referral.util.LinkProperties (Branch SDK, not served here). The app sets the
// channel and feature tags of the shared link.
package io.branch.referral.util;

public class LinkProperties {

  private String channel;
  private String feature;

  public LinkProperties setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  public LinkProperties setFeature(String feature) {
    this.feature = feature;
    return this;
  }

  public String getChannel() {
    return channel;
  }

  public String getFeature() {
    return feature;
  }
}
