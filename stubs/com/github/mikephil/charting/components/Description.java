// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** A plain text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {

  private String mText = "Description Label";

  public Description() {
    mTextSize = Utils.convertDpToPixel(8f);
  }

  public void setText(String text) {
    mText = text;
  }

  public String getText() {
    return mText;
  }
}
