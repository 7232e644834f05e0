package com.velverix.app.views.upload;

import app.api.model.Hashtag;

import java.util.ArrayList;

/**
 * Callbacks for the follower and rival search screen, which work on hashtag items.
 */
public interface SearchFollowerRivalsListener {
    void dismissKeyboard();

    void onAthleteRemoved(Hashtag hashtagItem);

    void onAthleteUpdated(Hashtag hashtagItem, int position);

    void onConfirm();

    void onDismiss();

    void onResultsLoaded(ArrayList<Hashtag> arrayList);

    void showError(String message);
}
