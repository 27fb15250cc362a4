package com.ralnevik.workoutapp.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevik.workoutapp.R;

/**
 * Stands in a tab or page for a screen whose fragment is still left out of the build, and says so.
 * Each use names the fragment that replaces it once that fragment compiles.
 */
public class LeftOutFragment extends Fragment {

    private static final String SCREEN = "SCREEN";

    public static LeftOutFragment newInstance(String screen) {
        LeftOutFragment fragment = new LeftOutFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.main_screen_left_out, getArguments().getString(SCREEN)));
        return textView;
    }
}
