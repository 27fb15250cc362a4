/*
 * Builds a dynamic proxy that answers, by method name, the calls Hilt makes on an activity
 * component: the fragment component builder, the view model factory parts, and the injector
 * method, which does nothing. Fragment components are DialogComponent objects. Every view model
 * component holds one assisted factory keyed by TimerViewModel's class name, so TimerViewModel is
 * the only view model this setup can create. One shared set of view model keys ties the activity,
 * fragment and view model levels to that single entry.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.dialog.DialogCallback;
import app.dialog.PromptDialogFragment;
import app.dialog.TimerViewModel;
import app.dialog.TimerViewModelFactory;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component of the session screens, written by hand in place of the one Hilt's code
 * generation would build. Besides injecting the activity through its injector interface (the
 * screens have no injected fields), it gives the timer dialog (PromptDialogFragment) its fragment
 * component and hands the dialog's hiltViewModel a TimerViewModelFactory for TimerViewModel.
 * HiltViewModelFactory's ActivityCreatorEntryPoint is package-private, so the component is a
 * java.lang.reflect.Proxy.
 */
public final class SessionScreenComponent {

    /**
     * Held as a string because code outside Hilt's package can't name the type; the $ marks the
     * nested interface.
     */
    private static final String ACTIVITY_CREATOR_ENTRY_POINT =
            "dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$ActivityCreatorEntryPoint";

    private SessionScreenComponent() {
    }

    /** Builds the component of the given activity, implementing its injector interface. */
    public static Object create(Activity activity, Class<?> injector) {
        Application application = activity.getApplication();
        // This key must match the key in getHiltViewModelAssistedMap, or the lookup for
        // TimerViewModel finds no factory.
        Set<String> viewModelKeys = Collections.singleton(TimerViewModel.class.getName());
        Class<?> activityCreatorEntryPoint;
        try {
            // Loaded without static initialization. A missing class becomes an
            // IllegalStateException when the component is created.
            activityCreatorEntryPoint = Class.forName(ACTIVITY_CREATOR_ENTRY_POINT, false, HiltViewModelFactory.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Class<?>[] interfaces = {
                injector,
                GeneratedComponent.class,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint.class,
                DefaultViewModelFactories.ActivityEntryPoint.class,
                activityCreatorEntryPoint
        };
        // The proxy is defined in the entry point's class loader because a proxy of a non-public
        // interface must live in that interface's loader and package, and that loader also has to
        // see the other four interfaces.
        return Proxy.newProxyInstance(activityCreatorEntryPoint.getClassLoader(), interfaces, (proxy, method, args) -> {
            // Dispatch is by method name only, so any method with one of these names, on any of
            // the interfaces, gets the same answer.
            switch (method.getName()) {
                case "fragmentComponentBuilder":
                    return new DialogComponentBuilder(application, viewModelKeys);
                case "getHiltInternalFactoryFactory":
                    // A new view model component builder is made on each call. It holds only the
                    // application, so every one behaves the same.
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                            viewModelKeys, new TimerViewModelComponentBuilder(application));
                case "getViewModelKeys":
                    return viewModelKeys;
                case "getViewModelComponentBuilder":
                    return new TimerViewModelComponentBuilder(application);
                // Identity-based equals and hashCode keep the proxy usable as a map key, and keep
                // these primitive-returning methods from reaching the null default.
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "SessionScreenComponent(" + injector.getSimpleName() + ")";
                default:
                    // injectActivity: the session screens have no injected fields.
                    return null;
            }
        });
    }

    /** Builds the fragment component of a dialog shown on a session screen. */
    private static final class DialogComponentBuilder implements FragmentComponentBuilder {
        private final Application application;
        private final Set<String> viewModelKeys;

        DialogComponentBuilder(Application application, Set<String> viewModelKeys) {
            this.application = application;
            this.viewModelKeys = viewModelKeys;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // The fragment is ignored, so every dialog on the screen gets an equivalent component.
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new DialogComponent(application, viewModelKeys);
        }
    }

    /** The timer dialog's component: it injects the dialog and gives its view model factory. */
    private static final class DialogComponent implements FragmentComponent, GeneratedComponent, DialogCallback,
            DefaultViewModelFactories.FragmentEntryPoint {
        private final Application application;
        private final Set<String> viewModelKeys;

        DialogComponent(Application application, Set<String> viewModelKeys) {
            this.application = application;
            this.viewModelKeys = viewModelKeys;
        }

        @Override
        public void onDialogResult(PromptDialogFragment dialog) {
            // PromptDialogFragment has no injected fields.
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds the same factory as the activity proxy, so the view model resolves the same
            // way whether it is requested from the dialog or from its activity.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    viewModelKeys, new TimerViewModelComponentBuilder(application));
        }
    }

    /** Builds the view model component that holds the timer view model's assisted factory. */
    private static final class TimerViewModelComponentBuilder implements ViewModelComponentBuilder {
        private final Application application;

        TimerViewModelComponentBuilder(Application application) {
            this.application = application;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // The handle and the lifecycle are dropped, because TimerViewModel is built only from
            // the application and its assisted arguments.
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new TimerViewModelComponent(application);
        }
    }

    /**
     * Supplies view models to HiltViewModelFactory: none through providers, and only
     * TimerViewModel through the assisted map.
     */
    private static final class TimerViewModelComponent implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final Application application;

        TimerViewModelComponent(Application application) {
            this.application = application;
        }

        @Override
        public Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
            // Empty, so no view model can be created without assisted arguments.
            return Collections.emptyMap();
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // The lambda implements TimerViewModelFactory. It takes the duration in milliseconds
            // and the mode given at the creation call and adds the application.
            TimerViewModelFactory factory = (durationMillis, mode) -> new TimerViewModel(application, durationMillis, mode);
            return Collections.singletonMap(TimerViewModel.class.getName(), factory);
        }
    }
}
