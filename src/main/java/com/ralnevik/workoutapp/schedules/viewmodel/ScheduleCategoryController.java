/*
 * Builds one schedule card model per schedule for a category row, keyed by schedule id.
 * setSchedules and setShowScheduleInfo must be called before a model build, because buildModels
 * reads both fields.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.Schedule;

import java.util.List;

public class ScheduleCategoryController extends EpoxyController {
    private List<Schedule> schedules;
    private boolean showScheduleInfo;

    @Override
    protected void buildModels() {
        for (Schedule schedule : schedules) {
            new ScheduleEpoxyModel()
                    .withKey(schedule.getId())
                    .setCoverPhoto(schedule.getCoverPhoto())
                    .setName(showScheduleInfo ? schedule.getName() : "")
                    .setTrainingLevel(showScheduleInfo ? schedule.getTrainingLevel() : null)
                    .setCustom(schedule.isCustom())
                    .setPremium(false)
                    .addTo(this);
        }
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public void setShowScheduleInfo(boolean showScheduleInfo) {
        this.showScheduleInfo = showScheduleInfo;
    }
}
