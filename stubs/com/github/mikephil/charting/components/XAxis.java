// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** The horizontal axis; its labels go above or below the content. */
public class XAxis extends AxisBase {

  public enum XAxisPosition {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
  }

  private XAxisPosition mPosition = XAxisPosition.TOP;

  public XAxis() {
    mYOffset = Utils.convertDpToPixel(4f);
  }

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }

  public XAxisPosition getPosition() {
    return mPosition;
  }
}
