/*
 * Declares two empty nested marker interfaces under one outer type.
 */
package components;

/** Entry points of the retained and lifecycle groups of components. */
public interface ProvideGroupComponent {
    interface RetainedEntry {
    }

    interface LifecycleEntry {
    }
}
