package com.velverix.app.views.customviews.channeldetails;

import com.google.android.material.tabs.TabLayout;

/**
 * What the channel header tells its screen: messages, the follow and share buttons, tab selection,
 * and reloading the channel.
 */
public interface ChannelDetailsView {

    void showMessage(String message, int what);

    void toggleFollow(boolean selected);

    void selectTab(TabLayout.Tab tab);

    void shareChannel();

    void reloadChannel();
}
