package com.ralnevik.workoutapp.workoutsession;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.P_2;

abstract class InjectingActivity extends AppCompatActivity implements m7.b_2 {
  private final Object componentLock = new Object();
  /**
   * Volatile, so the double-checked creation in getComponentManager publishes the finished object
   * to other threads.
   */
  private volatile j7.a_2 componentManager;

  private boolean injected = false;

  private j7.g_2 injectionHelper;

  private void attachInjector() {
    // The injector is attached only when the application provides components.
    if (getApplication() instanceof m7.b_2) {
      this.injectionHelper = getComponentManager().getSavedStateHandleHolder();
      if (injectionHelper.isInvalid()) {
        injectionHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects as soon as the activity has a context.
  private void registerInjectionCallback() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public P_2.c_2 getDefaultViewModelProviderFactory() {
    return i7.a_2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final j7.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected j7.a_2 createComponentManager() {
    return new j7.a_2(this);
  }

  /** Injects this activity through its component, at most once. */
  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated context callback cannot inject twice.
      injected = true;
      ((WorkoutSessionComponent) generatedComponent())
          .injectActivity((WorkoutSessionActivity) m7.d_2.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  InjectingActivity() {
    // Registered in the constructor so that injection runs when the context becomes available,
    // ahead of onCreate.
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
