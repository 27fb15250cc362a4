package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over ViewBinder rows: each row's layout id is its view type, and its holder
 * comes from the static createViewHolder(ViewGroup) (or create(ViewGroup)) its ViewBinder class declares.
 */
public class SupersetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<ViewBinder> viewModels = new ArrayList<>();

    public void setViewModels(List<? extends ViewBinder> models) {
        viewModels.clear();
        viewModels.addAll(models);
        notifyDataSetChanged();
    }

    public void setItems(List<? extends ViewBinder> models) {
        setViewModels(models);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < viewModels.size()) {
            viewModels.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewModels.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ViewBinder model : viewModels) {
            if (model.getLayoutId() == viewType) {
                for (String factory : new String[]{"createViewHolder", "create"}) {
                    try {
                        return (RecyclerView.ViewHolder) model.getClass().getMethod(factory, ViewGroup.class).invoke(null, parent);
                    } catch (NoSuchMethodException e) {
                        // the other factory name
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                throw new IllegalStateException(model.getClass() + " has no static createViewHolder(ViewGroup)");
            }
        }
        throw new IllegalStateException("no row with layout " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewModels.get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }
}
