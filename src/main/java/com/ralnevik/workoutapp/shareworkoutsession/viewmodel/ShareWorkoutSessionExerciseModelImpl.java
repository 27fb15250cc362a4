/*
 * Extends the exercise row model with chainable setters for its five fields and for a text id,
 * plus the layout, holder creation and value-based equality. The controller chains the setters and
 * ends with addTo. addTo records the model's state, which the bind hooks then check is unchanged.
 * Every setter of a field calls onMutation first, so all fields must be set before addTo. equals
 * and hashCode cover both URLs, the name, the set count and the custom flag, so a change in any of
 * them makes two models differ.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ShareWorkoutSessionExerciseModelImpl extends ShareWorkoutSessionExerciseModel implements GeneratedModel<ShareWorkoutSessionExerciseModel.Holder> {

    @Override
    public void handlePreBind(EpoxyViewHolder boundEpoxyController, ShareWorkoutSessionExerciseModel.Holder object, int position) {
        // Fails if any field changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShareWorkoutSessionExerciseModelImpl id(long id) {
        super.id(id);
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setId(CharSequence id) {
        // Takes a text id, which the controller uses for rows and their padding; it passes through
        // to the parent's CharSequence id.
        super.id(id);
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setCustom(boolean custom) {
        // The same pattern holds for each field setter: onMutation first, then assign, then return
        // this.
        onMutation();
        this.custom = custom;
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setExerciseName(String exerciseName) {
        onMutation();
        this.exerciseName = exerciseName;
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setSets(int sets) {
        onMutation();
        this.sets = sets;
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setStandardResolutionUrl(String standardResolutionUrl) {
        onMutation();
        this.standardResolutionUrl = standardResolutionUrl;
        return this;
    }

    public ShareWorkoutSessionExerciseModelImpl setThumbnailUrl(String thumbnailUrl) {
        onMutation();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @Override
    protected ShareWorkoutSessionExerciseModel.Holder createNewHolder() {
        return new ShareWorkoutSessionExerciseModel.Holder();
    }

    @Override
    public void handlePostBind(ShareWorkoutSessionExerciseModel.Holder object, int position) {
        // Runs after bind to catch a field changed inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo so the recorded state belongs to the model that was just added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must contain the image, name and sets views that the holder's binding looks
        // up.
        return R.layout.model_share_exercise;
    }

    @Override
    public void unbind(ShareWorkoutSessionExerciseModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareWorkoutSessionExerciseModelImpl)) return false;
        if (!super.equals(o)) return false;
        ShareWorkoutSessionExerciseModelImpl that = (ShareWorkoutSessionExerciseModelImpl) o;
        // The string fields are compared null-safely: two nulls are equal, and one null against a
        // value is not.
        if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null)
            return false;
        if (standardResolutionUrl != null ? !standardResolutionUrl.equals(that.standardResolutionUrl) : that.standardResolutionUrl != null)
            return false;
        if (exerciseName != null ? !exerciseName.equals(that.exerciseName) : that.exerciseName != null)
            return false;
        if (sets != that.sets) return false;
        // The custom flag takes part in equality, so two rows differing only by it are not equal.
        if (custom != that.custom) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Fields are folded in order, each step multiplying the running value by 31. With a parent
        // hash of 0, all strings null, sets 2 and custom true, the result goes 0, 0, 0, 2, then
        // 31*2 + 1 = 63.
        result = result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (standardResolutionUrl != null ? standardResolutionUrl.hashCode() : 0);
        result = 31 * result + (exerciseName != null ? exerciseName.hashCode() : 0);
        result = 31 * result + sets;
        // true adds 1 and false adds 0.
        result = 31 * result + (custom ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareWorkoutSessionExerciseModel_{"
                + "thumbnailUrl=" + thumbnailUrl
                + ", standardResolutionUrl=" + standardResolutionUrl
                + ", exerciseName=" + exerciseName
                + ", sets=" + sets
                + ", custom=" + custom
                + "}"
                + super.toString();
    }
}
