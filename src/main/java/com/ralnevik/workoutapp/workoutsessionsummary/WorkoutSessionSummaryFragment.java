/*
 * Renders a workout session summary as a flat list of rows and serves as the view the presenter
 * drives. The presenter pushes data through showSession, and buildItems turns it into row binders
 * for the adapter; taps on rows, buttons, menu items and dialogs call back into the presenter,
 * which answers through the navigation methods here. The mode from the fragment arguments picks
 * the primary button label, the visible menu items and the toolbar title. The presenter must be
 * set before onCreateView, because that method calls initialize; subscribe runs in onResume and
 * unsubscribe in onDestroyView.
 */
package com.ralnevik.workoutapp.workoutsessionsummary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.epoxy.spacing.DividerViewBinder;
import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.editworkoutsession.EditWorkoutSessionActivity;
import com.ralnevik.workoutapp.helper.viewmodel.FlatButtonViewModel;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineViewModel;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineViewModel;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.shareworkoutsession.ShareWorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsessionchanges.WorkoutSessionChangesFragment;
import com.ralnevik.workoutapp.workoutsessioncompletion.WorkoutSessionCompletionActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.viewmodel.HeaderViewModel;
import com.ralnevik.workoutapp.workoutsessionsummary.viewmodel.SupersetViewModel;
import com.ralnevik.workoutapp.workoutsessionsummary.viewmodel.WorkoutSessionViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;

import adapter.SupersetAdapter;
import adapter.HeaderData;
import workoutsummary.WorkoutSessionSummaryMode;
import workoutsummary.WorkoutSessionSummaryPresenter;
import workoutsummary.WorkoutSessionSummaryView;

import workoutsummaryitem.ExerciseViewModel;
import workoutsummaryitem.WorkoutSessionSetViewModel;

