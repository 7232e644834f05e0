package com.velverix.app.views.profileblocked;

/**
 * Method-less type the blocked-profile fragment implements and hands to its view model.
 */
public interface ProfileBlockedListener {
}
