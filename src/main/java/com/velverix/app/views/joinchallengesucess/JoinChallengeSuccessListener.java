package com.velverix.app.views.joinchallengesucess;

/**
 * What the join-success view model asks of its screen.
 */
public interface JoinChallengeSuccessListener {
    void finishWithResult();
}
