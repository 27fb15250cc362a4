/*
 * Builds the muscle picker's grid as Epoxy models: three sections (upper body, lower body, other),
 * each opened by a subheader, a full-width divider and a small padding, then one tile per muscle.
 * Callers fill the three arrays and the selection through the setters and then request a build,
 * and buildModels reads all of them. Each array must be non-null before a build, or its for-each
 * loop throws NullPointerException. Tile clicks go straight to the listener, which decides what
 * selection means.
 */
package com.ralnevik.workoutapp.muscles;

import android.content.Context;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.MuscleGroupEpoxyModel;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.MuscleGroupModel;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;

public class MusclesController extends EpoxyController {

  private Context context;
  private OnMuscleClickListener listener;

  private Muscle selectedMuscle;
  private Muscle[] upperBodyMuscles;
  private Muscle[] lowerBodyMuscles;
  private Muscle[] otherMuscles;

  /**
   * These nine section models are package-private because MusclesController_EpoxyHelper replaces
   * each one with a fresh instance and a fixed negative id before every build; assigning one of
   * them here makes the helper throw IllegalStateException.
   */
  SubheaderModelBuilder upperBodySubheaderModel;

  DividerModel upperBodySubheaderDividerModel;

  PaddingModel upperBodySubheaderPaddingModel;

  SubheaderModelBuilder lowerBodySubheaderModel;

  DividerModel lowerBodySubheaderDividerModel;

  PaddingModel lowerBodySubheaderPaddingModel;

  SubheaderModelBuilder otherSubheaderModel;

  DividerModel otherSubheaderDividerModel;

  PaddingModel otherSubheaderPaddingModel;

  public MusclesController(Context context, OnMuscleClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setUpperBodyMuscles(Muscle[] muscles) {
    upperBodyMuscles = muscles;
  }

  public void setLowerBodyMuscles(Muscle[] muscles) {
    lowerBodyMuscles = muscles;
  }

  public void setOtherMuscles(Muscle[] muscles) {
    otherMuscles = muscles;
  }

  public void setSelectedMuscle(Muscle muscle) {
    selectedMuscle = muscle;
  }

  @Override
  protected void buildModels() {
    // Section header, divider and padding each span the whole row
    upperBodySubheaderModel
        .subheader(context.getString(R.string.upper_body))
        .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
        .addTo(this);
    upperBodySubheaderDividerModel
        .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
        .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
        .addTo(this);
    upperBodySubheaderPaddingModel
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
        .addTo(this);

    // An empty array leaves the Upper body header with no tiles below it, while a null array
    // throws here.
    for (Muscle m : upperBodyMuscles) {
      addMuscleGroupModel(m);
    }

    lowerBodySubheaderModel
      .subheader(context.getString(R.string.lower_body))
      .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);
    lowerBodySubheaderDividerModel
      .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
      .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);
    lowerBodySubheaderPaddingModel
      .setSize(SizedPaddingModel.PaddingSize.SMALL)
      .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);

    for (Muscle m : lowerBodyMuscles) {
      addMuscleGroupModel(m);
    }

    otherSubheaderModel
      .subheader(context.getString(R.string.other))
      .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);
    otherSubheaderDividerModel
      .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
      .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);
    otherSubheaderPaddingModel
      .setSize(SizedPaddingModel.PaddingSize.SMALL)
      .setModelParams((totalSpanCount, position, itemCount) -> totalSpanCount)
      .addTo(this);

    for (Muscle m : otherMuscles) {
      addMuscleGroupModel(m);
    }
  }

  /**
   * Adds one tile per muscle at the grid's default span, so with three columns the ten upper-body
   * muscles fill three full rows and one tile on a fourth row.
   */
  private void addMuscleGroupModel(Muscle m) {
    // The id comes from the muscle's toString, so the same muscle keeps the same id across
    // rebuilds; listing one muscle in two arrays would give two tiles the same id.
    new MuscleGroupEpoxyModel()
      .id(m.toString())
      .setMuscle(m)
      .setMuscleImageViewSize(MuscleGroupModel.ImageSize.XLARGE)
      .setSelected(m == selectedMuscle)
      .setClickListener(view -> listener.onMuscleClick(m))
      .addTo(this);
  }

  /**
   * MusclesFragment implements this and passes the muscle on to the presenter, which decides the
   * new selection.
   */
  interface OnMuscleClickListener {
    void onMuscleClick(Muscle muscle);
  }
}
