/*
 * Loads the onboarding schedule from Realm and hands it to the view. subscribe opens the default
 * Realm, loadSchedule queries it and unsubscribe closes it, so the calls must come in that order.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import com.ralnevik.workoutapp.data.model.Schedule;

import io.realm.Realm;

public class BuildSchedulesPresenterImpl implements BuildSchedulesPresenter {
    private final BuildSchedulesView view;
    /**
     * Null until subscribe runs, and replaced on each subscribe.
     */
    private Realm realm;

    /**
     * Registering with the view here means creating the presenter is enough to connect the two.
     */
    public BuildSchedulesPresenterImpl(BuildSchedulesView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadSchedule() {
        // Onboarding always shows the same predefined schedule
        Schedule schedule = realm.where(Schedule.class).equalTo("id", "549f0083-e107-4dfb-9d8b-3ac68f43896a").findFirst();

        view.showSchedule(schedule);
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
    }
}
