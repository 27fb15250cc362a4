package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the set detail activity. It creates its component manager once and injects the activity
 * at most once.
 */
abstract class WorkoutExerciseSetDetailBaseActivity
    extends AppCompatActivity implements m7.b_2 {

  private final Object componentManagerLock = new Object();

  private volatile j7.a_2 componentManager;

  private boolean injected = false;

  private j7.g_2 componentHolder;

  WorkoutExerciseSetDetailBaseActivity() {
    registerInjector();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return i7.a_2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void injectIfNeeded() {
    // The holder is set up only when the application implements m7.b_2, so componentHolder can
    // stay null.
    if (getApplication() instanceof m7.b_2) {
      j7.a_2 componentManager = componentManager();
      componentHolder = componentManager.getSavedStateHandleHolder();
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects as soon as a context is available.
  private void registerInjector() {
    addOnContextAvailableListener(
        new d.b_2() {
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
  public final j7.a_2 componentManager() {
    // The volatile field together with the second check under the lock means only one manager is
    // created, and other threads see it fully built.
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
  protected j7.a_2 createComponentManager() {
    return new j7.a_2(this);
  }

  protected void inject() {
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((WorkoutExerciseSetDetailInjector) generatedComponent())
          .injectActivity((WorkoutExerciseSetDetailActivity) m7.d_2.unsafeCast(this));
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
    // componentHolder is null when injectIfNeeded skipped setup.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
