/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.velverix.app.views.challengedetails;

public interface ChallengeDetailsCallbacks {}
