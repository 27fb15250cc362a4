/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.ralnevik.workoutapp;

public final class PlaceholderGamma {
}
