package schedules;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.reminders.viewmodel.ReminderTypeViewModel;
import com.ralnevik.workoutapp.reminders.viewmodel.ReminderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the reminders list: reminder rows and reminder-type rows, each a ViewBinder that names
 * its layout and binds its holder.
 */
public class SchedulesPresenterImpl extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ViewBinder> viewModels = new ArrayList<>();

    public void setViewModels(List<? extends ViewBinder> viewModels) {
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewModels.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        if (layoutId == R.layout.item_reminder_type) {
            return ReminderTypeViewModel.inflate(parent);
        }
        return ReminderViewModel.inflate(parent);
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
