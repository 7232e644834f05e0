/*
 * Lets the user choose a challenge date and time with Material date and time picker dialogs. The
 * earliest allowed choice is five minutes from now, and minutes are rounded to steps of five.
 * onCreateView builds a DateTimeViewModel with this fragment as its callbacks. It seeds the view
 * model from a serialized ProfileSummary argument, or else with now plus five minutes.
 * showDatePicker and showTimePicker open the dialogs, whose listeners feed choices back through
 * applyPickedDate and applyPickedTime. onDateTimeSelected returns the chosen ProfileSummary to the
 * host activity as its result and closes it.
 */
package com.velverix.app.views.datetime;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.logging.AppLogger;

import com.telrilio.uiutils.VideoUploadFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.velverix.app.R;
import com.velverix.app.binding.EditFormToolbarBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.model.profile.ProfileSummary;
import com.velverix.app.viewmodels.datetime.DateTimeViewModel;
import com.velverix.app.views.startchallenge.StartChallengeActivity;

import java.util.Calendar;

/**
 * [View] to select the challenge [Date] and [Time]
 */
public final class SelectDateTimeFragment extends VideoUploadFragment
        implements SelectDateTimeCallbacks, ToolbarEventListener {
    /**
     * Factory's constructor is private, so this is its single instance and the way to create
     * fragments with arguments.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Set only when the arguments carry a selectDateTimeModel entry.
     */
    private ProfileSummary selectedModel;
    private EditFormToolbarBinding binding;
    /**
     * Created in onCreateView; the picker methods and listeners dereference it, so they must only
     * run after the view exists.
     */
    private DateTimeViewModel viewModel;

    private static final void applyPickedDate(SelectDateTimeFragment fragment, DatePickerDialog datePickerDialog,
                                         int year, int month,
                                         int day) {
        // requireView throws if the fragment no longer has a view. After the date is recorded,
        // setDefaultDateTime receives the same instant, five minutes from now, for both values.
        fragment.viewModel.onDateSet(fragment.requireView(), year, month, day);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 5);
        fragment.viewModel.setDefaultDateTime(
                now.getTimeInMillis(),
                now.getTimeInMillis());
    }

    private static final void applyPickedTime(SelectDateTimeFragment fragment, TimePickerDialog timePickerDialog,
                                         int hourOfDay, int minuteOfHour,
                                         int second) {
        // Rounds the minute up to the next multiple of five, rolling over to the next hour
        int min = minuteOfHour;
        int hour = hourOfDay;
        // Minutes 56 to 59 roll over to the next hour; for example, 14:58 becomes 15:00. At hour
        // 23 they are held at 55 instead, so the time stays on the same day: 23:58 becomes 23:55.
        if (min > 55) {
            if (hour == 23) {
                min = 55;
            } else {
                min = 0;
                hour = hour + 1;
            }
        } else {
            // Other minutes round up to a multiple of five; for example, 17 becomes 20, since 17 %
            // 5 is 2 and 17 + 5 − 2 = 20, while 55 stays 55.
            if ((min % 5 != 0)) {
                min = (min + 5) - (min % 5);
            }
        }
        // The picker's seconds are dropped and always sent as 0.
        fragment.viewModel.onTimeSet(fragment.requireView(), hour, min, 0);
    }

    @Override
    public void onToolbarTextChanged(Editable text) {
        // Search Text Changed Callback
        AppLogger.Companion.log(text.toString());
    }

    @Override
    public void showTimePicker() {
        /*
         * Creates a Fragment to display the Time picker; the chosen minute is rounded to five minutes.
         * Pre selects current time if no other day has been selected.
         * On Time set respective callbacks are invoked.
         */
        Calendar now = Calendar.getInstance();
        // The dialog opens at the current time plus five minutes, shown in 12-hour mode since the
        // last argument is false.
        now.add(Calendar.MINUTE, 5);
        TimePickerDialog timePickerDialog =
                TimePickerDialog.newInstance((dialog, hourOfDay, minute, second) ->
                        applyPickedTime(this, dialog, hourOfDay,
                                minute, second), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                        false);
        // Starts as the default lower bound, now plus five minutes, which applies when nothing is
        // selected or the selection is today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 5);
        // A stored value of 0 means no date has been chosen yet.
        if (viewModel.getSelection().getDateTimeMillis() != 0L) {
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.add(Calendar.MINUTE, 5);
            selectedCal.setTimeInMillis(viewModel.getSelection().getDateTimeMillis());
            /*
             * If the selected date is on another day, start the time picker at midnight of that day.
             */
            if (!((calendar.get(Calendar.YEAR) == selectedCal.get(Calendar.YEAR)) &&
                    calendar.get(Calendar.MONTH) == selectedCal.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == selectedCal.get(Calendar.DAY_OF_MONTH))) {
                // For a selection on another day, the whole day is allowed from 00:00:00.
                calendar.setTimeInMillis(viewModel.getSelection().getDateTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

            }
        }
        // For a selection on today's date, times earlier than five minutes from now are disabled.
        timePickerDialog.setMinTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
        timePickerDialog.setThemeDark(true);
        // Hours move in steps of one and minutes in steps of five.
        timePickerDialog.setTimeInterval(1, 5);
        timePickerDialog.show(requireFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onSearchClicked() {
        // Search Button Callback
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onCloseClicked() {
        // Close Button Callback
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked() {
        // Notification Button Callback
        AppLogger.Companion.log("TODO");

    }

    @Override
    public void onDateTimeSelected(ProfileSummary selectDateTimeModel) {
        /*
         * Returns the selected date and time to the calling activity with result code 2 and finishes.
         */
        Intent intent = new Intent(this.getActivity(), StartChallengeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATE_TIME_MODEL_KEY", selectDateTimeModel);
        intent.putExtras(bundle);
        FragmentActivity selectDateTimeAct = this.getActivity();
        // A detached fragment has no activity, so no result is set and nothing is finished.
        if (selectDateTimeAct != null) {
            selectDateTimeAct.setResult(2, intent);
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding dataBindingFragment = DataBindingUtil.inflate(inflater, R.layout.fragment_select_date_time,
                container, false);
        binding = (EditFormToolbarBinding) dataBindingFragment;
        // The fragment passes itself as the callbacks, which is how the view model reaches
        // showDatePicker, showTimePicker and onDateTimeSelected.
        viewModel = new DateTimeViewModel(this.requireActivity(), this);
        binding.setViewModel(viewModel);
        binding.toolbar.setToolbarListener(this);
        binding.executePendingBindings();
        // getArguments is checked first because requireArguments throws when there are none, as
        // when the activity passes null extras.
        if (this.getArguments() != null && requireArguments().containsKey("selectDateTimeModel")) {
            selectedModel = (ProfileSummary) requireArguments().getSerializable("selectDateTimeModel");
            viewModel.setSelection(selectedModel);
        } else {
            // Without a prior selection, both defaults are five minutes from now.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.MINUTE, 5);
            viewModel.setDefaultDateTime(
                    now.getTimeInMillis(),
                    now.getTimeInMillis());
        }
        return binding.getRoot();
    }

    @Override
    public void onToolbarBackClicked() {
        this.requireActivity().finish();
    }

    @Override
    public void onHelpClicked2() {
        // Help Button Callback
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void showDatePicker() {
        /*
         * Creates a Fragment to display the date picker.
         * Pre selects the current day.
         * On date set respective callbacks are invoked.
         */
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 5);
        // The month is zero-based, following Calendar.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (dialog, year, monthOfYear, dayOfMonth) ->
                        applyPickedDate(this, dialog, year, monthOfYear, dayOfMonth),
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 5);
        // Days before the minimum are disabled. For example, at 23:57 the minimum becomes
        // tomorrow, so today cannot be picked.
        datePickerDialog.setMinDate(calendar);
        datePickerDialog.setThemeDark(true);
        datePickerDialog.show(requireFragmentManager(), "DatePickerDialog");
    }

    public static final class Factory  {
        private Factory() {
            // private constructor for factory

        }

        public SelectDateTimeFragment create(Bundle arguments) {
            // Creates a [SelectDateTimeFragment] with the given arguments
            SelectDateTimeFragment fragment = new SelectDateTimeFragment();
            // Null arguments are accepted; onCreateView then uses the default times.
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
