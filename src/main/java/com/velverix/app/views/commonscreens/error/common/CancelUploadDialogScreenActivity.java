package com.velverix.app.views.commonscreens.error.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;

/**
 * Asks whether to cancel the upload in flight (from the processing screen). Leaving answers the
 * caller with CANCEL_UPLOAD_CLICKED (result code 2); staying just closes.
 */
public final class CancelUploadDialogScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.video_upload_leave_screen_title)
                .setMessage(R.string.video_upload_eave_screen_message)
                .setPositiveButton(R.string.video_upload_eave_screen_postive_label, (dialog, which) -> {
                    Intent result = new Intent();
                    result.putExtra("CANCEL_UPLOAD_CLICKED", true);
                    setResult(2, result);
                    finish();
                })
                .setNegativeButton(R.string.video_upload_leave_screen_negative_label, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
