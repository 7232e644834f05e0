package com.velverix.app.views.toolbar;

/**
 * Tab screen callbacks for navigation, showing details, loading more and selecting a tab.
 */
public interface TabEventListener
{
    void onToolbarBackClicked();
    void onCloseClicked();
    void onRefreshClicked();
    void onShowDetails();
    void onLoadMore();
    void onSelectTab();
}
