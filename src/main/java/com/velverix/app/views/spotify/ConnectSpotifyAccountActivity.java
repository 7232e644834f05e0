package com.velverix.app.views.spotify;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts ConnectSpotifyFragment. Callers start it for result 4039; the fragment answers result 4
 * with CONNECT_SPOTIFY_CLICKED when the user chooses to connect, after which the caller starts
 * Spotify's sign-in (SpotifyManager.initiateAuthorization).
 */
public final class ConnectSpotifyAccountActivity extends BaseActivity {
    private FrameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(ConnectSpotifyFragment.factory.newInstance(), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}
