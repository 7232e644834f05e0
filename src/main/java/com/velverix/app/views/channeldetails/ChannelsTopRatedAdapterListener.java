/*
 * Listener type with no methods; TopRatedVideoAdapter only stores an instance.
 */
package com.velverix.app.views.channeldetails;

public interface ChannelsTopRatedAdapterListener {
}
