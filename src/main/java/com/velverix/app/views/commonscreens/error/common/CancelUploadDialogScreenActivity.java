package com.velverix.app.views.commonscreens.error.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.PreviewBinding;
import com.velverix.app.viewmodel.screens.error.common.CommonErrorViewModel;

/**
 * Asks whether to cancel the upload in flight (from the processing screen). Cancelling answers the
 * caller with CANCEL_UPLOAD_CLICKED (result code 2); closing just leaves.
 */
public final class CancelUploadDialogScreenActivity extends BaseActivity implements CancelUploadDialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreviewBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_cancel_upload_dialog_screen);
        binding.setViewModel(new CommonErrorViewModel(this, this));
        binding.executePendingBindings();
    }

    @Override
    public void cancelUpload() {
        Intent result = new Intent();
        result.putExtra("CANCEL_UPLOAD_CLICKED", true);
        setResult(2, result);
        finish();
    }

    @Override
    public void finishScreen() {
        finish();
    }
}
