/*
 * Drives the athlete-selection step of challenge setup. It inflates a three-list layout bound to
 * an AthleteFollowersViewModel and implements the callbacks that model makes. Challenge settings
 * arrive in the fragment arguments and are copied into fields in onViewCreated. They are later
 * forwarded to the review screen together with the model's current selection. Follower and rival
 * searches run as separate activities under request codes 1009 and 1010, and onActivityResult
 * pushes their returned selection back into the model. The presenter is built in onCreateView, so
 * every callback that dereferences it with !! relies on the view having been created first.
 */
package com.velverix.app.views.athleteandfollowers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.database.DbPreferences
import app.model.user.User
import app.challenge.model.request.CreateChallengeBody
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonSuccessScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ToolbarScreenBinding as FragmentAthleteBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch.AthleteFollowersViewModel
import com.velverix.app.views.reviewchallenge.ReviewChallengeActivity

/**
 * Serves as the view for AthleteFollowersViewModel and also as the listener for the bound toolbar.
 */
class AthleteFragment : VideoUploadFragment(), AthleteListView,
    ToolbarEventListener {

    private lateinit var fragmentAthleteBinding: FragmentAthleteBinding
    /**
     * Stays null until onCreateView builds it, and that is also where invite mode is chosen from
     * the arguments.
     */
    private var presenter: AthleteFollowersViewModel? = null

    /**
     * These challenge settings are copied from the arguments in onViewCreated. Each one stays null
     * when its key is absent, and all are passed to the review screen unchanged.
     */
    private var startChallengeRequestModel: CreateChallengeBody? = null
    private var startDateTime: String? = null
    private var scoringEndingValue: String? = null
    private var videoDeadlineValue: String? = null
    private var selectionType: String? = null
    private var selectionTypeVideo: String? = null

    /**
     * Starts empty and is replaced only in invite mode. It is sent to both searches under
     * CHALLENGE_ID.
     */
    private var challengeId: String? = ""

    companion object {
      /**
       * The bundle becomes the fragment arguments, which later lifecycle methods read with
       * requireArguments, so a null bundle makes them throw.
       */
      fun newInstance(bundle: Bundle?): AthleteFragment {
            val fragment = AthleteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onToolbarBackClicked() {
        onCloseClicked()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("TODO")
    }

    override fun onSearchClicked() {
    }

    /**
     * Navigates back through the helper and then finishes the host activity. The cast requires the
     * fragment to be attached to an Activity context.
     */
    override fun onCloseClicked() {
        NavigationHelper.navigateBack(context as Activity)
        activity?.finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    /**
     * The request model is not put into the bundle: only a true flag goes under its key. The model
     * itself is serialized to JSON with Gson and saved in DbPreferences under
     * START_CHALLENGE_REQUEST_MODEL.
     */
    override fun openReviewChallenge(selectedIds: ArrayList<String>) {
        val bundle = Bundle()
        bundle.putBoolean("START_CHALLENGE_REQUEST_MODEL_KEY", true)
        DbPreferences.getInstance().putString(
            requireActivity(),
            "START_CHALLENGE_REQUEST_MODEL",
            Gson().toJson(startChallengeRequestModel)
        )
        bundle.putString("START_DATE_TIME_KEY", startDateTime)
        // The selection is read from the view model, so the review screen sees whatever the last
        // search result or list change left there.
        bundle.putSerializable(
            "SELECTED_ATHELETE_MODEL_LIST_KEY",
            presenter!!.selectedAthletes
        )
        bundle.putString("SCORING_ENDING_VALUE_KEY", scoringEndingValue)
        bundle.putString(
            "VIDEO_DEADLINE_VALUE_KEY",
            videoDeadlineValue
        )
        bundle.putString("SELECTION_TYPE_VALUE", selectionType)
        bundle.putString("SELECTION_TYPE_VIDEO_VALUE", selectionTypeVideo)

        // The cast requires the host to be a BaseActivity.
        navigateReplacing(context as BaseActivity, ReviewChallengeActivity::class.java, bundle)
    }

    /**
     * Opens the follower search with the current selection and challenge id so the search can
     * start from them. The answer comes back in onActivityResult under request code 1009.
     */
    override fun openFollowerSearch() {
        val bundle = Bundle()
        bundle.putString(
            "KEY_SCREEN_TYPE",
            "SEARCH_FOLLOWER_SCREEN_TYPE"
        )
        bundle.putSerializable(
            "SELECTED_ATHELETE_MODEL_LIST_KEY",
            presenter!!.selectedAthletes
        )
        bundle.putString("CHALLENGE_ID", challengeId)

        val intent = Intent(activity, SearchAthleteActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(
            intent,
            1009
        )
    }

    /**
     * Shows the shared invite-sent screen, then leaves the same way onCloseClicked does.
     */
    override fun showInviteSent() {
        CommonSuccessScreenUtils.instance
            .showInviteSentScreen(context as BaseActivity)

        NavigationHelper.navigateBack(context as Activity)
        activity?.finish()
    }

    /**
     * Works the same as openFollowerSearch but for rivals, and its answer comes back under request
     * code 1010.
     */
    override fun openRivalSearch() {
        val bundle = Bundle()
        bundle.putString(
            "KEY_SCREEN_TYPE",
            "SEARCH_RIVALS_SCREEN_TYPE"
        )
        bundle.putSerializable(
            "SELECTED_ATHELETE_MODEL_LIST_KEY",
            presenter!!.selectedAthletes
        )
        bundle.putString("CHALLENGE_ID", challengeId)

        val intent = Intent(activity, SearchAthleteActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(
            intent,
            1010
        )
    }

    /**
     * Only dismisses the progress dialog. showProgress is the method that shows it.
     */
    override fun hideProgress() {
        ProgressDialogFragment.hide(context as BaseActivity)
    }

    override fun showProgress() {
        ProgressDialogFragment.show(context as BaseActivity)
    }

    override fun showMessage(message: String) {
        ToastUtils.showLongToast(activity, message)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    /**
     * The resultCode is never checked. Any result for 1009 or 1010 that carries the selection key
     * replaces the model's selection, and other request codes except 1021 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // The follower (1009) and rival (1010) searches return the updated selection
            1009,
            1010 -> {
                // Both checks are needed because a search closed by back returns no extras, and
                // the unconditional cast below would throw on a null value.
                if (data?.extras != null && data.extras!!
                        .containsKey("SELECTED_ATHELETE_MODEL_LIST_KEY")
                ) {
                    val selectedAthletes: ArrayList<User> =
                        data.extras?.getSerializable(
                            "SELECTED_ATHELETE_MODEL_LIST_KEY"
                        ) as ArrayList<User>
                    presenter?.updateSelectedAthletes(selectedAthletes)
                }
            }
            // Closes this screen the same way as the toolbar close button.
            1021 -> {
                onCloseClicked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentAthleteBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_athlete,
            container,
            false
        )

        // A present invite_competitor argument switches to invite mode. Its value becomes the
        // toolbar header, the title text changes, and the challenge id is passed to the model.
        // Both values are asserted non-null, so an invite bundle must carry strings for
        // invite_competitor and CHALLENGE_ID.
        presenter = if (requireArguments().containsKey("invite_competitor")) {
            fragmentAthleteBinding.titleText.setText(getString(R.string.invite_at_least_one_athlete_label))
            val headerTitle = arguments?.getString("invite_competitor")
            challengeId = arguments?.getString("CHALLENGE_ID")
            fragmentAthleteBinding.toolbar.setMainHeaderTitle(headerTitle!!)
            AthleteFollowersViewModel(requireActivity(), this, true, challengeId!!)
        } else {
            // Outside invite mode the model gets false and an empty id, and challengeId keeps its
            // empty default.
            AthleteFollowersViewModel(requireActivity(), this, false, "")
        }
        fragmentAthleteBinding.viewModel = presenter
        fragmentAthleteBinding.toolbar.setToolbarListener(this)
        // Flushes the bindings now so the inflated layout reflects the model before the root view
        // is returned.
        fragmentAthleteBinding.executePendingBindings()

        return fragmentAthleteBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field is copied only when its key exists, so absent keys keep the null defaults.
        if (requireArguments().containsKey("START_CHALLENGE_REQUEST_MODEL_KEY")) {
            startChallengeRequestModel =
                arguments?.get("START_CHALLENGE_REQUEST_MODEL_KEY") as CreateChallengeBody?
        }

        if (requireArguments().containsKey("START_DATE_TIME_KEY")) {
            startDateTime = arguments?.getString("START_DATE_TIME_KEY")
        }

        if (requireArguments().containsKey("SCORING_ENDING_VALUE_KEY")) {
            scoringEndingValue = arguments?.getString("SCORING_ENDING_VALUE_KEY")
        }

        if (requireArguments().containsKey("VIDEO_DEADLINE_VALUE_KEY")) {
            videoDeadlineValue = arguments?.getString("VIDEO_DEADLINE_VALUE_KEY")
        }

        if (requireArguments().containsKey("SELECTION_TYPE_VALUE")) {
            selectionType = arguments?.getString("SELECTION_TYPE_VALUE")
        }

        if (requireArguments().containsKey("SELECTION_TYPE_VIDEO_VALUE")) {
            selectionTypeVideo = arguments?.getString("SELECTION_TYPE_VIDEO_VALUE")
        }

        // Each RecyclerView needs its own LayoutManager because one instance cannot be attached to
        // two lists.
        val layoutManager1: LinearLayoutManager = LinearLayoutManager(activity)
        val layoutManager2: LinearLayoutManager = LinearLayoutManager(activity)
        val layoutManager3: LinearLayoutManager = LinearLayoutManager(activity)
        fragmentAthleteBinding.topList.layoutManager = layoutManager1
        fragmentAthleteBinding.middleList.layoutManager = layoutManager2
        fragmentAthleteBinding.bottomList.layoutManager = layoutManager3
    }
}
