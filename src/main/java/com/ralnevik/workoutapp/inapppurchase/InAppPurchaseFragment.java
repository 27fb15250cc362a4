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

/**
 * Shows the premium features and drives the purchase; it acts as the billing listener and callback
 * as well as the view.
 */
public class InAppPurchaseFragment extends Fragment implements
    InAppPurchaseView, BillingListener, BillingCallback {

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
   * Created when the fragment is built, so events can be tracked before the view exists.
   */
  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  private InAppPurchasePresenter presenter;
  private InAppPurchaseAdapter adapter;
  private BillingManager billingHelper;
  /**
   * Stays null until the sku response finds "premium"; click and price code check for it first.
   */
  private SkuDetails premiumSkuDetails;

  public static InAppPurchaseFragment newInstance() {
    return new InAppPurchaseFragment();
  }

  /**
   * Builds the ten feature rows in the order they are shown; the free and premium screens use the
   * same list.
   */
  private List<Feature> buildFeatureList() {
    List<Feature> featureList = new ArrayList<>();

    Feature loggingFeature = new Feature(
        2131230974,
        2131099726,
        getString(2131886711),
        getString(2131886712)
    );

    Feature historyFeature = new Feature(
        2131230940,
        2131099723,
        getString(2131886265),
        getString(2131886889)
    );

    Feature personalBestFeature = new Feature(
        2131231037,
        2131099692,
        getString(2131886851),
        getString(2131886852)
    );

    Feature progressChartFeature = new Feature(
        2131230963,
        2131099782,
        getString(2131886156),
        getString(2131886158)
    );

    Feature workoutRemindersFeature = new Feature(
        2131230966,
        2131099675,
        getString(2131886121),
        getString(2131886122)
    );

    Feature darkThemeFeature = new Feature(
        2131230922,
        2131100289,
        getString(2131886123),
        getString(2131886124)
    );

    Feature backgroundTimerFeature = new Feature(
        2131230977,
        2131099727,
        getString(2131886357),
        getString(2131886352)
    );

    Feature allFeaturesFeature = new Feature(
        2131230939,
        2131099774,
        getString(2131886695),
        getString(2131886696)
    );

    Feature supportFeature = new Feature(
        2131231023,
        2131100334,
        getString(2131886119),
        getString(2131886120)
    );

    Feature moreFeatures = new Feature(
        2131230978,
        2131099726,
        getString(2131886938),
        getString(2131886235)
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
   * Pads the top and bottom of the content by the inset values so the layout stays clear of the
   * system bars once the window draws edge to edge; the insets are consumed so child views do not
   * apply them again.
   */
  private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
    Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    view.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom);
    return WindowInsetsCompat.CONSUMED;
  }

  private void updatePremiumPrice() {
    // The price text comes from the sku details, so this must only run after premiumSkuDetails is
    // set.
    goPremiumTextView.setText(getString(2131886393, premiumSkuDetails.getPrice()));
  }

  private List<ViewBinder> buildFeatureViewModels(List<Feature> featureList) {
    List<ViewBinder> viewModels = new ArrayList<>();

    for (Feature feature : featureList) {
      viewModels.add(new FeatureViewModel(feature));
      // A small padding row follows each feature, so the list holds twice as many binders as
      // features.
      viewModels.add(new PaddingViewBinder(PaddingViewBinder.PaddingBinderSize.SMALL));
    }

    return viewModels;
  }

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
    premiumSkuDetails = billingHelper
        .findSkuDetails(skuDetailsList, "premium");

    if (premiumSkuDetails != null) {
      // Posted to the view because the billing response may not arrive on the UI thread.
      goPremiumTextView.post(this::updatePremiumPrice);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Create main view
    View view = inflater.inflate(2131492993, container, false);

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
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(2131230961);

    // Remove action bar title
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Add menu for toolbar
    setHasOptionsMenu(true);

    // Setup billing helper
    billingHelper = new BillingManager(getActivity(), ProvidersModule.createDatabase(getContext()));
    // Both the listener and the callback need to be set before any billing response comes back.
    billingHelper.setListener(this);
    billingHelper.setCallback(this);

    // Setup recycler view
    inAppPurchaseRecyclerView.setHasFixedSize(true);
    inAppPurchaseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // Initialize in app purchase recycler view adapter
    adapter = new InAppPurchaseAdapter();
    inAppPurchaseRecyclerView.setAdapter(adapter);

    // Set up go premium card
    goPremiumCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap before the sku details arrive starts no purchase but is still tracked.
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

    // Frees the billing connection together with the fragment.
    billingHelper.destroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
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
    List<ViewBinder> viewModels = new ArrayList<>();
    viewModels.add(
        new HeaderViewModel(
            getString(2131886710),
            getString(2131886709)
        )
    );
    // The header is added first so that it stays above the feature rows.
    viewModels.addAll(buildFeatureViewModels(buildFeatureList()));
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
            getString(2131886713),
            getString(2131886708)
        )
    );
    viewModels.addAll(buildFeatureViewModels(buildFeatureList()));
    adapter.setViewModels(viewModels);
  }

  @Override
  public void onPremiumPurchased() {
    List<ViewBinder> viewModels = new ArrayList<>();
    // The list is replaced by one result row, and the purchase card is hidden so it cannot be
    // bought twice.
    viewModels.add(new PurchaseResultViewModel());
    adapter.setViewModels(viewModels);

    goPremiumCardView.setVisibility(View.GONE);

    // Track event
    analytics.trackEvent("IN_APP_PURCHASE_PREMIUM_PURCHASED");
  }

  @Override
  public void setPresenter(InAppPurchasePresenter presenter) {
    this.presenter = presenter;
  }
}
