/*
 * Shows the session summary list and turns it into a shareable image. The presenter must be set
 * before the view is created: onCreateView opens it, builds the list controller, wires the buttons
 * and then asks the presenter to load, which calls back into showWorkoutSession. Each share button
 * snapshots the list on the main thread, writes it as a PNG on an IO thread, and hands the file to
 * a story-sharing intent or to the system chooser on the main thread. onDestroyView cancels
 * pending work and closes the presenter.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.AppLinks;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import analytics.AnalyticsTracker;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class ShareWorkoutSessionFragment extends Fragment implements ShareWorkoutSessionView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shareWorkoutSessionRecyclerView)
    RecyclerView shareWorkoutSessionRecyclerView;
    @BindView(R.id.instagramLayout)
    RelativeLayout instagramLayout;
    @BindView(R.id.moreLayout)
    RelativeLayout moreLayout;
    @BindView(R.id.tagUsTextView)
    TextView tagUsTextView;

    /**
     * Collects the image-writing subscriptions so they can be cancelled together when the view is
     * destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private ShareWorkoutSessionController controller;
    private ShareWorkoutSessionPresenter presenter;
    private AnalyticsTracker analytics;

    /**
     * Exposes the file through the app's FileProvider authority and sends it as an interactive
     * story asset to one fixed package, with the top and bottom background colours as hex strings.
     * The read grant lets that package open the content URI.
     */
    private void launchInstagramShare(File sharedFile) {
        Uri fileUri = FileProvider.getUriForFile(getContext(), "com.ralnevik.workoutapp.fileprovider", sharedFile);

        Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
        shareIntent.setType("image/*");
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra("interactive_asset_uri", fileUri);
        // Story background colours from the app's color resources
        shareIntent.putExtra("top_background_color", "#" + Integer.toHexString(getResources().getColor(R.color.blue_grey_700)));
        shareIntent.putExtra("bottom_background_color", "#" + Integer.toHexString(getResources().getColor(R.color.blue_grey_900)));

        getActivity().grantUriPermission("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);
    }

    /**
     * Uses the same FileProvider URI but sends it as a generic stream, so the user picks the
     * receiving app from a titled chooser.
     */
    private void launchShareChooser(File sharedFile) {
        Uri fileUri = FileProvider.getUriForFile(getContext(), "com.ralnevik.workoutapp.fileprovider", sharedFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("image/*");
        // Chooser title string resource
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_workout)));
    }

    private Single<File> createShareImageSingle() {
        // The snapshot is taken right away on the calling thread, not inside the Single. The copy
        // made by createBitmap is needed because disabling the drawing cache drops the cached
        // bitmap.
        shareWorkoutSessionRecyclerView.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(shareWorkoutSessionRecyclerView.getDrawingCache());
        shareWorkoutSessionRecyclerView.setDrawingCacheEnabled(false);

        // Writing is deferred until subscription, so it runs on whichever scheduler the caller
        // chooses. Every share writes to the same name in internal storage, replacing the previous
        // image.
        return Single.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                File sharedFile = new File(getContext().getFilesDir(), "workout_session.png");
                FileOutputStream outputStream = new FileOutputStream(sharedFile);

                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                return sharedFile;
            }
        });
    }

    @Override
    public void showWorkoutSession(WorkoutSession workoutSession, MeasurementUnit weightUnit) {
        // The setters only store values; requestModelBuild is what makes the controller rebuild
        // its rows.
        controller.setWorkoutSession(workoutSession);
        controller.setWeightUnit(weightUnit);
        controller.requestModelBuild();
    }

    public static ShareWorkoutSessionFragment newInstance() {
        return new ShareWorkoutSessionFragment();
    }

    /**
     * The tracker is created here, before any view exists, so the click handlers can use it.
     */
    public ShareWorkoutSessionFragment() {
        analytics = ProvidersModule.createTracker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // This must come first, because loadWorkoutSession at the end of this method reads from
        // the data source that open prepares.
        presenter.open();

        // Share workout session fragment layout
        View root = inflater.inflate(R.layout.fragment_share_workout_session, container, false);
        ButterKnife.bind(this, root);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Allow fragment to detect menu item clicks (i.e. back button)
        setHasOptionsMenu(true);

        shareWorkoutSessionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The controller must exist before loadWorkoutSession, since showWorkoutSession writes
        // into it.
        controller = new ShareWorkoutSessionController();
        shareWorkoutSessionRecyclerView.setAdapter(controller.getAdapter());

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribeOn moves the PNG write to the IO scheduler, while observeOn brings the
                // result back to the main thread to start the share activity.
                Disposable subscription = createShareImageSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File sharedFile) {
                                launchInstagramShare(sharedFile);
                                analytics.trackEvent("SHARE_WORKOUT_SESSION_INSTAGRAM_CLICKED");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                // The share is skipped if the image could not be made.
                            }
                        });
                disposables.add(subscription);
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same pipeline as the button above, ending in the chooser and a
                // different analytics event.
                Disposable subscription = createShareImageSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File sharedFile) {
                                launchShareChooser(sharedFile);
                                analytics.trackEvent("SHARE_WORKOUT_SESSION_MORE_CLICKED");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                // The share is skipped if the image could not be made.
                            }
                        });
                disposables.add(subscription);
            }
        });

        tagUsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openTagUs(getContext());
            }
        });

        presenter.loadWorkoutSession();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels any image write still in progress and closes the data source that the presenter
        // opened in onCreateView.
        disposables.dispose();
        presenter.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow acts like the back key, leaving this screen.
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(ShareWorkoutSessionPresenter presenter) {
        this.presenter = presenter;
    }

}
