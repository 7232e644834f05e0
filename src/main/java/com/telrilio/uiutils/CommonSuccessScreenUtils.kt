/*
 * Opens a success screen in SuccessWithPositiveButtonScreenActivity for one of five events. Each
 * method fills a new ChallengeState with a status string, four flags, and label, title and button
 * texts taken from string resources. It puts that model into a Bundle under
 * "KEY_COMMON_SUCCESS_SCREEN_MODEL" and starts the activity for a result. The request code tells
 * the caller's onActivityResult which screen closed. Callers reach the methods through the
 * companion's instance, and no call depends on any earlier one.
 */
package com.telrilio.uiutils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velverix.app.R
import com.velverix.app.model.challenge.ChallengeState
import com.velverix.app.views.commonscreens.success.SuccessWithPositiveButtonScreenActivity

/**
 * The constructor is private, so the companion's instance getter is the only way to get an object.
 */
class CommonSuccessScreenUtils private constructor() {
    /**
     * Both startDate and challengeId must be non-null. challengeId travels next to the model under
     * "CHALLENGE_ID" for the success screen to read back.
     */
    fun showChallengeCreatedScreen(current: Activity, startDate: String, challengeId: String, matchName: String?) {
        val intent = Intent(current, SuccessWithPositiveButtonScreenActivity::class.java)
        val extras = Bundle()
        val commonSuccessScreenModel = ChallengeState()
        commonSuccessScreenModel.status = "NEW_CHALLENGE_CREATED_WITH_FINISH"
        commonSuccessScreenModel.active = true
        commonSuccessScreenModel.joined = true
        commonSuccessScreenModel.label = current.getString(R.string.challenge_created_title)
        commonSuccessScreenModel.completed = true
        // Gives message_one, a space, startDate, message_two, a space, matchName and a period. A
        // null matchName comes out as empty text.
        commonSuccessScreenModel.title = current.getString(R.string.challenge_created_message_one) +
                " " + startDate + current.getString(R.string.challenge_created_message_two) + " " + (matchName ?: "") + "."
        commonSuccessScreenModel.locked = true
        commonSuccessScreenModel.buttonText = current.getString(R.string.challenge_started_button_label)
        extras.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", commonSuccessScreenModel)
        extras.putSerializable("CHALLENGE_ID", challengeId)
        intent.putExtras(extras)
        // Request code 1006 is also used by showChallengeStartedScreen, so a result handler cannot
        // tell these two screens apart by the code alone.
        current.startActivityForResult(intent, 1006)
    }

    /**
     * Uses the same model layout as the challenge screens, but active is false and no challenge id
     * is sent. The result comes back under request code 1021.
     */
    fun showInviteSentScreen(current: Activity) {
        val intent = Intent(current, SuccessWithPositiveButtonScreenActivity::class.java)
        val extras = Bundle()
        val commonSuccessScreenModel = ChallengeState()
        commonSuccessScreenModel.status = "INVITE_SENT"
        commonSuccessScreenModel.active = false
        commonSuccessScreenModel.joined = true
        commonSuccessScreenModel.label = current.getString(R.string.invite_success_title)
        commonSuccessScreenModel.completed = true
        commonSuccessScreenModel.title = current.getString(R.string.invite_success_message)
        commonSuccessScreenModel.locked = true
        commonSuccessScreenModel.buttonText = current.getString(R.string.invite_success_button_label)
        extras.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", commonSuccessScreenModel)
        intent.putExtras(extras)
        current.startActivityForResult(intent, 1021)
    }

    /**
     * Uses the same status, flags, button text and request code 1006 as
     * showChallengeCreatedScreen; only the label and the title differ.
     */
    fun showChallengeStartedScreen(current: Activity, challengeId: String, matchName: String?) {
        val intent = Intent(current, SuccessWithPositiveButtonScreenActivity::class.java)
        val extras = Bundle()
        val commonSuccessScreenModel = ChallengeState()
        commonSuccessScreenModel.status = "NEW_CHALLENGE_CREATED_WITH_FINISH"
        commonSuccessScreenModel.active = true
        commonSuccessScreenModel.joined = true
        commonSuccessScreenModel.label = current.getString(R.string.challenge_started_title)
        commonSuccessScreenModel.completed = true
        // The title is the message, a space, the match name and a period. With a null matchName it
        // ends as the message followed by " .".
        commonSuccessScreenModel.title = current.getString(R.string.challenge_started_message) + " " + (matchName ?: "") + "."
        commonSuccessScreenModel.locked = true
        commonSuccessScreenModel.buttonText = current.getString(R.string.challenge_started_button_label)
        extras.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", commonSuccessScreenModel)
        extras.putSerializable("CHALLENGE_ID", challengeId)
        intent.putExtras(extras)
        current.startActivityForResult(intent, 1006)
    }

    /**
     * This is the only screen here with completed set to false and an empty title, so only the
     * label and the button carry text. The result returns under request code 4021.
     */
    fun showEditVideoSaveSuccessScreen(current: Activity) {
        val intent = Intent(current, SuccessWithPositiveButtonScreenActivity::class.java)
        val extras = Bundle()
        val commonSuccessScreenModel = ChallengeState()
        commonSuccessScreenModel.status = "EDIT_VIDEO_SAVE_SUCCESS"
        commonSuccessScreenModel.active = false
        commonSuccessScreenModel.joined = true
        commonSuccessScreenModel.label = current.getString(R.string.edit_video_save_success_title)
        commonSuccessScreenModel.completed = false
        commonSuccessScreenModel.title = ""
        commonSuccessScreenModel.locked = true
        commonSuccessScreenModel.buttonText = current.getString(R.string.edit_video_save_success_button_label)
        extras.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", commonSuccessScreenModel)
        intent.putExtras(extras)
        current.startActivityForResult(intent, 4021)
    }

    /**
     * The report confirmation has no extra payload beyond the model. The result returns under
     * request code 1022.
     */
    fun showReportingSuccessScreen(current: Activity) {
        val intent = Intent(current, SuccessWithPositiveButtonScreenActivity::class.java)
        val extras = Bundle()
        val commonSuccessScreenModel = ChallengeState()
        commonSuccessScreenModel.status = "REPORTING_SUCCESS"
        commonSuccessScreenModel.active = false
        commonSuccessScreenModel.joined = true
        commonSuccessScreenModel.label = current.getString(R.string.report_success_screen_title)
        commonSuccessScreenModel.completed = true
        commonSuccessScreenModel.title = current.getString(R.string.report_success_screen_subtitle)
        commonSuccessScreenModel.locked = true
        commonSuccessScreenModel.buttonText = current.getString(R.string.report_success_screen_button_label)
        extras.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", commonSuccessScreenModel)
        intent.putExtras(extras)
        current.startActivityForResult(intent, 1022)
    }

    companion object {
        /**
         * Stays null until instance is first read.
         */
        private var shared: CommonSuccessScreenUtils? = null

        /**
         * Builds the object on the first read and returns that same object afterward. The class
         * has no fields, so every instance would behave the same.
         */
        val instance: CommonSuccessScreenUtils
            get() {
                if (shared == null) {
                    shared = CommonSuccessScreenUtils()
                }
                return shared as CommonSuccessScreenUtils
            }
    }
}
