package com.velverix.app.views.upload;

import app.api.model.Hashtag;

import java.util.ArrayList;

/**
 * What the hashtag picker's view model and its suggestion rows ask of the picker screen
 * (AddTagsFragment).
 */
public interface SearchFollowerRivalsListener {
    /** Hides the keyboard (the search was cleared). */
    void hideKeyboardInView();

    /** A suggestion row's tag, to take off the selected tags. */
    void removeTag(Hashtag tag);

    /** A suggestion row's tag, to add to the selected tags. */
    void addTag(Hashtag tag, int position);

    void showProgressBar();

    void hideProgressBar();

    /** Done: the selected tags go back to the caller. */
    void returnSelectedTags(ArrayList<Hashtag> tags);

    void showError(String message);
}
