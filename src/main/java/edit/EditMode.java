/*
 * A two-value flag that callers check to choose between creating and updating.
 */
package edit;

/** Whether a schedule screen adds a new schedule or edits one. */
public enum EditMode {
    ADD,
    EDIT
}
