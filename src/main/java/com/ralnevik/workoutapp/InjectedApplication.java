/*
 * Builds the application component lazily, on first request, and injects the MainApplication once
 * before BaseApplication's onCreate runs. The component comes from ApplicationComponent's builder,
 * given an ApplicationHolder that wraps this instance. LazyComponentManager holds the component,
 * and getComponent hands it out. inject casts the component to ApplicationInjector and passes it
 * the application found by ContextUnwrapper, cast to MainApplication; that cast throws
 * ClassCastException for any other type.
 */
package com.ralnevik.workoutapp;

import app.context.ApplicationHolder;
import application.BaseApplication;
import components.ComponentProvider;
import components.LazyComponentManager;
import generated.ContextUnwrapper;
import generated.GeneratedComponentManager;

abstract class InjectedApplication extends BaseApplication implements GeneratedComponentManager {

    private final LazyComponentManager componentManager =
            new LazyComponentManager(
                    new ComponentProvider() {
                        @Override
                        public Object get() {
                            return ApplicationComponent.builder()
                                    .applicationHolder(new ApplicationHolder(InjectedApplication.this))
                                    .build();
                        }
                    });

    public final LazyComponentManager getComponentManager() {
        return componentManager;
    }

    private boolean injectionDone = false;

    /** Injects the application only once. */
    protected void inject() {
        if (!injectionDone) {
            // The flag is set before the injection call, so an injection that throws is not
            // retried by a later inject call.
            injectionDone = true;
            ((ApplicationInjector) getComponent())
                    .injectApplication(MainApplication.class.cast(ContextUnwrapper.findApplication(this)));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's onCreate runs.
        inject();
        super.onCreate();
    }

    /** Provides access to the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }
}
