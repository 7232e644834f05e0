/*
 * Hosts the challenge details fragment in the shared frame layout and decides where the back
 * button leads. onCreate reads the launch intent: a challenge id in a deep link's query (after
 * "cid=") is copied into the extras, and extras that mark where the screen came from set the
 * flags. The fragment is then created with those extras. The flags, the upload flow id and the
 * link URI are read only by onBackPressed, which either finishes or restarts the home screen on
 * its challenge tab. Activity results are passed on to the fragment.
 */
package com.velverix.app.views.challengedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import com.velverix.app.views.home.HomeActivity;

import kotlin.text.StringsKt;

import java.util.List;

public final class ChallengeDetailsActivity extends BaseActivity {

    /**
     * Stays 0 unless the UPLOAD_VIDEO_FLOW_ID extra is present, and 0 makes onBackPressed fall
     * through to finish().
     */
    private int uploadVideoFlowId;
    private boolean fromInAppNotification;
    private boolean fromPushNotification;
    private boolean fromChatFlow;
    private boolean hasChallengeId;
    private boolean fromVideoScreenNav;
    /**
     * Set from intent.getData() in onCreate and may be replaced later by the dynamic-link success
     * listener, which runs asynchronously and only when link data is non-null.
     */
    private Uri dynamicLinkUri;
    private ChallengeDetailsFragment challengeDetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding challengeDetailsBinding = (FrameBinding) DataBindingUtil.setContentView(
                this,
                R.layout.activity_common_layout
        );
        Intent intent = getIntent();

        // This listener fires after onCreate has returned, so the synchronous assignment below is
        // what the rest of onCreate sees.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        dynamicLinkUri = pendingDynamicLinkData.getLink();
                    }
                })
                .addOnFailureListener(this, e -> Log.w("tag", "getDynamicLink:onFailure", e));

        dynamicLinkUri = intent.getData();
        if (dynamicLinkUri != null && dynamicLinkUri.getQuery() != null
                && dynamicLinkUri.getQuery().contains("cid=")) {
            String query = dynamicLinkUri.getQuery();

            // Splits on every "cid=" and keeps part 1. For example, a query of "a=1&cid=42"
            // becomes ["a=1&", "42"], and "42" is stored as CHALLENGE_ID. Any parameters after the
            // id stay attached to it.
            List<String> queryParts = StringsKt.split(query, new String[]{"cid="}, false, 0);
            Log.d("<--id", queryParts.get(1));
            intent.putExtra("CHALLENGE_ID", queryParts.get(1));
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            uploadVideoFlowId = intent.getExtras().getInt("UPLOAD_VIDEO_FLOW_ID");
        }

        // This is also true when the id came from the deep link, because it was put into the
        // extras just above.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("CHALLENGE_ID")) {
            hasChallengeId = true;
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("FROM_IN_APP_NOTIFICATION_FLOW")) {
            fromInAppNotification = true;
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("FROM_CHAT_FLOW")) {
            fromChatFlow = true;
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("FROM_PUSH_NOTIFICATION_FLOW")) {
            fromPushNotification = true;
        }

        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("CHALLENGE_CHANNNEL_NAV_FROM_VIDEO_SCREEN")) {
            fromVideoScreenNav = true;
        }

        // The fragment gets the whole extras bundle, including any CHALLENGE_ID taken from the
        // link.
        challengeDetailsFragment = ChallengeDetailsFragment.FACTORY.newInstance(intent != null ? intent.getExtras() : null);
        addBaseFragment(
                challengeDetailsFragment,
                challengeDetailsBinding.frameContainer.getId()
        );
        challengeDetailsBinding.executePendingBindings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded by hand so the fragment also sees results for activities started through this
        // activity.
        challengeDetailsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Screens opened from a link, a push notification or the upload flow go back to the challenge tab
        if (dynamicLinkUri == null && (fromInAppNotification || fromChatFlow || fromVideoScreenNav)) {
            // This branch is checked first, so a screen opened from chat that also carries a
            // CHALLENGE_ID still just finishes.
            finish();
        } else if (dynamicLinkUri != null || fromPushNotification || hasChallengeId) {
            navigateToHome();
        } else {
            // Upload flow ids 1 to 4 go home. 0 (no extra) and any other value just finish.
            switch (uploadVideoFlowId) {
                case 2:
                case 1:
                case 3:
                case 4:
                    navigateToHome();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * finishAffinity() closes this activity and the ones below it in the task that share its
     * affinity, so the new home screen, opened with its challenge_tab flag, does not return here
     * on back.
     */
    private void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("challenge_tab", true);
        startActivity(intent);
        finishAffinity();
    }
}
