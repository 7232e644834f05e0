/*
 * Opens full-screen confirmation, success and error activities for video, challenge, tagging and
 * user-report flows. Each method builds a new ChallengeSettings or ChallengeMeta model, fills its
 * text fields with localized strings read from the calling Activity, and puts it in a Bundle under
 * a key that depends on the target screen. It adds any extra ids, then starts the screen with
 * startActivityForResult and a fixed request code, so the caller's onActivityResult gets that code
 * back. Apart from the singleton reference, the methods share no state and can be called in any
 * order.
 */
package com.telrilio.uiutils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.challenge.model.Challenge
import com.velverix.app.R
import com.velverix.app.model.challenge.ChallengeMeta
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity
import com.velverix.app.views.commonscreens.error.ffchallenge.FaceToFaceVideoSubmitScreenActivity
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToProfileSuccessScreenActivity
import com.velverix.app.views.commonscreens.error.video.VideoUploadFailedScreenActivity
import com.velverix.app.views.commonscreens.error.video.VideoUploadSubmitChoiceScreenActivity
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserScreenActivity

/**
 * Holds no fields, so the singleton acts only as a namespace for the launch methods. The private
 * constructor makes the companion's instance getter the only way to get one.
 */
class CommonErrorScreenUtils private constructor() {

    companion object {
        /**
         * Stays null until instance is first read, then holds the same object for the rest of the
         * process.
         */
        private var shared: CommonErrorScreenUtils? = null

        // Lazily creates the shared instance on first use
        val instance: CommonErrorScreenUtils
            get() {
                if (shared == null)
                    shared = CommonErrorScreenUtils()
                // The cast is needed because Kotlin cannot smart-cast a mutable property. By this
                // point `shared` has just been checked or assigned, so it is not null.
                return shared as CommonErrorScreenUtils
            }
    }

    /**
     * Same as showFaceToFaceVideoSubmit except for two things: the subtitle is the generic cancel
     * string, and the request code is 4033 instead of 4020. The caller can tell the two flows
     * apart by that code.
     */
    fun showFaceToFaceVideoSubmitWithCancel(current: Activity, challengeResponseModel: Challenge) {
        val mIntent = Intent(current, FaceToFaceVideoSubmitScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.joined = true
        mModel.label = current.getString(R.string.challenge_video_upload_submit_screen_title)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.challenge_video_upload_submit_screen_postive_label)
        mModel.hidden = true
        // Uses the app-wide cancel string rather than the screen-specific negative label used in
        // showFaceToFaceVideoSubmit.
        mModel.subtitle = current.getString(R.string.cancel)
        mBundle.putSerializable("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL", mModel)
        // Challenge must implement java.io.Serializable for putSerializable to accept it. The
        // target screen reads it back under this key, next to the settings model.
        mBundle.putSerializable("KEY_FF_CHALLENGE_VIDEO_SUBMIT", challengeResponseModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 4033)
    }

    /**
     * Opens FaceToFaceVideoSubmitScreenActivity with the submit screen's own title, positive label
     * and negative label, plus the challenge. The result comes back with request code 4020.
     */
    fun showFaceToFaceVideoSubmit(current: Activity, challengeResponseModel: Challenge) {
        val mIntent = Intent(current, FaceToFaceVideoSubmitScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.joined = true
        mModel.label = current.getString(R.string.challenge_video_upload_submit_screen_title)
        mModel.completed = true
        mModel.buttonText =
            current.getString(R.string.challenge_video_upload_submit_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.challenge_video_upload_submit_screen_negative_label)
        mBundle.putSerializable("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL", mModel)
        mBundle.putSerializable("KEY_FF_CHALLENGE_VIDEO_SUBMIT", challengeResponseModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 4020)
    }

    /**
     * Reuses the upload-failed screen for a delete error. It sends a ChallengeMeta under
     * KEY_VIDEO_UPLOAD_ERROR_SCREEN_MODEL, with status as the tag that separates it from
     * showVideoUploadError. The result returns with request code 1019.
     */
    fun showDeleteChallengeError(current: Activity, isVirtual: Boolean) {
        val mIntent = Intent(current, VideoUploadFailedScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeMeta()
        mModel.status = "DELETE_CHALLENGE_ERROR"
        mModel.title = current.getString(R.string.delete_challenge_dialog_title)
        // showVideoUploadError never sets isEnabled, so this is one field where the two
        // ChallengeMeta payloads differ.
        mModel.isEnabled = true
        // isVirtual picks the body text. true gives the virtual body and false gives the ff body;
        // every other field is the same for both.
        if (isVirtual)
            mModel.description =
                current.getString(R.string.delete_challenge_dialog_virtual_body)
        else
            mModel.description =
                current.getString(R.string.delete_challenge_dialog_ff_body)
        mModel.subtitle =
            current.getString(R.string.delete_challenge_dialog_button_label)
        mBundle.putSerializable("KEY_VIDEO_UPLOAD_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 1019)
    }

    /**
     * Sets the same strings and flags as showEditVideoLeaveConfirmation. Only the description tag
     * and the request code differ (4010 here, 4036 there), so each flow can be told apart on
     * return.
     */
    fun showSelectThumbLeaveConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        // description holds a constant event tag, not localized text. The shown strings go into
        // label, title, buttonText and subtitle.
        mModel.description = "SELECT_THUMB_LEAVE_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.video_upload_leave_screen_title)
        mModel.active = true
        mModel.title = current.getString(R.string.video_upload_eave_screen_message)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.video_upload_eave_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.video_upload_leave_screen_negative_label)
        // Every screen started as ErrorWithPositiveNegativeButtonScreenActivity gets its model
        // under this same key. Only the description tag and the request code tell the flows apart.
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4010
        )
    }

