/*
 * Lists follow suggestions from a WhoToFollowViewModel, loads more as the list is scrolled to its
 * end, and relays Facebook login results. onCreateView creates the binding, the view model, the
 * callback manager and the login manager, which onActivityCreated then uses; the fragment
 * lifecycle guarantees this order. Activity results go to the view model, which can hand them back
 * through deliverFacebookResult to the callback manager. Follow toggles and profile taps from the
 * list arrive through the listener methods.
 */
package com.velverix.app.follow.suggestions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import app.ui.toast.ToastUtils
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.LoadingListBinding
import com.velverix.app.constants.Constants
import com.velverix.app.invite.WhoToFollowViewModel
import com.velverix.app.views.startchallenge.CompetitorProfileActivity

class WhoToFollowFragment : VideoUploadFragment(), WhoInviteListener {
    private lateinit var binding: LoadingListBinding
    /**
     * Created in onCreateView; it is null before then, so the !! uses below require the view to
     * have been created.
     */
    var suggestions: WhoToFollowViewModel? = null
        private set
    private var layoutManager: LinearLayoutManager? = null
    lateinit var facebookCallbackManager: CallbackManager
    lateinit var mLoginManager: LoginManager

    override fun onFollowSent() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(context, message)
    }

    override fun onFacebookLoginSucceeded() {
        AppLogger.log("")
    }

    override fun onFacebookLoginStarted() {

        AppLogger.log("")
    }
    /**
     * The profile screen reads the user id from the bundle key "USER_ID". The context must be an
     * BaseActivity, or the cast throws.
     */
    override fun openProfile(userId: String) {

        AppLogger.log("navigate to user preview")
        val intent = Intent()
        val extras = Bundle()
        extras.putString("USER_ID", userId)

        intent.putExtras(extras)
            (context as BaseActivity).navigateReplacing(context as BaseActivity, CompetitorProfileActivity::class.java, extras)


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped if suggestions is null; both managers were already set in onCreateView.
        this.suggestions?.initFacebook(context, this.facebookCallbackManager, this.mLoginManager)
        layoutManager = LinearLayoutManager(activity)
        binding.list.layoutManager = layoutManager
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adapter position of the last visible row, or -1 when no row is shown.
                val loaded_items = getLayoutManager()!!.findLastVisibleItemPosition()
                if (suggestions != null) {
                    if (suggestions!!.getItems().size != 0) {
                        // Paging starts only once at least 9 items are loaded.
                        if (suggestions!!.getItems().size >= 9) {
                            val amount_to_skip = suggestions!!.getItems().size
                            val currentOffset = loaded_items + 1

                            // Loads more only when the last loaded item is visible and no request
                            // loader is showing. Example: 10 items with last visible position 9
                            // give currentOffset 10, equal to 10, so the page offset goes from 0
                            // to 10 before retryFeedLoad; getPageOffset() must not return null.
                            if (currentOffset == amount_to_skip && suggestions!!.getShowRequestLoader() != true) {
                                // increase offset
                                suggestions!!.setPageOffset(suggestions!!.getPageOffset()!! + 10)
                                suggestions!!.retryFeedLoad()
                            }
                        }
                    }
                }


            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's callback manager sees this result only if the view model calls
        // deliverFacebookResult.
        this.suggestions!!.handleFacebookResult(data, resultCode, requestCode)
    }

    fun getLayoutManager(): LinearLayoutManager? {
        return layoutManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_who_to_follow,container,false)

        activity
        suggestions = WhoToFollowViewModel(requireContext(), this)
        binding.viewModel = suggestions
        binding.executePendingBindings()

        this.facebookCallbackManager = CallbackManager.Factory.create()
        this.mLoginManager = LoginManager.getInstance()

        return binding.root

    }

    override fun deliverFacebookResult(intent: Intent?, resultCode: Int, requestCode: Int) {
        // CallbackManager takes requestCode first and the intent last, the reverse of this
        // method's parameters.
        this.facebookCallbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onFollowChanged(userId: String, preFollowStatus: Boolean, position: Int) {
        // Passes the follow status from before the toggle and the row position on to the view
        // model.
        suggestions!!.onFollowToggled(userId, preFollowStatus, position)
    }


    companion object {

        /**
         * Takes no arguments; all state is created in onCreateView.
         */
        fun newInstance(): WhoToFollowFragment {
            return WhoToFollowFragment()
        }
    }
}
