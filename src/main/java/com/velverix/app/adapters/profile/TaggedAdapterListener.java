/*
 * Receives a tapped tagged video's id and its list position.
 */
package com.velverix.app.adapters.profile;

public interface TaggedAdapterListener
{
    void onTaggedItemClicked(String videoId, int position);
}
