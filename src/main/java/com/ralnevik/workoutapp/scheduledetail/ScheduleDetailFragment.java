/*
 * Shows one workout schedule and carries out the user's actions on it. The ScheduleDetailPresenter
 * makes every decision, and this fragment only renders and navigates. The presenter attaches
 * itself through setPresenter; its realms are opened in onCreateView and closed in onDestroyView,
 * and loadSchedule runs on every resume. Menu taps and the use button call into the presenter,
 * which answers through the ScheduleDetailView methods to show the schedule, toggle loading or
 * open other screens. Sharing runs as a chain: the presenter's JSON is written to a temp file off
 * the main thread, uploaded to S3, then turned into a Branch short link and sent with a share
 * intent.
 */
package com.ralnevik.workoutapp.scheduledetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.editschedule.EditScheduleActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;
import com.google.android.material.snackbar.Snackbar;

import edit.EditMode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Serves both as the presenter's view and as the listener for the retry and workout taps that the
 * Epoxy controller raises.
 */
public class ScheduleDetailFragment extends Fragment implements ScheduleDetailView, ScheduleDetailController.Listener {

  /**
   * Supplied by setPresenter, which the presenter's constructor calls; it must be in place before
   * onCreateView, because that method opens the realms through it.
   */
  private ScheduleDetailPresenter presenter;
  private ScheduleDetailController scheduleDetailController;
  /**
   * Used to log errors from writing the export file, from the upload and from creating the share
   * link.
   */
  private AnalyticsTracker analytics = ProvidersModule.createTracker();
  /**
   * Both launchers are registered in onCreateView; addScheduleLauncher starts the add-schedule
   * screen for a duplicated schedule.
   */
  private androidx.activity.result.ActivityResultLauncher addScheduleLauncher, finishLauncher;
  private TransferObserver transferObserver;

