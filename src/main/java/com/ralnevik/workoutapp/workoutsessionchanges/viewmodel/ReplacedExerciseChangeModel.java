/*
 * Epoxy list model for a row showing one exercise being replaced by another. It holds a "from"
 * exercise and a "to" exercise, each with a name, a thumbnail URL, a standard-resolution URL and a
 * custom flag, plus a selected state and a checkbox click listener. Callers chain the fluent
 * setters, then add the model to an EpoxyController. addTo records the model's state, and the
 * pre-bind and post-bind hooks check that this state has not changed since. The fields and the
 * Holder type are inherited from ExerciseReplaceModel; this class supplies the setters, the id
 * overloads, the layout and value equality.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ReplacedExerciseChangeModel extends ExerciseReplaceModel implements GeneratedModel<ExerciseReplaceModel.Holder> {

    /**
     * Every setter calls onMutation() before writing, so Epoxy can reject a change made after the
     * model was added to a controller. Each setter returns this so calls can be chained.
     */
    public ReplacedExerciseChangeModel setCheckBoxClickListener(View.OnClickListener checkBoxClickListener) {
        onMutation();
        this.checkBoxClickListener = checkBoxClickListener;

        return this;
    }

    @Override
    protected ExerciseReplaceModel.Holder createNewHolder() {
        // Returns the holder type inherited from ExerciseReplaceModel.
        return new Holder();
    }

    @Override
    public ReplacedExerciseChangeModel id(long id) {
        // Only narrows the return type, so id(...) can sit inside a chain of this class's setters.
        super.id(id);
        return this;
    }

    public ReplacedExerciseChangeModel setFromCustom(boolean aBoolean) {
        onMutation();
        this.fromCustom = aBoolean;
        return this;
    }

    public ReplacedExerciseChangeModel setFromExerciseName(String fromExerciseName) {
        onMutation();
        this.fromExerciseName = fromExerciseName;
        return this;
    }

    public ReplacedExerciseChangeModel setFromStandardResolutionUrl(String fromStandardResolutionUrl) {
        onMutation();
        this.fromStandardResolutionUrl = fromStandardResolutionUrl;
        return this;
    }

    public ReplacedExerciseChangeModel setFromThumbnailUrl(String fromThumbnailUrl) {
        onMutation();
        this.fromThumbnailUrl = fromThumbnailUrl;
        return this;
    }

    @Override
    public void handlePostBind(ExerciseReplaceModel.Holder holder, int position) {
        // Runs after binding. If a setter ran during bind, the state no longer matches what addTo
        // recorded, and Epoxy reports this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
        // Catches a setter call made between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReplacedExerciseChangeModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ReplacedExerciseChangeModel setSelected(boolean aBoolean) {
        onMutation();
        this.selected = aBoolean;
        return this;
    }

    public ReplacedExerciseChangeModel setToCustom(boolean aBoolean) {
        onMutation();
        this.toCustom = aBoolean;
        return this;
    }

    public ReplacedExerciseChangeModel setToExerciseName(String toExerciseName) {
        onMutation();
        this.toExerciseName = toExerciseName;
        return this;
    }

    public ReplacedExerciseChangeModel setToStandardResolutionUrl(String toStandardResolutionUrl) {
        onMutation();
        this.toStandardResolutionUrl = toStandardResolutionUrl;
        return this;
    }

    public ReplacedExerciseChangeModel setToThumbnailUrl(String toThumbnailUrl) {
        onMutation();
        this.toThumbnailUrl = toThumbnailUrl;
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // Adds nothing to the inherited unbind.
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the controller and the state that handlePreBind and
        // handlePostBind later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout that is used when no other layout has been set on the model.
        return R.layout.viewmodel_exercisereplace;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof lets subclasses compare equal too. super.equals covers the state held by the
        // parent classes.
        if (!(o instanceof ReplacedExerciseChangeModel)) return false;
        if (!super.equals(o)) return false;

        ReplacedExerciseChangeModel that = (ReplacedExerciseChangeModel) o;

        // String fields compare null-safely: two nulls match, but a null and a non-null do not.
        if (fromExerciseName != null ? !fromExerciseName.equals(that.fromExerciseName) : that.fromExerciseName != null)
            return false;
        if (fromThumbnailUrl != null ? !fromThumbnailUrl.equals(that.fromThumbnailUrl) : that.fromThumbnailUrl != null)
            return false;
        if (fromStandardResolutionUrl != null ? !fromStandardResolutionUrl.equals(that.fromStandardResolutionUrl) : that.fromStandardResolutionUrl != null)
            return false;
        if (fromCustom != that.fromCustom) return false;
        if (toExerciseName != null ? !toExerciseName.equals(that.toExerciseName) : that.toExerciseName != null)
            return false;
        if (toThumbnailUrl != null ? !toThumbnailUrl.equals(that.toThumbnailUrl) : that.toThumbnailUrl != null)
            return false;
        if (toStandardResolutionUrl != null ? !toStandardResolutionUrl.equals(that.toStandardResolutionUrl) : that.toStandardResolutionUrl != null)
            return false;
        if (toCustom != that.toCustom) return false;
        if (selected != that.selected) return false;
        // The listener counts only by whether it is set. Two models with different non-null
        // listeners compare equal, so swapping a listener alone does not show up as a change when
        // models are diffed.
        return (checkBoxClickListener == null) == (that.checkBoxClickListener == null);
    }

    @Override
    public int hashCode() {
        // The parent hash is weighted before the ten fields are folded in. fromExerciseName is
        // added without a further multiply, and each later field is added after multiplying the
        // running result by 31.
        int result = super.hashCode();
        // 31^5
        result = 28629151 * result;
        result = result + (fromExerciseName != null ? fromExerciseName.hashCode() : 0);
        result = 31 * result + (fromThumbnailUrl != null ? fromThumbnailUrl.hashCode() : 0);
        result = 31 * result + (fromStandardResolutionUrl != null ? fromStandardResolutionUrl.hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (fromCustom ? 1 : 0);
        result = 31 * result + (toExerciseName != null ? toExerciseName.hashCode() : 0);
        result = 31 * result + (toThumbnailUrl != null ? toThumbnailUrl.hashCode() : 0);
        result = 31 * result + (toStandardResolutionUrl != null ? toStandardResolutionUrl.hashCode() : 0);
        result = 31 * result + (toCustom ? 1 : 0);
        result = 31 * result + (selected ? 1 : 0);
        // Hashes only the listener's presence, matching equals, so models that compare equal also
        // hash the same.
        result = 31 * result + (checkBoxClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists this class's fields in declaration order, then appends the parent's toString.
        return "ExerciseReplaceModel_{" +
                "fromExerciseName=" + fromExerciseName +
                ", fromThumbnailUrl=" + fromThumbnailUrl +
                ", fromStandardResolutionUrl=" + fromStandardResolutionUrl +
                ", fromCustom=" + fromCustom +
                ", toExerciseName=" + toExerciseName +
                ", toThumbnailUrl=" + toThumbnailUrl +
                ", toStandardResolutionUrl=" + toStandardResolutionUrl +
                ", toCustom=" + toCustom +
                ", selected=" + selected +
                ", checkBoxClickListener=" + checkBoxClickListener +
                "}" + super.toString();
    }

    // Epoxy's attribute-named setters, as the controller calls them.

    public ReplacedExerciseChangeModel originalExerciseName(String value) {
      // Each attribute-named setter forwards to a setter above, so it also calls onMutation. The
      // original* setters write the from* fields and the replacement* setters write the to*
      // fields.
      return setFromExerciseName(value);
    }

    public ReplacedExerciseChangeModel originalThumbnailUrl(String value) {
      return setFromThumbnailUrl(value);
    }

    public ReplacedExerciseChangeModel originalStandardResolutionUrl(String value) {
      return setFromStandardResolutionUrl(value);
    }

    public ReplacedExerciseChangeModel originalCustom(boolean value) {
      return setFromCustom(value);
    }

    public ReplacedExerciseChangeModel replacementExerciseName(String value) {
      return setToExerciseName(value);
    }

    public ReplacedExerciseChangeModel replacementThumbnailUrl(String value) {
      return setToThumbnailUrl(value);
    }

    public ReplacedExerciseChangeModel replacementStandardResolutionUrl(String value) {
      return setToStandardResolutionUrl(value);
    }

    public ReplacedExerciseChangeModel replacementCustom(boolean value) {
      return setToCustom(value);
    }

    /**
     * checked writes the selected field.
     */
    public ReplacedExerciseChangeModel checked(boolean value) {
      return setSelected(value);
    }

    /**
     * onClickListener stores the checkbox listener, which equals and hashCode treat only as set or
     * unset.
     */
    public ReplacedExerciseChangeModel onClickListener(View.OnClickListener value) {
      return setCheckBoxClickListener(value);
    }
}
