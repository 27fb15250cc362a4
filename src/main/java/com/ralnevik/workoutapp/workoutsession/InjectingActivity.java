/*
 * Base activity that injects WorkoutSessionActivity through a WorkoutSessionComponent. The
 * constructor registers a context-available listener, which calls injectActivity() once. onCreate
 * attaches the saved-state holder, and onDestroy clears it. The component manager is created
 * lazily on first request, under a lock, and the view-model factory and generatedComponent() both
 * route through it.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class InjectingActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager, as
   * double-checked locking needs.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Keeps injection to a single run, even if the context listener fires again.
   */
  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder injectionHelper;

  private void attachInjector() {
    // When the application is not a generated component manager, injectionHelper stays null.
    // onDestroy checks for that case.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.injectionHelper = getComponentManager().getSavedStateHandleHolder();
      // Extras are copied into the holder only while it is invalid, so they are not set again on
      // later creations.
      if (injectionHelper.isInvalid()) {
        injectionHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects as soon as the activity has a context.
  private void registerInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory so that view models are built through the injection
    // graph.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Override point. By default it builds a WorkoutSessionComponentManager for this activity.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new WorkoutSessionComponentManager(this);
  }

  /** Injects this activity through its component, at most once. */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((WorkoutSessionComponent) generatedComponent())
          .injectActivity((WorkoutSessionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  InjectingActivity() {
    registerInjectionCallback();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachInjector();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injectionHelper != null) {
      injectionHelper.clear();
    }
  }
}
