package com.velverix.app.views.datetime;

import com.velverix.app.model.profile.ProfileSummary;

/**
 * Callbacks for [SelectDateTimeFragment]
 */
public interface SelectDateTimeCallbacks {
    /**
     * Notify if date and time have been selected
     *
     * @param selectDateTimeModel [ProfileSummary]?
     */
    void onDateTimeSelected(ProfileSummary selectDateTimeModel);

    /**
     * Callback for DateTimePicker Date Fragment
     */
    void showDatePicker();

    /**
     * callback for DateTimePicker Time Fragment
     */
    void showTimePicker();
}
