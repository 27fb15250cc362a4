/*
 * Abstract contract for binding a holder type to a layout: getLayoutId names the layout and bind
 * fills a holder.
 */
package app.epoxy.spacing;

import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

public abstract class ViewBinder<T extends RecyclerView.ViewHolder> {

    private final String uniqueId = UUID.randomUUID().toString();

    public abstract int getLayoutId();

    public abstract void bind(T holder);
}
