/*
 * Holds the state of a challenge-duration form, a quantity and a unit in days or hours, and drives
 * pickers through the SportsListView listener. Each open method passes the listener an option
 * list, flags and a type code: 1 for days, 2 for hours, 3 for unit, 4 for default unit. The host
 * reports the chosen value back through onPickerValueSelected with that type, and applyPickerValue
 * routes it to the quantities or the unit strings. After each change, data-binding property ids
 * are notified so bound views re-read the getters.
 */
package com.velverix.app.challenge.viewmodel;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.startchallenge.SportsListView;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class ChallengeDurationViewModel extends BaseObservable {

    private Context context;
    private SportsListView scoringListener;
    /**
     * Quantities are kept as strings. Both start at the Constants value thirty, and they are
     * parsed as integers only in buildOptionsUpTo.
     */
    private String dayQuantity;
    private String hourQuantity;
    /**
     * unitName and unitLabel both start as the localized days label. The unit helpers later
     * overwrite them with the literal English words "day", "days", "hour" or "hours".
     */
    private String unitName;
    private String unitLabel;
    private boolean defaultValue;
    private Boolean checked = false;
    /**
     * Decides which value picker openValuePicker shows. selectUnit and the two show helpers keep
     * it current.
     */
    private boolean daysSelected = true;

    private boolean valuePickerShown;
    private boolean unitPickerShown;

    /**
     * Set by openDefaultUnitPicker. Cleared by resetToDefault and by switching the toggle off.
     */
    private boolean pendingChange;

    /**
     * The context must be non-null, because getString is called on it immediately.
     */
    public ChallengeDurationViewModel(Context context, SportsListView scoringListener) {
        super();
        this.context = context;
        this.scoringListener = scoringListener;

        this.unitLabel = context.getString(R.string.label_days);
        this.dayQuantity = Constants.instance.getValueThirty();
        this.hourQuantity = Constants.instance.getValueThirty();
        this.unitName = unitLabel;
        this.defaultValue = true;

        notifyPropertyChanged(510);
        notifyPropertyChanged(561);
    }

    // ---------------------- PUBLIC API ----------------------

    public void openValuePicker() {
        valuePickerShown = true;
        unitPickerShown = false;

        // The days picker lists 1 to 30 and the hours picker lists 1 to 23, from the loop bounds
        // in the builders.
        if (daysSelected) {
            showDaysPicker();
        } else {
            showHoursPicker();
        }

        notifyPropertyChanged(509);
        notifyPropertyChanged(512);
    }

    public void openUnitPicker() {
        valuePickerShown = false;
        unitPickerShown = true;

        // The value chosen here comes back as type 3 and goes to selectUnit, which also resets
        // both quantities.
        scoringListener.showPicker(buildUnitOptions(), false, 3, false);

        notifyPropertyChanged(509);
        notifyPropertyChanged(512);
    }

    public void openDefaultUnitPicker() {
        defaultValue = false;
        pendingChange = true;

        // The picker opens only in days mode. In hours mode the flags still change but nothing is
        // shown.
        if (daysSelected) {
            scoringListener.showPicker(buildUnitOptions(), false, 4, true);
        }

        notifyPropertyChanged(908);
        notifyPropertyChanged(902);
    }

    public void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        AppLogger.log(String.valueOf(compoundButton));
        this.checked = isChecked;

        // Switching off restores the default state and drops any pending change. Switching on only
        // records the new checked value.
        if (!isChecked) {
            this.defaultValue = true;
            this.pendingChange = false;
        }

        notifyPropertyChanged(929);
        notifyPropertyChanged(908);
        notifyPropertyChanged(902);
    }

    public void continueToNextStep() {
        scoringListener.continueToNextStep();
    }

    /**
     * After the value is applied, the unit wording is recomputed. When days is true the hour side
     * uses hourQuantity, otherwise the day side uses dayQuantity. Some ids are notified a second
     * time after the helpers run, so bindings re-read the strings those helpers changed.
     */
    public void onPickerValueSelected(int type, String value, boolean days) {
        applyPickerValue(type, value, days);

        notifyPropertyChanged(299);
        notifyPropertyChanged(510);
        notifyPropertyChanged(561);
        notifyPropertyChanged(905);
        notifyPropertyChanged(906);

        if (days) {
            updateHourUnit(days);
        } else {
            updateDayUnit(days);
        }

        notifyPropertyChanged(561);
        notifyPropertyChanged(906);
    }

    public void resetToDefault() {
        defaultValue = true;
        pendingChange = false;

        // Matches unitName case-sensitively against both localized day labels. For example,
        // "hours" gives type 2.
        int type =
                StringsKt.equals(unitName, context.getString(R.string.label_days), false) ||
                        StringsKt.equals(unitName, context.getString(R.string.label_day), false) ? 1 : 2;

        showValuePicker(type);

        notifyPropertyChanged(908);
        notifyPropertyChanged(902);
    }

    // ---------------------- INTERNAL HELPERS ----------------------

    private void showDaysPicker() {
        daysSelected = true;
        scoringListener.showPicker(buildDayOptions(), true, 1, false);
    }

    private void showHoursPicker() {
        daysSelected = false;
        scoringListener.showPicker(buildHourOptions(), true, 2, false);
    }

    /**
     * Types 1 and 2 share one branch. If days is true, only hourQuantity is written. Otherwise
     * dayQuantity is written, and hourQuantity too when the label and name match ignoring case,
     * which keeps the two in step. Any other type is ignored.
     */
    private void applyPickerValue(int type, String value, boolean days) {
        switch (type) {

            case 1:
            case 2:
                if (days) {
                    hourQuantity = value;
                    notifyPropertyChanged(905);
                } else {
                    dayQuantity = value;

                    if (StringsKt.equals(unitLabel, unitName, true)) {
                        hourQuantity = value;
                    }
                }
                break;

            case 3:
                selectUnit(value);
                break;

            case 4:
                unitName = value;
                updateQuantityForUnit(value);
                break;
        }
    }

    /**
     * The listener is told before the strings change, so it receives the old label. Trace: label
     * "days", dayQuantity "1", hourQuantity "5" sets the label to "day" and returns early, leaving
     * unitName unchanged. With hourQuantity "1", unitName also becomes "day".
     */
    private void updateDayUnit(boolean days) {
        scoringListener.showChallengeInfo(days, unitLabel, dayQuantity);

        if (StringsKt.equals(unitLabel, "hours", true) ||
                StringsKt.equals(unitLabel, "hour", true)) {

            normalizeHourUnit();

        } else if ("1".equals(dayQuantity)) {
            unitLabel = "day";
            if (!"1".equals(hourQuantity)) return;

            unitName = "day";
        } else {
            unitLabel = "days";
            if ("1".equals(hourQuantity)) return;

            unitName = "days";
        }
    }

    /**
     * A name already in hour form stays in hour form. Any other name, including a localized label,
     * becomes "day" or "days". The singular is chosen only when hourQuantity is "1", so "Hours"
     * with "1" becomes "hour".
     */
    private void updateHourUnit(boolean days) {
        scoringListener.showChallengeInfo(days, unitName, hourQuantity);

        if (StringsKt.equals(unitName, "hour", true) ||
                StringsKt.equals(unitName, "hours", true)) {

            unitName =
                    "1".equals(hourQuantity) ? "hour" : "hours";

        } else {

            unitName =
                    "1".equals(hourQuantity) ? "day" : "days";
        }
    }

    /**
     * Same singular/plural rule as the day branch of updateDayUnit, using hour words.
     */
    private void normalizeHourUnit() {
        if ("1".equals(dayQuantity)) {
            unitLabel = "hour";
            if (!"1".equals(hourQuantity)) return;

            unitName = "hour";
        } else {
            unitLabel = "hours";
            if ("1".equals(hourQuantity)) return;

            unitName = "hours";
        }
    }

    /**
     * Either localized day label resets both quantities to thirty and both strings to the days
     * label. Any other name is treated as hours and uses the maximum hour quantity.
     */
    private void selectUnit(String name) {

        if (StringsKt.equals(name, context.getString(R.string.label_days), true) ||
                StringsKt.equals(name, context.getString(R.string.label_day), true)) {

            daysSelected = true;
            dayQuantity = Constants.instance.getValueThirty();
            hourQuantity = Constants.instance.getValueThirty();

            unitLabel = context.getString(R.string.label_days);
            unitName = context.getString(R.string.label_days);

        } else {

            daysSelected = false;
            dayQuantity = Constants.instance.getMaxHourQuantity();
            hourQuantity = Constants.instance.getMaxHourQuantity();

            unitLabel = context.getString(R.string.label_hours);
            unitName = context.getString(R.string.label_hours);
        }
    }

    private void updateQuantityForUnit(String name) {

        if (StringsKt.equals(name, context.getString(R.string.label_days), true) ||
                StringsKt.equals(name, context.getString(R.string.label_day), true)) {

            hourQuantity = dayQuantity;

        } else {

            hourQuantity = Constants.instance.getMaxHourQuantity();
        }
    }

    /**
     * Offers 1 to max, where max is "23" unless useDayQuantity picks dayQuantity.
     */
    private void showValuePicker(int type) {

        String max = "23";
        boolean useDayQuantity;

        // Trace: label "days" with name "hours" takes the else branch, so max stays 23. Label
        // "days" with name "days" takes the first branch, and since the name is not an hour, max
        // becomes dayQuantity.
        if (StringsKt.equals(unitLabel, unitName, true) ||
                StringsKt.equals(unitName, "hour", true)) {

            // the hour range applies only when the label is in days and the unit in hours
            useDayQuantity = !(StringsKt.equals(unitLabel, "day", true) ||
                    StringsKt.equals(unitLabel, "days", true)) ||
                    !(StringsKt.equals(unitName, "hour", true) ||
                            StringsKt.equals(unitName, "hours", true));

        } else {

            useDayQuantity = StringsKt.equals(unitName, "day", true);
        }

        if (useDayQuantity) {
            max = dayQuantity;
        }

        scoringListener.showPicker(buildOptionsUpTo(max), false, type, true);
    }

    // ---------------------- OPTION BUILDERS ----------------------

    private List<String> buildDayOptions() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 31; i++) list.add(String.valueOf(i));
        return list;
    }

    private List<String> buildHourOptions() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 24; i++) list.add(String.valueOf(i));
        return list;
    }

    private List<String> buildOptionsUpTo(String max) {
        List<String> list = new ArrayList<>();
        // max must be a numeric string, or parseInt throws NumberFormatException. A value of "0"
        // gives an empty list.
        int value = Integer.parseInt(max);
        for (int i = 1; i < value + 1; i++) list.add(String.valueOf(i));
        return list;
    }

    private List<String> buildUnitOptions() {
        List<String> list = new ArrayList<>();
        // Days comes first and hours second. selectUnit matches the returned string against these
        // same labels.
        list.add(context.getString(R.string.label_days));
        list.add(context.getString(R.string.label_hours));
        return list;
    }

    // ---------------------- GETTERS ----------------------

    public boolean getValuePickerShown() {
        return valuePickerShown;
    }

    public String getDayQuantity() {
        return dayQuantity;
    }

    public boolean getUnitPickerShown() {
        return unitPickerShown;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public boolean getPendingChange() {
        return pendingChange;
    }

    public String getHourQuantity() {
        return hourQuantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public Boolean getChecked() {
        return checked;
    }
}
