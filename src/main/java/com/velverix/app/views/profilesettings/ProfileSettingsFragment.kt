/*
 * onCreateView builds the ProfileSettingsViewModel and wires its profileAdapter and
 * settingsAdapter into the header and content lists; onViewCreated then resolves the user id and
 * email and starts the loads. The fragment and the view model share two pieces of state: the
 * nullable viewModel, so every callback is a no-op until onCreateView, and userId, which openPopup
 * and refresh reuse. Entries open popups through openPopup. Spotify connect and disconnect screens
 * are started for a result; onActivityResult matches their request codes and storeSpotifySession
 * writes the session to DbPreferences before updating the view model.
 */
package com.velverix.app.views.profilesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.DbPreferences
import app.logging.AppLogger
import app.model.response.UserSettings
import app.model.user.User
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.EditProfileBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.model.confirm.ProfileSettingsViewModel
import com.velverix.app.views.connectpaypal.ConnectPaypalPopupActivity
import com.velverix.app.views.deleteaccount.DeleteAccountPopupActivity
import com.velverix.app.views.edituseremail.EmailPopupActivity
import com.velverix.app.views.logout.LogoutPopupActivity
import com.velverix.app.views.settingsresetpassword.SettingResetPopupActivity
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import com.telrilio.uiutils.SpotifyManager
import com.velverix.app.views.spotify.ConnectSpotifyAccountActivity
import com.velverix.app.views.spotify.DisconnectSpotifyAccountActivity
import java.util.Calendar

/**
 * The profile settings screen: account type, notification preferences, sponsorship and upload
 * switches, blocked users, and the entries to the email, PayPal, password, logout and delete-account
 * popups. ProfileSettingsViewModel loads and saves the settings and reports back through
 * ProfileSettingsListener; the user id comes in the arguments under Constants.userIdSettingKey.
 */
class ProfileSettingsFragment : VideoUploadFragment(), ProfileSettingsListener, ToolbarEventListener {