  /**
   * The four view fields are assigned by ButterKnife.bind in onCreateView and are cleared only
   * through the binding's unbind.
   */
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.schedule_detail_recycler_view)
  com.airbnb.epoxy.EpoxyRecyclerView scheduleDetailRecyclerView;

  @BindView(R.id.use_schedule_button)
  Button useScheduleButton;

  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  /**
   * Takes no arguments; the schedule id and URL belong to the presenter, which is attached
   * afterwards through setPresenter.
   */
  public static ScheduleDetailFragment newInstance() {
    ScheduleDetailFragment scheduleDetailFragment = new ScheduleDetailFragment();
    return scheduleDetailFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialisation completes asynchronously and nothing waits on onResult; uploadScheduleJson
    // later reads the configuration and credentials from this same singleton.
    AWSMobileClient.getInstance().initialize(getContext(), new com.amazonaws.mobile.client.Callback<com.amazonaws.mobile.client.UserStateDetails>() {
      @Override
      public void onResult(com.amazonaws.mobile.client.UserStateDetails result) {
      }

      @Override
      public void onError(Exception e) {
        android.util.Log.e("ScheduleDetail", "AWS mobile client not initialised", e);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Realms are opened before any view work because loadSchedule and the menu checks read from
    // them; they are closed again in onDestroyView.
    presenter.openRealms();
    View view = inflater.inflate(R.layout.fragment_schedule_detail, container, false);
    // Binding has to come before the toolbar, recycler view and button are used below, or those
    // fields would still be null.
    ButterKnife.bind(this, view);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
    // this fragment.
    setHasOptionsMenu(true);

    // The controller is created here rather than in onCreate, so showSchedule and setShowLoadError
    // only work once the view exists.
    scheduleDetailController = new ScheduleDetailController(getContext(), this);
    scheduleDetailRecyclerView.setAdapter(scheduleDetailController.getAdapter());
    useScheduleButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.useSchedule();
      }
    });

    // When the add-schedule screen returns result code 1, that code is passed on as this
    // activity's own result and the activity closes, so its caller sees the same code.
    addScheduleLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
      @Override
      public void onActivityResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 1) {
          getActivity().setResult(1);
          getActivity().finish();
        }
      }
    });

    // Closes the host activity when the launched screen returns result code 1, without setting a
    // result of its own.
    finishLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
      @Override
      public void onActivityResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 1) {
          getActivity().finish();
        }
      }
    });
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so a local schedule edited in another screen is re-read; for a remote
    // schedule the presenter fetches only while none is loaded yet.
    presenter.loadSchedule();
  }

  /**
   * Remote schedules, for which the presenter reports a URL, hide the whole view_schedule_options
   * group. Otherwise edit, share and delete stay visible only for custom schedules, and duplicate
   * is hidden only when the schedule is premium and the user lacks premium access. Example: a
   * premium, non-custom schedule for a free user leaves none of edit, share, delete or duplicate
   * visible.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.schedule_detail_menu, menu);

    if (presenter.hasScheduleId()) {
      menu.setGroupVisible(R.id.view_schedule_options, false);
    } else {
      if (!presenter.isCustom()) {
        menu.findItem(R.id.edit_schedule_button).setVisible(false);
        menu.findItem(R.id.share_schedule_button).setVisible(false);
        menu.findItem(R.id.delete_schedule_button).setVisible(false);
      }

      // Returning early keeps duplicate visible for schedules that are not premium and for users
      // with premium access.
      if (!presenter.isPremium() || presenter.hasPremiumAccess()) {
        return;
      }

      menu.findItem(R.id.duplicate_schedule_button).setVisible(false);
    }
  }

  /**
   * Each handled item returns true; any other id falls through to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow behaves like the back button.
        getActivity().onBackPressed();
        return true;
      case R.id.duplicate_schedule_button:
        presenter.duplicateSchedule();
        return true;
      case R.id.share_schedule_button:
        presenter.shareSchedule();
        return true;
      case R.id.edit_schedule_button:
        presenter.editSchedule();
        return true;
      case R.id.delete_schedule_button:
        showDeleteDialog();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The schedule is deleted only from the positive button; cancel just dismisses the dialog.
   */
  private void showDeleteDialog() {
    com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext());
    dialog.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_delete));
    dialog.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.deleteSchedule();
      }
    });
    dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void setPresenter(ScheduleDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showSchedule(Schedule schedule) {
    // requestModelBuild is needed after setSchedule, otherwise the list keeps showing its previous
    // models.
    scheduleDetailController.setSchedule(schedule);
    scheduleDetailController.requestModelBuild();
  }

  @Override
  public void showUseButton() {
    useScheduleButton.setText(R.string.use_schedule);
    useScheduleButton.setVisibility(View.VISIBLE);
  }

  /**
   * Used for a schedule fetched from a URL: the label offers a download and the background is
   * tinted green.
   */
  @Override
  public void showUseButtonAccented() {
    useScheduleButton.setText(R.string.download_schedule);
    useScheduleButton.setBackgroundColor(getResources().getColor(R.color.green_500));
    useScheduleButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void setLoading(boolean isLoading) {
    if (isLoading) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void setShowLoadError(boolean isError) {
    // The flag is handed to the controller, which can show a retry that comes back through
    // onErrorRetry.
    scheduleDetailController.setShowLoadScheduleError(isError);
    scheduleDetailController.requestModelBuild();
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(getContext());
  }

  @Override
  public void openEditSchedule(Schedule schedule) {
    EditScheduleActivity.launch(getContext(), schedule.getId(), EditMode.EDIT);
  }

  @Override
  public void openMainScreen(String scheduleId) {
    MainActivity.startWithSchedule(getContext(), scheduleId);
  }

  @Override
  public void finishActivity() {
    getActivity().finish();
  }

  /**
   * The copy's id goes under the SCHEDULE extra with ADD mode, and the outcome comes back through
   * addScheduleLauncher.
   */
  @Override
  public void launchAddSchedule(Schedule schedule) {
    Intent intent = new Intent(getContext(), EditScheduleActivity.class);
    intent.putExtra("SCHEDULE", schedule.getId());
    intent.putExtra("MODE", EditMode.ADD);
    addScheduleLauncher.launch(intent);
  }

  /**
   * The progress bar shown here stays visible until the share-link callback finishes or one of the
   * upload steps fails.
   */
  @Override
  public void exportSchedule(Schedule schedule, String scheduleJson) {
    progressBar.setVisibility(View.VISIBLE);
    // The file is written on an I/O thread; the upload is then started on the main thread, where
    // it uses the fragment's context and views.
    createScheduleFile(schedule, scheduleJson)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<File>() {
          @Override
          public void accept(File scheduleFile) {
            uploadScheduleJson(schedule, scheduleFile);
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // Any failure while writing the file ends the export here, with a snackbar and a
            // logged analytics error.
            Snackbar.make(getView(), R.string.error, Snackbar.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            analytics.logError(throwable.toString());
          }
        });
  }

  @Override
  public void onErrorRetry() {
    // Retries through the same presenter call that onResume uses.
    presenter.loadSchedule();
  }

  @Override
  public void onWorkoutClicked(Workout workout) {
    WorkoutDetailActivity.start(getContext(), workout.getId());
  }

  /**
   * fromCallable defers the write until subscription, so it runs on the scheduler chosen in
   * exportSchedule. File.createTempFile needs a prefix of at least three characters, so a shorter
   * schedule id throws IllegalArgumentException, which lands in exportSchedule's error consumer.
   */
  private io.reactivex.Observable<File> createScheduleFile(Schedule schedule, String scheduleJson) {
    return io.reactivex.Observable.fromCallable(new Callable<File>() {
      @Override
      public File call() throws IOException {
        // createTempFile inserts a generated part between the id prefix and the .json suffix, so
        // repeated exports do not collide.
        File file = File.createTempFile(schedule.getId(), ".json");
        FileWriter scheduleFileWriter = new FileWriter(file);
        scheduleFileWriter.write(scheduleJson);
        scheduleFileWriter.close();
        return file;
      }
    });
  }

  /**
   * For a schedule with id abc, the object key is schedules/custom/abc.json, uploaded with a
   * public-read ACL.
   */
  private void uploadScheduleJson(Schedule schedule, File scheduleFile) {
    String fileName = schedule.getId() + ".json";
    // The observer is kept in a field so onDestroyView can act on it if the fragment goes away mid-upload.
    transferObserver = TransferUtility.builder()
        .context(getContext())
        .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
        .s3Client(new AmazonS3Client(AWSMobileClient.getInstance()))
        .build()
        .upload("schedules/" + "custom/" + fileName, scheduleFile, CannedAccessControlList.PublicRead);

    transferObserver.setTransferListener(new TransferListener() {
      @Override
      public void onStateChanged(int id, TransferState state) {
        // Only COMPLETED and FAILED are acted on; any other state changes nothing, so the progress
        // bar stays up.
        if (state == TransferState.COMPLETED) {
          // The public address is the base from the schedules.cdn.base system property, or its
          // built-in default, followed by the same key used for the upload.
          String scheduleUrl = System.getProperty("schedules.cdn.base", "https://cdn.example/") + "schedules/custom/" + fileName;
          shareUploadedSchedule(schedule, scheduleUrl);
        } else if (state == TransferState.FAILED) {
          Snackbar.make(getView(), R.string.error, Snackbar.LENGTH_LONG).show();
          progressBar.setVisibility(View.GONE);
          analytics.logError(state.toString());
        }
      }

      @Override
      public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

      }

      @Override
      public void onError(int id, Exception ex) {

      }
    });
  }

  /**
   * Builds a Branch short link whose metadata carries the uploaded file's URL, then sends the link
   * as plain text through ACTION_SEND. The progress bar is hidden whether or not link creation
   * succeeds.
   */
  private void shareUploadedSchedule(Schedule schedule, String scheduleUrl) {
    io.branch.indexing.BranchUniversalObject branchUniversalObject = new io.branch.indexing.BranchUniversalObject()
        .setTitle(schedule.getName())
        .setContentDescription(schedule.getDescription())
        .setContentImageUrl(schedule.getCoverPhoto())
        .setContentIndexingMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        .setLocalIndexMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        .setContentMetadata(
            new io.branch.referral.util.ContentMetadata()
                .addCustomMetadata("schedule_url", scheduleUrl)
        );

    io.branch.referral.util.LinkProperties linkProperties = new io.branch.referral.util.LinkProperties()
        .setChannel("android")
        .setFeature("share_schedule");

    branchUniversalObject.generateShortUrl(getContext(), linkProperties, new io.branch.referral.Branch.BranchLinkCreateListener() {
      @Override
      public void onLinkCreate(String url, io.branch.referral.BranchError error) {
        if (error == null) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_TEXT, url);
          intent.setType("text/plain");
          startActivity(intent);
        } else {
          Snackbar.make(getView(), R.string.error, Snackbar.LENGTH_LONG).show();
          analytics.logError(error.getMessage());
        }
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void onDestroyView() {
    // Removing the transfer listener keeps a later state change from reaching views that no longer
    // exist; closeRealms pairs with openRealms in onCreateView and also disposes pending fetches.
    super.onDestroyView();

    if (transferObserver != null) {
      transferObserver.cleanTransferListener();
    }

    presenter.closeRealms();
  }
}
