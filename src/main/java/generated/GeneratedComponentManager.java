/*
 * A single contract: getComponent returns the held component untyped, and callers cast it.
 */
package generated;

/** Holds a component and hands it out. */
public interface GeneratedComponentManager {
    Object getComponent();
}
