/*
 * Dialog screen that turns a target weight into the plates to load on each side of a bar, acting
 * as the view half of a presenter pair. onCreate builds the presenter, and onCreateView starts it
 * and wires the views. The presenter answers through the View-contract methods: showContent
 * rebuilds the bar and plate list, showPlatesPerSide fills the result chips, and the other
 * callbacks toggle messages, the premium banner and navigation. Weight edits, bar checks, plate
 * availability toggles and deletions each end in sendWeightToPresenter, which asks the presenter
 * to recompute from the picker's current value. Weight edits pass through a 200 ms debounce first.
 */
package com.ralnevik.workoutapp.platecalculator;

import calculator.PlateCalculatorAdapter;
import calculator.PlateCalculatorPresenter;
import calculator.PlateCalculatorView;
import calculator.PlateCount;
import calculator.PlateCalculatorPresenterImpl;

import app.epoxy.spacing.DividerViewBinder;
import app.epoxy.spacing.PaddingViewBinder;
import app.epoxy.spacing.ViewBinder;

import analytics.AnalyticsTracker;

import io.reactivex.functions.Consumer;

import decorations.ItemSpacingDecoration;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import transitions.LayoutTransitions;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addbar.AddBarActivity;
import com.ralnevik.workoutapp.addplate.AddPlateActivity;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;
import com.ralnevik.workoutapp.helper.viewmodel.AddButtonViewModel;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderViewModel;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.platecalculator.viewmodel.BarViewModel;
import com.ralnevik.workoutapp.platecalculator.viewmodel.PlateViewModel;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlateCalculatorFragment extends DialogFragment implements PlateCalculatorView {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.layout_go_premium)
  ViewGroup goPremiumLayout;

  @BindView(R.id.text_usage)
  TextView usageTextView;

  @BindView(R.id.button_go_premium)
  Button goPremiumButton;

  @BindView(R.id.text_weight)
  TextView weightTextView;

  @BindView(R.id.number_picker_weight)
  NumberPicker weightNumberPicker;

  @BindView(R.id.layout_plates_per_side)
  ViewGroup platesPerSideLayout;

  @BindView(R.id.recycler_view_plates_per_side)
  RecyclerView platesPerSideRecyclerView;

  @BindView(R.id.text_empty_message)
  TextView emptyMessageTextView;

  @BindView(R.id.recycler_view_plate_calculator)
  RecyclerView plateCalculatorRecyclerView;

  /**
   * Taken from ProvidersModule once per fragment instance and used only to log button clicks.
   */
  private final AnalyticsTracker analytics = ProvidersModule.provideAnalyticsTracker();

  private PlateCalculatorPresenter presenter;
  private PlateCalculatorAdapter plateCalculatorAdapter;
  private PlatesPerSideAdapter platesPerSideAdapter;
  /**
   * Emits a tick on each text change of the weight field. The Boolean carries no meaning; only the
   * emission does.
   */
  private PublishSubject<Boolean> weightSubject;

  /**
   * Reads the picker's value at call time instead of taking it as a parameter, so every caller
   * recomputes from whatever the picker shows now.
   */
  private void sendWeightToPresenter() {
    Float weight = weightNumberPicker.getValue();
    presenter.calculatePlatesPerSide(weight);
  }

  /**
   * Builds the rows in a fixed order: bars header, one row per bar, add-bar button, small padding,
   * full-width divider, plates header, one row per plate, add-plate button, small padding. Every
   * bar and plate row receives plateCalculatorAdapter, so this may run only after onCreateView has
   * created it.
   */
  private List<ViewBinder> buildViewModels(List<Bar> bars, List<Plate> plates) {
    List<ViewBinder> viewModels = new ArrayList<>();

    viewModels.add(
        new SubheaderViewModel(getString(R.string.plate_calculator_bars_title), getString(R.string.plate_calculator_bars_subtitle)));

    for (final Bar bar : bars) {
      BarViewModel barViewModel = new BarViewModel(bar, plateCalculatorAdapter);
      barViewModel
          .getCheckedEvents()
          .subscribe(
              new Consumer<Boolean>() {
                @Override
                public void accept(Boolean checked) {
                  // The captured loop bar tells the presenter which bar changed. The result is
                  // then recomputed at once, without the debounce used for typing.
                  presenter.onBarChecked(bar, checked);
                  sendWeightToPresenter();
                }
              });

      barViewModel
          .getDeleteEvents()
          .subscribe(
              new Consumer<Bar>() {
                @Override
                public void accept(Bar bar) {
                  // This parameter shadows the loop's bar, so the bar carried by the event is the
                  // one deleted.
                  presenter.deleteBar(bar);
                  sendWeightToPresenter();
                }
              });

      viewModels.add(barViewModel);
    }

    // Add button
    viewModels.add(
        new AddButtonViewModel(
            getString(R.string.plate_calculator_add_bar),
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                presenter.addBar();
                analytics.logEvent(
                    "PLATE_CALCULATOR_ADD_BAR_CLICKED");
              }
            }));

    viewModels.add(new PaddingViewBinder(PaddingViewBinder.PaddingBinderSize.SMALL));
    viewModels.add(new DividerViewBinder(DividerViewBinder.DividerMarginStyle.FULL_WIDTH));

    viewModels.add(
        new SubheaderViewModel(
            getString(R.string.plate_calculator_plates_title), getString(R.string.plate_calculator_plates_subtitle)));

    for (final Plate plate : plates) {
      PlateViewModel plateViewModel = new PlateViewModel(plate, plateCalculatorAdapter);
      plateViewModel
          .getAvailableEvents()
          .subscribe(
              new Consumer<Boolean>() {
                @Override
                public void accept(Boolean available) {
                  // Availability changes which plates the calculation may use, so the result is
                  // recomputed right after.
                  presenter.onPlateAvailabilityChanged(plate, available);
                  sendWeightToPresenter();
                }
              });

      plateViewModel
          .getDeleteEvents()
          .subscribe(
              new Consumer<Plate>() {
                @Override
                public void accept(Plate plate) {
                  presenter.deletePlate(plate);
                  sendWeightToPresenter();
                }
              });

      viewModels.add(plateViewModel);
    }

    // Add button
    viewModels.add(
        new AddButtonViewModel(
            getString(R.string.plate_calculator_add_plate),
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                presenter.addPlate();
                analytics.logEvent(
                    "PLATE_CALCULATOR_ADD_PLATE_CLICKED");
              }
            }));

    viewModels.add(new PaddingViewBinder(PaddingViewBinder.PaddingBinderSize.SMALL));

    return viewModels;
  }

  public static PlateCalculatorFragment newInstance() {
    return new PlateCalculatorFragment();
  }

  /**
   * Stores the weight under "WEIGHT" in the arguments, and onCreateView reads it back into the
   * picker. newInstance sets no arguments, so that branch is skipped and the picker keeps its own
   * starting value.
   */
  public static PlateCalculatorFragment newInstanceWithWeight(float weight) {
    PlateCalculatorFragment fragment = new PlateCalculatorFragment();

    Bundle args = new Bundle();
    args.putFloat("WEIGHT", weight);
    fragment.setArguments(args);

    return fragment;
  }

  /* View contract */

  @Override
  public void setPresenter(PlateCalculatorPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The new instance is not stored here. The presenter field is filled only through
    // setPresenter, and presenter.start in onCreateView needs it to be set by then.
    new PlateCalculatorPresenterImpl(this, ProvidersModule.createDatabase(getContext()));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Called before inflation and binding. The views and both adapters are only set up further
    // down this method.
    presenter.start();

    View v = inflater.inflate(R.layout.fragment_plate_calculator, container, false);
    ButterKnife.bind(this, v);

    toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dismiss();
          }
        });

    goPremiumButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            InAppPurchaseActivity.start(getContext());
            analytics.logEvent(
                "PLATE_CALCULATOR_GO_PREMIUM_CLICKED");
          }
        });

    // A new subject is made on each view creation. debounce on the main thread holds each tick
    // until 200 ms pass with no newer one: typing 100 fires three text changes but only one
    // recalculation, 200 ms after the last keystroke. hide() exposes only the Observable side.
    weightSubject = PublishSubject.create();
    weightSubject
        .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .hide()
        .subscribe(
            new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) {
                sendWeightToPresenter();
              }
            });

    // Update weight picker if passed through bundle
    if (getArguments() != null) {
      // Set before the text watcher below is attached, so this initial value does not trigger a
      // debounced recalculation; onResume sends it instead.
      float weight = getArguments().getFloat("WEIGHT");
      weightNumberPicker.setValue(weight);
    }

    weightNumberPicker.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit pushes a tick, including one that leaves the field empty. The value itself is
        // read later by sendWeightToPresenter.
        weightSubject.onNext(true);
      }
    });

    // set up plates per side recycler view
    ChipsLayoutManager chipsLayoutManager =
        ChipsLayoutManager.newBuilder(getContext())
            .setChildGravity(1)
            .build();

    platesPerSideRecyclerView.setLayoutManager(chipsLayoutManager);
    platesPerSideRecyclerView.setNestedScrollingEnabled(false);
    // The same xsmall dimension is passed twice. getDimension returns pixels as a float, and the
    // cast drops the fraction.
    platesPerSideRecyclerView.addItemDecoration(
        new ItemSpacingDecoration(
            (int) getContext().getResources().getDimension(R.dimen.spacing_xsmall),
            (int) getContext().getResources().getDimension(R.dimen.spacing_xsmall)));
    platesPerSideAdapter = new PlatesPerSideAdapter();
    platesPerSideRecyclerView.setAdapter(platesPerSideAdapter);

    // set up plate calculator recycler
    plateCalculatorRecyclerView.setHasFixedSize(true);
    plateCalculatorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    plateCalculatorRecyclerView.setNestedScrollingEnabled(false);
    // Created before showContent can run, because buildViewModels hands it to every bar and plate
    // row.
    plateCalculatorAdapter = new PlateCalculatorAdapter();
    plateCalculatorRecyclerView.setAdapter(plateCalculatorAdapter);

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads data each time the dialog resumes, for example after returning from the add-bar or
    // add-plate screen. It then recomputes with the current weight, including a weight set from
    // the arguments.
    presenter.refresh();
    sendWeightToPresenter();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with presenter.start in onCreateView, so each view cycle starts the presenter and
    // stops it once.
    presenter.stop();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();

    // Assumes the fragment is shown as a dialog, because getDialog returns null otherwise. The
    // background is set again on each start.
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.dialog_window_background));
  }

  @Override
  public void showContent(
      List<Bar> bars, List<Plate> plates, float smallestPlate, MeasurementUnit unit) {
    // The unit's toString is formatted into the label, and the picker's interval is set to the
    // smallest plate value the presenter passes.
    weightTextView.setText(getString(R.string.weight_label_unit, unit.toString()));
    weightNumberPicker.setInterval(smallestPlate);

    plateCalculatorAdapter.setViewModels(buildViewModels(bars, plates));
  }

  @Override
  public void showUsageCount(int count) {
    // A count of zero shows a fixed message. Otherwise count is passed twice, once to pick the
    // plural form and once as the format argument, so 3 picks the form for 3 and fills in 3. The
    // go-premium text is then appended after a space.
    String usage =
        (count == 0)
            ? getString(R.string.plate_calculator_no_free_uses)
            : getResources().getQuantityString(R.plurals.plate_calculator_free_uses_left, count, count);
    usage += " " + getString(R.string.plate_calculator_go_premium);
    usageTextView.setText(usage);
  }

  @Override
  public void hideGoPremium() {
    goPremiumLayout.setVisibility(View.GONE);
  }

  @Override
  public void showPlatesPerSide(List<PlateCount> platesPerSide) {
    LayoutTransitions.animateChanges(platesPerSideLayout);
    platesPerSideAdapter.setPlates(platesPerSide);
  }

  @Override
  public void showEmptyBars() {
    LayoutTransitions.animateChanges(platesPerSideLayout);
    // Both empty messages share this one text view. hideEmptyMessage hides it without clearing the
    // text.
    emptyMessageTextView.setVisibility(View.VISIBLE);
    emptyMessageTextView.setText(getString(R.string.plate_calculator_no_bar));
  }

  @Override
  public void showEmptyPlates() {
    LayoutTransitions.animateChanges(platesPerSideLayout);
    emptyMessageTextView.setVisibility(View.VISIBLE);
    emptyMessageTextView.setText(getString(R.string.plate_calculator_no_plates));
  }

  @Override
  public void hideEmptyMessage() {
    emptyMessageTextView.setVisibility(View.GONE);
  }

  @Override
  public void openAddBar(MeasurementUnit measurementUnit) {
    AddBarActivity.startWithUnit(getContext(), measurementUnit);
  }

  @Override
  public void openAddPlate(MeasurementUnit measurementUnit) {
    AddPlateActivity.startWithMeasurementUnit(getContext(), measurementUnit);
  }
}
