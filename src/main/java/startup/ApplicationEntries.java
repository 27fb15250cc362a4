/*
 * Empty marker interfaces that group the application component's entry points.
 */
package startup;

/** Entry points of the application component. */
public interface ApplicationEntries {
    interface InjectorEntry {
    }
}
