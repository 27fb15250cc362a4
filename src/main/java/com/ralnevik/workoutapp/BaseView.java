/*
 * Typed by presenter, so each view receives its own presenter class.
 */
package com.ralnevik.workoutapp;

/** A screen's view in the MVP pairs; its presenter registers itself here. */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
