/*
 * Feeds the history screen from Realm. openRealm must run before onStop or selectDate, because
 * both query the realm field, and close releases that instance afterwards. onStop loads the
 * completed sessions newest first, decides whether the rating card is shown, and hands the dates,
 * the sessions and the card stage to the view. selectDate finds completed sessions starting
 * between the given time and the same time one day later, then opens the single match or offers a
 * picker. setRateAppResponse moves promptStage through the rating card's stages and switches the
 * prompt setting off after any answer.
 */
package com.ralnevik.workoutapp.history;

import app.preferences.AppPreferences;

import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.AnalyticsTracker;

public class WorkoutHistoryPresenter implements HistoryPresenter {

    private final AppPreferences settings;
    private final HistoryView view;
    private final AnalyticsTracker analytics;
    private Realm realm;

    /**
     * Current rating card stage, shared between onStop and setRateAppResponse; null means no card
     * is shown.
     */
    private RateAppModel.Stage promptStage;

    public WorkoutHistoryPresenter(HistoryView view, AppPreferences settings,
                                   AnalyticsTracker analytics) {
        this.view = view;
        this.settings = settings;
        this.analytics = analytics;
        // Registers itself with the view inside the constructor, so the view already holds this
        // presenter before any other call.
        view.setPresenter(this);
    }

    private List<Long> toSessionStartDates(List<WorkoutSession> workoutSessions) {
        List<Long> workoutSessionStartDates = new ArrayList<>();
        for (WorkoutSession workoutSession : workoutSessions) {
            workoutSessionStartDates.add(workoutSession.getStartDate());
        }

        return workoutSessionStartDates;
    }

    /**
     * True only when the prompt setting is on and at least three completed sessions exist; with
     * two sessions the card stays hidden.
     */
    private boolean canPromptForRating(List<WorkoutSession> workoutSessions) {
        return settings.isRatingPromptEnabled() && workoutSessions.size() >= 3;
    }

    /**
     * Re-queries on each call, so the view gets the sessions as they are stored at that moment;
     * one result set feeds both the date list and the session list.
     */
    @Override
    public void onStop() {
        // Retrieve workouts completed by user
        final RealmResults<WorkoutSession> workoutSessions = realm.where(WorkoutSession.class)
                .equalTo("isComplete", true)
                .sort("startDate", Sort.DESCENDING)
                .findAll();

        // Determine whether application prompt can appear
        promptStage = canPromptForRating(workoutSessions) ? RateAppModel.Stage.INITIAL_PROMPT : null;

        // Display view
        view.showHistory(settings.getFirstDayOfWeek(), toSessionStartDates(workoutSessions), promptStage,
                workoutSessions);
    }

    @Override
    public void close() {
        realm.close();
    }

    @Override
    public void selectDate(Calendar date) {
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTime(date.getTime());
        // Calendar is lenient by default, so adding one to day 365 of a non-leap year rolls over
        // to January 1 of the next year.
        nextDate.set(Calendar.DAY_OF_YEAR, date.get(Calendar.DAY_OF_YEAR) + 1);

        final List<WorkoutSession> workoutSessions = realm.where(WorkoutSession.class).equalTo("isComplete", true).between(
                "startDate", date.getTime().getTime(),
                nextDate.getTime().getTime()).findAll();

        // With zero matches the screen is left unchanged.
        if (workoutSessions.size() == 1) {
            WorkoutSession workoutSession = workoutSessions.get(0);
            view.openWorkoutSession(workoutSession);
        } else if (workoutSessions.size() > 1) {
            view.showWorkoutSessionPicker(workoutSessions);
        }
    }

    @Override
    public void setRateAppResponse(boolean userSelectedYes) {
        // A yes on INITIAL_PROMPT advances to RATING; a yes on FEEDBACK or RATING ends the card
        // after opening the feedback or rating screen.
        if (userSelectedYes) {
            switch (promptStage) {
                case INITIAL_PROMPT:
                    promptStage = RateAppModel.Stage.RATING;
                    analytics.logEvent("APP_RATING_INITIAL_PROMPT_YES");
                    break;
                case FEEDBACK:
                    promptStage = null;
                    view.showFeedbackScreen();
                    analytics.logEvent("APP_RATING_FEEDBACK_OK_SURE");
                    break;
                case RATING:
                    promptStage = null;
                    view.openRateApp();
                    analytics.logEvent("APP_RATING_RATING_OK_SURE");
                    break;
                default:
                    break;
            }
        } else {
            // A no on INITIAL_PROMPT advances to FEEDBACK, and a no on FEEDBACK or RATING ends the
            // card; each branch logs its own analytics event.
            switch (promptStage) {
                case INITIAL_PROMPT:
                    promptStage = RateAppModel.Stage.FEEDBACK;
                    analytics.logEvent("APP_RATING_INITIAL_PROMPT_NOT_REALLY");
                    break;
                case FEEDBACK:
                    promptStage = null;
                    analytics.logEvent("APP_RATING_FEEDBACK_NO_THANKS");
                    break;
                case RATING:
                    promptStage = null;
                    analytics.logEvent("APP_RATING_RATING_NO_THANKS");
                    break;
                default:
                    break;
            }
        }

        // Runs after every answer, including one that only advances the stage, and the view still
        // receives the new stage below.
        settings.setRatingPromptEnabled(false);
        view.updateRateAppStage(promptStage);
    }

    @Override
    public void openRealm() {
        realm = Realm.getDefaultInstance();
    }
}
