/*
 * Callback that receives a hashtag id and its new follow state.
 */
package com.velverix.app.challenges.cards;

public interface FollowListener {
    void onFollowChanged(String id, boolean isFollow);
}
