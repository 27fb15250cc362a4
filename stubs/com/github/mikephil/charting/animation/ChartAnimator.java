// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.animation;

/**
 * Animation phases the renderers scale their drawing by. This stand-in has no animation engine:
 * both phases stay at 1 and the charts' animate calls simply redraw.
 */
public class ChartAnimator {

  protected float mPhaseX = 1f;
  protected float mPhaseY = 1f;

  public float getPhaseX() {
    return mPhaseX;
  }

  public float getPhaseY() {
    return mPhaseY;
  }
}
