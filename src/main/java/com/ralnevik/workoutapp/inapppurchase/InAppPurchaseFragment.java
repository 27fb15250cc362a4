/*
 * Shows the premium upgrade screen and connects it to billing. onCreateView binds views, draws
 * edge to edge, sets up the toolbar, creates a BillingManager that reports back to this fragment,
 * attaches the list adapter, wires the go-premium card and then asks the presenter to load
 * features. The presenter drives the screen through the InAppPurchaseView methods, which swap
 * whole row lists into the adapter or toggle the card. queryPurchases requests the premium
 * product's details; the response stores them and posts the price into the card. The presenter
 * must be set before the view is created, and the billing manager is destroyed with the view.
 */
package com.ralnevik.workoutapp.inapppurchase;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.inapppurchase.viewmodel.FeatureViewModel;
import com.ralnevik.workoutapp.inapppurchase.viewmodel.HeaderViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import purchase.BillingCallback;
import purchase.BillingListener;
import purchase.BillingManager;
import purchase.Feature;
import purchase.InAppPurchaseAdapter;
import purchase.InAppPurchasePresenter;
import purchase.InAppPurchaseView;
import purchaseresult.PurchaseResultViewModel;
import app.epoxy.spacing.PaddingViewBinder;
import app.epoxy.spacing.ViewBinder;

