/*
 * Describes the coach onboarding list as Epoxy models: a header followed by three benefit rows,
 * each with an icon plus a title and subtitle from string resources. A large padding model follows
 * the header and every row. The model fields are not created here; they are package-private so
 * that CoachOnboardingController_EpoxyHelper can assign fresh instances with fixed ids before each
 * build.
 */
package com.ralnevik.workoutapp.coachonboarding;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachonboarding.viewmodel.CoachOnboardingBenefitModelBuilder;

import header.HeaderModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

public class CoachOnboardingController extends EpoxyController {
  /**
   * Used only to resolve the benefit title and subtitle strings in buildModels.
   */
  private final Context context;

  CoachOnboardingBenefitModelBuilder fitnessLevelBenefitModel;
  PaddingModel fitnessLevelBenefitPaddingModel;
  CoachOnboardingBenefitModelBuilder scheduleBenefitModel;
  PaddingModel scheduleBenefitPaddingModel;
  CoachOnboardingBenefitModelBuilder exercisesBenefitModel;
  PaddingModel exercisesBenefitPaddingModel;
  HeaderModel coachOnboardingHeaderModel;
  PaddingModel coachOnboardingHeaderPaddingModel;

  public CoachOnboardingController(Context context) {
    this.context = context;
  }

  /**
   * The order of the addTo calls is the order of rows in the list. Every model used here must
   * already have been set by the helper, or these calls dereference null.
   */
  @Override
  protected void buildModels() {
    coachOnboardingHeaderModel
        .addTo(this);
    coachOnboardingHeaderPaddingModel
        .setSize(SizedPaddingModel.PaddingSize.LARGE)
        .addTo(this);
    fitnessLevelBenefitModel
        .setBenefitImageResourceId(R.drawable.ic_dumbbell)
        .setBenefitTitle(context.getString(R.string.help_achieve_fitness_level_title))
        .setBenefitSubtitle(context.getString(R.string.help_achieve_fitness_level_subtitle))
        .addTo(this);
    fitnessLevelBenefitPaddingModel
        .setSize(SizedPaddingModel.PaddingSize.LARGE)
        .addTo(this);
    scheduleBenefitModel
        .setBenefitImageResourceId(R.drawable.ic_clock)
        .setBenefitTitle(context.getString(R.string.fit_your_schedule_title))
        .setBenefitSubtitle(context.getString(R.string.fit_your_schedule_subtitle))
        .addTo(this);
    scheduleBenefitPaddingModel
        .setSize(SizedPaddingModel.PaddingSize.LARGE)
        .addTo(this);
    exercisesBenefitModel
        .setBenefitImageResourceId(R.drawable.ic_experienceexercises)
        .setBenefitTitle(context.getString(R.string.experience_exercises_title))
        .setBenefitSubtitle(context.getString(R.string.experience_exercises_subtitle))
        .addTo(this);
    exercisesBenefitPaddingModel
        .setSize(SizedPaddingModel.PaddingSize.LARGE)
        .addTo(this);
  }
}
