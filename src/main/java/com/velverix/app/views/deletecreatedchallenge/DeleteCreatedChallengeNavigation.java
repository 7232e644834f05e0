/*
 * Builds the launch data for the delete-challenge dialog screen and starts that screen from a
 * BaseActivity. Each Launcher method rejects null arguments and packs the title, subtitle and
 * button text into a ChallengeState stored under the dialog-content key. It also adds a flow id
 * and the challenge id to a bundle. The delete and leave flows start the screen for a result, each
 * with its own request code. The video-delete flow also adds the video id and hands the bundle to
 * navigateReplacing instead of starting an intent for a result.
 */
package com.velverix.app.views.deletecreatedchallenge;

import android.content.Intent;
import android.os.Bundle;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.constants.Constants;
import com.velverix.app.model.challenge.ChallengeState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class DeleteCreatedChallengeNavigation {

   /**
    * Shared instance, called as DeleteCreatedChallengeNavigation.launcher.openDeleteDialog(...)
    * and the like.
    */
   public static final Launcher launcher = new Launcher(null);

   /**
    * Each launch method passes the texts in a serializable ChallengeState.
    * CHALLENGE_DIALOG_FLOW_ID tells the flows apart: 1 delete, 2 leave, 3 video delete.
    */
   public static final class Launcher {

      private Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      public final void openDeleteDialog(BaseActivity activity, String title, String subTitle,
          String buttonText, String challengeId) {
         // Any null argument throws at once with the Kotlin parameter name; the subtitle and
         // button text are reported as message and positiveButtonText.
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(subTitle, "message");
         Intrinsics.checkNotNullParameter(buttonText, "positiveButtonText");
         Intrinsics.checkNotNullParameter(challengeId, "challengeId");
         Intent intent = new Intent(activity, DeleteCreatedChallengeActivity.class);
         ChallengeState returnData = new ChallengeState();
         Bundle dataBundle = new Bundle();
         returnData.setDetails(title);
         returnData.setSubtitle(subTitle);
         returnData.setButtonText(buttonText);

         dataBundle.putInt("CHALLENGE_DIALOG_FLOW_ID", 1);
         dataBundle.putString("CHALLENGE_ID", challengeId);
         // ChallengeState must implement Serializable for putSerializable to accept it.
         dataBundle.putSerializable(Constants.instance.getDialogContentKey(), returnData);
         intent.putExtras(dataBundle);
         // Request code 4031 marks the delete flow; the caller's onActivityResult has to check for
         // this value to handle the delete result.
         activity.startActivityForResult(
             intent, 4031
         );
      }

      public final void openVideoDeleteDialog(BaseActivity activity, String title, String subTitle,
          String buttonText, String challengeId, String videoId) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(subTitle, "message");
         Intrinsics.checkNotNullParameter(buttonText, "positiveButtonText");
         Intrinsics.checkNotNullParameter(challengeId, "challengeId");
         Intrinsics.checkNotNullParameter(videoId, "videoId");
         ChallengeState returnData = new ChallengeState();
         Bundle dataBundle = new Bundle();
         returnData.setDetails(title);
         returnData.setSubtitle(subTitle);
         returnData.setButtonText(buttonText);

         dataBundle.putInt(
             "CHALLENGE_DIALOG_FLOW_ID", 3
         );
         dataBundle.putString("CHALLENGE_ID", challengeId);
         dataBundle.putString("VIDEO_ID", videoId);
         dataBundle.putSerializable(Constants.instance.getDialogContentKey(), returnData);
         // Unlike the other two flows, this one builds no Intent and starts nothing for a result.
         // The target class and bundle go to BaseActivity.navigateReplacing, so no request code is
         // attached.
         activity.navigateReplacing(activity, DeleteCreatedChallengeActivity.class, dataBundle);

      }

      public final void openLeaveDialog(BaseActivity activity, String title, String subTitle,
          String buttonText, String challengeId) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(subTitle, "message");
         Intrinsics.checkNotNullParameter(buttonText, "positiveButtonText");
         Intrinsics.checkNotNullParameter(challengeId, "challengeId");
         Intent intent = new Intent(activity, DeleteCreatedChallengeActivity.class);
         ChallengeState returnData = new ChallengeState();
         Bundle dataBundle = new Bundle();
         returnData.setDetails(title);
         returnData.setSubtitle(subTitle);
         returnData.setButtonText(buttonText);

         // Flow 2 uses request code 4036. Keep it distinct from 4031 so the caller can tell
         // leave results from delete results.
         dataBundle.putInt("CHALLENGE_DIALOG_FLOW_ID", 2);
         dataBundle.putString("CHALLENGE_ID", challengeId);
         dataBundle.putSerializable(Constants.instance.getDialogContentKey(), returnData);
         intent.putExtras(dataBundle);
         activity.startActivityForResult(
             intent, 4036
         );
      }

   }
}
