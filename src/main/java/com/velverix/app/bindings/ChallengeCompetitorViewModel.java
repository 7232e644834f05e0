/*
 * Builds, once at construction, the image URL that bound views read for one challenge participant,
 * and exposes it through a single getter.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.search.model.challenge.ChallengeParticipant;
import app.network.calls.Hosts;

public final class ChallengeCompetitorViewModel extends BaseObservable {


    private String imageUrl = "";

    public ChallengeCompetitorViewModel(Context context, ChallengeParticipant challengeParticipant) {

        CharSequence imageId = challengeParticipant.getImageId();
        boolean isImageIdEmpty = true;
        if (imageId != null && imageId.length() != 0){
            isImageIdEmpty = false;
        }

        // An id such as "abc" yields the storage host followed by "o/images%2Fabc?alt=media",
        // where %2F is the percent-encoded slash; a null or empty id leaves the URL as an empty
        // string.
        imageUrl = !isImageIdEmpty ? Hosts.storage() + "o/images%2F" + challengeParticipant.getImageId() + "?alt=media" : "";
        notifyPropertyChanged(280);
    }


    public final String getImageUrl() {
        return imageUrl;
    }


}
