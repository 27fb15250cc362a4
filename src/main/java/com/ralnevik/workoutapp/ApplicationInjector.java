/*
 * Declares the single callback that receives the MainApplication instance to inject.
 */
package com.ralnevik.workoutapp;

public interface ApplicationInjector {
  void injectApplication(MainApplication mainApplication);
}
