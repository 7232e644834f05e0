package com.velverix.app.adapters.profile;

/**
 * Reports a tapped hashtag channel by its name and id (HashtagViewModel).
 */
public interface ItemSelectionListener
{
    void onItemSelected(String channelName, String channelId);
}
