/*
 * Shows a stopwatch inside a dialog. The fragment acts as the presenter's view: it forwards start
 * and reset clicks and draws the time, icon and reset-button state that the presenter pushes back.
 * The presenter is built in onCreate from a timer and a tracker. Its updates are live only between
 * onResume, where it subscribes, and onPause, where it unsubscribes. ButterKnife fills the view
 * fields in onCreateView, so the display methods depend on that step having run first.
 */
package com.ralnevik.workoutapp.stopwatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import stopwatch.StopwatchPresenter;
import stopwatch.StopwatchView;
import stopwatch.StopwatchPresenterImpl;
import app.text.DateTimeUtils;

public class StopwatchFragment extends DialogFragment implements StopwatchView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_time)
    TextView timeTextView;

    @BindView(R.id.fab_start)
    FloatingActionButton startButton;

    @BindView(R.id.btn_reset)
    Button resetButton;

    private StopwatchPresenter presenter;

    /**
     * Takes no arguments and sets no bundle, so the fragment carries no state from its caller.
     */
    public static StopwatchFragment newInstance() {
        StopwatchFragment fragment = new StopwatchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The constructed presenter is reachable only through the setPresenter callback. If that
        // call does not happen, presenter stays null and the clicks, onResume and onPause throw.
        super.onCreate(savedInstanceState);
        // The presenter registers itself through setPresenter
        new StopwatchPresenterImpl(this, ProvidersModule.createTimer(), ProvidersModule.createTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stopwatch, container, false);
        // Fills the four annotated fields from the inflated view; the toolbar and button setup
        // below would hit null fields if this ran later.
        ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's close icon dismisses the dialog instead of navigating anywhere.
                dismiss();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start button's icon is never changed in this handler; it changes only when
                // the presenter calls showPlayIcon or showPauseIcon.
                presenter.start();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the dialog window's default background with the app's drawable each time the
        // fragment starts.
        getDialog().getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.dialog_window_background));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause. Every subscribe here needs that matching call, so the
        // presenter does not keep updating a view that is gone.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showTime(long elapsedMillis, long updateTime) {
        // Both the elapsed milliseconds and the update time come from the presenter and are passed
        // to formatElapsed unchanged.
        timeTextView.setText(DateTimeUtils.formatElapsed(elapsedMillis, updateTime, false));
    }

    @Override
    public void setPresenter(StopwatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPlayIcon() {
        startButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_play));
    }

    @Override
    public void showPauseIcon() {
        startButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pause));
    }

    @Override
    public void hideResetButton() {
        // GONE also frees the button's layout space, which INVISIBLE would keep.
        resetButton.setVisibility(View.GONE);
    }

    @Override
    public void showResetButton() {
        resetButton.setVisibility(View.VISIBLE);
    }
}
