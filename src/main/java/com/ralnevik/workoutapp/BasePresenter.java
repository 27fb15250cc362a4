package com.ralnevik.workoutapp;

/** Root of the screens' presenters; each presenter declares its own open and close calls. */
public interface BasePresenter {
}
