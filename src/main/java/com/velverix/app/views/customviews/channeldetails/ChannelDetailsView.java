package com.velverix.app.views.customviews.channeldetails;

import com.google.android.material.tabs.TabLayout;

/**
 * Screen contract for channel details: messages, loading state, tab selection, and content versus
 * empty state.
 */
public interface ChannelDetailsView {

    void showMessage(String message, int what);

    void setLoading(boolean show);

    void selectTab(TabLayout.Tab tab);

    void showContent();

    void showEmpty();
}
