/*
 * Extends the exercise-list row model with chainable setters, the layout to inflate, holder
 * creation, and value-based equality over the exercise list. Each setter calls onMutation before
 * it stores a value. addTo adds the model to a controller and records its state. The pre-bind and
 * post-bind hooks then check that this state is unchanged. equals and hashCode combine the
 * parent's state with the list, so two rows holding equal lists compare equal.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import java.util.List;

public class ExerciseListModel extends ShareWorkoutSessionExerciseListModel implements GeneratedModel<ShareWorkoutSessionExerciseListModel.Holder> {

    @Override
    public void handlePreBind(EpoxyViewHolder boundEpoxyController, ShareWorkoutSessionExerciseListModel.Holder object, int position) {
        // Runs before bind; this message marks a change made between addTo and binding, apart from
        // one made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ExerciseListModel id(long id) {
        super.id(id);
        return this;
    }

    public ExerciseListModel setWorkoutSessionExercises(List<WorkoutSessionExercise> workoutSessionExercises) {
        // Comes before the assignment so the library can reject a change to a model that has
        // already been added to a controller; set every field before addTo.
        onMutation();
        this.workoutSessionExercises = workoutSessionExercises;
        return this;
    }

    @Override
    protected ShareWorkoutSessionExerciseListModel.Holder createNewHolder() {
        return new ShareWorkoutSessionExerciseListModel.Holder();
    }

    @Override
    public void handlePostBind(ShareWorkoutSessionExerciseListModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the state it records is that of the model as added; both bind
        // hooks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The inflated layout must contain the view id that the holder's binding looks up.
        return R.layout.model_share_exercise_list;
    }

    @Override
    public void unbind(ShareWorkoutSessionExerciseListModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExerciseListModel)) return false;
        if (!super.equals(o)) return false;
        ExerciseListModel that = (ExerciseListModel) o;
        // Null-safe comparison: two null lists are equal, and a null list never equals a non-null
        // one.
        if (workoutSessionExercises != null ? !workoutSessionExercises.equals(that.workoutSessionExercises) : that.workoutSessionExercises != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // A null list adds 0, so it hashes the same as the parent's scaled hash alone.
        result = result + (workoutSessionExercises != null ? workoutSessionExercises.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareWorkoutSessionExerciseListModel_{"
                + "workoutSessionExercises=" + workoutSessionExercises
                + "}"
                + super.toString();
    }
}
