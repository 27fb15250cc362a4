/*
 * Shows the form for creating or editing an exercise and passes what the user enters to a
 * presenter, which calls back into the view methods to fill in the name, instructions, category,
 * muscle and image. An image comes from the camera or the gallery, or, when the presenter holds a
 * search query, from an internet import. Camera and gallery results both end up as a local file
 * path. That file is uploaded to S3 under a random key, and on completion its public URL goes to
 * the presenter through setImageUrl. The presenter must be set before the view is created; it is
 * subscribed in onCreateView and unsubscribed in onDestroyView.
 */
package com.ralnevik.workoutapp.createexercise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.util.IOUtils;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import exerciseeditor.CreateExercisePresenter;
import exerciseeditor.CreateExerciseView;
import exerciseeditor.ExerciseCategoryAdapter;
import exerciseeditor.MuscleAdapter;
import exerciseeditor.MuscleItem;

public class CreateExerciseFragment extends Fragment implements CreateExerciseView {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera from the gallery
     * by them.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;

    /**
     * Shares the value 0 with REQUEST_CAMERA. The two never meet, because permission results and
     * activity results arrive through separate callbacks.
     */
    private static final int REQUEST_GALLERY_PERMISSION = 0;

    /**
     * Absolute path of the file the camera app was told to write into. It is set in openCamera and
     * read in onActivityResult. It is kept in no Bundle, so it lasts only as long as this fragment
     * instance.
     */
    private String currentPhotoPath;
    private MuscleAdapter muscleAdapter;
    private ExerciseCategoryAdapter exerciseCategoryAdapter;
    /**
     * Holds the latest upload so that onDestroyView can detach its listener; an earlier upload is
     * no longer tracked once a new one starts.
     */
    private TransferObserver uploadObserver;
    private CreateExercisePresenter presenter;

