package com.velverix.app.views.updateprofile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.PhotoOverlayBinding;
import com.velverix.app.profile.setup.SetNewPhotoViewModel;

/**
 * Frames a picture picked in the gallery (extra IMAGE_URI) as the new profile photo: a round frame
 * for personal accounts, a square one for brands. Confirming returns the framed picture as the
 * Parcelable PROFILE_PIC_KEY with result code 2; cancelling returns no result.
 */
public final class SetNewPhotoActivity extends BaseActivity implements SetNewPhotoListener {
    private PhotoOverlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_set_new_photo);
        binding.setViewModel(new SetNewPhotoViewModel(this, this));
        binding.executePendingBindings();
        String path = getIntent() != null ? getIntent().getStringExtra("IMAGE_URI") : null;
        if (path != null) {
            Bitmap picture = BitmapFactory.decodeFile(path);
            if (picture != null) {
                binding.photoView.setImageBitmap(picture);
            }
        }
    }

    @Override
    public void cancelPhoto() {
        finish();
    }

    /**
     * Captures the photo view as it is drawn (so the user's zoom and position are kept) and scales
     * the longer side down to 200 px.
     */
    @Override
    public void confirmPhoto() {
        int width = binding.photoView.getWidth();
        int height = binding.photoView.getHeight();
        if (width == 0 || height == 0) {
            finish();
            return;
        }
        Bitmap framed = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        binding.photoView.draw(new Canvas(framed));
        float scale = 200f / Math.max(width, height);
        if (scale < 1f) {
            framed = Bitmap.createScaledBitmap(framed, Math.round(width * scale), Math.round(height * scale), true);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROFILE_PIC_KEY", framed);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }
}
