/*
 * Shows the list of measurements and turns user actions into presenter calls and analytics events.
 * The presenter arrives through setPresenter and is used with no null check from onCreateView
 * onward, so it must be set before the view is created. onCreateView builds the toolbar and list,
 * onResume asks the presenter to load data, and showMeasurements wraps each result in a
 * MeasurementViewModel whose checked and deleted events are forwarded back to the presenter.
 * onDestroyView stops the presenter.
 */
package com.ralnevik.workoutapp.measurements;

import app.epoxy.spacing.ViewBinder;

import measurementlist.MeasurementsAdapter;
import measurementlist.MeasurementsPresenter;
import measurementlist.MeasurementsView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addmeasurement.AddMeasurementActivity;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.measurements.viewmodel.MeasurementViewModel;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class MeasurementsFragment extends Fragment implements MeasurementsView {

    /**
     * One tracker per fragment instance, created when the fragment is constructed.
     */
    private final AnalyticsTracker analytics = ProvidersModule.createTracker();

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.measurements_recyclerview) RecyclerView measurementsRecyclerView;

    /**
     * Created in onCreateView; showMeasurements and createItems dereference it, so results must
     * not arrive before the view exists.
     */
    private MeasurementsAdapter adapter;

    private MeasurementsPresenter presenter;

    public static MeasurementsFragment newInstance() {
        return new MeasurementsFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_measurements, menu);
    }

    /**
     * Starts the presenter before any view is inflated, so nothing in start() may touch the views
     * or the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        presenter.start();

        View view = inflater.inflate(R.layout.fragment_measurements, container, false);
        ButterKnife.bind(this, view);

        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without this, onCreateOptionsMenu is not called and the add action never appears.
        setHasOptionsMenu(true);

        // Fixed size lets the RecyclerView skip relayout when only item contents change.
        measurementsRecyclerView.setHasFixedSize(true);
        measurementsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeasurementsAdapter();
        measurementsRecyclerView.setAdapter(adapter);
        measurementsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.start() in onCreateView, so each view lifetime starts and stops the
        // presenter once.
        presenter.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreateView; it behaves like the
        // back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_add:
                analytics.trackEvent("MEASUREMENTS_ADD_MEASUREMENT_CLICKED");
                AddMeasurementActivity.start(getContext());
                return true;
        }

        // Unhandled items go to the default handling, which returns false.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from
        // AddMeasurementActivity, where a measurement may have been added or edited.
        presenter.loadMeasurements();
    }

    @Override
    public void setPresenter(MeasurementsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMeasurements(List<Measurement> measurements) {
        // The whole list is rebuilt from the given measurements on each call.
        adapter.setItems(createItems(measurements));
    }

    /**
     * Builds one view model per measurement, in list order, each subscribed to the presenter; an
     * empty input gives an empty list.
     */
    private List<ViewBinder> createItems(List<Measurement> measurements) {
        final List<ViewBinder> items = new ArrayList<>();
        for (final Measurement measurement : measurements) {
            // The adapter is passed in so the view model can remove its own row after a confirmed
            // delete.
            MeasurementViewModel measurementViewModel =
                    new MeasurementViewModel(measurement, adapter);
            measurementViewModel.checkedEvents().subscribe(new callbacks.EventCallback<Boolean>() {
                @Override
                public void onEvent(Boolean checked) {
                    analytics.trackEvent("MEASUREMENTS_MEASUREMENT_CHECKED");
                    // The loop's measurement is captured, so each checkbox updates only its own
                    // row's measurement.
                    presenter.setMeasurementTracked(measurement, checked);
                }
            });
            measurementViewModel.deletedEvents().subscribe(new callbacks.EventCallback<Measurement>() {
                @Override
                public void onEvent(Measurement measurement) {
                    analytics.trackEvent("MEASUREMENTS_MEASUREMENT_DELETED");
                    presenter.deleteMeasurement(measurement);
                }
            });
            items.add(measurementViewModel);
        }

        return items;
    }
}
