package com.ralnevik.workoutapp;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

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
 * The activity, fragment and view-model components that Hilt's code generation would build for the
 * Hilt-style screens (InjectingActivity, HiltFragment), written by hand: an activity component hands
 * fragments their component and view models their factories; the one Hilt view model is the timer
 * dialog's TimerViewModel, made through its assisted TimerViewModelFactory.
 */
public final class HiltComponents {
    /** Package-private in Hilt, so it is implemented through a proxy. */
    private static final String ACTIVITY_CREATOR_ENTRY_POINT =
            "dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$ActivityCreatorEntryPoint";

    private HiltComponents() {
    }

    /**
     * An activity component that also injects as `injector` does, through the screen's own
     * injector interface `injectorType`.
     */
    public static <T> Object activityComponent(Activity activity, Class<T> injectorType, T injector) {
        ViewModelComponentBuilder viewModels = new ViewModels(activity.getApplication());
        Set<String> keys = Collections.singleton(TimerViewModel.class.getName());
        DefaultViewModelFactories.InternalFactoryFactory factories =
                DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModels);
        Class<?> creatorEntryPoint;
        try {
            creatorEntryPoint = Class.forName(ACTIVITY_CREATOR_ENTRY_POINT);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Proxy.newProxyInstance(HiltComponents.class.getClassLoader(),
                new Class<?>[]{injectorType, GeneratedComponent.class,
                        DefaultViewModelFactories.ActivityEntryPoint.class,
                        FragmentComponentManager.FragmentComponentBuilderEntryPoint.class, creatorEntryPoint},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getHiltInternalFactoryFactory":
                            return factories;
                        case "getViewModelKeys":
                            return keys;
                        case "getViewModelComponentBuilder":
                            return viewModels;
                        case "fragmentComponentBuilder":
                            return new Fragments(factories);
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "ActivityComponent(" + activity.getClass().getSimpleName() + ")";
                        default:
                            try {
                                return method.invoke(injector, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                    }
                });
    }

    /** Builds the component of a Hilt-style fragment: the timer dialog needs no injected fields. */
    private static final class Fragments implements FragmentComponentBuilder {
        private final DefaultViewModelFactories.InternalFactoryFactory factories;

        Fragments(DefaultViewModelFactories.InternalFactoryFactory factories) {
            this.factories = factories;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new Fragment_();
        }

        private final class Fragment_ implements FragmentComponent, GeneratedComponent, DialogCallback,
                DefaultViewModelFactories.FragmentEntryPoint {
            @Override
            public void onDialogResult(PromptDialogFragment dialog) {
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return factories;
            }
        }
    }

    private static final class ViewModels implements ViewModelComponentBuilder {
        private final Application application;

        ViewModels(Application application) {
            this.application = application;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModel_();
        }

        private final class ViewModel_ implements ViewModelComponent, GeneratedComponent,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                return Collections.emptyMap();
            }

            @Override
            public Map<String, Object> getHiltViewModelAssistedMap() {
                TimerViewModelFactory timer = (durationMillis, mode) -> new TimerViewModel(application, durationMillis, mode);
                return Collections.singletonMap(TimerViewModel.class.getName(), timer);
            }
        }
    }
}
