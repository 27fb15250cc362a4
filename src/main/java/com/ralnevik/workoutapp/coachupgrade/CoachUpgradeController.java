/*
 * Builds the paywall rows from three pieces of state: whether the coach is unlocked and the latest
 * details for the annual and monthly subscriptions. Each setter stores its value and calls
 * requestModelBuild, so buildModels always reads the whole current state; the header and three
 * feature rows always show, while the title, purchase options and terms show only while the coach
 * is locked. Taps on an option reach the activity through PurchaseListener.
 */
package com.ralnevik.workoutapp.coachupgrade;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.android.billingclient.api.SkuDetails;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachupgrade.viewmodel.CoachUpgradeFeatureModelBuilder;
import com.ralnevik.workoutapp.coachupgrade.viewmodel.CoachUpgradeHeaderModelBuilder;
import com.ralnevik.workoutapp.coachupgrade.viewmodel.CoachUpgradePurchaseOptionsModelBuilder;
import com.ralnevik.workoutapp.coachupgrade.viewmodel.CoachUpgradeTermsOfPurchaseModelBuilder;
import com.ralnevik.workoutapp.coachupgrade.viewmodel.CoachUpgradeTitleModelBuilder;

import java.util.List;

/** The paywall's rows: header, the coach's features, the two subscriptions and their terms. */
public class CoachUpgradeController extends EpoxyController {
    /**
     * The activity asks Play for exactly these ids, and setSkuDetails and onPurchasesUpdated match
     * results against them.
     */
    static final String ANNUAL_SKU = "coach_subscription_annual";
    static final String MONTHLY_SKU = "coach_subscription_monthly";

    private final Context context;
    private final PurchaseListener listener;
    /**
     * False until the activity passes the stored flag or a purchase completes.
     */
    private boolean coachEnabled;
    /**
     * Null until the billing library reports the product, so its rows get null prices and trials
     * until then.
     */
    private SkuDetails annual;
    private SkuDetails monthly;

    public CoachUpgradeController(Context context, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // Fixed string ids keep each row's identity across rebuilds.
        new CoachUpgradeHeaderModelBuilder().setCoachEnabled(coachEnabled).id("header").addTo(this);
        feature("goal", R.color.colorAccent, R.drawable.ic_dumbbell,
                R.string.help_achieve_fitness_level_title, R.string.help_achieve_fitness_level_subtitle);
        feature("schedule", R.color.app_primary_color_dark, R.drawable.ic_clock,
                R.string.fit_your_schedule_title, R.string.fit_your_schedule_subtitle);
        feature("exercises", R.color.colorAccent, R.drawable.ic_experienceexercises,
                R.string.experience_exercises_title, R.string.experience_exercises_subtitle);
        // Once unlocked nothing can be bought, so the list ends after the features.
        if (coachEnabled) {
            return;
        }
        new CoachUpgradeTitleModelBuilder()
                .setTitle(context.getString(R.string.coach_upgrade_choose_subscription)).id("title").addTo(this);
        new CoachUpgradePurchaseOptionsModelBuilder()
                .setAnnualPrice(annual == null ? null : annual.getPrice())
                .setAnnualFreeTrial(annual == null ? null : annual.getFreeTrialPeriod())
                .setMonthlyPrice(monthly == null ? null : monthly.getPrice())
                .setMonthlyFreeTrial(monthly == null ? null : monthly.getFreeTrialPeriod())
                .setAnnualClickListener(v -> purchase(annual))
                .setMonthlyClickListener(v -> purchase(monthly))
                .id("purchase_options")
                .addTo(this);
        new CoachUpgradeTermsOfPurchaseModelBuilder()
                .setAnnualFreeTrial(annual == null ? null : annual.getFreeTrialPeriod())
                .setAnnualPrice(annual == null ? null : annual.getPrice())
                .setMonthlyPrice(monthly == null ? null : monthly.getPrice())
                .id("terms")
                .addTo(this);
    }

    /**
     * Resolves the string resources here, so the row model holds plain text while colour and image
     * stay resource ids.
     */
    private void feature(String id, int color, int image, int title, int description) {
        new CoachUpgradeFeatureModelBuilder()
                .setFeatureColorResource(color)
                .setFeatureImageResourceId(image)
                .setFeatureTitle(context.getString(title))
                .setFeatureDescription(context.getString(description))
                .id(id)
                .addTo(this);
    }

    /** Nothing can be bought before the billing library has reported the subscription. */
    private void purchase(SkuDetails skuDetails) {
        if (skuDetails != null) {
            listener.onPurchase(skuDetails);
        }
    }

    public void setCoachEnabled(boolean coachEnabled) {
        this.coachEnabled = coachEnabled;
        requestModelBuild();
    }

    public void setSkuDetails(List<SkuDetails> skuDetailsList) {
        // Other products are ignored, and a product absent from the list keeps its earlier
        // details; e.g. a first list holding only the monthly product sets monthly and leaves
        // annual null.
        for (SkuDetails skuDetails : skuDetailsList) {
            if (ANNUAL_SKU.equals(skuDetails.getSku())) {
                annual = skuDetails;
            } else if (MONTHLY_SKU.equals(skuDetails.getSku())) {
                monthly = skuDetails;
            }
        }
        requestModelBuild();
    }

    /**
     * Implemented by the activity to start the billing flow; purchase calls it only with non-null
     * details.
     */
    public interface PurchaseListener {
        void onPurchase(SkuDetails skuDetails);
    }
}