public class InAppPurchaseFragment extends Fragment implements
    InAppPurchaseView, BillingListener, BillingCallback {

  /**
   * These view fields are filled by ButterKnife.bind in onCreateView and are null before that.
   */
  @BindView(R.id.fragment_in_app_purchase_constraintLayout)
  RelativeLayout contentLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.fragment_in_app_purchase_recyclerView)
  RecyclerView inAppPurchaseRecyclerView;
  @BindView(R.id.fragment_in_app_purchase_goPremium_cardView)
  CardView goPremiumCardView;
  @BindView(R.id.fragment_in_app_purchase_goPremium_textView)
  TextView goPremiumTextView;

  /**
   * Made once when the fragment is constructed and used only to record click and purchase events.
   */
  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  /**
   * Set through setPresenter; onCreateView calls loadFeatures on it, so it must be assigned before
   * the view is created or that call fails on null.
   */
  private InAppPurchasePresenter presenter;
  private InAppPurchaseAdapter adapter;
  /**
   * Recreated on every onCreateView and destroyed in onDestroyView, so it is only usable while the
   * view exists.
   */
  private BillingManager billingHelper;
  /**
   * Stays null until a details response contains the premium product; the card click and the price
   * text both depend on it.
   */
  private SkuDetails premiumSkuDetails;

  public static InAppPurchaseFragment newInstance() {
    return new InAppPurchaseFragment();
  }

  /**
   * Returns ten features in a fixed display order, each pairing an icon, a tint color, a title and
   * a description. It calls getString, so the fragment must be attached to a context.
   */
  private List<Feature> buildFeatureList() {
    List<Feature> featureList = new ArrayList<>();

    Feature loggingFeature = new Feature(
        R.drawable.ic_workout,
        R.color.blue_600,
        getString(R.string.premium_feature_logging_title),
        getString(R.string.premium_feature_logging_description)
    );

    Feature historyFeature = new Feature(
        R.drawable.ic_calendar_add,
        R.color.cyan_800,
        getString(R.string.premium_feature_history_title),
        getString(R.string.premium_feature_history_description)
    );

    Feature personalBestFeature = new Feature(
        R.drawable.ic_trophy,
        R.color.brown_400,
        getString(R.string.premium_feature_personal_bests_title),
        getString(R.string.premium_feature_personal_bests_description)
    );

    Feature progressChartFeature = new Feature(
        R.drawable.ic_chart,
        R.color.purple_400,
        getString(R.string.premium_feature_charts_title),
        getString(R.string.premium_feature_charts_description)
    );

    Feature workoutRemindersFeature = new Feature(
        R.drawable.ic_notes,
        R.color.teal_600,
        getString(R.string.edit_workout),
        getString(R.string.premium_feature_edit_description)
    );

    Feature darkThemeFeature = new Feature(
        R.drawable.ic_dark_theme,
        R.color.blue_grey_500,
        getString(R.string.premium_feature_dark_theme_title),
        getString(R.string.premium_feature_dark_theme_description)
    );

    Feature backgroundTimerFeature = new Feature(
        R.drawable.ic_alarm,
        R.color.indigo_400,
        getString(R.string.premium_feature_rest_timer_title),
        getString(R.string.premium_feature_rest_timer_description)
    );

    Feature allFeaturesFeature = new Feature(
        R.drawable.ic_premium_schedules,
        R.color.orange_800,
        getString(R.string.premium_feature_schedules_title),
        getString(R.string.premium_feature_schedules_description)
    );

    Feature supportFeature = new Feature(
        R.drawable.ic_measurement_size,
        R.color.light_green_800,
        getString(R.string.add_measurements),
        getString(R.string.premium_feature_measurements_description)
    );

    Feature moreFeatures = new Feature(
        R.drawable.ic_more,
        R.color.blue_600,
        getString(R.string.premium_feature_more_title),
        getString(R.string.premium_feature_more_description)
    );

    featureList.add(loggingFeature);
    featureList.add(historyFeature);
    featureList.add(personalBestFeature);
    featureList.add(progressChartFeature);
    featureList.add(workoutRemindersFeature);
    featureList.add(darkThemeFeature);
    featureList.add(backgroundTimerFeature);
    featureList.add(allFeaturesFeature);
    featureList.add(supportFeature);
    featureList.add(moreFeatures);

    return featureList;
  }

  /**
   * Pads only top and bottom with the system bar insets, leaving the sides at zero; a 24px status
   * bar and 48px navigation bar give padding (0, 24, 0, 48). Returning CONSUMED keeps children
   * from applying the same insets again.
   */
  private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
    Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    view.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom);
    return WindowInsetsCompat.CONSUMED;
  }

  /**
   * Assumes premiumSkuDetails is non-null; its only caller posts it after that check.
   */
  private void updatePremiumPrice() {
    goPremiumTextView.setText(getString(R.string.go_premium_price, premiumSkuDetails.getPrice()));
  }

  /**
   * Each feature is followed by a small padding row, so n features give 2n rows; the ten features
   * become twenty rows, the last one padding.
   */
  private List<ViewBinder> buildFeatureViewModels(List<Feature> featureList) {
    List<ViewBinder> viewModels = new ArrayList<>();

    for (Feature feature : featureList) {
      viewModels.add(new FeatureViewModel(feature));
      viewModels.add(new PaddingViewBinder(PaddingViewBinder.PaddingBinderSize.SMALL));
    }

    return viewModels;
  }

  /**
   * Asks only for the single in-app product id "premium"; billingHelper exists only after
   * onCreateView, so this must not run earlier. The result reaches onSkuDetailsResponse through
   * the callback registered there.
   */
  @Override
  public void queryPurchases() {
    billingHelper
        .querySkuDetails(
            BillingClient.SkuType.INAPP,
            Arrays.asList("premium")
        );
  }

  @Override
  public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList) {
    // findSkuDetails picks the premium entry from the list; when it is missing the field becomes
    // null and the price text is left unchanged.
    premiumSkuDetails = billingHelper
        .findSkuDetails(skuDetailsList, "premium");

    if (premiumSkuDetails != null) {
      // Posting to the view queue makes the text change on the UI thread, whatever thread
      // delivered the response.
      goPremiumTextView.post(this::updatePremiumPrice);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Create main view
    View view = inflater.inflate(R.layout.fragment_in_app_purchase, container, false);

    // Bind view to ButterKnife
    ButterKnife.bind(this, view);

    // Make activity edge to edge
    WindowCompat.setDecorFitsSystemWindows(getActivity().getWindow(), false);

    // Apply window insets
    ViewCompat.setOnApplyWindowInsetsListener(contentLayout, (view1, windowInsets) -> applyWindowInsets(view1, windowInsets));

    // Set toolbar
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

    // Set navigation icon
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    // getSupportActionBar is non-null here because setSupportActionBar was called just before with
    // the bound toolbar.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);

    // Remove action bar title
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Add menu for toolbar
    setHasOptionsMenu(true);

    // Setup billing helper
    billingHelper = new BillingManager(getActivity(), ProvidersModule.createDatabase(getContext()));
    // This fragment takes both roles, receiving billing events as listener and product details as
    // callback.
    billingHelper.setListener(this);
    billingHelper.setCallback(this);

    // Setup recycler view
    inAppPurchaseRecyclerView.setHasFixedSize(true);
    inAppPurchaseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // Initialize in app purchase recycler view adapter
    adapter = new InAppPurchaseAdapter();
    // Must be attached before loadFeatures at the end of this method, since the presenter's show
    // methods write their rows into this adapter.
    inAppPurchaseRecyclerView.setAdapter(adapter);

    // Set up go premium card
    goPremiumCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap before the product details arrive starts no purchase, but the analytics event
        // below is still recorded.
        if (premiumSkuDetails != null) {
          billingHelper.launchPurchaseFlow(getActivity(), premiumSkuDetails);
        }

        // Track event
        analytics.trackEvent("IN_APP_PURCHASE_GO_PREMIUM_CLICKED");
      }
    });

    // Load data into in app purhcase recycler view
    presenter.loadFeatures();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Releases the billing manager with the view; the next onCreateView builds a fresh one, so
    // billing calls between the two would find a destroyed manager.
    billingHelper.destroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the up arrow is handled here, and it defers to the activity's back handling; every
    // other item falls through to the default.
    switch (item.getItemId()) {
      // Respond to a click on the "Up" arrow button in the active actionbar
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showFreeFeatures() {
    // The free and premium lists differ only in their header strings; both use the same feature
    // rows, rebuilt on each call.
    List<ViewBinder> viewModels = new ArrayList<>();
    viewModels.add(
        new HeaderViewModel(
            getString(R.string.premium_header_free_title),
            getString(R.string.premium_header_free_subtitle)
        )
    );
    viewModels.addAll(buildFeatureViewModels(buildFeatureList()));
    // setViewModels replaces the adapter's whole list, so the header and features shown before are
    // dropped.
    adapter.setViewModels(viewModels);
  }

  @Override
  public void showGoPremiumCard() {
    goPremiumCardView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideGoPremiumCard() {
    goPremiumCardView.setVisibility(View.GONE);
  }

  @Override
  public void showPremiumFeatures() {
    List<ViewBinder> viewModels = new ArrayList<>();
    viewModels.add(
        new HeaderViewModel(
            getString(R.string.premium_header_premium_title),
            getString(R.string.premium_header_premium_subtitle)
        )
    );
    viewModels.addAll(buildFeatureViewModels(buildFeatureList()));
    adapter.setViewModels(viewModels);
  }

  @Override
  public void onPremiumPurchased() {
    List<ViewBinder> viewModels = new ArrayList<>();
    // Swaps the whole list for a single result row and hides the card, so no further purchase can
    // be started from this screen.
    viewModels.add(new PurchaseResultViewModel());
    adapter.setViewModels(viewModels);

    goPremiumCardView.setVisibility(View.GONE);

    // Track event
    analytics.trackEvent("IN_APP_PURCHASE_PREMIUM_PURCHASED");
  }

  @Override
  public void setPresenter(InAppPurchasePresenter presenter) {
    // Invoked by the presenter side; the fragment keeps this reference and calls it in
    // onCreateView.
    this.presenter = presenter;
  }
}
