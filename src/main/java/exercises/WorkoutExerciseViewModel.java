/*
 * Binds one WorkoutExercise into a row and turns the row's gestures into events. A tap, a press on
 * the drag handle, and the menu's replace and delete each emit the exercise on their own
 * PublishSubject, and outside code listens through the read-only getters. bind reads inSuperset
 * when it runs, so setInSuperset must come before the bind it should affect. touchHelper is read
 * only at the moment of a press, so setListener can come at any time before the drag. Delete also
 * removes the row from the shared adapter itself.
 */
package exercises;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import recycler.WorkoutExercisesAdapter;
import touch.ActivatableViewHolder;

/**
 * One exercise of a workout template: its name and number of sets, a drag handle and a menu to
 * replace or remove it. Tapping the row selects it. Inside a superset it has neither.
 */
public class WorkoutExerciseViewModel extends ViewBinder<WorkoutExerciseViewModel.ViewHolder> {

    /**
     * Caches the four child views, which are looked up once per inflated row. The touch code
     * drives activate and deactivate through ActivatableViewHolder, and both only flip the
     * activated state of the whole row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ActivatableViewHolder {
        final TextView exerciseNameTextView;
        final TextView numberOfSetsTextView;
        final ImageView dragVerticalView;
        final ImageButton popupMenuButton;

        public ViewHolder(View view) {
            super(view);
            exerciseNameTextView = view.findViewById(R.id.exercise_name_text_view);
            numberOfSetsTextView = view.findViewById(R.id.number_of_sets_text_view);
            dragVerticalView = view.findViewById(R.id.drag_vertical_view);
            popupMenuButton = view.findViewById(R.id.popup_menu_button);
        }

        @Override
        public void activate() {
            itemView.setActivated(true);
        }

        @Override
        public void deactivate() {
            itemView.setActivated(false);
        }
    }

    /**
     * Passing false for attachToRoot leaves attaching the row to RecyclerView, while the parent
     * still supplies the row's layout params.
     */
    public static ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workout_exercise, parent, false));
    }

    private final WorkoutExercise workoutExercise;
    private final WorkoutExercisesAdapter adapter;
    /**
     * Each subject lives as long as the model, so subscriptions outlast rebinds; a PublishSubject
     * drops any event sent before someone subscribes.
     */
    private final PublishSubject<WorkoutExercise> selectSubject = PublishSubject.create();
    private final PublishSubject<WorkoutExercise> dragSubject = PublishSubject.create();
    private final PublishSubject<WorkoutExercise> removeSubject = PublishSubject.create();
    private final PublishSubject<WorkoutExercise> replaceSubject = PublishSubject.create();
    /**
     * False until setInSuperset is called, so the handle and the menu are shown by default.
     */
    private boolean inSuperset;
    /**
     * May stay null: a press on the handle still emits on dragSubject, but no drag starts.
     */
    private ItemTouchHelper touchHelper;

    public WorkoutExerciseViewModel(WorkoutExercise workoutExercise, WorkoutExercisesAdapter adapter) {
        this.workoutExercise = workoutExercise;
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_workout_exercise;
    }

    @Override
    public void bind(final ViewHolder holder) {
        // An exercise that is null leaves the name text empty rather than failing.
        holder.exerciseNameTextView.setText(workoutExercise.getExercise() != null
                ? workoutExercise.getExercise().getName() : null);
        // The count is passed twice: first to pick the plural form, then as the format argument.
        // For example, 1 set picks the "one" form and 4 sets the "other" form.
        int sets = workoutExercise.getWorkoutExerciseSets().size();
        holder.numberOfSetsTextView.setText(holder.itemView.getResources()
                .getQuantityString(R.plurals.workout_exercise_number_of_sets, sets, sets));
        // Every bind replaces the listeners, so a recycled holder only ever emits this model's
        // exercise.
        holder.itemView.setOnClickListener(v -> selectSubject.onNext(workoutExercise));

        // Members of a superset are moved, replaced and removed from their own set list.
        holder.dragVerticalView.setVisibility(inSuperset ? View.GONE : View.VISIBLE);
        holder.popupMenuButton.setVisibility(inSuperset ? View.GONE : View.VISIBLE);
        // Reacting on ACTION_DOWN starts the drag as soon as the handle is touched, with no long
        // press. Returning false leaves the event to the view's other handlers.
        holder.dragVerticalView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragSubject.onNext(workoutExercise);
                if (touchHelper != null) touchHelper.startDrag(holder);
            }
            return false;
        });

        // A fresh PopupMenu is built on each click and anchored to the button.
        holder.popupMenuButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            popupMenu.inflate(R.menu.menu_workout_exercise);
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                if (item.getItemId() == R.id.action_replace) {
                    replaceSubject.onNext(workoutExercise);
                    return true;
                } else if (item.getItemId() == R.id.action_delete) {
                    // Observers hear about the removal before the row leaves the adapter. The
                    // position is read at click time, so it reflects any earlier moves.
                    removeSubject.onNext(workoutExercise);
                    adapter.removeItem(holder.getAdapterPosition());
                    return true;
                }
                // Menu items other than the two handled ones are reported as not consumed.
                return false;
            });
            popupMenu.show();
        });
    }

    public void setInSuperset(boolean inSuperset) {
        this.inSuperset = inSuperset;
    }

    /**
     * Only stores the helper. It is used when the drag handle is next pressed.
     */
    public void setListener(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    /**
     * hide() gives callers an Observable they cannot cast back to the subject, so only this model
     * can emit on it.
     */
    public Observable<WorkoutExercise> getSelectObservable() {
        return selectSubject.hide();
    }

    public Observable<WorkoutExercise> getDragObservable() {
        return dragSubject.hide();
    }

    public Observable<WorkoutExercise> getRemoveObservable() {
        return removeSubject.hide();
    }

    public Observable<WorkoutExercise> getReplaceObservable() {
        return replaceSubject.hide();
    }
}
