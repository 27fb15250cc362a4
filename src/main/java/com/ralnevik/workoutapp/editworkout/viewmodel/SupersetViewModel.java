/*
 * Binds one superset row, which groups several workout exercises. The row shows how many exercises
 * it holds, a nested list of those exercises, a drag handle and a popup menu. Select and drag
 * events from the nested exercise models are forwarded into this model's own subjects, so callers
 * subscribe only to the superset. Choosing delete in the menu emits the superset's exercise and
 * asks the outer adapter to remove the row. Drags start only after setListener has supplied an
 * ItemTouchHelper.
 */
package com.ralnevik.workoutapp.editworkout.viewmodel;

import recycler.WorkoutExercisesAdapter;

import exercises.WorkoutExerciseViewModel;

import io.reactivex.subjects.PublishSubject;

import touch.ActivatableViewHolder;

import app.epoxy.spacing.ViewBinder;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;

import java.util.ArrayList;
import java.util.List;

public class SupersetViewModel extends ViewBinder<SupersetViewModel.ViewHolder> {

  /**
   * Holds the row's views plus its own adapter for the nested list. Rebinding replaces that
   * adapter's models, so the adapter is reused rather than recreated.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder implements ActivatableViewHolder {
    @BindView(R.id.drag_vertical_view) ImageView dragVerticalView;
    @BindView(R.id.number_of_exercises_text_view) TextView numberOfExercisesTextView;
    @BindView(R.id.popup_menu_button) ImageButton popupMenuButton;
    @BindView(R.id.superset_recycler_view) RecyclerView supersetRecyclerView;

    private final Context context;
    private WorkoutExercisesAdapter adapter;

    public ViewHolder(View view) {
      super(view);
      // The bind call must come first, because it fills supersetRecyclerView before the layout
      // manager and adapter are attached below.
      ButterKnife.bind(this, view);

      context = view.getContext();

      supersetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new WorkoutExercisesAdapter();
      supersetRecyclerView.setAdapter(adapter);
    }

    @Override
    public void deactivate() {
      itemView.setActivated(false);
    }

    @Override
    public void activate() {
      itemView.setActivated(true);
    }

    /**
     * The exercise count is passed twice: once to pick the plural form and once as the format
     * argument.
     */
    public void bindExercises(
        final WorkoutExercise workoutExercise, final WorkoutExercisesAdapter actionHandler,
        final PublishSubject<WorkoutExercise> selectSubject, final PublishSubject<WorkoutExercise> dragSubject) {
      // Set number of exercises
      numberOfExercisesTextView.setText(
          context.getResources().getQuantityString(R.plurals.exercise_count,
              workoutExercise.getSupersetExercises().size(),
              workoutExercise.getSupersetExercises().size()));

      // Build the list of sub-exercises
      List<ViewBinder> epoxyModels = new ArrayList<>();
      // Each sub-exercise gets a fresh model that shares this holder's inner adapter. Every call
      // to bindExercises builds a new list and new subscriptions.
      for (WorkoutExercise supersetExercise : workoutExercise.getSupersetExercises()) {
        WorkoutExerciseViewModel model =
            new WorkoutExerciseViewModel(supersetExercise, adapter);
        model.setInSuperset(true);
        model.getSelectObservable().subscribe(new io.reactivex.functions.Consumer<WorkoutExercise>() {
          @Override
          public void accept(WorkoutExercise exercise) {
            // Pushes a nested selection into the outer subject, so subscribers of the
            // SupersetViewModel see it as their own event.
            selectSubject.onNext(exercise);
          }
        });
        model.getDragObservable().subscribe(new io.reactivex.functions.Consumer<WorkoutExercise>() {
          @Override
          public void accept(WorkoutExercise exercise) {
            dragSubject.onNext(exercise);
            // getAdapterPosition is read when the drag fires, not at bind time. The outer adapter
            // therefore refreshes the row wherever it currently sits.
            actionHandler.notifyItemChanged(getAdapterPosition());
          }
        });
        epoxyModels.add(model);
      }

      // Replaces the nested list's contents in one call, after all models are wired.
      adapter.setViewModels(epoxyModels);
    }
  }

  public static ViewHolder createViewHolder(ViewGroup parent) {
    // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while parent
    // still supplies the layout params.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_superset, parent, false);

    return new ViewHolder(view);
  }

  private final WorkoutExercise workoutExercise;
  private final WorkoutExercisesAdapter actionHandler;

  /**
   * PublishSubject delivers only the events emitted after a subscriber joins. Anything subscribed
   * later misses earlier removes, selects or drags.
   */
  private PublishSubject<WorkoutExercise> removeSubject = PublishSubject.create();
  private PublishSubject<WorkoutExercise> selectSubject = PublishSubject.create();
  private PublishSubject<WorkoutExercise> dragSubject = PublishSubject.create();

  /**
   * Stays null until setListener is called; the drag handle ignores touches while it is null.
   */
  private ItemTouchHelper listener;

  public SupersetViewModel(WorkoutExercise workoutExercise, WorkoutExercisesAdapter handler) {
    this.workoutExercise = workoutExercise;
    this.actionHandler = handler;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_superset;
  }

  @Override
  public void bind(final ViewHolder holder) {
    holder.bindExercises(workoutExercise, actionHandler, selectSubject, dragSubject);

    holder.dragVerticalView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press on the handle starts a drag, so the user need not long-press the
        // row.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
          listener.startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
      }
    });

    holder.popupMenuButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.inflate(R.menu.menu_superset);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.action_delete:
                // Subscribers hear about the removal before the adapter drops the row. The
                // position is read at click time.
                removeSubject.onNext(workoutExercise);
                actionHandler.removeItem(holder.getAdapterPosition());
                break;
              default:
                // Unrecognised menu items report false, meaning the click was not handled here.
                return false;
            }
            return true;
          }
        });
        popupMenu.show();
      }
    });
  }

  public io.reactivex.Observable<WorkoutExercise> getDragObservable() {
    // hide() returns a plain Observable, so callers cannot cast it back to the subject and emit
    // into it.
    return dragSubject.hide();
  }

  public io.reactivex.Observable<WorkoutExercise> getRemoveObservable() {
    return removeSubject.hide();
  }

  public io.reactivex.Observable<WorkoutExercise> getSelectObservable() {
    return selectSubject.hide();
  }

  public void setListener(ItemTouchHelper listener) {
    this.listener = listener;
  }
}
