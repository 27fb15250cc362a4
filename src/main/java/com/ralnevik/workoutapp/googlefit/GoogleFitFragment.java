/*
 * Shows the Google Fit connect screen and acts as the GoogleFitView for a presenter handed in
 * through setPresenter. The presenter is subscribed when the view is created and unsubscribed when
 * it is destroyed, so it must be set before onCreateView runs. A tap on the connect button records
 * an analytics event and asks the presenter to connect. requestGoogleFitPermissions then starts
 * the Google sign-in permission flow, whose result goes to the host activity.
 */
package com.ralnevik.workoutapp.googlefit;

import fit.GoogleFitConstants;
import fit.GoogleFitPresenter;
import fit.GoogleFitView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import analytics.AnalyticsTracker;

public class GoogleFitFragment extends Fragment implements GoogleFitView {
    private final AnalyticsTracker analytics = ProvidersModule.createTracker();

    @BindView(R.id.fragment_google_fit_connect_button)
    Button connectButton;

    @BindView(R.id.fragment_google_fit_toolbar)
    Toolbar toolbar;

    private GoogleFitPresenter presenter;

    public static GoogleFitFragment newInstance() {return new GoogleFitFragment();}

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreateView, is handled the same way as the back
        // button.
        if(id == android.R.id.home){
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState){
        presenter.subscribe();
        View view = layoutInflater.inflate(R.layout.fragment_google_fit, container, false);

        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        connectButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        analytics.trackEvent("GOOGLE_FIT_CONNECT_CLICKED");
                        presenter.connect();
                    }
                }
        );

        return view;
    }

    @Override
    public void requestGoogleFitPermissions(){
        FragmentActivity activity = getActivity();
        // Request code 0 must match the check in GoogleFitActivity.onActivityResult. The activity,
        // not this fragment, is passed, so the result is delivered to the activity.
        com.google.android.gms.auth.api.signin.GoogleSignIn.requestPermissions(activity, 0,
                com.google.android.gms.auth.api.signin.GoogleSignIn.getAccountForExtension(getActivity(), GoogleFitConstants.signInOptions),
                GoogleFitConstants.signInOptions);
    }

    @Override
    public void setPresenter(GoogleFitPresenter googleFitPresenter){
        this.presenter = googleFitPresenter;
    }
}