    /**
     * Confirms leaving a challenge page, using the leave_page_confirmation strings. The result
     * returns with request code 1007.
     */
    fun showLeaveChallengeConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "LEAVE_CHALLENGE_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.leave_page_confirmation_title)
        mModel.active = true
        mModel.title = current.getString(R.string.leave_page_confirmation_message)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.leave_page_confirmation_positive_button_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.leave_page_confirmation_negative_button_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 1007)
    }

    /**
     * Edit-video variant of the leave confirmation. The result returns with request code 4036.
     */
    fun showEditVideoLeaveConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "EDIT_VIDEO_LEAVE_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.video_upload_leave_screen_title)
        mModel.active = true
        mModel.title = current.getString(R.string.video_upload_eave_screen_message)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.video_upload_eave_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.video_upload_leave_screen_negative_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4036
        )
    }

    /**
     * Uses the video_upload_discard strings and the discard event tag. The result returns with
     * request code 4008.
     */
    fun showEditVideoDiscardConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "EDIT_VIDEO_DISCARD_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.video_upload_discard_screen_title)
        mModel.active = true
        mModel.title = current.getString(R.string.video_upload_discard_screen_message)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.video_upload_discard_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.video_upload_discard_screen_negative_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4008
        )
    }

    /**
     * Uses the edit_video_upload strings, which are a separate set from the upload-leave strings
     * used by the two leave confirmations above. The result returns with request code 4013.
     */
    fun showEditVideoDetailsLeaveConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "EDIT_VIDEO_DETAILS_LEAVE_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.edit_video_upload_leave_screen_title)
        mModel.active = true
        mModel.title = current.getString(R.string.edit_video_upload_eave_screen_message)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.edit_video_upload_eave_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.edit_video_upload_leave_screen_negative_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4013
        )
    }

    /**
     * Confirms deleting a video. The result returns with request code 4014.
     */
    fun showDeleteVideoConfirmation(current: Activity) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "DELETE_VIDEO_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.edit_video_delete_video_title)
        mModel.active = true
        mModel.title = current.getString(R.string.edit_video_delete_video_subtitle)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.edit_video_delete_video_positive_button_label)
        mModel.hidden = true
        mModel.subtitle =
            current.getString(R.string.edit_video_delete_video_negative_button_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4014
        )
    }

    /**
     * Adds videoId and position as plain extras next to the model. Bundle.putString accepts a null
     * videoId and stores it as null. The result returns with request code 1025.
     */
    fun showRemoveYourselfTagConfirmation(current: Activity, videoId: String?, position: Int) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "REMOVE_YOURSELF_TAG_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.remove_tag_user_title)
        mModel.active = true
        mModel.title = current.getString(R.string.remove_tag_user_subtitle)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.remove_tag_user_positive_button_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.remove_tag_user_negative_button_label)
        mBundle.putString("videoId", videoId)
        mBundle.putInt("position", position)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 1025)
    }

    /**
     * Opens ReportUserScreenActivity and stores the model under KEY_COMMON_SUCCESS_SCREEN_MODEL,
     * not the error-screen key. Unlike the block and unblock methods, it also passes the reported
     * user's name. The result returns with request code 1022.
     */
    fun showReportUserSuccess(current: Activity, reportUserName: String?
                             , reportUserId: String, chatUserId: String, chatGroupId: String, isChat : Boolean, isBlocked : Boolean?) {
        val mIntent = Intent(current, ReportUserScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "REPORTING_SUCCESS"
        mModel.joined = true
        mModel.label = current.getString(R.string.report_success_screen_title)
        mModel.active = true
        mModel.title = current.getString(R.string.report_success_screen_subtitle)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.report_success_screen_button_label)
        mModel.hidden = true
        mModel.subtitle =
            current.getString(R.string.report_success_screen_negative_button_label)
        mBundle.putString("REPORT_USER_NAME", reportUserName)
        mBundle.putString("REPORT_USER_ID", reportUserId)
        // isBlocked must be non-null: the !! throws NullPointerException before any activity is
        // started.
        mBundle.putBoolean("IS_USER_BLOCKED", isBlocked!!)
        // The chat flow also carries the chat user and group ids
        if(isChat){
            mBundle.putInt("REPORT_FEATURE_FLOW",
                4
            )
            mBundle.putString("REPORT_CHAT_USER_ID", chatUserId)
            mBundle.putString("REPORT_CHAT_GROUP_ID", chatGroupId)
        }else{
            // Outside chat, REPORT_FEATURE_FLOW is 3, and chatUserId and chatGroupId are not put
            // in the bundle even though they are required parameters.
            mBundle.putInt("REPORT_FEATURE_FLOW",
                3
            )
        }
        mBundle.putSerializable("KEY_COMMON_SUCCESS_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 1022)
    }

    /**
     * Opens the profile-success screen with no ids, storing the model under
     * KEY_VIDEO_ADDED_SCREEN_MODEL. The result returns with request code 4017.
     */
    fun showVideoSubmittedToProfileSuccess(current: Activity) {
        val mIntent = Intent(current, VideoSubmittedToProfileSuccessScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.video_upload_added_screen_title)
        mModel.completed = true
        mModel.buttonText =
            current.getString(R.string.video_upload_added_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle =
            current.getString(R.string.video_upload_added_screen_negative_label)
        mBundle.putSerializable("KEY_VIDEO_ADDED_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 4017)
    }

    /**
     * Shares the target screen, description tag and model key with
     * showFfVideoSubmittedToChallengeSuccess. It differs in its strings, in using a fixed flow id
     * of 5 instead of the challenge type, and in request code 4034 instead of 4016.
     */
    fun showVideoSubmittedToChallengeSuccess(current: Activity, challengeId: String) {
        val mIntent =
            Intent(current, VideoSubmittedToChallengeSuccessScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.profile_video_upload_submit_screen_title)
        mModel.completed = true
        mModel.buttonText =
            current.getString(R.string.profile_video_upload_submit_screen_postive_label)
        // Both buttons show: back to the challenge, or on to the profile.
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.video_submitted_go_to_profile_label)
        mBundle.putSerializable("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL", mModel)
        // The flow id is always 5 here, while the face-to-face variant passes its challengeType
        // through as the flow id.
        mBundle.putInt(
            "UPLOAD_VIDEO_FLOW_ID",
            5
        )
        // The challenge id is stored under the same key in both challenge-success methods, so the
        // screen finds it whichever method started it.
        mBundle.putString(
            "UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID",
            challengeId
        )
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4034
        )
    }

    /**
     * Sends only status, title and subtitle; isEnabled and description keep whatever defaults
     * ChallengeMeta gives them. The result returns with request code 4011.
     */
    fun showVideoUploadError(current: Activity) {
        val mIntent = Intent(current, VideoUploadFailedScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeMeta()
        mModel.status = "VIDEO_UPLOAD_ERROR"
        mModel.title = current.getString(R.string.video_upload_failed_message)
        mModel.subtitle =
            current.getString(R.string.video_upload_failed_button_label)
        mBundle.putSerializable("KEY_VIDEO_UPLOAD_ERROR_SCREEN_MODEL", mModel)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 4011)
    }

    /**
     * Opens the submit-choice screen with the caller's active challenges. The result returns with
     * request code 4015.
     */
    fun showVideoSubmitChoice(
        current: Activity,
        activeChallengeList: ArrayList<Challenge>
    ) {
        val mIntent = Intent(current, VideoUploadSubmitChoiceScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "VIDEO_SUBMIT_CHOICE_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.video_upload_submit_screen_title)
        mModel.completed = true
        mModel.buttonText =
            current.getString(R.string.video_upload_submit_screen_postive_label)
        mModel.hidden = true
        mModel.subtitle =
            current.getString(R.string.video_upload_submit_screen_negative_label)
        mBundle.putSerializable("KEY_VIDEO_SUBMIT_SCREEN_MODEL", mModel)
        // The whole list is put as one Serializable extra, which ArrayList supports. An empty list
        // is still added, so the key is always present.
        mBundle.putSerializable("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA", activeChallengeList)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(
            mIntent,
            4015
        )
    }

    /**
     * challengeType does two jobs: it picks the positive button label and it is passed on
     * unchanged as UPLOAD_VIDEO_FLOW_ID. The result returns with request code 4016.
     */
    fun showFfVideoSubmittedToChallengeSuccess(current: Activity, challengeType: Int, challengeId: String) {
        val mIntent =
            Intent(current, VideoSubmittedToChallengeSuccessScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.ff_video_upload_submit_screen_title)
        mModel.completed = true
        // Only a type of 2 gets the positive label. Any other value, for example 1 or 5, gets the
        // view-challenge label instead.
        mModel.buttonText = if(challengeType == 2)
            current.getString(R.string.ff_video_upload_submit_screen_postive_label)
        else
            current.getString(R.string.ff_video_upload_submit_screen_view_challenge_label)
        mModel.hidden = true
        mModel.subtitle =
            current.getString(R.string.ff_video_upload_submit_screen_negative_label)
        mBundle.putSerializable("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL", mModel)
        mBundle.putInt("UPLOAD_VIDEO_FLOW_ID", challengeType)
        mBundle.putString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID", challengeId)
        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 4016)
    }

    /**
     * Opens the shared two-button screen for blocking a user. It adds REPORT_USER_ID,
     * IS_USER_BLOCKED and a flow value, but not the user name. The result returns with request
     * code 2022.
     */
    fun showBlockUserConfirmation(current: Activity, userName: String?,
                                  reportUserId: String?, chatUserId: String, chatGroupId: String, isChat : Boolean, isBlocked : Boolean?) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "BLOCK_USER_CONFIRMATION_EVENT"
        mModel.joined = true
        // The label is the title resource, a space, the user name and a question mark. If the
        // resource text is T and userName is user1, the label is "T user1?". A null userName is
        // concatenated as the text null.
        mModel.label = current.getString(R.string.block_user_title)+" "+userName+"?"
        mModel.active = true
        mModel.title = current.getString(R.string.block_user_subtitle)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.block_user_positive_button_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.block_user_negative_button_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mBundle.putString("REPORT_USER_ID", reportUserId)
        // The same rule as in showReportUserSuccess applies: a null isBlocked throws here. It also
        // shares the flow values: 4 with isChat, with the chat ids added, and 3 otherwise.
        mBundle.putBoolean("IS_USER_BLOCKED", isBlocked!!)
        if(isChat){
            mBundle.putInt("REPORT_FEATURE_FLOW", 4)
            mBundle.putString("REPORT_CHAT_USER_ID", chatUserId)
            mBundle.putString("REPORT_CHAT_GROUP_ID", chatGroupId)
        }else{
            mBundle.putInt("REPORT_FEATURE_FLOW", 3)
        }

        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 2022)
    }

    /**
     * Mirrors showBlockUserConfirmation but uses the unblock title and positive label. It reuses
     * the block subtitle and negative label, and the result returns with request code 1023.
     */
    fun showUnblockUserConfirmation(current: Activity, userName: String?,
                                    reportUserId: String?, chatUserId: String, chatGroupId: String, isChat : Boolean, isBlocked : Boolean?) {
        val mIntent = Intent(current, ErrorWithPositiveNegativeButtonScreenActivity::class.java)
        val mBundle = Bundle()
        val mModel = ChallengeSettings()
        mModel.description = "UNBLOCK_USER_CONFIRMATION_EVENT"
        mModel.joined = true
        mModel.label = current.getString(R.string.unblock_user_title)+" "+userName+"?"
        // active is false here, where every other ChallengeSettings model built in this class that
        // sets active sets it to true. This is the only flag that differs from the block payload.
        mModel.active = false
        mModel.title = current.getString(R.string.block_user_subtitle)
        mModel.completed = true
        mModel.buttonText = current.getString(R.string.unblock_user_positive_button_label)
        mModel.hidden = true
        mModel.subtitle = current.getString(R.string.block_user_negative_button_label)
        mBundle.putSerializable("KEY_COMMON_ERROR_SCREEN_MODEL", mModel)
        mBundle.putString("REPORT_USER_ID", reportUserId)
        mBundle.putBoolean("IS_USER_BLOCKED", isBlocked!!)
        if(isChat){
            mBundle.putInt("REPORT_FEATURE_FLOW", 4)
            mBundle.putString("REPORT_CHAT_USER_ID", chatUserId)
            mBundle.putString("REPORT_CHAT_GROUP_ID", chatGroupId)
        }else{
            mBundle.putInt("REPORT_FEATURE_FLOW", 3)
        }

        mIntent.putExtras(mBundle)
        current.startActivityForResult(mIntent, 1023)
    }
}
