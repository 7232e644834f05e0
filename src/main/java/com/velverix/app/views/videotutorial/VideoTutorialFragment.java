/*
 * Runs a paged video tutorial in which a pager and a dots indicator drive a tutorial view model,
 * and the button label follows the current page. Page changes from the indicator reach
 * onPageChanged, which moves the view model to that step. Requests coming back through
 * VideoTutorialListener move the pager in onPageRequested. Finishing stores false under the
 * tutorial's first-time key, returns RESULT_OK with a done flag and closes the host activity. The
 * binding is created in onCreateView and is only used from onViewCreated on, so pager setup has to
 * wait until then.
 */
package com.velverix.app.views.videotutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.database.DbPreferences;
import app.logging.AppLogger;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.OnboardingBinding2;
import com.velverix.app.tutorial.popup.VideoTutorialPopupViewModel;
import com.velverix.app.views.walkthrough.PageChangeListener;

public final class VideoTutorialFragment extends VideoUploadFragment implements VideoTutorialListener, PageChangeListener {

    private OnboardingBinding2 binding;
    private VideoTutorialPopupViewModel viewModel;

    public static final VideoTutorialFactory factory = new VideoTutorialFactory();

    public static final class VideoTutorialFactory {
        private VideoTutorialFactory() {}

        /**
         * The bundle is attached as given, so a null bundle leaves the fragment without arguments.
         */
        public VideoTutorialFragment newInstance(Bundle args) {
            VideoTutorialFragment fragment = new VideoTutorialFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void setupPager() {
        Context context = this.getContext();
        // Without a context the pager gets a null adapter.
        VideoTutorialPagerAdapter tutorialPagerAdapter = context == null ? null : new VideoTutorialPagerAdapter(context);
        this.binding.pager.setAdapter(tutorialPagerAdapter);
        // Passing this fragment makes the indicator call onPageChanged whenever the page changes.
        this.binding.dotsIndicator.setViewPager(this.binding.pager, this);
    }

    private void updateButtonLabel(int index) {
        // Only index 3 shows the done label, and every other index, larger ones included, shows
        // next. With no context the text is set to null.
        if (index == 3) {
            AppLogger.Companion.log(index +"");
            this.binding.button.setText((this.getContext()) == null ? null : this.getContext().getString(R.string.done_label));
        } else {
            this.binding.button.setText((this.getContext()) == null ? null : this.getContext().getString(R.string.next_label));
        }
    }

    @Override
    public void onTutorialFinished() {
        DbPreferences.Companion.getInstance().putBoolean(this.requireContext(), "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", false);
        Intent intentData = new Intent();
        intentData.putExtra("VIDEO_TUTORIAL_DONE",true);
        // The result is set before finish, so the launching activity receives RESULT_OK with
        // VIDEO_TUTORIAL_DONE set to true.
        Activity activity = this.getHostActivity();
        if (activity != null)
            activity.setResult(Activity.RESULT_OK, intentData);
        Activity activityToFinish = this.getHostActivity();
        if (activityToFinish != null)
            activityToFinish.finish();
    }

    @Override
    public void onPageRequested(Integer index) {
        this.binding.pager.setCurrentItem(index);
        this.updateButtonLabel(index);
    }

    @Override
    public void onPageChanged(int index) {
        // The view model exists only after onCreateView has run, hence the null check.
        if (this.viewModel != null)
            this.viewModel.goToStep(index);
        this.updateButtonLabel(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = (OnboardingBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_video_tutorial, container, false);
        // The host activity and this fragment are both handed to the view model.
        this.viewModel = new VideoTutorialPopupViewModel(
                this.requireActivity(),
                this
        );
        binding.setOnboardingItem(this.viewModel);
        binding.executePendingBindings();
        // Resize mode lets the window shrink its content when the soft keyboard opens.
        this.requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }
}
