/*
 * Renders one superset of a workout session as a row that holds its own nested list of the
 * superset's exercises, and reports user actions through four RxJava subjects. bind hands the
 * exercise to the holder, which fills the position badge and exercise count and gives its nested
 * SupersetAdapter one SupersetExerciseModel per child exercise. Clicks and removals on those
 * children are passed into the child subjects. Row clicks and the popup menu's remove item feed
 * the row-level subjects. Callers subscribe through the four getters.
 */
package com.ralnevik.workoutapp.workoutsessiondetail.viewmodel;

import adapters.SupersetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.reactivex.functions.Consumer;

import exercisemodels.SupersetExerciseModel;

import java.util.ArrayList;
import java.util.List;

import app.epoxy.spacing.ViewBinder;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

import touch.ItemTouchViewHolder;

public class WorkoutSessionSupersetViewModel extends ViewBinder<WorkoutSessionSupersetViewModel.ViewHolder> {

  private final WorkoutSessionExercise exercise;
  /**
   * Adapter that contains this row; the remove paths notify it, and the popup's remove also
   * deletes the row from it by adapter position.
   */
  private final SupersetAdapter session;
  private PublishSubject<WorkoutSessionExercise> clickSubject = PublishSubject.create();
  private PublishSubject<WorkoutSessionExercise> removeSubject = PublishSubject.create();
  /**
   * The child subjects are handed to the holder on every bind, so events from the nested exercise
   * models come out here.
   */
  private PublishSubject<WorkoutSessionExercise> childClickSubject = PublishSubject.create();
  private PublishSubject<WorkoutSessionExercise> childRemoveSubject = PublishSubject.create();

  public WorkoutSessionSupersetViewModel(
      WorkoutSessionExercise exercise,
      SupersetAdapter session
  ) {
    this.exercise = exercise;
    this.session = session;
  }

  /**
   * Inflates without attaching to parent because the RecyclerView adds the row itself; the layout
   * must match getLayoutId.
   */
  public static ViewHolder createViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.workout_session_exercise_superset_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public int getLayoutId() {
    return R.layout.workout_session_exercise_superset_item;
  }

  @Override
  public void bind(ViewHolder holder) {
    // Content is bound first; the listeners below are set again on each bind, replacing those of
    // whatever model used this holder before.
    holder.bindExercise(exercise, session, childClickSubject, childRemoveSubject);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickSubject.onNext(exercise);
      }
    });

    holder.popupMenuButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.popup_workout_session_superset);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.remove:
                // Subscribers hear of the removal before the adapter is touched.
                removeSubject.onNext(exercise);
                // Runs while the row is still in the adapter, so the position is still valid; with
                // 5 items and this row at position 2 the count is 5 - 2 + 1 = 4, refreshing the
                // rows from 2 onward, whose displayed positions may change.
                session.notifyItemRangeChanged(holder.getAdapterPosition(), session.getItemCount() - holder.getAdapterPosition() + 1);
                session.removeItem(holder.getAdapterPosition());
                return true;
            }
            // Items other than remove are left unhandled.
            return false;
          }
        });
        popup.show();
      }
    });
  }

  /**
   * The nested RecyclerView and its SupersetAdapter are created once per holder and reused across
   * binds; only the adapter's view models are replaced.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    private final Context context;
    private final SupersetAdapter adapter;

    @BindView(R.id.position)
    TextView positionTextView;

    @BindView(R.id.number_of_exercises)
    TextView numberOfExercisesTextView;

    @BindView(R.id.superset_recycler_view)
    RecyclerView supersetRecyclerView;

    @BindView(R.id.popup_menu_button)
    ImageButton popupMenuButton;

    public ViewHolder(View itemView) {
      super(itemView);
      // Must run before any bound field is touched, since the fields stay null until then.
      ButterKnife.bind(this, itemView);

      context = itemView.getContext();

      supersetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new SupersetAdapter();
      supersetRecyclerView.setAdapter(adapter);
    }

    /**
     * Counts sets across every child exercise. For example, child exercises with 3 and 2 sets and
     * 4 of them complete give 4 != 5, so the plain circle is used. A superset with no sets gives 0
     * == 0 and shows as complete.
     */
    private void bindPosition(WorkoutSessionExercise exercise) {
      positionTextView.setText(Integer.toString(exercise.getPosition()));

      int setsCompleted = 0;
      int totalSets = 0;
      for (WorkoutSessionExercise ex : exercise.getSupersetExercises()) {
        totalSets += ex.getWorkoutSessionSets().size();
        for (WorkoutSessionSet set : ex.getWorkoutSessionSets()) {
          if (set.isComplete()) {
            setsCompleted++;
          }
        }
      }

      if (setsCompleted == totalSets) {
        positionTextView.setBackgroundResource(R.drawable.circle_ripple_complete);
      } else {
        positionTextView.setBackgroundResource(R.drawable.circle_ripple);
      }
    }

    public void bindExercise(
        WorkoutSessionExercise exercise,
        final SupersetAdapter session,
        final PublishSubject<WorkoutSessionExercise> childClickSubject,
        final PublishSubject<WorkoutSessionExercise> childRemoveSubject) {
      bindPosition(exercise);

      // The size is passed twice: once to pick the plural form and once as the format argument.
      numberOfExercisesTextView.setText(context.getResources()
          .getQuantityString(R.plurals.number_of_exercises, exercise.getSupersetExercises().size(), exercise.getSupersetExercises().size()));

      List<ViewBinder> exerciseViewModels = new ArrayList<>();
      for (WorkoutSessionExercise exr : exercise.getSupersetExercises()) {
        // Fresh child models and subscriptions are built on every bind, all pointing at this
        // holder's nested adapter.
        SupersetExerciseModel supersetExerciseModel = new SupersetExerciseModel(exr, true, adapter);
        supersetExerciseModel.getClickObservable().subscribe(new Consumer<WorkoutSessionExercise>() {
          @Override
          public void accept(WorkoutSessionExercise exercise) {
            childClickSubject.onNext(exercise);
          }
        });
        supersetExerciseModel.getRemoveObservable().subscribe(new Consumer<WorkoutSessionExercise>() {
          @Override
          public void accept(WorkoutSessionExercise exercise) {
            childRemoveSubject.onNext(exercise);
            // Rebinds this row in the outer adapter so the count and badge reflect the removal.
            session.notifyItemChanged(ViewHolder.this.getAdapterPosition());
          }
        });
        exerciseViewModels.add(supersetExerciseModel);
      }
      // Replaces the nested list wholesale with the models just built.
      adapter.setViewModels(exerciseViewModels);
    }

    @Override
    public void onItemClear() {
      // Activated state marks the row while it is being dragged; it is cleared here when the drag
      // ends.
      itemView.setActivated(false);
    }

    @Override
    public void onItemSelected() {
      itemView.setActivated(true);
    }
  }

  /**
   * hide() returns a plain Observable, so callers can subscribe but cannot cast it back and emit
   * events.
   */
  public Observable<WorkoutSessionExercise> getClickObservable() {
    return clickSubject.hide();
  }

  public Observable<WorkoutSessionExercise> getRemoveObservable() {
    return removeSubject.hide();
  }

  public Observable<WorkoutSessionExercise> getChildRemoveObservable() {
    return childRemoveSubject.hide();
  }

  public Observable<WorkoutSessionExercise> getChildClickObservable() {
    return childClickSubject.hide();
  }
}
