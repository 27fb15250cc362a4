// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

/** One value of a data set: x, y and an optional object the app attaches (read back by markers). */
public class Entry {

  private float x = 0f;
  private float y = 0f;
  private Object mData = null;

  public Entry() {}

  public Entry(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public Entry(float x, float y, Object data) {
    this(x, y);
    mData = data;
  }

  public float getX() {
    return x;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

  public Object getData() {
    return mData;
  }

  public void setData(Object data) {
    mData = data;
  }

  @Override
  public String toString() {
    return "Entry, x: " + x + " y: " + y;
  }
}
