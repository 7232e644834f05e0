/*
 * Picker clicks are routed to the listener, which shows the pickers, and the picked values come
 * back through onDateSet and onTimeSet. Those two write the date and time text, fields and millis
 * into the shared selection and then recheck validity. confirmSelection hands the selection back
 * to the listener. Order matters: onDateSet clears any time, so the time must be picked after the
 * date for both to stand. setDefaultDateTime works apart from the selection and fills only the
 * display strings and the millis fields.
 */
package com.velverix.app.viewmodels.datetime;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BaseObservable;

import app.logging.AppLogger;
import app.time.TimeFormatter;

import com.velverix.app.model.profile.ProfileSummary;
import com.velverix.app.views.datetime.SelectDateTimeCallbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Backs a date and time picker form. The picked date goes into the selection's date text and the
 * picked time into its time text. The form is valid only when both are non-empty.
 */
public final class DateTimeViewModel extends BaseObservable {

    /**
     * This is recomputed only by updateValidity. The text setters do not trigger it, so typed text
     * counts only after a focus change, a picker result or a new selection.
     */
    private boolean formValid;
    /**
     * These two stay null until setDefaultDateTime fills them.
     */
    private String formattedDate;
    private String formattedTime;
    private final SelectDateTimeCallbacks listener;
    /**
     * The selection is replaced whole by setSelection and is passed as it is to the listener on
     * confirm.
     */
    private ProfileSummary selection;
    private boolean dateValid;
    private boolean timeValid;
    /**
     * Both start at 0 and are set only by setDefaultDateTime. The time is rounded up to five
     * minutes, while the date is kept as given.
     */
    private Long timeMillis;
    private Long dateMillis;

    public DateTimeViewModel(Context context, SelectDateTimeCallbacks listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = listener;
        this.selection = new ProfileSummary();
        this.dateMillis = 0L;
        this.timeMillis = 0L;
    }

    private final void showDatePicker() {
        SelectDateTimeCallbacks selectDateTimeCallbacks = this.listener;
        // A null listener makes this throw. Only confirmSelection tolerates a null listener, by
        // skipping the call.
        Intrinsics.checkNotNull(selectDateTimeCallbacks);
        selectDateTimeCallbacks.showDatePicker();
    }

    private final void showTimePicker() {
        SelectDateTimeCallbacks selectDateTimeCallbacks = this.listener;
        Intrinsics.checkNotNull(selectDateTimeCallbacks);
        selectDateTimeCallbacks.showTimePicker();
    }

    /**
     * Throws if the date or time text is null. An empty string on either side makes the form
     * invalid.
     */
    private final void updateValidity() {
        String dateText = selection.getDateText();
        Intrinsics.checkNotNull(dateText);
        if (dateText.length() > 0) {
            // The time text is read only when the date text is non-empty, so a null time text
            // throws only in that case.
            String timeText = selection.getTimeText();
            Intrinsics.checkNotNull(timeText);
            if (timeText.length() > 0) {
                formValid = true;
            } else {
                formValid = false;
            }
        } else {
            formValid = false;
        }
        // The notification is sent after every check, even when the value did not change.
        notifyPropertyChanged(56);
    }

    public final boolean isFormValid() {
        return formValid;
    }

    public final String getFormattedDate() {
        return formattedDate;
    }

    public final String getFormattedTime() {
        return formattedTime;
    }

    public final ProfileSummary getSelection() {
        return selection;
    }

    public final boolean isDateValid() {
        return dateValid;
    }

    public final boolean isTimeValid() {
        return timeValid;
    }

    /**
     * The selection is sent whatever formValid holds.
     */
    public final void confirmSelection() {
        SelectDateTimeCallbacks selectDateTimeCallbacks = listener;
        if (selectDateTimeCallbacks != null) {
            selectDateTimeCallbacks.onDateTimeSelected(selection);
        }
    }

