/*
 * Row callbacks for the start and end of the raised look a row shows while dragged.
 */
package touch;

/** A list row that shows itself raised while it is being dragged. */
public interface ActivatableViewHolder {

    void activate();

    void deactivate();
}
