/*
 * Receives the id of a recent upload whose panel was tapped.
 */
package com.velverix.app.adapters.profile;

public interface RecentUploadAdapterListener
{
    void onUploadSelected(String videoId);
}
