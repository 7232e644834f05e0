package com.velverix.app.views.startchallenge;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.SettingsBinding;
import com.velverix.app.challenge.viewmodel.ChallengeDurationViewModel;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.views.athleteandfollowers.AthleteActivity;

import java.util.List;

import app.challenge.model.request.CreateChallengeBody;
import app.logging.AppLogger;

/**
 * Step after StartChallengeFragment: how long the challenge runs (scoring closes) and when video
 * submission closes. The request from START_CHALLENGE_REQUEST_MODEL_KEY gets its end and submission
 * dates from the chosen durations, then goes on to the competitor picker with START_DATE_TIME_KEY.
 */
public final class ScoringClosesFragment extends VideoUploadFragment implements SportsListView, ToolbarEventListener {
    private static final long HOUR_MILLIS = 60L * 60L * 1000L;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;

    private SettingsBinding binding;
    private ChallengeDurationViewModel viewModel;
    private CreateChallengeBody request;
    private String startDateTime;

    public static ScoringClosesFragment newInstance(Bundle bundle) {
        ScoringClosesFragment fragment = new ScoringClosesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scoring_closes, container, false);
        viewModel = new ChallengeDurationViewModel(requireActivity(), this);
        binding.setViewModel(viewModel);
        binding.toolbar.setToolbarListener(this);
        Bundle args = getArguments();
        if (args != null) {
            request = (CreateChallengeBody) args.getSerializable("START_CHALLENGE_REQUEST_MODEL_KEY");
            startDateTime = args.getString("START_DATE_TIME_KEY");
        }
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * A list picker for the durations or their units. The chosen entry goes back to the view model
     * with the picker type it was opened for; videoSection marks the video-submission picker.
     */
    @Override
    public void showPicker(List<String> list, boolean isTacticsOrFair, int pickerType, boolean videoSection) {
        String[] items = list.toArray(new String[0]);
        new AlertDialog.Builder(requireActivity())
                .setItems(items, (dialog, which) -> viewModel.onPickerValueSelected(pickerType, items[which], videoSection))
                .show();
    }

    @Override
    public void showChallengeInfo(boolean isLoading, String objectId, String pathType) {
        AppLogger.log(objectId + " " + pathType);
    }

    /**
     * Continue: scoring closes the chosen number of days or hours after the start; video
     * submission closes after its own quantity, or with scoring when the option is off.
     */
    @Override
    public void continueToNextStep() {
        if (request == null) {
            return;
        }
        long start = request.getStartDate();
        long end = start + quantity(viewModel.getDayQuantity()) * unitMillis(viewModel.getUnitLabel());
        long submission = end;
        String videoQuantity = viewModel.getDayQuantity();
        String videoUnit = viewModel.getUnitLabel();
        if (Boolean.TRUE.equals(viewModel.getChecked()) && !viewModel.getDefaultValue()) {
            submission = Math.min(end, start + quantity(viewModel.getHourQuantity()) * unitMillis(viewModel.getUnitName()));
            videoQuantity = viewModel.getHourQuantity();
            videoUnit = viewModel.getUnitName();
        }
        request.setEndDate(end);
        request.setSubmissionDate(submission);
        Bundle bundle = new Bundle();
        bundle.putSerializable("START_CHALLENGE_REQUEST_MODEL_KEY", request);
        bundle.putString("START_DATE_TIME_KEY", startDateTime);
        // The review screen shows both periods, e.g. "30 days from start".
        bundle.putString("SCORING_ENDING_VALUE_KEY", viewModel.getDayQuantity());
        bundle.putString("SELECTION_TYPE_VALUE", viewModel.getUnitLabel());
        bundle.putString("VIDEO_DEADLINE_VALUE_KEY", videoQuantity);
        bundle.putString("SELECTION_TYPE_VIDEO_VALUE", videoUnit);
        navigateReplacing((BaseActivity) requireActivity(), AthleteActivity.class, bundle);
    }

    private long quantity(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    private long unitMillis(String unit) {
        return unit != null && unit.toLowerCase().startsWith("hour") ? HOUR_MILLIS : DAY_MILLIS;
    }

    @Override
    public void onToolbarBackClicked() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.log("");
    }

    @Override
    public void onSearchClicked() {
        AppLogger.log("");
    }

    @Override
    public void onCloseClicked() {
        requireActivity().finish();
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.log("");
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.log("");
    }

    @Override
    public void onToolbarTextChanged(Editable editable) {
        AppLogger.log(String.valueOf(editable));
    }
}
