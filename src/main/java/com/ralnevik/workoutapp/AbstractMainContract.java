/*
 * Bundles eight interfaces into one abstract type that adds no members of its own. Three of them
 * are screen injectors from this app's own packages. A concrete subclass must implement every
 * method those interfaces declare.
 */
package com.ralnevik.workoutapp;

import com.ralnevik.workoutapp.settings.SettingsInjector;
import com.ralnevik.workoutapp.workoutexercisesetdetail.ExerciseSetDetailInjector;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionInjector;

import components.ContextEntries;
import entries.AddBarInjector;
import entries.CreatorEntry;
import generated.GeneratedComponent;
import scopes.ProvideAnalyticsTracker;

public abstract class AbstractMainContract implements SettingsInjector, ExerciseSetDetailInjector,
        WorkoutSessionInjector, ProvideAnalyticsTracker,
        AddBarInjector.ActivityEntry, CreatorEntry,
        ContextEntries.ProvideGoogleFitRepository, GeneratedComponent {
}
