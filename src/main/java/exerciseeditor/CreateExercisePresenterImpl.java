/*
 * Keeps the form's category, main muscle and image URL as presenter state. loadExercise seeds them
 * from the stored exercise or from defaults, the setters and the image import change them, and
 * saveExercise writes them out. Name and instructions are not held here; the view passes them at
 * save time. The Realm opened in subscribe serves both the load and the save, and unsubscribe
 * cancels any running image search before closing it.
 */
package exerciseeditor;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.unsplash.SearchResults;

import java.util.UUID;

import analytics.AnalyticsTracker;
import app.preferences.AppPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Creates a custom exercise (exerciseId null) or edits one. A name is required; the photo is a
 * premium feature (without premium access choosing one opens the purchase screen).
 */
public class CreateExercisePresenterImpl implements CreateExercisePresenter {
    private final String exerciseId;
    /**
     * Search text from the list the editor was opened from; it pre-fills a new exercise's name and
     * is the term for the photo search.
     */
    private final String query;
    private final CreateExerciseView view;
    private final AppPreferences preferences;
    private final AnalyticsTracker analytics;
    /**
     * Holds the photo search subscription, so unsubscribe can cancel it before a result reaches a
     * closed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Realm realm;
    /**
     * A new exercise starts as weight and reps until another category is picked.
     */
    private ExerciseCategory exerciseCategory = ExerciseCategory.WEIGHT_AND_REPS;
    /**
     * Null until a muscle is chosen, and saved as null if none ever is.
     */
    private Muscle mainMuscleWorked;
    private String imageUrl;

    public CreateExercisePresenterImpl(String exerciseId, String query, CreateExerciseView view,
                                       AppPreferences preferences, AnalyticsTracker analytics) {
        this.exerciseId = exerciseId;
        this.query = query;
        this.view = view;
        this.preferences = preferences;
        this.analytics = analytics;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        realm.close();
    }

    @Override
    public void loadExercise() {
        // No id means create mode; an id with no stored match falls through to the same
        // create-mode form.
        Exercise exercise = exerciseId == null ? null
                : realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
        if (exercise != null) {
            // Copying the stored values keeps them when the user saves without touching those
            // fields.
            exerciseCategory = exercise.getCategory();
            mainMuscleWorked = exercise.getMainMuscleWorked();
            imageUrl = exercise.getStandardResolutionUrl();
            view.showExercise(exercise);
        } else {
            // Only a non-empty search text pre-fills the name: typing curl in the list before
            // tapping create opens the editor named curl.
            if (query != null && !query.isEmpty()) {
                view.showExerciseName(query);
            }
            view.showExerciseCategory(exerciseCategory);
            view.showMuscle(mainMuscleWorked);
        }
        // Null and empty URLs both mean no image, whether for a new exercise or a stored one
        // without a photo.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            view.showImage(imageUrl);
        } else {
            view.showPlaceholderImage();
        }
    }

    @Override
    public void selectImage() {
        // Both branches log the tap under different event names, so premium and non-premium taps
        // can be told apart.
        if (preferences.hasPremiumAccess()) {
            view.showImageSourceDialog();
            analytics.trackEvent("CREATE_EXERCISE_SELECT_IMAGE_CLICKED");
        } else {
            view.showInAppPurchase();
            analytics.trackEvent("CREATE_EXERCISE_SELECT_IMAGE_CLICKED_PREMIUM");
        }
    }

    /** Takes the first photo the photo service finds for the search text. */
    @Override
    public void importImageFromInternet() {
        // The search call runs on the io scheduler and its result is handled on the main thread,
        // where the view can be updated.
        disposables.add(ProvidersModule.createFragmentComponent().searchPhotos(query, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SearchResults results) -> {
                    // An empty result leaves the current image unchanged; otherwise the first
                    // hit's getRegular URL replaces it. A failure is only logged.
                    if (!results.getResults().isEmpty()) {
                        setImageUrl(results.getResults().get(0).getUrls().getRegular());
                    }
                }, error -> analytics.logError("Image import failed: " + error.getMessage())));
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // The same path serves an image picked by the user and one from the internet import.
        this.imageUrl = imageUrl;
        view.showImage(imageUrl);
    }

    @Override
    public void setExerciseCategory(ExerciseCategory exerciseCategory) {
        // Only recorded here; nothing is shown or stored until saveExercise.
        this.exerciseCategory = exerciseCategory;
    }

    @Override
    public void setMainMuscleWorked(Muscle muscle) {
        this.mainMuscleWorked = muscle;
    }

    @Override
    public void saveExercise(String name, String instructions) {
        // Null and whitespace-only names count as blank: "  Bench  " saves as "Bench", while "   "
        // shows the error and writes nothing.
        final String trimmedName = name == null ? "" : name.trim();
        if (trimmedName.isEmpty()) {
            view.showBlankNameError();
            return;
        }
        // The exercise is looked up again inside the transaction, so an id whose exercise is gone
        // falls back to creating a new one.
        realm.executeTransaction(r -> {
            Exercise exercise = exerciseId == null ? null
                    : r.where(Exercise.class).equalTo("id", exerciseId).findFirst();
            if (exercise == null) {
                // A random UUID becomes the primary key. Only newly created exercises are marked
                // custom, so an edited one keeps its stored flag.
                exercise = r.createObject(Exercise.class, UUID.randomUUID().toString());
                exercise.setCustom(true);
            }
            exercise.setName(trimmedName);
            exercise.setInstructions(instructions);
            exercise.setCategory(exerciseCategory);
            exercise.setMainMuscleWorked(mainMuscleWorked);
            // A null imageUrl writes null, clearing any stored photo URL.
            exercise.setStandardResolutionUrl(imageUrl);
        });
        // The event name depends on whether an id was given, not on whether the exercise was
        // found.
        analytics.trackEvent(exerciseId == null ? "CREATE_EXERCISE_SAVED" : "EDIT_EXERCISE_SAVED");
        // Runs only after the transaction has committed, and hands the trimmed name to the view.
        view.finishWithExercise(trimmedName);
    }

    @Override
    public String getSearchQuery() {
        return query;
    }
}
