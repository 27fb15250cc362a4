/*
 * Backs the schedule selection screen with Realm data. start opens the default Realm.
 * loadAssessments queries every assessment, latest start date first, along with the first
 * UserPreferences record. The change methods write inside transactions and push the result back to
 * the view, and stop closes the Realm. loadAssessments must run before setCurrentAssessment or
 * deleteAssessment, because both use the fields it fills.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

public class CoachScheduleSelectionPresenterImpl implements CoachScheduleSelectionPresenter {
    private final CoachScheduleSelectionView view;

    private Realm realm;
    private List<CoachAssessment> assessments;
    private UserPreferences preferences;

    public CoachScheduleSelectionPresenterImpl(CoachScheduleSelectionView view) {
        this.view = view;
        // The activity keeps no reference, so the view holds this presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void setCurrentAssessment(final CoachAssessment assessment) {
        // Update user's prefs to use the selected assessment
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                preferences.setCurrentCoachAssessment(assessment);
            }
        });
        view.setCurrentAssessment(assessment);
    }

    @Override
    public void deleteAssessment(final CoachAssessment assessment) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Delete the assessment
                assessment.cascadeDelete();
                // Runs after cascadeDelete, because a Realm object removed from the Realm can no
                // longer be read.
                assessment.deleteFromRealm();
            }
        });

        // assessments is a live Realm result, so after the commit it no longer includes the
        // deleted one; empty means it was the last.
        if (assessments.isEmpty()) {
            view.openMainScreen();
        } else {
            // Realm clears a link to a deleted object, so this is null when the removed assessment
            // was the current one, and the first remaining assessment then becomes current.
            if (preferences.getCurrentCoachAssessment() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        preferences.setCurrentCoachAssessment(assessments.get(0));
                    }
                });
            }

            view.showAssessments(assessments, preferences.getCurrentCoachAssessment());
        }
    }

    @Override
    public void loadAssessments() {
        assessments = realm.where(CoachAssessment.class)
                .sort("coachSchedule.startDate", Sort.DESCENDING)
                .findAll();

        preferences = realm.where(UserPreferences.class).findFirst();

        view.showAssessments(assessments, preferences.getCurrentCoachAssessment());
    }

    @Override
    public void stop() {
        realm.close();
    }

    @Override
    public void start() {
        realm = Realm.getDefaultInstance();
    }
}
