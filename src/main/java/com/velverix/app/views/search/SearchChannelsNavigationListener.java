/*
 * Callbacks for opening a channel, either with a country flag or by name and id.
 */
package com.velverix.app.views.search;

public interface SearchChannelsNavigationListener {
    public void openChannelWithCountry(String channelId, String channelName, String countryFlag);

    public void openChannel(String channelName, String channelId);
}
