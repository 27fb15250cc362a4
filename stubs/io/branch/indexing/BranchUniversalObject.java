// Stand-in for io.branch.indexing.BranchUniversalObject (Branch SDK, not served by any registry here).
// Written from scheduledetail/ScheduleDetailFragment, which describes a schedule (title, description,
// image, index modes, custom metadata) and calls generateShortUrl to share it. With no Branch service
// the link is made locally: a base link (system property "branch.link.base", default
// https://workoutapp.app.link/share) with the custom metadata, channel and feature as query parameters,
// handed to the listener at once as onLinkCreate(url, null).
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BranchUniversalObject {

  public static final String DEFAULT_LINK_BASE = "https://workoutapp.app.link/share";

  /** Whether the content may be indexed (the app only asks for PUBLIC). */
  public enum CONTENT_INDEX_MODE {
    PUBLIC
  }

  private String title;
  private String contentDescription;
  private String contentImageUrl;
  private CONTENT_INDEX_MODE indexMode;
  private CONTENT_INDEX_MODE localIndexMode;
  private ContentMetadata metadata = new ContentMetadata();

  public BranchUniversalObject setTitle(String title) {
    this.title = title;
    return this;
  }

  public BranchUniversalObject setContentDescription(String description) {
    this.contentDescription = description;
    return this;
  }

  public BranchUniversalObject setContentImageUrl(String imageUrl) {
    this.contentImageUrl = imageUrl;
    return this;
  }

  public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
    this.indexMode = mode;
    return this;
  }

  public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
    this.localIndexMode = mode;
    return this;
  }

  public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
    this.metadata = metadata != null ? metadata : new ContentMetadata();
    return this;
  }

  /**
   * Title, description, image URL and both index modes are only stored and never read here; in the
   * Branch SDK they go into the link data sent to the Branch service.
   */
  public void generateShortUrl(Context context, LinkProperties linkProperties,
      Branch.BranchLinkCreateListener callback) {
    StringBuilder url = new StringBuilder(System.getProperty("branch.link.base", DEFAULT_LINK_BASE));
    char separator = url.indexOf("?") >= 0 ? '&' : '?';
    for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet()) {
      separator = appendParam(url, separator, entry.getKey(), entry.getValue());
    }
    if (linkProperties != null) {
      separator = appendParam(url, separator, "channel", linkProperties.getChannel());
      appendParam(url, separator, "feature", linkProperties.getFeature());
    }
    if (callback != null) {
      callback.onLinkCreate(url.toString(), null);
    }
  }

  private static char appendParam(StringBuilder url, char separator, String key, String value) {
    if (key == null || value == null) {
      return separator;
    }
    url.append(separator).append(encode(key)).append('=').append(encode(value));
    return '&';
  }

  private static String encode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }
}
