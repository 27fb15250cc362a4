/*
 * Base for the set-detail activity that connects it to Hilt dependency injection. The constructor
 * sets up a one-time injection. The component manager is created lazily and then shared. onCreate
 * prepares the saved-state holder when the application supplies components, and onDestroy clears
 * that holder.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class WorkoutExerciseSetDetailBaseActivity
    extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private final Object componentManagerLock = new Object();

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;

  WorkoutExerciseSetDetailBaseActivity() {
    registerInjector();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the normal ViewModel factory in the activity-level one from Hilt, passing the super
    // factory in as the base it builds on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void injectIfNeeded() {
    // The holder is set up only when the application implements dagger.hilt.internal.GeneratedComponentManagerHolder, so componentHolder can
    // stay null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = componentManager();
      componentHolder = componentManager.getSavedStateHandleHolder();
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects as soon as a context is available.
  private void registerInjector() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            WorkoutExerciseSetDetailBaseActivity.this.inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the component manager used to provide the generated component. */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the fast path skip the lock. The second null
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new WorkoutExerciseSetDetailComponentManager(this);
  }

  protected void inject() {
    // The flag limits injection to a single run even if more than one caller reaches here. The
    // cast below assumes that this object is a WorkoutExerciseSetDetailActivity.
    if (!injected) {
      injected = true;
      ((WorkoutExerciseSetDetailInjector) generatedComponent())
          .injectActivity((WorkoutExerciseSetDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHolder stays null when the application check in injectIfNeeded did not pass, hence
    // this guard.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
