/*
 * Turns one ChallengeSponsor into display strings for a data-bound sponsor row. The constructor
 * formats the total and first-place amounts with CurrencyFormatter and adds a localized label to
 * each, copies the name, and builds an image URL from the storage host and the image id. When the
 * id is null or empty it uses the "EMPTY_IMAGE_ID" sentinel instead. Each setter stores its value
 * and fires a property-change notification so bound views re-read the getter.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;

import app.challenge.model.ChallengeSponsor;
import app.currency.CurrencyFormatter;
import app.network.calls.Hosts;

public final class ChallengeSponsorViewModel  extends BaseObservable {
    private final Context context;

    private String purseText;
    private String firstPriceText;
    private String sponsorName;
    private String imageUrl;

    public final String getSponsorName() {
        return sponsorName;
    }

    public final String getFirstPriceText() {
        return firstPriceText;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPurseText() {
        return purseText;
    }

    public ChallengeSponsorViewModel(Context context, ChallengeSponsor challengeSponsorModel) {
        this.context = context;
        this.purseText = "";
        this.firstPriceText = "";
        this.sponsorName = "";
        this.imageUrl = "";

        // Both amounts arrive as strings and go through Double.parseDouble, so a null or
        // non-numeric total or rank-one price throws from the constructor.
        CurrencyFormatter.Companion formatter = CurrencyFormatter.Companion;

        setPurseText(formatter.format(Double.parseDouble(challengeSponsorModel.getTotalPrice())) + " " + context.getString(R.string.purse_price_label));
        setFirstPriceText( formatter.format(Double.parseDouble(challengeSponsorModel.getRankOnePrice())) + " " + context.getString(R.string.to_first_price_label));
        setSponsorName(String.valueOf(challengeSponsorModel.getName()));
        // Example: image id "abc" gives the storage host + "o/images%2Fabc?alt=media".
        // ChallengeViewModel.ImageBinder matches the sentinel and shows a grey fill instead of
        // loading an image.
        imageUrl = ((challengeSponsorModel.getImageId() != null) && (challengeSponsorModel.getImageId().length() > 0)) ? (Hosts.storage() + "o/images%2F" + challengeSponsorModel.getImageId() + "?alt=media") : ("EMPTY_IMAGE_ID");
        notifyPropertyChanged(776);
    }

    public final void setSponsorName(String value) {
        this.sponsorName = value;
        notifyPropertyChanged(769);
    }

    public final void setFirstPriceText( String value) {
        this.firstPriceText = value;
        notifyPropertyChanged(775);
    }

    public final void setPurseText( String value) {
        this.purseText = value;
        notifyPropertyChanged(778);
    }

}
