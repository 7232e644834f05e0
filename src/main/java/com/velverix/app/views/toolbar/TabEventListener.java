package com.velverix.app.views.toolbar;

/**
 * Toolbar taps its view model (ToolbarViewModel) reports: back, close, refresh, the notification
 * and search icons, and onLoadMore (the slot ToolbarView and ToolbarProfileView forward as
 * onHelpClicked2).
 */
public interface TabEventListener
{
    void onToolbarBackClicked();
    void onCloseClicked();
    void onRefreshClicked();
    void onNotificationIconClicked();
    void onLoadMore();
    void onSearchIconClicked();
}
