package com.velverix.app.views.spotify;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts DisconnectSpotifyFragment. Profile settings starts it for result; the fragment answers
 * result 2 with DISCONNECT_SPOTIFY_CLICKED when the user confirms.
 */
public final class DisconnectSpotifyAccountActivity extends BaseActivity {
    private FrameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(DisconnectSpotifyFragment.factory.newInstance(), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}
