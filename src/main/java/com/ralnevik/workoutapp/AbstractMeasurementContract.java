/*
 * Joins four imported interfaces, including a dialog callback, into one abstract type with no
 * members.
 */
package com.ralnevik.workoutapp;

import app.dialog.DialogCallback;
import entries.AddBarInjector;
import generated.GeneratedComponent;
import scopes.FragmentScope;

public abstract class AbstractMeasurementContract implements DialogCallback, FragmentScope,
        AddBarInjector.FragmentEntry, GeneratedComponent {
}
