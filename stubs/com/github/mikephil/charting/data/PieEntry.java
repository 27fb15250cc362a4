// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

/** One pie slice: its value (the y) and its label. */
public class PieEntry extends Entry {

  private String mLabel;

  public PieEntry(float value) {
    super(0f, value);
  }

  public PieEntry(float value, String label) {
    super(0f, value);
    mLabel = label;
  }

  public PieEntry(float value, String label, Object data) {
    super(0f, value, data);
    mLabel = label;
  }

  public float getValue() {
    return getY();
  }

  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String label) {
    mLabel = label;
  }
}
