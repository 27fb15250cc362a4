/*
 * Holds a list of ViewBinder rows, reports each row's layout id as its view type, and binds a
 * holder by handing it to the row's bind method. The view type alone does not say which binder
 * class made it. So holder creation scans the current rows for one with that layout id, then looks
 * by reflection on that row's class for a public static method that takes a ViewGroup and returns
 * a ViewHolder.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over ViewBinder rows. The view type is the row's layout id; each binder
 * class makes its holder through its static factory taking the parent (create, createViewHolder,
 * inflateHolder, ...).
 */
public class SupersetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<ViewBinder> viewModels = new ArrayList<>();

    /**
     * Replaces all the rows at once and redraws everything.
     */
    public void setItems(List<? extends ViewBinder> items) {
        viewModels.clear();
        viewModels.addAll(items);
        notifyDataSetChanged();
    }

    public void setViewModels(List<? extends ViewBinder> viewModels) {
        setItems(viewModels);
    }

    public void removeItem(int position) {
        // A position out of range is ignored and sends no notification.
        if (position >= 0 && position < viewModels.size()) {
            viewModels.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of different binder classes that share a layout id also share one view type, so a
        // holder made by one class may be bound by a row of the other.
        return viewModels.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first row with this type decides which class makes the holder.
        for (ViewBinder item : viewModels) {
            if (item.getLayoutId() == viewType) {
                return createHolder(item.getClass(), parent);
            }
        }
        throw new IllegalStateException("No row with layout " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewModels.get(position).bind(holder);
    }

    private static RecyclerView.ViewHolder createHolder(Class<?> binderClass, ViewGroup parent) {
        // getMethods lists public methods, inherited ones included, in no set order, so a class
        // with more than one matching factory gets whichever one comes first.
        for (Method method : binderClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && RecyclerView.ViewHolder.class.isAssignableFrom(method.getReturnType())
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == ViewGroup.class) {
                try {
                    return (RecyclerView.ViewHolder) method.invoke(null, parent);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, including an exception thrown inside the factory, come
                    // out as IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(binderClass.getName() + " has no holder factory");
    }
}
