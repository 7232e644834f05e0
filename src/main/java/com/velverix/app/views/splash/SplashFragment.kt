/*
 * Runs the splash screen: on view creation it binds a SplashViewModel, re-registers two persisted
 * upload jobs and, if contacts access is already granted, starts a group fetch. Each resume asks
 * the presenter for a version check, which calls back into onVersionChecked or showError. The
 * release type then decides between a blocking update dialog, a skippable one, or asking the
 * presenter to schedule navigation, which returns through navigateToNextScreen to either the
 * walkthrough or home. updateInfo and updateDialog are shared with the two click listeners, so
 * onVersionChecked must run before either listener can fire.
 */
package com.velverix.app.views.splash

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.analytics.events.SportLabels
import app.event.model.LoginEventModel
import app.model.response.UserProfile
import network.proxy.metadata.model.AppVersionResponse
import app.database.DbPreferences
import app.db.UsersDatabase
import app.groups.task.GroupFetchTask
import app.dialog.UpdateDialog
import app.logging.AppLogger
import app.core.utils.update.AppUpdateHelper
import com.telrilio.chat.uploadservice.UploadChatMuxVideoJobScheduler
import com.telrilio.chat.uploadservice.UploadFirebaseImageJobScheduler
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.application.ApplicationController
import com.velverix.app.binding.ImageBinding
import com.velverix.app.constants.Constants
import com.velverix.app.splash.SplashViewModel
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.walkthrough.WalkThroughActivity

class SplashFragment : VideoUploadFragment(), SplashView {

    /**
     * Last config passed to onVersionChecked; UpdateClickListener reads its versionInfo.
     */
    var updateInfo: AppVersionResponse? = null
        private set
    /**
     * Dialog most recently shown by onVersionChecked; both listeners dismiss it if it is still
     * showing.
     */
    var updateDialog: UpdateDialog? = null
        private set
    private lateinit var fragmentSplashBinding: ImageBinding
    /**
     * Created in onCreateView; onResume and every callback dereference it with !!, so they rely on
     * the view having been created first.
     */
    private var presenter: SplashViewModel? = null

    private fun checkContactsPermission() {
        // Sync runs only if contacts access was already granted; no permission is requested here.
        // The cast fails if the host is not an BaseActivity.
        if (ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            scheduleContactSync()
        }
    }

    /**
     * Starts a GroupFetchTask directly; although the log calls it a job, no JobScheduler is
     * involved.
     */
    private fun scheduleContactSync() {
        GroupFetchTask().execute()
        AppLogger.log("###=> Splash fragment  scheduled the contact syncing job")
    }

    /**
     * Registers the image upload service under fixed job id 101, runnable on any connected network
     * and persisted across reboots.
     */
    private fun scheduleImageUploadJob() {
        val serviceName = ComponentName(requireContext(), UploadFirebaseImageJobScheduler::class.java)
        val builder = JobInfo.Builder(101, serviceName)
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        builder.setPersisted(true)
        val myJobInfo = builder.build()
        val scheduler = requireContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancelling first means each splash creation replaces any pending job 101 rather than
        // stacking another.
        scheduler.cancel(101)
        scheduler.schedule(myJobInfo)
        AppLogger.log("###=> Splash fragment  scheduled the Image Upload job")
    }

    /**
     * Same setup as the image job but under id 102; the ids must differ, because scheduling under
     * an existing id replaces that job.
     */
    private fun scheduleVideoUploadJob() {
        val serviceName = ComponentName(requireContext(), UploadChatMuxVideoJobScheduler::class.java)
        val builder = JobInfo.Builder(102, serviceName)
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        builder.setPersisted(true)
        val myJobInfo = builder.build()
        val scheduler = requireContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(102)
        scheduler.schedule(myJobInfo)
        AppLogger.log("###=> Splash fragment  scheduled the Video Upload job")
    }


