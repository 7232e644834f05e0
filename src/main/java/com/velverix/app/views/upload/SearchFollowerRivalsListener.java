package com.velverix.app.views.upload;

import app.hashtag.model.HashtagItem;

import java.util.ArrayList;

/**
 * Callbacks for the follower and rival search screen, which work on hashtag items.
 */
public interface SearchFollowerRivalsListener {
    void dismissKeyboard();

    void onAthleteRemoved(HashtagItem hashtagItem);

    void onAthleteUpdated(HashtagItem hashtagItem, int position);

    void onConfirm();

    void onDismiss();

    void onResultsLoaded(ArrayList<HashtagItem> arrayList);

    void showError(String message);
}
