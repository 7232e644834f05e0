/*
 * Shows the challenges a video can be submitted to and reports the user's choice to the hosting
 * activity as its result. onCreateView reads the flow id, upload location and active challenge
 * list from the arguments and passes them to a ChallengeViewModel, which the layout binds to.
 * onViewCreated then gives the list its vertical layout manager. A tapped challenge goes to the
 * view model's selectChallenge, and the ChallengeDetailsActions and toolbar callbacks decide how
 * the screen ends. Each path that ends it sets result code 2 with a bundle whose boolean flag
 * tells the caller which outcome happened, then finishes the activity.
 */
package com.velverix.app.views.videographer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import app.challenge.model.Challenge
import app.challenge.model.ChallengeSummary
import app.challenge.model.LatLng2
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ToolbarLayoutBinding
import com.velverix.app.constants.Constants
import com.velverix.app.challenge.adapter.ChallengeDetailsActions
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.search.ChallengeViewModel

class ChallengeSelectionFragment : VideoUploadFragment(),
    ToolbarEventListener, ChallengeDetailsActions {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ToolbarLayoutBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays null until onCreateView runs; onChallengeClicked relies on that having happened.
     */
    private var presenter: ChallengeViewModel? = null

    /**
     * Keeps 0 when the arguments lack the flow id key.
     */
    private var flowId: Int? = 0
    private var uploadLocation: LatLng2? = null
    /**
     * Starts empty and is replaced by the argument list when present; the same instance is handed
     * to the view model, returned by getActiveChallenges and sent back by finishWithPostback.
     */
    private var activeChallenges = ArrayList<Challenge>()

    companion object {
        // A null bundle leaves arguments null, so every field keeps its default.
        fun newInstance(bundle: Bundle?): ChallengeSelectionFragment {
            val fragment = ChallengeSelectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The superclass view is discarded; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_which_challenge, container, false)

        if (arguments != null) {
            if (requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")){
                flowId = arguments?.getInt("UPLOAD_VIDEO_FLOW_ID")
            }
            if (requireArguments().containsKey("UPLOAD_VIDEO_LOCATION_DATA")){
                // A stored null gives null here; a value of another type throws
                // ClassCastException.
                uploadLocation = arguments?.get("UPLOAD_VIDEO_LOCATION_DATA") as LatLng2?
            }

            if ( null != arguments && requireArguments().containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA") ){
                // The cast is unchecked, so the element type is not verified at this point.
                activeChallenges = requireArguments().get("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA") as ArrayList<Challenge>
            }
        }

        // Built only after the arguments are read, so the view model sees their values. flowId
        // cannot be null here: it starts at 0 and getInt returns a plain int.
        presenter = ChallengeViewModel(requireActivity(), this, flowId!!, activeChallenges, uploadLocation )
        binding.viewModel = presenter

        binding.toolbar.setToolbarListener(this)
        // Applies the viewModel binding now, so the returned root is already populated.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = true
    }

    /**
     * Returns the field itself, not a copy, so callers see later changes.
     */
    fun getActiveChallenges() : ArrayList<Challenge> {
        return activeChallenges
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the face to face location comparison screen
            4020 -> {
                // Request 4020 may come back with no intent, and then there is nothing to relay.
                // The challenge is relayed only when the post flag is true and the challenge key
                // is present.
                if (data == null) return
                // This branch needs three things: the post flag key, its value true, and the
                // challenge key.
                if (null != data.extras && data.extras!!
                        .containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA") &&
                    data.extras!!.getBoolean("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA") &&
                    data.extras!!.containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA")
                ) {

                    val selectedChallenge = data.extras!!.get("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA") as Challenge

                    val intent = Intent()
                    val bundle = Bundle()
                    // The same keys are relayed, so the caller reads the FACE_TO_FACE_... keys
                    // here, not the WHICH_CHALLENGE_... keys.
                    bundle.putBoolean("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA", true)
                    bundle.putSerializable("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA", selectedChallenge)
                    intent.putExtras(bundle)
                    activity?.setResult(2, intent)
                    activity?.finish()

                } else if (null != data.extras && data.extras!!
                        .containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_TRY_LOCATION_SELF_CHANGING") &&
                    data.extras!!.getBoolean("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_TRY_LOCATION_SELF_CHANGING")) {

                    // The self-changing case leaves this screen open. Extras matching neither
                    // branch are ignored.
                    AppLogger.log("No action required")

                }
            }
        }
    }

    /**
     * Shared by toolbar back and close. It returns the current challenge list so the caller can
     * restore it alongside the postback flag.
     */
    private fun finishWithPostback(){
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("WHICH_CHALLENGE_SCREEN_POSTBACK_BUTTON_CLICKED", true)
        bundle.putSerializable("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA", activeChallenges)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    override fun showInvitations(list: ArrayList<ChallengeSummary>) {
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun refresh() {
    }

    override fun showLoading() {
    }

    override fun showEmptyState() {
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showError(message: String) {
    }

    override fun openLearnMorePage(
        learnMore: String,
        learnMoreUrl: String
    ) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun hideDialog() {
    }

    override fun showJudgeInvitations(list: ArrayList<ChallengeSummary>) {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun onChallengePicked(challengeResponseModel: Challenge?) {
        val intent = Intent()
        val bundle = Bundle()
        // This flag marks a fresh pick. onLocationMatched sets a different flag with the same
        // challenge key, so callers must branch on the flag. The challenge may be null.
        bundle.putBoolean("WHICH_CHALLENGE_SCREEN_POST_WITH_ADD_DETAILS_SCREEN_LOCATION_DATA", true)
        bundle.putSerializable("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA", challengeResponseModel)
        intent.putExtras(bundle)
        // Uses result code 2, as every other exit of this screen does; only the flag key tells the
        // outcomes apart.
        activity?.setResult(2, intent)
        activity?.finish()

    }

    override fun onLocationMatched(challenge: Challenge?) {
        val intent = Intent()
        val bundle = Bundle()
        // Marks a location match. It shares its challenge key with onChallengePicked but not its
        // flag.
        bundle.putBoolean("WHICH_CHALLENGE_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA", true)
        bundle.putSerializable("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA", challenge)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    override fun onLocationNotMatched(challengeResponseModel: Challenge) {
        // Opens the face-to-face error screen without finishing this one; context must be an
        // Activity for the cast.
        CommonErrorScreenUtils.instance.showFaceToFaceVideoSubmit(context as Activity, challengeResponseModel)
    }

    override fun onChallengeClicked(challengeResponseModel: Challenge) {
        // The presenter is set in onCreateView, so this needs the view to have been created.
        presenter!!.selectChallenge(challengeResponseModel)
    }


    // ToolbarEventListener Implementation

    override fun onToolbarBackClicked() {
        finishWithPostback()
    }

    override fun onCloseClicked() {
        finishWithPostback()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onSearchClicked() {
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    // ChallengeDetailsActions Implementation

    override fun onChallengeListEmpty() {
    }

    override fun onPageLoaded() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun onInvitationClicked(invitationModel: ChallengeSummary) {
    }

}
