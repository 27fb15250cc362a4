/*
 * Adapts an RxJava Consumer to a subclass's onEvent: accept passes each event through unchanged.
 */
package callbacks;

import io.reactivex.functions.Consumer;

/** An Rx subscriber of one event stream, handing each event to onEvent. */
public abstract class EventCallback<T> implements Consumer<T> {

    public abstract void onEvent(T event);

    @Override
    public void accept(T event) {
        onEvent(event);
    }
}
