/*
 * Hosts the profile settings fragment in the shared frame layout and reports, on back press,
 * whether markSettingsUpdated was called. Activity results received here are forwarded to that
 * fragment.
 */
package com.velverix.app.views.profilesettings;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ProfileSettingsActivity extends BaseActivity {

    /**
     * Set only by markSettingsUpdated, kept across a recreation in the saved state, and never
     * cleared while this activity lives.
     */
    private boolean settingsUpdated;

    private ProfileSettingsFragment settingsFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment created in onCreate, after the superclass has
        // handled it.
        if (settingsFragment != null) {
            settingsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean("RESULT_FOR_SETTING_UPDATED", settingsUpdated);
        returnIntent.putExtras(extras);
        // Back always returns result code 2 with the flag. For example, it is false if no settings
        // changed and true after markSettingsUpdated, even from a recreated activity.
        setResult(2, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing saved state on first launch gives false; a recreation restores the value
        // written by onSaveInstanceState.
        settingsUpdated = savedInstanceState != null && savedInstanceState.getBoolean("settingsUpdated");
        FrameBinding fragmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

        settingsFragment = ProfileSettingsFragment.Companion
                .newInstance(
                        getIntent() == null ? null : getIntent().getExtras()
                );

        addBaseFragment(settingsFragment, fragmentBinding.frameContainer.getId());
        fragmentBinding.executePendingBindings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("settingsUpdated", settingsUpdated);
    }

    public final void markSettingsUpdated() {
        this.settingsUpdated = true;
    }
}
