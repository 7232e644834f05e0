/*
 * Backs one hashtag row for data binding. The constructor derives a video count label and a
 * description from the given Hashtag. The add and remove actions hand that same Hashtag back to
 * the listener supplied at construction.
 */
package com.velverix.app.athletesearch2;

import androidx.databinding.BaseObservable;

import app.api.model.Hashtag;
import com.velverix.app.views.upload.SearchFollowerRivalsListener;

import kotlin.jvm.internal.Intrinsics;

public final class TagsViewModel extends BaseObservable {
    private String countLabel;
    private Hashtag tagsItems;
    private String description;
    private SearchFollowerRivalsListener listener;

    public TagsViewModel(Hashtag tagsItems, SearchFollowerRivalsListener addTagsViewModelListener) {
        Intrinsics.checkNotNullParameter(tagsItems, "tagsItems");
        Intrinsics.checkNotNullParameter(addTagsViewModelListener, "addTagsViewModelListener");

        this.tagsItems = tagsItems;
        this.listener = addTagsViewModelListener;

        // The label is singular only for exactly one video: 0 gives "0 videos", 1 gives "1 video"
        // and 5 gives "5 videos".
        if (tagsItems.getVideos() == 1) {
            setCountLabel(tagsItems.getVideos() + " video");
        } else {
            setCountLabel(tagsItems.getVideos() + " videos");
        }
        setDescription(tagsItems.getHashTagName());
    }

    public final String getCountLabel() {
        return this.countLabel;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void removeTag() {
        this.listener.removeTag(this.tagsItems);
    }

    public final void addTag() {
        // Always passes position 0, whatever the row's place in the list.
        this.listener.addTag(this.tagsItems, 0);
    }

    /**
     * The constructor goes through both setters, so each binding id is raised at construction as
     * well as on later changes.
     */
    public final void setCountLabel(String countLabel) {
        this.countLabel = countLabel;
        notifyPropertyChanged(134);
    }

    public final void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(373);
    }
}
