/*
 * Binds one WorkoutSessionExercise to a row and turns row clicks and popup-menu choices into three
 * event streams that callers subscribe to. The nested flag hides the position badge and the
 * replace entry. Removing updates the adapter directly: the row is taken out and every row from
 * its position down is rebound, while the remove stream tells subscribers which exercise went. The
 * ViewHolder marks the row activated between onItemSelected and onItemClear.
 */
package exercisemodels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SupersetAdapter;
import app.epoxy.spacing.ViewBinder;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import touch.ItemTouchViewHolder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

/**
 * One exercise row of the session overview: its position (hidden inside a superset), its name and
 * its completed sets; a click opens it, the row menu replaces or removes it.
 */
public class SupersetExerciseModel extends ViewBinder<SupersetExerciseModel.ViewHolder> {

    private final WorkoutSessionExercise exercise;
    private final boolean nested;
    /**
     * Used only on removal, so the row can take itself out of the list without a reload.
     */
    private final SupersetAdapter adapter;
    private final PublishSubject<WorkoutSessionExercise> clickSubject = PublishSubject.create();
    private final PublishSubject<WorkoutSessionExercise> replaceSubject = PublishSubject.create();
    private final PublishSubject<WorkoutSessionExercise> removeSubject = PublishSubject.create();

    public SupersetExerciseModel(WorkoutSessionExercise exercise, boolean nested, SupersetAdapter adapter) {
        this.exercise = exercise;
        this.nested = nested;
        this.adapter = adapter;
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workout_session_exercise_item, parent, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.workout_session_exercise_item;
    }

    @Override
    public void bind(ViewHolder holder) {
        // Nested rows still get their position text, but it stays hidden.
        holder.positionTextView.setVisibility(nested ? View.GONE : View.VISIBLE);
        holder.positionTextView.setText(Integer.toString(exercise.getPosition()));
        // The badge shows as complete only when every set is done and there is at least one: 3/3
        // is complete, 2/3 and 0/0 are not.
        int completed = exercise.getSetsCompleted();
        int total = exercise.getWorkoutSessionSets().size();
        holder.positionTextView.setBackgroundResource(total > 0 && completed == total
                ? R.drawable.circle_ripple_complete : R.drawable.circle_ripple);
        holder.nameTextView.setText(exercise.getExercise().getName());
        // Shown as completed over total, for example 2/5.
        holder.setsTextView.setText(completed + "/" + total);
        // Listeners are set again on every bind, which replaces those of the previous exercise
        // when the view is recycled.
        holder.itemView.setOnClickListener(view -> clickSubject.onNext(exercise));
        holder.popupMenuButton.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.popup_workout_session_exercise);
            // Replace is offered only for rows that are not nested.
            popup.getMenu().findItem(R.id.replace).setVisible(!nested);
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.replace) {
                    replaceSubject.onNext(exercise);
                    return true;
                } else if (item.getItemId() == R.id.remove) {
                    // Read before removing, because afterwards the holder's position no longer
                    // belongs to this row.
                    int position = holder.getAdapterPosition();
                    // Subscribers hear of the removal before the row leaves the adapter.
                    removeSubject.onNext(exercise);
                    adapter.removeItem(position);
                    // Rebinds every row from the removed position to the end so they show their
                    // current data: removing index 1 of 5 leaves 4 rows and rebinds indices 1 to
                    // 3.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    return true;
                }
                // Any other menu item is left unhandled.
                return false;
            });
            popup.show();
        });
    }

    public Observable<WorkoutSessionExercise> getClickObservable() {
        // hide returns a plain Observable, so callers can subscribe but cannot push events into
        // the subject.
        return clickSubject.hide();
    }

    public Observable<WorkoutSessionExercise> getReplaceObservable() {
        return replaceSubject.hide();
    }

    public Observable<WorkoutSessionExercise> getRemoveObservable() {
        return removeSubject.hide();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        final TextView positionTextView;
        final TextView nameTextView;
        final TextView setsTextView;
        final ImageButton popupMenuButton;

        public ViewHolder(View itemView) {
            super(itemView);
            positionTextView = itemView.findViewById(R.id.position);
            nameTextView = itemView.findViewById(R.id.name);
            setsTextView = itemView.findViewById(R.id.sets);
            popupMenuButton = itemView.findViewById(R.id.popup_menu_button);
        }

        /**
         * The activated state marks the row while it is selected, and onItemClear resets it.
         */
        @Override
        public void onItemSelected() {
            itemView.setActivated(true);
        }

        @Override
        public void onItemClear() {
            itemView.setActivated(false);
        }
    }
}
