/*
 * Gathers ApplicationInjector and three imported entry interfaces into one abstract type that
 * declares no members itself.
 */
package com.ralnevik.workoutapp;

import components.ProvideGroupComponent;
import generated.GeneratedComponent;
import startup.ApplicationEntries;

public abstract class AbstractInjectorContract implements ApplicationInjector,
        ApplicationEntries.InjectorEntry, ProvideGroupComponent.RetainedEntry, GeneratedComponent {
}
