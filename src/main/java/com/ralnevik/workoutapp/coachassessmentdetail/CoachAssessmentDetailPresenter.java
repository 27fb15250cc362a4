/*
 * Lifecycle and click callbacks through which the fragment drives the assessment screen.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import com.ralnevik.workoutapp.BasePresenter;

public interface CoachAssessmentDetailPresenter extends BasePresenter {
    void onCreate();

    void onDestroy();

    void onContinueClicked();

    void start();
}