public class WorkoutSessionSummaryFragment extends Fragment
    implements WorkoutSessionSummaryView {

  @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
  @BindView(R.id.bottom_button_layout) LinearLayout bottomButtonLayout;
  @BindView(R.id.primary_action_button) Button primaryActionButton;
  @BindView(R.id.root_layout) RelativeLayout rootLayout;
  @BindView(R.id.share_workout_button) Button shareWorkoutButton;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.workout_session_summary_recycler_view) RecyclerView workoutSessionSummaryRecyclerView;

  /**
   * Created in onCreateView, so showSession can only fill the list once the view exists.
   */
  private SupersetAdapter adapter;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();
  /**
   * Read from the arguments in onCreate; the arguments are kept across recreation, so the mode is
   * too.
   */
  private WorkoutSessionSummaryMode mode;
  private WorkoutSessionSummaryPresenter presenter;
  /**
   * Bottom padding from the layout, captured once so each inset dispatch adds to the base value
   * rather than to the previous result.
   */
  private int bottomButtonPaddingBottom;

  public static WorkoutSessionSummaryFragment newInstance(WorkoutSessionSummaryMode mode) {
    Bundle args = new Bundle();
    args.putSerializable("MODE", mode);
    WorkoutSessionSummaryFragment fragment = new WorkoutSessionSummaryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The top inset pushes the app bar below the status bar and the bottom inset lifts the buttons
   * above the navigation bar. With layout padding 16 and a bottom inset of 48, padding becomes 64,
   * and a second dispatch with 48 still gives 64, not 112. Returning CONSUMED stops the insets
   * from reaching child views.
   */
  private WindowInsetsCompat applyWindowInsets(final View v, WindowInsetsCompat windowInsets) {
    final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
    appBarLayout.setPadding(0, insets.top, 0, 0);
    // The bottom inset is added to the padding from the layout, so each dispatch resets it.
    bottomButtonLayout.setPadding(bottomButtonLayout.getPaddingLeft(), bottomButtonLayout.getPaddingTop(),
        bottomButtonLayout.getPaddingRight(), bottomButtonPaddingBottom + insets.bottom);
    return WindowInsetsCompat.CONSUMED;
  }

  /**
   * Rows come in a fixed order: headline, session details, edit name and date, notes, header, then
   * one block per exercise, each top section followed by a divider with left and right margins.
   */
  private List<ViewBinder> buildItems(HeaderData sessionSummaryHeader,
      final WorkoutSession workoutSession) {
    List<ViewBinder> items = new ArrayList<>();

    items.add(new HeadlineViewModel(workoutSession.getName()));

    DividerViewBinder.DividerMarginStyle dividerMarginStyle = DividerViewBinder.DividerMarginStyle.PADDING_LEFT_AND_RIGHT;
    items.add(new DividerViewBinder(dividerMarginStyle));

    items.add(new WorkoutSessionViewModel(workoutSession));
    items.add(new DividerViewBinder(dividerMarginStyle));

    // Edit session name and date
    items.add(new FlatButtonViewModel(
        getString(R.string.edit_name_and_date),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.editNameAndDate();
            analytics.logEvent("WORKOUT_SESSION_SUMMARY_EDIT_NAME_AND_DATE_CLICKED");
          }
        }));
    items.add(new DividerViewBinder(dividerMarginStyle));

    // Edit session note
    boolean hasNotesValue = workoutSession.getNotes() != null && !workoutSession.getNotes().isEmpty();
    // Null and empty notes both show the placeholder text, and either way a tap opens the same
    // notes editor.
    String displayNotes = hasNotesValue ? workoutSession.getNotes() : getString(R.string.add_notes);
    items.add(new SingleLineViewModel(
        R.drawable.ic_notes,
        displayNotes,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.editNotes();
          }
        }));
    items.add(new DividerViewBinder(dividerMarginStyle));

    // Header
    items.add(new HeaderViewModel(sessionSummaryHeader));
    items.add(new DividerViewBinder(dividerMarginStyle));

    // Exercises appear in session order; an entry that is neither EXERCISE nor SUPERSET adds no
    // row of its own but can still be followed by a divider.
    for (int i = 0; i < workoutSession.getWorkoutSessionExercises().size(); i++) {
      final WorkoutSessionExercise workoutSessionExercise = workoutSession.getWorkoutSessionExercises().get(i);

      // Add the exercise
      if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
        items.add(new ExerciseViewModel(workoutSessionExercise.getExercise()));

        // Add sets of this exercise
        for (int j = 0; j < workoutSessionExercise.getWorkoutSessionSets().size(); j++) {
          WorkoutSessionSet previousWorkoutSet = null;
          if (j > 0) {
            previousWorkoutSet = workoutSessionExercise.getWorkoutSessionSets().get(j - 1);
          }
          WorkoutSessionSet currentWorkoutSet = workoutSessionExercise.getWorkoutSessionSets().get(j);
          WorkoutSessionSet nextWorkoutSet = null;
          if (j < workoutSessionExercise.getWorkoutSessionSets().size() - 1) {
            nextWorkoutSet = workoutSessionExercise.getWorkoutSessionSets().get(j + 1);
          }
          items.add(new WorkoutSessionSetViewModel(previousWorkoutSet, currentWorkoutSet, nextWorkoutSet));
        }
      }
      // Add the superset
      else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
        // A superset becomes a single row built from the whole session exercise, with no separate
        // set rows.
        items.add(new SupersetViewModel(workoutSessionExercise));
      }

      // Dividers go only between exercises, so three exercises get two dividers and nothing
      // follows the last one.
      if (i < workoutSession.getWorkoutSessionExercises().size() - 1) {
        items.add(new DividerViewBinder(DividerViewBinder.DividerMarginStyle.PADDING_LEFT_AND_TOP));
      }
    }
    return items;
  }

  /**
   * Deletion happens only on the positive button, and the analytics event is logged after the
   * presenter call; cancel just closes the dialog.
   */
  private void showDeleteDialog() {
    new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
        .setMessage(
            getResources().getString(R.string.delete_workout_session_message))
        .setPositiveButton(R.string.dialog_delete,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                presenter.deleteWorkoutSession();
                analytics.logEvent("WORKOUT_SESSION_SUMMARY_WORKOUT_SESSION_DELETED");
              }
            })
        .setNegativeButton(R.string.dialog_cancel,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
        .show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mode = (WorkoutSessionSummaryMode) getArguments().getSerializable("MODE");
  }

  @Override
  public void openEditSession(String sessionId) {
    EditWorkoutSessionActivity.startWithSession(getContext(), sessionId);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_workout_session_summary, menu);
    // In the just-finished mode the edit item and the whole history group are hidden; history mode
    // keeps the full menu.
    if (mode == WorkoutSessionSummaryMode.WORKOUT_SESSION) {
      menu.findItem(R.id.menu_edit_workout_session).setVisible(false);
      menu.setGroupVisible(R.id.menu_group_history, false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Called before inflation, so setPresenter must already have run, or this throws.
    presenter.initialize();

    View v = inflater.inflate(R.layout.fragment_workout_session_summary, container, false);
    ButterKnife.bind(this, v);
    // Taken right after binding and before the inset listener is registered, so it holds the
    // layout value and not an inset-adjusted one.
    bottomButtonPaddingBottom = bottomButtonLayout.getPaddingBottom();

    // The window no longer pads for system bars, so applyWindowInsets has to supply that padding
    // itself.
    WindowCompat.setDecorFitsSystemWindows(getActivity().getWindow(), false);
    ViewCompat.setOnApplyWindowInsetsListener(rootLayout,
        (view, windowInsets) -> applyWindowInsets(view, windowInsets));
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true);

    // Initialize recycler view
    workoutSessionSummaryRecyclerView.setHasFixedSize(true);
    workoutSessionSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new SupersetAdapter();
    workoutSessionSummaryRecyclerView.setAdapter(adapter);
    if (mode == WorkoutSessionSummaryMode.WORKOUT_SESSION) {
      primaryActionButton.setText(R.string.workout_summary_done);
    }
    else if (mode == WorkoutSessionSummaryMode.HISTORY) {
      // History mode hides the share button here, but the menu still offers sharing.
      shareWorkoutButton.setVisibility(View.GONE);
      primaryActionButton.setText(R.string.repeat_workout);
    }
    shareWorkoutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.shareWorkoutSession();
      }
    });

    primaryActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The same button means done in the just-finished mode and repeat in history mode; any
        // other mode does nothing on tap.
        if (mode == WorkoutSessionSummaryMode.WORKOUT_SESSION) {
          presenter.done();
          analytics.logEvent("WORKOUT_SESSION_SUMMARY_DONE_CLICKED");
        }
        else if (mode == WorkoutSessionSummaryMode.HISTORY) {
          presenter.performAgain();
          analytics.logEvent("WORKOUT_SESSION_SUMMARY_PERFORM_AGAIN_CLICKED");
        }
      }
    });
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops presenter updates once the rows and toolbar are no longer bound.
    presenter.unsubscribe();
  }

  @Override
  public void openHistorySessionDetail(String sessionId) {
    WorkoutSessionDetailActivity.startEditWorkoutSession(getContext(), sessionId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each handled item returns true so the event stops here. Delete first asks for confirmation,
    // and home goes through the activity's back handling, so in the just-finished mode the
    // presenter is notified as on a hardware back press.
    switch (item.getItemId()) {
      case R.id.menu_delete_workout_session:
        showDeleteDialog();
        return true;
      case R.id.menu_edit_workout_session:
        presenter.editSession();
        analytics.logEvent("WORKOUT_SESSION_SUMMARY_EDIT_SESSION_CLICKED");
        return true;
      case R.id.menu_share_workout_session:
        presenter.shareWorkoutSession();
        analytics.logEvent("WORKOUT_SESSION_SUMMARY_SHARE_CLICKED");
        return true;
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void finishActivity() {
    getActivity().finish();
  }

  @Override
  public void openShareSession(String workoutSessionId) {
    ShareWorkoutSessionActivity.start(getContext(), workoutSessionId);
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(getContext());
  }

  @Override
  public void showSessionChanges(String oldHistoryId) {
    // The child fragment manager ties the dialog to this fragment's lifecycle and lets the tag
    // find it again.
    WorkoutSessionChangesFragment.newInstance(oldHistoryId).show(getChildFragmentManager(),
        "WORKOUT_SESSION_CHANGES_FRAGMENT");
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.subscribe();
  }

  @Override
  public void updateTitle(WorkoutSession workoutSession) {
    // The title depends only on the mode; the session passed in is not read.
    if (mode == WorkoutSessionSummaryMode.HISTORY) {
      toolbar.setTitle(getString(R.string.workout_summary_title_history));
    }
    else if (mode == WorkoutSessionSummaryMode.WORKOUT_SESSION) {
      toolbar.setTitle(getString(R.string.workout_summary_title_finished));
    }
  }

  @Override
  public void showRenameDialog(String name) {
    // The rename dialog reuses the notes dialog layout and its input field, prefilled with the
    // current name.
    View renameView = getLayoutInflater().inflate(R.layout.dialog_workout_session_notes,
        null);
    TextInputLayout sessionNameTextInputLayout = renameView
        .findViewById(R.id.session_notes_text_input_layout);
    sessionNameTextInputLayout.getEditText().setText(name);

    new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
        .setTitle(
            R.string.edit_workout)
        .setView(renameView)
        .setPositiveButton(R.string.dialog_ok,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The text goes to the presenter as typed; no trimming or empty check happens
                // here.
                presenter.rename(sessionNameTextInputLayout.getEditText().getText().toString());
              }
            })
        .show();
  }

  @Override
  public void setPresenter(WorkoutSessionSummaryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showSession(HeaderData sessionSummaryHeader, WorkoutSession workoutSession) {
    // Each call rebuilds and replaces the whole list rather than updating single rows.
    adapter.setItems(buildItems(sessionSummaryHeader, workoutSession));
  }

  @Override
  public void openCompletion() {
    WorkoutSessionCompletionActivity.start(getContext());
  }

  @Override
  public void openSessionDetail(String sessionId) {
    WorkoutSessionDetailActivity.startWorkoutSession(getContext(), sessionId);
  }
}
