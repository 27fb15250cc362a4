/*
 * Loads one workout session by id from the default Realm and hands it, with the stored weight
 * unit, to the view. The Realm stays open from open to close because the returned session is a
 * live object that is read later when the list is built.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.preferences.AppPreferences;
import io.realm.Realm;

public class ShareWorkoutSessionPresenterImpl implements ShareWorkoutSessionPresenter {

    private final ShareWorkoutSessionView view;
    private final String workoutSessionId;

    private Realm realm;
    private final AppPreferences unitProvider;

    private WorkoutSession workoutSession;

    public ShareWorkoutSessionPresenterImpl(ShareWorkoutSessionView view,
                                            String workoutSessionId,
                                            AppPreferences unitProvider) {
        this.view = view;
        this.view.setPresenter(this);

        this.workoutSessionId = workoutSessionId;

        this.unitProvider = unitProvider;
    }

    @Override
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void close() {
        realm.close();
    }

    @Override
    public void loadWorkoutSession() {
        // findFirst gives the first session whose id field matches, or null when none does.
        workoutSession = realm.where(WorkoutSession.class)
                .equalTo("id", workoutSessionId)
                .findFirst();

        view.showWorkoutSession(workoutSession, unitProvider.getWeightUnit());
    }


}