    /**
     * Assigned by ButterKnife.bind in onCreateView through CreateExerciseFragment_ViewBinding, so
     * these fields are null before the view exists.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.relly_exercise_image) RelativeLayout exerciseImageLayout;
    @BindView(R.id.iv_blurred_exercise) ImageView blurredExerciseImageView;
    @BindView(R.id.iv_exercise_image) ImageView exerciseImageView;
    @BindView(R.id.iv_exercise_place_holder) ImageView exercisePlaceholderImageView;
    @BindView(R.id.pb_exercise_image) ProgressBar exerciseImageProgressBar;
    @BindView(R.id.iv_exercise_image_error) ImageView exerciseImageErrorView;
    @BindView(R.id.til_exercise_name) TextInputLayout exerciseNameTextInputLayout;
    @BindView(R.id.til_exercise_instructions) TextInputLayout exerciseInstructionsTextInputLayout;
    @BindView(R.id.actv_exercise_category) AutoCompleteTextView exerciseCategoryTextView;
    @BindView(R.id.actv_muscle) AutoCompleteTextView muscleTextView;

    public static CreateExerciseFragment newInstance() {
        return new CreateExerciseFragment();
    }

    /**
     * Initialises the shared AWS mobile client, whose configuration and credentials uploadImage
     * later reads. Success needs no action, and a failure is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AWSMobileClient.getInstance().initialize(getContext(), new com.amazonaws.mobile.client.Callback<com.amazonaws.mobile.client.UserStateDetails>() {
            @Override
            public void onResult(com.amazonaws.mobile.client.UserStateDetails result) {
            }

            @Override
            public void onError(Exception e) {
                android.util.Log.e("CreateExercise", "AWS mobile client not initialised", e);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // By this point the presenter must already have come in through setPresenter, since it is
        // used throughout onCreateView.
        presenter.subscribe();

        final View rootView = inflater.inflate(R.layout.fragment_create_exercise, container, false);
        ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The toolbar becomes the activity's action bar, with a close icon as the home button,
        // which onOptionsItemSelected treats as back.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        setHasOptionsMenu(true);

        // A tap on the image area goes to the presenter, which decides what to show, rather than
        // opening a picker directly.
        exerciseImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectImage();
            }
        });

        // The category dropdown lists every ExerciseCategory value. A pick shows its label at once
        // and tells the presenter.
        exerciseCategoryAdapter = new ExerciseCategoryAdapter(getContext(),
                R.layout.item_assist_chip,
                android.R.layout.simple_spinner_dropdown_item,
                ExerciseCategory.values());
        exerciseCategoryTextView.setAdapter(exerciseCategoryAdapter);
        exerciseCategoryTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExerciseCategory exerciseCategory = exerciseCategoryAdapter.getItem(position);
                showExerciseCategory(exerciseCategory);
                presenter.setExerciseCategory(exerciseCategory);
            }
        });

        // The first entry wraps null, so the user can choose no main muscle; the main muscles
        // follow in the order Muscle returns them. Picking that first entry sends null to
        // setMainMuscleWorked.
        List<MuscleItem> muscles = new ArrayList<>();
        muscles.add(new MuscleItem(null));
        for (Muscle muscle: Muscle.getMainMusclesWorked()) {
            muscles.add(new MuscleItem(muscle));
        }

        muscleAdapter = new MuscleAdapter(getContext(),
                R.layout.item_assist_chip,
                android.R.layout.simple_spinner_dropdown_item,
                muscles.toArray(new MuscleItem[0]),
                getString(R.string.text_muscle_hint));
        muscleTextView.setAdapter(muscleAdapter);
        muscleTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Muscle muscle = muscleAdapter.getItem(position).getMuscle();
                showMuscle(muscle);
                presenter.setMainMuscleWorked(muscle);
            }
        });

        // The exercise loads only after both adapters exist, because showExercise reaches
        // showExerciseCategory and showMuscle, and those build their labels from the adapters.
        presenter.loadExercise();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The close icon behaves like the back button.
                getActivity().onBackPressed();
                return true;
            // Only the name and instructions are read here. Category, muscle and image URL reached
            // the presenter as each was chosen.
            case R.id.action_save_exercise:
                presenter.saveExercise(exerciseNameTextInputLayout.getEditText().getText().toString(),
                        exerciseInstructionsTextInputLayout.getEditText().getText().toString());
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener means that a transfer which finishes after the view is gone no
        // longer reaches onStateChanged, which touches views and the presenter.
        if (uploadObserver != null) {
            uploadObserver.cleanTransferListener();
        }
        presenter.unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_exercise, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. The camera has already written to currentPhotoPath, while
        // gallery content must first be copied into a local file; both paths show the spinner
        // before the upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                resetImageViews();
                uploadImage(currentPhotoPath);
            } else if (requestCode == REQUEST_GALLERY) {
                resetImageViews();
                handleGalleryResult(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   @NonNull String[] permissions,
                   @NonNull int[] grantResults) {
        // Only a single granted result opens the gallery. A denial leaves the screen as it was.
        if (requestCode == REQUEST_GALLERY_PERMISSION &&
                grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    @Override
    public void setPresenter(@NonNull CreateExercisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showExerciseName(String name) {
        // Capitalises only the first character, so "bench press" becomes "Bench press"; a null
        // name stays null.
        exerciseNameTextInputLayout.getEditText().setText(org.apache.commons.lang3.StringUtils.capitalize(name));
    }

    @Override
    public void showExercise(Exercise exercise) {
        // The title switches to the edit label whenever an exercise is shown, and the form fields
        // take that exercise's values.
        toolbar.setTitle(R.string.text_edit_exercise);
        exerciseNameTextInputLayout.getEditText().setText(exercise.getName());
        exerciseInstructionsTextInputLayout.getEditText().setText(exercise.getInstructions());
        showExerciseCategory(exercise.getCategory());
        showMuscle(exercise.getMainMuscleWorked());
    }

    @Override
    public void showImage(String imageUrl) {
        // Shows the spinner and clears both images, then starts two Glide loads of the same URL.
        // The first is a blurred background copy (radius 25, sampling 3); the second is the plain
        // image, whose listener hides the spinner and, on failure, shows the error icon. Both
        // listener methods return false, so Glide still updates the target itself.
        resetImageViews();

        Glide.with(blurredExerciseImageView)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 3)))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(blurredExerciseImageView);

        Glide.with(exerciseImageView)
                .load(imageUrl)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                     Target<Drawable> target, boolean isFirstResource) {
                        exerciseImageProgressBar.setVisibility(View.GONE);
                        exerciseImageErrorView.setVisibility(View.VISIBLE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                     Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        exerciseImageProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(exerciseImageView);
    }

    @Override
    public void showPlaceholderImage() {
        // Returns the image area to its empty state: the placeholder shows, and both images and
        // the error icon are cleared. The progress bar is left as it was.
        exercisePlaceholderImageView.setVisibility(View.VISIBLE);
        blurredExerciseImageView.setImageDrawable(null);
        exerciseImageView.setImageDrawable(null);
        exerciseImageErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showExerciseCategory(ExerciseCategory exerciseCategory) {
        // The label comes from the adapter so that it matches the dropdown text. Filtering with
        // null afterwards undoes the filtering that setText set off, so the dropdown lists every
        // entry again and not only those matching the label.
        exerciseCategoryTextView.setText(exerciseCategoryAdapter.getLabel(getContext(), exerciseCategory));
        exerciseCategoryAdapter.getFilter().filter(null);
    }

    @Override
    public void showMuscle(Muscle muscle) {
        // Wraps the muscle, which may be null, the same way the dropdown entries are wrapped, so
        // the label matches; the filter is then reset as for the category.
        muscleTextView.setText(muscleAdapter.getLabel(getContext(), new MuscleItem(muscle)));
        muscleAdapter.getFilter().filter(null);
    }

    @Override
    public void showImageSourceDialog() {
        // The dialog's options come from getImageSourceOptions, and the callback matches the
        // chosen text against the same strings. Labels and checks must therefore stay in step, or
        // a choice does nothing.
        new MaterialDialog.Builder(getContext())
                .title(R.string.text_choose_photo)
                .items(getImageSourceOptions())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(@NonNull MaterialDialog dialog, @NonNull View view,
                                  int which, @NonNull CharSequence text) {
                        if (text.equals(getString(R.string.text_camera))) {
                            openCamera();
                        } else if (text.equals(getString(R.string.text_gallery))) {
                            checkGalleryPermission();
                        } else if (text.equals(getString(R.string.text_import_internet))) {
                            presenter.importImageFromInternet();
                        }
                    }
                })
                .negativeText(R.string.action_cancel)
                .show();
    }

    @Override
    public void finishWithExercise(String exerciseName) {
        // Hands the exercise name back under the "EXERCISE" extra to whoever started the activity
        // for a result, then closes the activity.
        Intent intent = new Intent();
        intent.putExtra("EXERCISE", exerciseName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showBlankNameError() {
        exerciseNameTextInputLayout.setError(getString(R.string.text_blank_name));
    }

    @Override
    public void showInAppPurchase() {
        InAppPurchaseActivity.start(getContext());
    }

    /**
     * Loading state shared by showImage and new selections: placeholder and error icon hidden,
     * spinner shown, both images cleared.
     */
    @SuppressWarnings("deprecation")
    private void resetImageViews() {
        exercisePlaceholderImageView.setVisibility(View.GONE);
        exerciseImageProgressBar.setVisibility(View.VISIBLE);
        exerciseImageErrorView.setVisibility(View.GONE);
        blurredExerciseImageView.setImageDrawable(null);
        exerciseImageView.setImageDrawable(null);
    }

