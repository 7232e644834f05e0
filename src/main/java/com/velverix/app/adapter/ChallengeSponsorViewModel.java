/*
 * Builds display text for one challenge sponsor, exposes it to data binding and forwards clicks to
 * a ChallengeDetailsListener. The constructor does all the work once. It formats the total and
 * rank-one prices with CurrencyFormatter and joins them into the purse line. It also builds the
 * sponsor image URL and decides whether the website link shows. Each setter stores a value and
 * notifies its bound property so the view refreshes, and the sponsor model and listener are kept
 * for the click handlers.
 */
package com.velverix.app.adapter;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.challenge.model.ChallengeSponsor;
import app.currency.CurrencyFormatter;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;
import app.network.calls.Hosts;

public final class ChallengeSponsorViewModel extends BaseObservable {
    
    public ChallengeSponsorViewModel(Context context, ChallengeSponsor challengeSponsorModel, ChallengeDetailsListener challengeDetailsViewModelListener) {
        String stringExtra;
        this.context = context;
        this.challengeSponsor = challengeSponsorModel;
        this.listener = challengeDetailsViewModelListener;
        this.purseText = "";
        this.firstPriceText = "";
        this.amount = "";
        this.imageUrl = "";
        CurrencyFormatter.Companion companion = CurrencyFormatter.Companion;
        String totalPrice = challengeSponsorModel.getTotalPrice();
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so both price strings must hold numbers before this view
        // model is built.
        String format = companion.format(Double.parseDouble(totalPrice));
        String rankOnePrice = this.challengeSponsor.getRankOnePrice();
        setFirstPriceText(companion.format(Double.parseDouble(rankOnePrice)) + " " + context.getString(R.string.to_first_price_label));
        // Reads the firstPriceText field set just above, so that setter must run first; the line
        // is the total, the purse label, a spaced bar, then the first-prize text.
        setPurseText(format + " " + context.getString(R.string.details_purse_price_label) + "  |  " + this.firstPriceText);
        setSponsorName(String.valueOf(this.challengeSponsor.getName()));
        // Storage download URL of the sponsor image, or the empty-image marker
        if (this.challengeSponsor.getImageId() != null) {
            CharSequence imageId = this.challengeSponsor.getImageId();
            if (imageId.length() > 0) {
                String imageId2 = this.challengeSponsor.getImageId();
                // For image id abc this gives Hosts.storage() followed by
                // o/images%2Fabc?alt=media, where %2F is a URL-encoded slash inside the object
                // path.
                stringExtra = Hosts.storage() + "o/images%2F" + imageId2 + "?alt=media";
            } else {
                stringExtra = "EMPTY_IMAGE_ID";
            }
        } else {
            stringExtra = "EMPTY_IMAGE_ID";
        }
        this.imageUrl = stringExtra;
        notifyPropertyChanged(776);
        CharSequence website = this.challengeSponsor.getWebsite();
        // The website link is hidden when the website is null or has no characters.
        setWebsiteVisible(!(website == null || website.length() == 0));
    }

    private final Context context;
    private ChallengeSponsor challengeSponsor;
    private ChallengeDetailsListener listener;

    private String purseText;

    private String firstPriceText;

    private String amount;

    private String imageUrl;

    private boolean websiteVisible;

    public final String getSponsorName() {
        return this.amount;
    }

    public final String getFirstPriceText() {
        return firstPriceText;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPurseText() {
        return this.purseText;
    }

    public final boolean getWebsiteVisible() {
        return websiteVisible;
    }


    /**
     * The name is kept in the amount field, which is the field getSponsorName returns.
     */
    public final void setSponsorName(String value) {
        this.amount = value;
        notifyPropertyChanged(769);
    }

    public final void setFirstPriceText(String value) {
        this.firstPriceText = value;
        notifyPropertyChanged(775);
    }


    public final void setPurseText(String value) {
        this.purseText = value;
        notifyPropertyChanged(778);
    }


    public final void setWebsiteVisible(boolean value) {
        this.websiteVisible = value;
        notifyPropertyChanged(957);
    }

    public final void openSponsorWebsite() {
        // String.valueOf turns a null website into the text null before it is handed to the
        // listener.
        this.listener.openLink(Constants.instance.getSponsorViewKey(), String.valueOf(this.challengeSponsor.getWebsite()));
    }

    public final void onSponsorClick() {
        this.listener.openBrandProfile(this.context, this.challengeSponsor.getUserId(), this.challengeSponsor.getImageId(), this.challengeSponsor.getName());
    }
}
