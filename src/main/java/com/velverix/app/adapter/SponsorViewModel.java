/*
 * Builds the display state for one ChallengeSponsor: its name, an image URL, formatted purse and
 * first-place amounts, and whether a website exists. The constructor derives each value and raises
 * property changes through setters. The two action methods pass the sponsor's user id, image and
 * name, or its website, to the ChallengeDetailsListener.
 */
package com.velverix.app.adapter;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;

import app.challenge.model.ChallengeSponsor;
import app.currency.CurrencyFormatter;
import app.network.calls.Hosts;

public final class SponsorViewModel extends BaseObservable {

    private final Context context;

    private ChallengeDetailsListener listener;

    private String votes = "";
    private String imageUrl = "";

    private boolean hasDescription;

    private ChallengeSponsor sponsor;

    @Bindable
    public String getSponsorName() {
        return votes;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public boolean getHasWebsite() {
        return hasDescription;
    }

    public SponsorViewModel(Context context, ChallengeSponsor challengeSponsorModel, ChallengeDetailsListener challengeDetailsViewModelListener) {

        this.context = context;
        this.sponsor = challengeSponsorModel;
        this.listener = challengeDetailsViewModelListener;

        // Both price getters must return numeric strings: Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null. For example,
        // "1500" parses to 1500.0, is formatted, and has the label appended after a space.
        setPurse(CurrencyFormatter.Companion.format(Double.parseDouble(challengeSponsorModel.getTotalPrice())) + " " + context.getString(R.string.purse_price_label));
        setFirstPrice(CurrencyFormatter.Companion.format(Double.parseDouble(sponsor.getRankOnePrice())) + " " + context.getString(R.string.to_first_price_label));
        // String.valueOf turns a null name into the text "null".
        setSponsorName(String.valueOf(sponsor.getName()));
        // Uses the same storage URL pattern as the other view models, falling back to the
        // EMPTY_IMAGE_ID marker for a null or empty id.
        imageUrl = sponsor.getImageId() != null && sponsor.getImageId().length() > 0
                ? (Hosts.storage() + "o/images%2F" + sponsor.getImageId() + "?alt=media")
                : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(913);
        // False for a null or empty website, true for any other value.
        setHasWebsite(!(sponsor.getWebsite() == null || sponsor.getWebsite().length() == 0));
    }


    @Bindable
    public void setSponsorName(String value) {
        votes = value;
        notifyPropertyChanged(769);
    }

    @Bindable
    public void setFirstPrice(String value) {
        notifyPropertyChanged(775);
    }

    @Bindable
    public void setPurse(String value) {
        notifyPropertyChanged(778);
    }


    @Bindable
    public void setHasWebsite(boolean value) {
        hasDescription = value;
        notifyPropertyChanged(957);
    }

    public void onSponsorClicked() {
        // Calls the listener without a null check, so a listener must have been supplied.
        listener.openBrandProfile(context, sponsor.getUserId(), sponsor.getImageId(), sponsor.getName());
    }

    public void openSponsorWebsite() {
        // A null website reaches the listener as the text "null" through String.valueOf.
        listener.openLink(Constants.instance.getSponsorViewKey(), String.valueOf(sponsor.getWebsite()));
    }
}