    /**
     * Below Android 13 the gallery opens only once READ_EXTERNAL_STORAGE is granted. Otherwise a
     * request is made, and its answer comes back through onRequestPermissionsResult.
     */
    private void checkGalleryPermission() {
        // From Android 13 on the storage permission is not requested here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // When the system says a rationale is due, an indefinite snackbar explains it, and the
        // request is made only after the user taps OK.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Snackbar.make(getView(),
                    getString(R.string.error_gallery_permission_required),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.action_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    REQUEST_GALLERY_PERMISSION);
                        }
                    }).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_GALLERY_PERMISSION);
        }
    }

    @SuppressWarnings("deprecation")
    private void openGallery() {
        // ACTION_GET_CONTENT with an image MIME type lets any picker app answer, and
        // handleGalleryResult reads the content Uri it returns. If no app can handle the intent,
        // nothing happens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @SuppressWarnings("deprecation")
    private void openCamera() {
        // Nothing happens if no camera app exists or the target file cannot be created. Otherwise
        // the photo goes to a fresh file in the app's external pictures directory, shared with the
        // camera app through a FileProvider Uri, and its path is kept for onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            File imageFile = null;

            try {
                imageFile = createImageFile();
                currentPhotoPath = imageFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            if (imageFile != null) {
                Uri uri = FileProvider.getUriForFile(getContext(),
                        "com.example.workoutapp.fileprovider", imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }

        }
    }

    @SuppressWarnings("deprecation")
    private void uploadImage(final String filePath) {
        // A null path stops here, before any transfer is built.
        if (filePath == null) {
            return;
        }

        // A new transfer utility is built for each upload, using the client configuration that
        // onCreate initialised.
        TransferUtility transferUtility =
                TransferUtility.builder()
                        .context(getContext())
                        .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                        .s3Client(new AmazonS3Client(AWSMobileClient.getInstance()))
                        .build();

        // A random UUID name keeps uploads from overwriting one another. The key sits under the
        // custom_exercises/ prefix and is publicly readable, and the URL built on completion
        // depends on both.
        final String fileName = UUID.randomUUID().toString() + ".jpg";
        uploadObserver = transferUtility.upload("custom_exercises/" + fileName,
                new File(filePath), CannedAccessControlList.PublicRead);
        uploadObserver.setTransferListener(new TransferListener() {

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED and FAILED are acted on; other states are ignored. On completion
                // the URL is a base read from the exercises.cdn.base system property, falling back
                // to a built-in default, followed by the same key used for the upload.
                if (state == TransferState.COMPLETED) {
                    String imageUrl = System.getProperty("exercises.cdn.base", "https://images.workouts.example/") + "custom_exercises/" +
                            fileName;
                    presenter.setImageUrl(imageUrl);
                } else if (state == TransferState.FAILED) {
                    // On failure a snackbar reports it, and the spinner gives way to the error
                    // icon.
                    Snackbar.make(getView(), R.string.error_unexpected_error, Snackbar.LENGTH_LONG).show();

                    exerciseImageProgressBar.setVisibility(View.GONE);
                    exerciseImageErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int id, Exception ex) {

            }

        });

    }

    /**
     * Creates an empty .jpg, with a random UUID prefix, in the app-specific external pictures
     * directory. Both the camera path and the gallery path write their images into such a file.
     */
    private File createImageFile() throws IOException {
        File imageStorageDir =
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(UUID.randomUUID().toString(), ".jpg", imageStorageDir);
    }

    private String[] getImageSourceOptions() {
        // The internet import option appears only when the presenter's search query is non-null;
        // an empty query still shows it.
        if (presenter.getSearchQuery() != null) {
            return new String[] {
                    getString(R.string.text_camera),
                    getString(R.string.text_gallery),
                    getString(R.string.text_import_internet)
            };
        } else {
            return new String[] {
                    getString(R.string.text_camera),
                    getString(R.string.text_gallery)
            };
        }
    }

    /**
     * Does its work when subscribed to, not when called: it copies the picked content into a new
     * local file and emits that file's path. IOExceptions are swallowed, so a failure before the
     * path is set returns null, which RxJava 2's fromCallable turns into an error.
     */
    private io.reactivex.Observable<String> copyUriToFile(final Uri uri) {
        return io.reactivex.Observable.fromCallable(new Callable<String>() {
            @SuppressWarnings("TryFinallyCanBeTryWithResources")
            @Override
            public String call() {
                String filePath = null;

                try {
                    InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                    File imageFile = createImageFile();
                    filePath = imageFile.getAbsolutePath();
                    FileOutputStream outputStream = new FileOutputStream(imageFile);

                    IOUtils.copy(inputStream, outputStream);

                    inputStream.close();
                    outputStream.close();
                } catch (IOException ignored) { }

                return filePath;
            }
        });
    }

    /**
     * Only a result that carries a Uri is handled. A successful copy goes on to uploadImage; any
     * error, including a null path, hides the spinner and shows the error icon.
     */
    private void handleGalleryResult(Intent data) {
        if (data != null && data.getData() != null) {
            // The copy runs on the io scheduler and the result is delivered on the main thread
            // before uploading.
            copyUriToFile(data.getData())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String filePath) {
                            uploadImage(filePath);
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            exerciseImageProgressBar.setVisibility(View.GONE);
                            exerciseImageErrorView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }
}
