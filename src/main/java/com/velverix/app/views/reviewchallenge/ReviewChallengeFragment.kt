/*
 * Shows a summary of a challenge for review, bound to ReviewChallengeViewModel, and serves as the
 * listener for that view model and the toolbar. onCreateView creates the view model and binding
 * first. onViewCreated then pushes the arguments into the view model in a fixed order, together
 * with a JSON request body stored in DbPreferences. onResume attaches a layout listener that
 * activates the view model once the title is cut off. The view model calls back through
 * showProgress, hideProgress and showError. It also calls showChallengeCreated or
 * showChallengeStarted, which hand the view model's summaryText to shared success screens.
 */
package com.velverix.app.views.reviewchallenge

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.DbPreferences
import app.challenge.model.request.CreateChallengeBody
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.google.gson.Gson
import app.model.user.User
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.CommonSuccessScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ProfileFragmentBinding5
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.review.ReviewChallengeViewModel

class ReviewChallengeFragment : VideoUploadFragment(), ReviewChallengeListener,
    ToolbarEventListener {
    private lateinit var fragmentReviewChallengeBinding: ProfileFragmentBinding5;
    private lateinit var viewModel: ReviewChallengeViewModel;
    /**
     * Assigned only when the request key is present in the arguments, so it stays uninitialised
     * otherwise.
     */
    private lateinit var startChallengeRequest: CreateChallengeBody;
    /**
     * These hold string arguments after onViewCreated. Each stays null if its key was absent.
     */
    private var startDateTime:String? = null;
    private var selectionTypeValue:String? = null;
    private var selectionTypeVideoValue:String? = null;
    private var scoringEndingValue:String? = null;
    private var videoDeadlineValue:String? = null;

    companion object {
        /**
         * Callers must pass a non-null bundle, because onViewCreated calls requireArguments(),
         * which throws IllegalStateException when arguments are null.
         */
        fun newInstance(args: Bundle?): ReviewChallengeFragment {
            val fragment = ReviewChallengeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onToolbarTextChanged(s: Editable) {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * Shown for a created challenge with its start date. showChallengeStarted shows the started
     * screen without a date. Both reuse the view model's summaryText.
     */
    override fun showChallengeCreated(startDate: String, challengeId: String) {
        CommonSuccessScreenUtils.instance.showChallengeCreatedScreen(
            requireActivity(), startDate,
            challengeId, viewModel.summaryText
        )
    }

    override fun showChallengeStarted(challengeId: String) {
        CommonSuccessScreenUtils.instance.showChallengeStartedScreen(
            requireActivity(),
            challengeId, viewModel.summaryText
        )
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun onCloseClicked() {
        // The navigation helper runs first, and the leave-challenge confirmation is then shown on
        // the same host activity.
        val activity:Activity = context as Activity
        NavigationHelper.navigateBack(activity)
        CommonErrorScreenUtils.instance.showLeaveChallengeConfirmation(requireActivity())
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * Called from every onResume, so each resume registers one more global layout listener on the
     * title's observer.
     */
    fun addLayoutListener() {
        // Re-checks the title's ellipsizing after every layout pass
        val vto: ViewTreeObserver = fragmentReviewChallengeBinding.textLabel6.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(OnGlobalLayoutListener { checkEllipsis() })
    }

    /**
     * This runs on every layout pass of the title. Activating only while the view model is not yet visible keeps
     * activate from being called again on each pass.
     */
    private fun checkEllipsis() {
        val layout: Layout = fragmentReviewChallengeBinding.textLabel6.getLayout()
        val lines: Int = layout.getLineCount()
        if (lines > 0) {
            // Only the last line is checked. For example, if the title lays out in 2 lines and 5
            // characters are elided on line index 1, ellipsisCount is 5 and activate runs if the
            // view model is not yet visible.
            val ellipsisCount: Int = layout.getEllipsisCount(lines - 1)
            if (ellipsisCount > 0 && !viewModel.isVisible()) {
                viewModel.activate()
            }
        }
    }

    override fun showError(message: String) {
        // With no field of this name here, activity is the Fragment's host, which is null if the
        // fragment is detached.
        ToastUtils.Companion.showShortToast(activity, message)
    }

    override fun hideProgress() {
        // The context is cast to BaseActivity, so the host must be a BaseActivity for the progress
        // dialog to show or hide.
        val mainActivity = getContext() as BaseActivity
        ProgressDialogFragment.companion.hide(mainActivity)
    }

    override fun showProgress() {
        val mainActivity = getContext() as BaseActivity
        ProgressDialogFragment.companion.show(mainActivity)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentReviewChallengeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_review_challenge, container, false);
        // The view model has to exist before the binding gets it and the arguments are applied to
        // it in onViewCreated.
        viewModel = ReviewChallengeViewModel(requireActivity(), this);
        fragmentReviewChallengeBinding.setViewModel(viewModel);
        fragmentReviewChallengeBinding.toolbar.setToolbarListener(this);
        fragmentReviewChallengeBinding.executePendingBindings()
        return fragmentReviewChallengeBinding.getRoot();
    }

    override fun onResume() {
        super.onResume()
        addLayoutListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This argument key only acts as a flag. The request itself is read from DbPreferences,
        // and its default of an empty string makes Gson return null, so the !! throws a
        // NullPointerException when nothing is stored.
        if(requireArguments().containsKey("START_CHALLENGE_REQUEST_MODEL_KEY")) {
            val startChallengeRequestString =
                DbPreferences.getInstance().getString(
                    requireActivity(),
                    "START_CHALLENGE_REQUEST_MODEL",
                    "")
            startChallengeRequest = Gson().fromJson(
                startChallengeRequestString,
                CreateChallengeBody::class.java
            )!!
            viewModel.bindChallenge(startChallengeRequest)
        }

        if(requireArguments().containsKey("START_DATE_TIME_KEY")) {
            startDateTime = arguments?.getString("START_DATE_TIME_KEY")
            // The start date-time string is what goes to setStartDate.
            viewModel.setStartDate(startDateTime)
        }

        // Both selection-type values must be read before the scoring and deadline branches below,
        // which pass them to the view model. A missing key passes null instead.
        if(requireArguments().containsKey("SELECTION_TYPE_VALUE")) {
            selectionTypeValue = arguments?.getString("SELECTION_TYPE_VALUE")
        }

        if(requireArguments().containsKey("SELECTION_TYPE_VIDEO_VALUE")) {
            selectionTypeVideoValue = arguments?.getString("SELECTION_TYPE_VIDEO_VALUE")
        }

        if(requireArguments().containsKey("SCORING_ENDING_VALUE_KEY")) {
            scoringEndingValue = arguments?.getString("SCORING_ENDING_VALUE_KEY")
            // setWinsSummary runs only when the scoring value is supplied, even if the selection
            // type alone was given.
            viewModel.setWinsSummary(scoringEndingValue, selectionTypeValue)
        }

        if(requireArguments().containsKey("VIDEO_DEADLINE_VALUE_KEY")) {
            videoDeadlineValue = arguments?.getString("VIDEO_DEADLINE_VALUE_KEY")
            // setProgressText likewise runs only when the video deadline is supplied.
            viewModel.setProgressText(videoDeadlineValue, selectionTypeVideoValue)
        }

        if(requireArguments().containsKey("SELECTED_ATHELETE_MODEL_LIST_KEY")) {
            // The value must have been put into the bundle as a serializable ArrayList of
            // User. Any other type, or null, makes this cast throw.
            val selectedAthletesList = arguments?.getSerializable("SELECTED_ATHELETE_MODEL_LIST_KEY") as ArrayList<User>
            viewModel.setCompetitors(selectedAthletesList)
        }

        // The recycler's layout manager is set after the competitors have been passed to the view
        // model.
        val layoutManager = LinearLayoutManager(activity)
        fragmentReviewChallengeBinding.recyclerView.setLayoutManager(layoutManager)
    }

    override fun onToolbarBackClicked() {
        val activity:Activity = context as Activity
        NavigationHelper.navigateBack(activity)
        // The safe call makes finish a no-op when the fragment is already detached, unlike the
        // requireActivity() calls elsewhere.
        getActivity()?.finish()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }
}
