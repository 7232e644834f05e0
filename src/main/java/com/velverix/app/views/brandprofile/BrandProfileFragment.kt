/*
 * Shows a brand profile screen whose logic lives in a BrandProfileViewModel, with this fragment as
 * the view it calls back into. onCreate reads the profile user id from the arguments. onCreateView
 * then inflates the data-binding layout, builds the view model with that id, binds it and hooks up
 * the toolbar, and onViewCreated gives the three lists their layout managers. The view model
 * drives the screen through the BrandProfileView methods: progress, errors, sharing a link, and
 * opening challenge details or a video. The order matters, because onCreateView force-unwraps the
 * id set in onCreate, and every `presenter!!` call needs onCreateView to have run.
 */
package com.velverix.app.views.brandprofile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.challenge.model.Challenge
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.facebook.FacebookSdk
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.binding.ProfileFragmentBinding as FragmentBrandProfileBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.brandprofile2.BrandProfileViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity

class BrandProfileFragment : VideoUploadFragment(), ToolbarEventListener,
    BrandProfileView {
    /**
     * Stays the empty string unless the arguments contain PROFILE_USER_ID.
     */
    private var profileUserId: String? = ""
    /**
     * Null until onCreateView builds it.
     */
    private var presenter: BrandProfileViewModel? = null
    private lateinit var fragmentBrandProfileBinding: FragmentBrandProfileBinding

    companion object {
        /**
         * The extras become the fragment's arguments, which the framework keeps across recreation,
         * so onCreate can always re-read the profile keys from them.
         */
        fun newInstance(extras: Bundle?): BrandProfileFragment {
            val brandProfileFragment = BrandProfileFragment()
            brandProfileFragment.arguments = extras

            return brandProfileFragment
        }
    }

    //BrandProfileView Overridden methods
    // Shares the profile of the current user id
    override fun shareProfile() {
        // Passes the fixed type label "profile" together with the id taken from the arguments.
        presenter!!.onShare("profile", profileUserId)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun hideProgress() {
        // The host must be a BaseActivity; otherwise this cast throws, and the same holds in
        // showProgress.
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun showProgress() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun navigateBack() = requireActivity().onBackPressed()
    override fun shareLink(link: String) {

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        // A null chooser title still shows the system picker on every share instead of going
        // straight to a default app.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun openChallengeDetails(challengeResponseModel: Challenge) {
        // Posts the work to the UI thread, so the view model may call this from a background
        // callback.
        requireActivity().runOnUiThread {
            val challengeDetailsIntent = Intent(requireActivity(), ChallengeDetailsActivity::class.java)
            val extras = Bundle()

            extras.putSerializable(
                "challenge.response.model",
                challengeResponseModel
            )

            challengeDetailsIntent.putExtras(extras)
            // Any result comes back to this fragment under request code 4030, so a result handler
            // must check for that same code.
            startActivityForResult(challengeDetailsIntent, 4030)
        }
    }

    override fun openVideo(
        videoId: String,
        channelType: String,
        channelId: String,
        channelName: String,
        sortingType: String
    ) {
        // Only the first five fields vary; the trailing 1 and empty string are the same for every
        // video opened from this screen.
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                videoId, channelType, channelId, channelName, sortingType,
                1, ""
            )
        )
    }

    //Toolbar Event Listener Overridden methods
    override fun onToolbarBackClicked() = AppLogger.logDebug("onToolbarBackClick")
    override fun onToolbarTextChanged(text: Editable) = AppLogger.logDebug("onTextChangeWatch")
    /**
     * Help, search, close and notifications all leave the screen, while toolbar back, text changes
     * and refresh only log.
     */
    override fun onHelpClicked2() = requireActivity().onBackPressed()
    override fun onSearchClicked() = requireActivity().onBackPressed()
    override fun onCloseClicked() = requireActivity().onBackPressed()
    override fun onNotificationsClicked() = requireActivity().onBackPressed()
    override fun onRefreshClicked() = AppLogger.logDebug("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey("PROFILE_USER_NAME"))
            requireArguments().getString("PROFILE_USER_NAME")

        // With no arguments, or without this key, profileUserId keeps its empty-string default.
        if (arguments != null && requireArguments().containsKey("PROFILE_USER_ID"))
            profileUserId = requireArguments().getString("PROFILE_USER_ID")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentBrandProfileBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_brand_profile, container, false
        )

        // Needs the context to be a FragmentActivity, and profileUserId to be non-null, or this
        // line throws.
        presenter =
            BrandProfileViewModel(context as FragmentActivity, this, profileUserId!!)
        fragmentBrandProfileBinding.setModel(presenter)

        fragmentBrandProfileBinding.toolbar.setToolbarListener(this)
        // Applies the model binding now, so the icon changes below are not overwritten by a later
        // binding pass.
        fragmentBrandProfileBinding.executePendingBindings()

        fragmentBrandProfileBinding.toolbar.contentToolbarViewBinding.micIcon
            .setImageResource(R.drawable.overflow_menu_selector)
        fragmentBrandProfileBinding.toolbar.contentToolbarViewBinding.clearIcon
            .setImageResource(R.drawable.cancel_button_selector)


        return fragmentBrandProfileBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The included content list scrolls horizontally and the other two scroll vertically, all
        // built on the application context from FacebookSdk rather than the fragment's own
        // context.
        fragmentBrandProfileBinding.includedContent.recyclerView.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false)

        fragmentBrandProfileBinding.recyclerView.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false)

        fragmentBrandProfileBinding.recyclerTwo.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false)
    }
}
