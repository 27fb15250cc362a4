package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.editworkout.viewmodel.SupersetViewModel;

import exercises.WorkoutExerciseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of a workout template's rows: single exercises and supersets, each a ViewBinder that
 * names its layout and binds its holder.
 */
public class SchedulesPresenterImpl extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ViewBinder> viewModels = new ArrayList<>();

    public void setViewModels(List<ViewBinder> viewModels) {
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= viewModels.size()) return;
        viewModels.remove(position);
        notifyItemRemoved(position);
    }

    public void moveItem(int from, int to) {
        Collections.swap(viewModels, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemViewType(int position) {
        return viewModels.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        if (layoutId == R.layout.item_superset) {
            return SupersetViewModel.createViewHolder(parent);
        }
        return WorkoutExerciseViewModel.createViewHolder(parent);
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
