/*
 * Joins four imported interfaces, two of them nested entry types, into one abstract type declaring
 * no members.
 */
package com.ralnevik.workoutapp;

import components.PlanetViewModel;
import components.ProvideGroupComponent;
import generated.GeneratedComponent;
import scopes.RetainedScope;

public abstract class AbstractWorkoutContract implements RetainedScope,
        PlanetViewModel.BuilderEntry,
        ProvideGroupComponent.LifecycleEntry,
        GeneratedComponent {
}