    public final void setDateText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "s");
        // This only stores the text and does not recheck validity.
        selection.setDateText(text.toString());
    }

    public final void onDateFocusChanged(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatEditText appCompatEditText = (AppCompatEditText) view;
        // Validity is rechecked only when the field gains focus. Losing focus changes nothing.
        if (hasFocus) {
            updateValidity();
        }
    }

        /**
         * The time of day is now plus five minutes, moved onto the chosen date. Day, month and
         * year are kept in the selection so onTimeSet can reapply them. The month goes
         * straight into Calendar.MONTH, so it follows that field's zero-based numbering.
         */
        public final void onDateSet(View view, int year, int month, int day) {
            Intrinsics.checkNotNullParameter(view, "view");
            AppLogger.Companion.log(String.valueOf(view));
            Calendar instance = Calendar.getInstance();
            // The five minutes are added before the date fields are set. If the add crosses
            // midnight, the day it rolls to is overwritten by the chosen date, so only the hour
            // and minute keep the shift.
            instance.add(Calendar.MINUTE, 5);
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, day);
            selection.setDateMillis(Long.valueOf(instance.getTimeInMillis()));
            selection.setDateText(TimeFormatter.companion.formatDate(Long.valueOf(instance.getTimeInMillis()), "MMM dd, yyyy"));
            selection.setDayOfMonth(Integer.valueOf(day));
            selection.setMonth(Integer.valueOf(month));
            selection.setYear(Integer.valueOf(year));
            // Clears any earlier time, so a new date always needs a new time. The empty time text
            // keeps the form invalid until onTimeSet runs.
            selection.setHour(0);
            selection.setMinute(0);
            selection.setDateTimeMillis(0L);
            selection.setTimeText("");
            notifyPropertyChanged(548);
            updateValidity();
    }


    public final void onDatePickerClick() {
        showDatePicker();
    }

    public final void onTimePickerClick() {
        showTimePicker();
    }

    public final void setTimeText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "s");
        selection.setTimeText(text.toString());
    }

    public final void onTimeFocusChanged(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppLogger.Companion.log(String.valueOf(hasFocus));
        AppCompatEditText appCompatEditText = (AppCompatEditText) view;

        // Unlike the date field, the time field rechecks validity on both gaining and losing
        // focus.
        updateValidity();
    }

    public final void onTimeSet(View view, int hour, int minute, int second) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppLogger.Companion.log(view + " " + second);
        Calendar instance = Calendar.getInstance();
        // If no stored date is applied below, this shift can change the day. At 23:57 with no
        // stored date, the add moves the calendar to the next day, and the picked hour and minute
        // land there.
        instance.add(Calendar.MINUTE, 5);
        // The stored date is applied only when neither day nor year is zero
        Integer day = this.selection.getDayOfMonth();
        if (day == null || day.intValue() != 0) {
            Integer month = this.selection.getMonth();
            // A negative month also skips the stored date. A null day, month or year passes these
            // tests and then fails a checkNotNull below.
            if (month == null || month.intValue() >= 0) {
                Integer year = this.selection.getYear();
                if (year == null || year.intValue() != 0) {
                    Integer storedYear = this.selection.getYear();
                    Intrinsics.checkNotNull(storedYear);
                    instance.set(Calendar.YEAR, storedYear.intValue());
                    Integer storedMonth = this.selection.getMonth();
                    Intrinsics.checkNotNull(storedMonth);
                    instance.set(Calendar.MONTH, storedMonth.intValue());
                    Integer storedDay = this.selection.getDayOfMonth();
                    Intrinsics.checkNotNull(storedDay);
                    instance.set(Calendar.DAY_OF_MONTH, storedDay.intValue());
                }
            }
        }
        instance.set(Calendar.HOUR_OF_DAY, hour);
        // Round the chosen minute up to the next multiple of five
        if (minute % 5 != 0) {
            instance.set(Calendar.MINUTE, minute);
            // For example, minute 7 becomes 7 + 3 = 10. Minute 58 becomes 60, which Calendar
            // carries into the next hour, and at hour 23 into the next day.
            instance.add(Calendar.MINUTE, 5 - (minute % 5));
        } else {
            instance.set(Calendar.MINUTE, minute);
        }
        this.selection.setDateTimeMillis(Long.valueOf(instance.getTimeInMillis()));
        // The selection keeps the hour as picked and the minute before rounding.
        this.selection.setHour(Integer.valueOf(hour));
        this.selection.setMinute(Integer.valueOf(minute));
        // The text comes from the rounded calendar, so a picked 7 shows as 10 while the stored
        // minute stays 7. The default locale supplies the AM/PM marker.
        this.selection.setTimeText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(instance.getTime()));
        String timeText = this.selection.getTimeText();
        Intrinsics.checkNotNull(timeText);
        // Drop the leading zero of the hour
        if (CharsKt.equals(timeText.charAt(0), '0', true)) {
            ProfileSummary profileSummary = this.selection;
            String current = profileSummary.getTimeText();
            Intrinsics.checkNotNull(current);
            String substring = current.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            profileSummary.setTimeText(substring);
        }
        notifyPropertyChanged(548);
        updateValidity();
    }

    /**
     * Seconds and milliseconds of the input time are kept. Only the minute is rounded up to a
     * multiple of five, so 10:12 becomes 10:15, 10:15 stays, and 10:58 becomes 11:00.
     */
    public final void setDefaultDateTime(long dateInMillis, long timeInMillis) {
        this.dateMillis = Long.valueOf(dateInMillis);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        if (instance.get(Calendar.MINUTE) % 5 != 0) {
            instance.add(Calendar.MINUTE, 5 - (instance.get(Calendar.MINUTE) % 5));
        } else {
            instance.set(Calendar.MINUTE, instance.get(Calendar.MINUTE));
        }
        this.timeMillis = Long.valueOf(instance.getTimeInMillis());
        TimeFormatter.Companion companion = TimeFormatter.companion;
        Long date = this.dateMillis;
        Intrinsics.checkNotNull(date);
        this.formattedDate = companion.formatDate(date, "MMM dd, yyyy");
        Long time = this.timeMillis;
        Intrinsics.checkNotNull(time);
        // The pattern "h" gives no leading zero, which matches the text that onTimeSet produces by
        // stripping it.
        this.formattedTime = companion.formatDate(time, "h:mm a");
        notifyPropertyChanged(270);
        notifyPropertyChanged(271);
    }

    /**
     * This throws on null. The recheck on the new object also throws if its date text is null, or
     * if its date text is non-empty and its time text is null.
     */
    public final void setSelection(ProfileSummary profileSummary) {
        Intrinsics.checkNotNull(profileSummary);
        this.selection = profileSummary;
        notifyPropertyChanged(548);
        updateValidity();
    }
}
