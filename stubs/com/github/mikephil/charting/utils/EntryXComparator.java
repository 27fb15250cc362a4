// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/** Orders entries by ascending x, as line data sets expect. */
public class EntryXComparator implements Comparator<Entry> {
  @Override
  public int compare(Entry a, Entry b) {
    // Unlike the library's subtraction test, -0f sorts before 0f here.
    return Float.compare(a.getX(), b.getX());
  }
}
