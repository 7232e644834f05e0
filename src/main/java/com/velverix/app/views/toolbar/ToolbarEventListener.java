/*
 * Callbacks for toolbar actions: back, notifications, search, close, refresh, the help slot, and
 * changes to the typed text.
 */
package com.velverix.app.views.toolbar;

import android.text.Editable;

public interface ToolbarEventListener
{
    void onToolbarBackClicked();
    void onNotificationsClicked();
    void onSearchClicked();
    void onCloseClicked();
    void onRefreshClicked();
    void onHelpClicked2();
    void onToolbarTextChanged(Editable editable);
}
