/*
 * Delegates every adapter callback to the wrapped adapter and maps positions through a modulo, so
 * the wrapped items repeat. View types and holders come straight from the wrapped adapter, so
 * holders are reused across repetitions. The observer registered in the constructor is the only
 * path from changes in the wrapped adapter back to this one.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps an adapter and repeats its items without end, so the onboarding lists can scroll on
 * forever: position p shows item p modulo the wrapped count. Any change of the wrapped adapter
 * refreshes the whole list.
 */
public class LoopingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;

    public LoopingAdapter(@SuppressWarnings("rawtypes") RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // A change range cannot be translated, because one wrapped position appears at endlessly
        // many looped positions, so every kind of change becomes notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * With three wrapped items, positions 0, 3 and 6 all map to 0 and position 7 maps to 1. This
     * is only reached when the count is above zero, because getItemCount reports no positions
     * otherwise, so the modulo never divides by zero.
     */
    private int wrappedPosition(int position) {
        return position % adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter gives an empty list; otherwise the count is as large as an int
        // allows, which is what makes the scrolling seem endless.
        return adapter.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(wrappedPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type was already resolved from the wrapped position, so it is passed on as it
        // is.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, wrappedPosition(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads pass through unchanged, together with the mapped position.
        adapter.onBindViewHolder(holder, wrappedPosition(position), payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling, attach and detach events hand over the holder unchanged, so the wrapped
        // adapter can release or set up its own state for it.
        adapter.onViewRecycled(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The wrapped adapter also sees the RecyclerView it is shown in.
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}