    private lateinit var binding: EditProfileBinding
    /**
     * Null until onCreateView; the ?. calls below make early callbacks do nothing instead of
     * failing.
     */
    private var viewModel: ProfileSettingsViewModel? = null
    /**
     * Empty until onViewCreated resolves it; popups and refresh send whatever value it holds at
     * that moment.
     */
    private var userId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings, container, false)
        val model = ProfileSettingsViewModel(requireActivity(), this)
        viewModel = model
        binding.setViewModel(model)
        binding.toolbar.setToolbarListener(this)
        // Two separate lists: the header shows the view model's profileAdapter and the content
        // shows its settingsAdapter, each with its own vertical layout manager.
        binding.headerInclude.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.headerInclude.recyclerView.adapter = model.profileAdapter
        binding.contentInclude.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentInclude.recyclerView.adapter = model.settingsAdapter
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = DbPreferences.getInstance()
        // With no arguments, or arguments without the key, the stored USER_ID is used, and an
        // empty string if none is stored.
        userId = arguments?.getString(Constants.userIdSettingKey)
            ?: preferences.getString(requireContext(), "USER_ID", "")
        val email = preferences.getString(requireContext(), "USER_EMAIL", "")
        // Loading starts here rather than in onCreateView because it needs the resolved user id
        // and the stored email.
        viewModel?.setProfileAndLoad(email, userId)
        viewModel?.loadSponsorsIfConnected()
    }

    /**
     * Every popup gets the same three extras: the email (possibly null), the resolved userId and
     * the sponsorship flag. Only openSponsorshipEmailPopup passes true, and the PayPal entry puts
     * the view model's userName under the email key.
     */
    private fun openPopup(target: Class<out Activity>, email: String?, isSponsorship: Boolean) {
        val bundle = Bundle()
        bundle.putString(Constants.emailSettingKey, email)
        bundle.putString(Constants.userIdSettingKey, userId)
        bundle.putBoolean(Constants.instance.sponsorshipSettingKey, isSponsorship)
        navigateReplacing(requireActivity(), target, bundle)
    }

    // Loading: the view model calls showProgress before a request and
    // hideProgress once it answered; showError carries an error message.

    override fun showProgress() {
        // hostActivity is cast to BaseActivity here; ProgressDialogFragment shows and hides its
        // dialog through that activity.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(context, message)
    }

    /** Called after the settings were saved; the host reports the change when it closes. */
    override fun onSettingsSaved() {
        (activity as? ProfileSettingsActivity)?.markSettingsUpdated()
    }

    override fun onNotificationTypeChanged(setting: UserSettings) {
        // The changed setting goes straight back to the view model's updateSettingItem; nothing is
        // saved from here.
        viewModel?.updateSettingItem(setting)
    }

    override fun showUnblockConfirmation(userToBlock: User) {
        // Only the blocked user's name and id come from the model; the remaining arguments are
        // fixed values.
        CommonErrorScreenUtils.instance.showUnblockUserConfirmation(
            requireActivity(), userToBlock.name, userToBlock.userId, "", "", false, true
        )
    }

    /** After the unblock confirmation (request 1023) the blocked-users list is loaded again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tested in order: 1023 calls loadSponsorsIfConnected; 4039 starts Spotify
        // authorization only if the connect screen set CONNECT_SPOTIFY_CLICKED to true; the
        // SpotifyManager request code stores or clears the token; 4042 clears the session only if
        // DISCONNECT_SPOTIFY_CLICKED is true. When data is null, the ?. chain yields null rather
        // than true, so 4039 and 4042 do nothing.
        if (requestCode == 1023) {
            viewModel?.loadSponsorsIfConnected()
        } else if (requestCode == 4039 && data?.extras?.getBoolean("CONNECT_SPOTIFY_CLICKED") == true) {
            SpotifyManager.initiateAuthorization(requireActivity())
        } else if (requestCode == SpotifyManager.requestCodeValue) {
            val response = AuthenticationClient.getResponse(resultCode, data)
            // Only a TOKEN response keeps a session. Any other type clears it, and only ERROR also
            // shows its message, so other outcomes clear the session silently.
            if (response.type == AuthenticationResponse.Type.TOKEN) {
                storeSpotifySession(response.accessToken)
            } else {
                storeSpotifySession(null)
                if (response.type == AuthenticationResponse.Type.ERROR) {
                    ToastUtils.showShortToast(activity, response.error)
                }
            }
        } else if (requestCode == 4042 && data?.extras?.getBoolean("DISCONNECT_SPOTIFY_CLICKED") == true) {
            storeSpotifySession(null)
        }
    }

    /** Keeps a Spotify token for 55 minutes (null: forgets it), as the other Spotify screens do. */
    private fun storeSpotifySession(token: String?) {
        // Three preferences are written together: the connected flag, the token (empty when null)
        // and the expiry time.
        DbPreferences.getInstance().putBoolean(requireActivity(), "spotify.connected", token != null)
        DbPreferences.getInstance().putString(requireActivity(), "spotify.access.token", token ?: "")
        // 3300000 ms is 55 minutes. A token received at 1,000,000 ms therefore gets expiry
        // 4,300,000 ms; clearing the session writes 0.
        DbPreferences.getInstance().putLong(requireActivity(), "spotify.access.token.expiry.time",
            if (token != null) Calendar.getInstance().timeInMillis + 3300000 else 0L)
        // The view model learns of the change only after the preferences are written. With a token
        // it loads Spotify access; without one it receives a null profile.
        viewModel?.setSpotifyConnected(token != null)
        if (token != null) {
            viewModel?.loadSpotifyAccess()
        } else {
            viewModel?.applySpotifyProfile(null)
        }
    }

    // Entries: the view model passes (email, user id) or (sponsorship email, user id).

    override fun openEmailPopup(email: String?, profileId: String?) = openPopup(EmailPopupActivity::class.java, email, false)

    /**
     * The same email popup as openEmailPopup; only the sponsorship flag set to true tells the two
     * apart.
     */
    override fun openSponsorshipEmailPopup(email: String?, profileId: String?) = openPopup(EmailPopupActivity::class.java, email, true)

    /**
     * PayPal has no email parameter, so the view model's userName travels under the email key.
     */
    override fun onPayPalConnectClicked() = openPopup(ConnectPaypalPopupActivity::class.java, viewModel?.userName, false)

    override fun openResetPasswordPopup(email: String?, profileId: String?) = openPopup(SettingResetPopupActivity::class.java, email, false)

    override fun openLogoutPopup(email: String?, profileId: String?) = openPopup(LogoutPopupActivity::class.java, email, false)

    override fun openDeleteAccountPopup(email: String?, profileId: String?) = openPopup(DeleteAccountPopupActivity::class.java, email, false)

    override fun onSupportClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * The view model reports its Spotify check here (toggleSpotify). This layout shows the Spotify
     * connection through its connect and disconnect rows, so nothing changes; the notification
     * include's check box is the sponsorship-requests preference and must not follow it.
     */
    override fun onSpotifyCheckChanged(spotifyChecked: Boolean) {
        AppLogger.log("Spotify checked: $spotifyChecked")
    }

    override fun openSpotifyDisconnect() {
        AppLogger.log("Spotify disconnect")
        // Started from the host activity with request 4042. onActivityResult clears the session
        // only when the result carries DISCONNECT_SPOTIFY_CLICKED.
        requireActivity().startActivityForResult(Intent(requireActivity(), DisconnectSpotifyAccountActivity::class.java), 4042)
    }

    override fun openSpotifyConnect() {
        AppLogger.log("Spotify connect")
        // Started with request 4039. Authorization begins only after this screen returns
        // CONNECT_SPOTIFY_CLICKED, not directly from here.
        requireActivity().startActivityForResult(Intent(requireActivity(), ConnectSpotifyAccountActivity::class.java), 4039)
    }

    // ToolbarEventListener

    override fun onToolbarBackClicked() {
        // Back and close behave the same: both hand over to the activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun onCloseClicked() {
        requireActivity().onBackPressed()
    }

    override fun onNotificationsClicked() = AppLogger.log(Constants.instance.emptyImplementationText)

    override fun onSearchClicked() = AppLogger.log(Constants.instance.emptyImplementationText)

    override fun onRefreshClicked() {
        // Refresh puts the view model's userName in the email slot, not the stored USER_EMAIL that
        // onViewCreated passed, and it reuses the resolved userId.
        viewModel?.setProfileAndLoad(viewModel?.userName, userId)
    }

    override fun onHelpClicked2() = AppLogger.log(Constants.instance.emptyImplementationText)

    override fun onToolbarTextChanged(editable: Editable) = AppLogger.log(editable.toString())

    companion object {
        fun newInstance(bundle: Bundle?): ProfileSettingsFragment {
            // The bundle becomes the arguments unchanged; onViewCreated reads the user id from it.
            val fragment = ProfileSettingsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
