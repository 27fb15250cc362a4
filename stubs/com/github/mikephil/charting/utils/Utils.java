// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;

/** Density conversion and text measuring shared by the charts. */
public final class Utils {

  private static DisplayMetrics sMetrics;

  private Utils() {}

  public static void init(Context context) {
    sMetrics = context.getResources().getDisplayMetrics();
  }

  public static float convertDpToPixel(float dp) {
    // Before init the library returns dp unchanged; this uses the system density.
    DisplayMetrics metrics = sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    return dp * metrics.density;
  }

  public static int calcTextWidth(Paint paint, String text) {
    return (int) paint.measureText(text == null ? "" : text);
  }

  /** Height of one line of text in the paint's current size. */
  public static int calcTextHeight(Paint paint, String text) {
    // The library measures the given text's bounds; this ignores the text.
    Paint.FontMetrics fm = paint.getFontMetrics();
    return (int) Math.ceil(fm.descent - fm.ascent);
  }

  /** Formats with the given number of decimals, optionally grouping thousands. */
  public static String formatNumber(float number, int digitCount, boolean separateThousands) {
    StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
    if (digitCount > 0) {
      pattern.append('.');
      for (int i = 0; i < digitCount; i++) {
        pattern.append('0');
      }
    }
    String s = new DecimalFormat(pattern.toString()).format(number);
    // A tiny negative value rounds to "-0"; show it as zero.
    return s.matches("-0([.,]0*)?") ? s.substring(1) : s;
  }
}
