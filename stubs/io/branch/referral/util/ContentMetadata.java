// Stand-in for io.branch.referral.util.ContentMetadata (Branch SDK, not served here). The app adds one
// custom key ("schedule_url"); the stand-in link carries these keys as query parameters.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentMetadata {

  private final Map<String, String> customMetadata = new LinkedHashMap<>();

  public ContentMetadata addCustomMetadata(String key, String value) {
    customMetadata.put(key, value);
    return this;
  }

  public Map<String, String> getCustomMetadata() {
    return customMetadata;
  }
}
