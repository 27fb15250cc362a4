/*
 * A single factory method that LazyComponentManager calls to build its component.
 */
package components;

/** Builds a component when it is first asked for. */
public interface ComponentProvider {
    Object get();
}
