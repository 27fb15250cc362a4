/*
 * Joins three imported interfaces into one abstract type that adds no members.
 */
package com.ralnevik.workoutapp;

import entries.FactoryHolder;
import generated.GeneratedComponent;
import scopes.ViewModelScope;

public abstract class AbstractViewContract implements ViewModelScope,
        FactoryHolder.ViewModelEntry, GeneratedComponent {
}
