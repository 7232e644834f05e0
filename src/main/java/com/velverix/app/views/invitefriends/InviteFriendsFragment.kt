/*
 * Shows the device contacts in a list so the user can invite them by SMS or share an invite link,
 * and loads contacts only while READ_CONTACTS is granted. The fragment builds an
 * InviteFriendsViewModel and passes itself in as both listeners. The model then calls back through
 * onContactsLoaded, sendInviteSms, shareInviteLink, checkPermissionAndLoad and finishInvite.
 * Contacts load on creation and on each resume while the permission is held, and a denied request
 * resets the list state before asking again or offering app settings. The companion's invited flag
 * is shared by every instance of the fragment.
 */
package com.velverix.app.views.invitefriends

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ListScreenBinding
import com.velverix.app.connections.InviteFriendsViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.model.contact.UserContactModel
import app.db.ContactsDatabase
import app.dialog.DialogHelper
import app.groups.task.GroupListener
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.core.utils.navigation.NavigationHelper

class InviteFriendsFragment : VideoUploadFragment(),InviteContactsListener, GroupListener {
    private var binding: ListScreenBinding? =null
    private var presenter:InviteFriendsViewModel? =null
    /**
     * Appended to the localized invite message in the SMS body built by sendInviteSms.
     */
    private var inviteLink = "https://invite-host.example/home/about?isAppInvited=true"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false)
        // The fragment is passed twice, once as the contacts listener and once as the group
        // listener, so the model's callbacks land back in the overrides below.
        presenter = InviteFriendsViewModel(requireContext(), this, this)
        binding?.viewModel = presenter
        // Runs before executePendingBindings, so the model can start loading before the first
        // binding pass; without the permission nothing is requested here.
        loadContactsIfPermitted()
        binding?.executePendingBindings()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.layoutManager = layoutManager
    }

    override fun onContactsLoaded(resultSet: ArrayList<UserContactModel>?) {
        // A null result set throws at this point rather than reaching the model.
        presenter?.onContactsLoaded(resultSet!!)
    }

    /**
     * Returns true when READ_CONTACTS is already granted. Otherwise it starts a request with code
     * 1, which onRequestPermissionsResult matches, and returns false. The list never holds more
     * than this one permission.
     */
    private fun checkContactsPermission(): Boolean {
        // Throws ClassCastException if the host is not an BaseActivity.
        val flag = ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_CONTACTS)
        val permissionList = ArrayList<String>()
        if (flag != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_CONTACTS)
        }
        return if (permissionList.isEmpty()) {
            true
        } else {
            ActivityCompat.requestPermissions(context as BaseActivity, permissionList.toTypedArray(), 1)
            false
        }
    }

    private fun loadContactsIfPermitted() {
        if (ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            presenter?.loadContacts()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {
                val perms = HashMap<String, Int>()
                // The map is seeded as granted and then overwritten by the actual results. For
                // example, permissions [READ_CONTACTS] with grantResults [PERMISSION_DENIED]
                // leaves READ_CONTACTS mapped to denied and takes the else branch.
                perms[Manifest.permission.READ_CONTACTS] = PackageManager.PERMISSION_GRANTED
                // Empty results, as when the request dialog is dismissed, leave the view
                // unchanged.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    if (perms[Manifest.permission.READ_CONTACTS] != null && perms[Manifest.permission.READ_CONTACTS] == PackageManager.PERMISSION_GRANTED) {
                        reloadContacts()
                    } else {
                        resetContactsView()
                        // When the system says a rationale should be shown, the request is simply
                        // repeated. Otherwise the dialog below points the user to the app settings
                        // screen.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(context as BaseActivity, Manifest.permission.READ_CONTACTS)) {
                            checkContactsPermission()
                        } else {
                            showPermissionRationale()
                        }
                    }
                }
            }
        }
    }

    private fun reloadContacts() {
        binding?.viewModel?.loadContacts()
    }

    private fun showPermissionRationale() {
        DialogHelper.showRationaleDialog(context as BaseActivity, requireContext().getString(R.string.rational_dialog_title),
                requireContext().getString(R.string.rational_dialog_message),
                requireContext().getString(R.string.rational_dialog_positive_button_text),
                requireContext().getString(R.string.rational_dialog_negative_button_text),
                object : DialogHelper.RationaleListener {
                    override fun onPositive() {
                        // Sends the user to the system settings for this app, where the permission
                        // can be granted by hand.
                        PermissionUtils.openAppSettings(context as BaseActivity)
                    }

                    override fun onNegative() {
                        AppLogger.log(Constants.instance.emptyImplementationText)
                    }
                })
    }

    /**
     * Stops the syncing indicator and re-enables the controls, so the screen is not left waiting
     * after a denial.
     */
    private fun resetContactsView() {
        binding?.viewModel?.updateSyncing(false)
        binding?.viewModel?.updateEnabled(true)
    }

    override fun sendInviteSms(contact: UserContactModel) {
        // Set before leaving for the SMS app, so that returning to this screen does not reload the
        // list.
        invited = true
        contact.contactId = contact.contactId
        contact.contactName = contact.contactName
        contact.contactNumbers = contact.contactNumbers
        contact.contactPhoto = contact.contactPhoto
        // Marks the contact as invited; the record is then written back through ContactsDatabase
        // before the SMS app opens.
        contact.inviteFlag = 1

        val number = contact.contactNumbers

        ContactsDatabase.getInstance(requireContext())!!.update(contact)
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // NEW_TASK opens the SMS app in its own task rather than on top of this activity's back
        // stack.
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.data = Uri.parse("smsto:$number")
        sendIntent.putExtra("sms_body", requireContext().getString(R.string.invite_message) + inviteLink)

        startActivity(sendIntent)
    }

    override fun finishInvite() {
        AppLogger.log("")

        NavigationHelper.navigateHome(requireActivity())
        // Home is opened first and then the current activity is closed, so back navigation does
        // not return to the invite screen.
        requireActivity().finish()
    }

    override fun checkPermissionAndLoad() {
        // Loads the contacts at once if the permission is held; otherwise it triggers the same
        // request as checkContactsPermission.
        if (ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            presenter?.loadContacts()
        }else
            checkContactsPermission()
    }

    override fun onResume() {
        super.onResume()
        if(!invited)
            loadContactsIfPermitted()

    }

    override fun shareInviteLink() {
        invited = true
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, "https://invite-host.example/home/about?isAppInvited=true")

        // The chooser lets the user pick any app that handles plain text, and invited is set
        // beforehand, as with the SMS path.
        startActivity(Intent.createChooser(share, "Share via.."))
    }

    companion object {
        // Once an invite was sent, onResume no longer reloads the contacts
        private var invited = false

        fun newInstance(): InviteFriendsFragment {
            return InviteFriendsFragment()
        }
    }
}
