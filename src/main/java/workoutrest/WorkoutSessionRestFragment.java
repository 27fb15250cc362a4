/*
 * The presenter drives the countdown. It starts when the fragment resumes and stops when it
 * pauses, and it calls back into setRestLength, showRemainingTime and close.
 */
package workoutrest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.R;

/** Shows the rest left between sets with a progress bar; the back of the screen ends it early. */
public class WorkoutSessionRestFragment extends Fragment implements WorkoutSessionRestView {

    private WorkoutSessionRestPresenter presenter;
    private ProgressBar progressBar;
    private TextView remainingTextView;

    public static WorkoutSessionRestFragment newInstance() {
        return new WorkoutSessionRestFragment();
    }

    /**
     * Must be called before the fragment resumes, because onResume uses the presenter directly.
     */
    public void setPresenter(WorkoutSessionRestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_session_rest, container, false);
        progressBar = view.findViewById(R.id.rest_timer_progress_bar);
        remainingTextView = view.findViewById(R.id.rest_timer_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps the presenter from updating views while the screen is not in the
        // foreground.
        presenter.stop();
    }

    @Override
    public void setRestLength(long restMillis) {
        // The bar's maximum is the whole rest and its progress is the remaining time, so the bar
        // shrinks as time passes. The milliseconds are cast to int.
        progressBar.setMax((int) restMillis);
    }

    @Override
    public void showRemainingTime(long remainingMillis) {
        progressBar.setProgress((int) remainingMillis);
        // The same remaining time drives both the bar and the formatted text, so the two always
        // agree.
        remainingTextView.setText(getString(R.string.rest_timer_format, DateTimeUtils.formatTimer(remainingMillis)));
    }

    @Override
    public void close() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }
}
