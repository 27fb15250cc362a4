/*
 * A final class that declares no members, so it holds no constants.
 */
package com.ralnevik.workoutapp.coachassessment;

public final class CoachAssessmentConstants {
}
