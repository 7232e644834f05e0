package com.velverix.app.adapters.profile;

/**
 * Reports a chosen item by its id and name.
 */
public interface ItemSelectionListener
{
    void onItemSelected(String id, String name);
}