    private fun isNewerVersion(version: String, current: String): Boolean {
        val a = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    companion object {
        fun newInstance(): SplashFragment = SplashFragment()
    }


    /**
     * The binding must exist before the presenter is attached to it. Every creation of the view
     * re-registers both upload jobs and re-checks contacts access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentSplashBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        presenter = SplashViewModel(requireActivity(), this)
        fragmentSplashBinding.viewModel = presenter
        fragmentSplashBinding.executePendingBindings()
        scheduleImageUploadJob()
        scheduleVideoUploadJob()
        checkContactsPermission()
        return fragmentSplashBinding.root
    }


    /**
     * The check reruns on every resume, so coming back from an update prompt triggers a fresh
     * version check and possibly a new dialog.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log("Splash ===> Non LoggedIn user Type with release other than 2.2.0")
        presenter!!.startVersionCheck()
    }


    /**
     * Errors from the presenter still lead on to navigation, so a failed version check does not
     * hold the user on the splash.
     */
    override fun showError(message: String) {
        presenter!!.scheduleNavigation()
    }

    /**
     * The four release types are tested in separate ifs; a type matching none of them shows no
     * dialog and never schedules navigation. The casts require the host context to be a
     * SplashActivity.
     */
    override fun onVersionChecked(config: AppVersionResponse) {
        this.updateInfo = config
        val updateText = getString(R.string.update_text)
        val ignore = getString(R.string.ignore)

        // A mandatory release gets a non-cancelable dialog that shows only the force-update
        // button, so the user cannot go on past it.
        if (config.releaseType!! == Constants.mandatoryReleaseKey) {
            updateDialog = UpdateDialog
                .show(
                    requireContext() as SplashActivity,
                    getString(R.string.update_text),
                    config.message!!,
                    requireContext().getString(R.string.update_text),
                    ignore,
                    UpdateClickListener()
                )
            updateDialog!!.setCancelable(false)
            updateDialog!!.updateButton!!.visibility = View.GONE
            updateDialog!!.cancelButton!!.visibility = View.GONE
            updateDialog!!.forceUpdateButton!!.visibility = View.VISIBLE
        }

        // An unsupported release is handled exactly like a mandatory one.
        if (config.releaseType!! == Constants.unsupportedReleaseKey) {
            updateDialog = UpdateDialog
                .show(
                    requireContext() as SplashActivity,
                    getString(R.string.update_text),
                    config.message!!,
                    requireContext().getString(R.string.update_text),
                    ignore,
                    UpdateClickListener()
                )
            updateDialog!!.setCancelable(false)
            updateDialog!!.updateButton!!.visibility = View.GONE
            updateDialog!!.cancelButton!!.visibility = View.GONE
            updateDialog!!.forceUpdateButton!!.visibility = View.VISIBLE
        }

        if (config.releaseType!! == Constants.optionalReleaseKey) {
            val v = config.versionInfo!!

            // Components are compared as numbers, so "2.6.0" passes while "2.5.4" itself
            // does not; only a newer minimum shows the skippable dialog, otherwise navigation goes
            // ahead.
            if (isNewerVersion(v.minVersion!!, "2.5.4")) {
                updateDialog = UpdateDialog
                    .showWithDismiss(
                        requireContext() as SplashActivity,
                        getString(R.string.update_text),
                        config.message!!,
                        updateText,
                        ignore,
                        UpdateClickListener(),
                        SkipClickListener()
                    )
                updateDialog!!.updateButton!!.visibility = View.VISIBLE
                updateDialog!!.cancelButton!!.visibility = View.VISIBLE
                updateDialog!!.forceUpdateButton!!.visibility = View.GONE
            } else {
                presenter!!.scheduleNavigation()
            }
        }

        // When there is no new release, navigation goes ahead at once.
        if (config.releaseType!! == Constants.noNewReleaseKey) {
            presenter!!.scheduleNavigation()
        }
    }

    /**
     * "firstTime" defaults to true when absent. It is set to false before the walkthrough opens,
     * so only the first launch goes there, even if the walkthrough is left unfinished.
     */
    override fun navigateToNextScreen() {
        val appPreferences = requireActivity().getSharedPreferences("YouRip", Context.MODE_PRIVATE)
        val isFirstTime = appPreferences.getBoolean("firstTime", true)

        if (isFirstTime) {
            val editor = appPreferences.edit()
            editor.putBoolean("firstTime", false)
            editor.apply()
            openWalkThrough()
        } else {
            navigateToHome()
        }
    }

    private fun openWalkThrough() {
        navigateTo(requireActivity(), WalkThroughActivity::class.java, null)
    }

    /**
     * Reads the stored user and sends profile properties only when it has an id and the
     * registration flag is not yet set. It then starts HomeActivity and calls finishAffinity, so
     * Back cannot return to the splash.
     */
    fun navigateToHome() {
        val db = UsersDatabase.getInstance(requireActivity())!!
        val profile = db.user
        val isPeoplePropertyRegistered = DbPreferences.getInstance().getBoolean(requireActivity(), "PEOPLE_PROPERTY_REGISTERED", false)

        if (profile.id != null && !isPeoplePropertyRegistered) {
            trackUserProfile(profile)
        }
        navigateTo(context as BaseActivity, HomeActivity::class.java, null)
        requireActivity().finishAffinity()
    }

    /**
     * Disabling the tapped view ignores repeated taps; the dialog is dismissed only if still
     * showing, and then navigation is scheduled.
     */
    private inner class SkipClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.isEnabled = false
            if (updateDialog != null) {
                if (updateDialog!!.isShowing)
                    updateDialog!!.dismiss()
            }
            presenter!!.scheduleNavigation()
        }
    }

    /**
     * Follows the same disable and dismiss steps as Skip, then passes the config's versionInfo to
     * AppUpdateHelper.
     */
    private inner class UpdateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.isEnabled = false
            if (updateDialog != null) {
                if (updateDialog!!.isShowing)
                    updateDialog!!.dismiss()
            }
            ApplicationController.activityStack
            // updateInfo is assigned in onVersionChecked before this listener's dialog exists, so
            // it is non-null here. No navigation follows an update tap.
            AppUpdateHelper.getInstance().showUpdatePrompt(requireContext(), updateInfo!!.versionInfo)
        }
    }

    /**
     * The first non-empty id wins, in the order Google, Facebook, Apple, email. Example: a profile
     * with both a googleId and an email gives "Google", and one with none of the four gives an
     * empty string.
     */
    private fun trackUserProfile(profile: UserProfile) {
        // Determine registration type based on user data
        val registrationType = when {
            !profile.googleId.isNullOrEmpty() -> "Google"
            !profile.facebookId.isNullOrEmpty() -> "Facebook"
            !profile.appleId.isNullOrEmpty() -> "Apple"
            !profile.email.isNullOrEmpty() -> "Email"
            else -> ""
        }

        // A missing city leaves country, state and town all empty. These feed the country, state
        // and city arguments in that order.
        val city = profile.city?.countryName ?: ""
        val state = profile.city?.stateName ?: ""
        val town = profile.city?.name ?: ""

        // LoginEventModel (Java) takes, in order: source, email, userId, profilePic, country,
        // state, city, accountType, bio, backgroundPhoto, paypalConnected.
        val loginEventModel = LoginEventModel(
            registrationType,
            profile.email.orEmpty(),
            profile.id.orEmpty(),
            !profile.profileImageFileId.isNullOrEmpty(),
            city,
            state,
            town,
            SportLabels.userTypeLabel(profile.accountType.orEmpty()),
            profile.bio.orEmpty(),
            !profile.coverImageFileId.isNullOrEmpty(),
            !profile.paypalAccountEmail.isNullOrEmpty()
        )

        // profile.id!! holds because navigateToHome calls this only when the id is non-null.
        MixpanelTracker.getInstance()!!.setPeopleProperties(
            requireActivity(), profile.id!!, AnalyticsPayloads.loginEventJson(loginEventModel)
        )
    }
}
