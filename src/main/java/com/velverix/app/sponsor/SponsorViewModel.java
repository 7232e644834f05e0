/*
 * Turns a ChallengeSponsor into display strings for a sponsor purse element. The constructor
 * formats the total price and the rank-one price through CurrencyFormatter, appending a label to
 * each. It uses the sponsor name as the participants text and builds an image URL from the image
 * id, or uses the "EMPTY_IMAGE_ID" sentinel. Each setter stores its value and notifies
 * data-binding observers by property id.
 */
package com.velverix.app.sponsor;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;

import app.challenge.model.ChallengeSponsor;

import app.currency.CurrencyFormatter;
import app.network.calls.Hosts;

/**
 * ViewModel for the challenge sponsor purse element
 */
public final class SponsorViewModel  extends BaseObservable {
    private final Context context;
    private String participants;
    private String firstPrice;
    private String imageUrl;

    public final String getParticipants() {
        return this.participants;
    }

    public final String getFirstPrice() {
        return this.firstPrice;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public SponsorViewModel(Context context, ChallengeSponsor
            challengeSponsorModel) {
        super();

        this.participants = "";
        this.firstPrice = "";
        this.imageUrl = "";
        this.context = context;
        this.purse = "";

        String formattedPurseText;
        String formattedFirstPriceText;

        // Prices arrive as strings and go through Double.parseDouble, so non-numeric text throws
        // NumberFormatException and null throws NullPointerException. For example, "1500" becomes
        // 1500.0 before formatting, followed by a space and the purse label.
        formattedPurseText =
          CurrencyFormatter.Companion.format(Double.parseDouble(challengeSponsorModel.getTotalPrice()));
        formattedPurseText += " " + context.getString(R.string.purse_price_label);
        this.setPurse(formattedPurseText);

        formattedFirstPriceText =
          CurrencyFormatter.Companion.format(Double.parseDouble(challengeSponsorModel.getRankOnePrice()));
        formattedFirstPriceText += " " + context.getString(R.string.to_first_price_label);

        this.setFirstPrice(formattedFirstPriceText);
        // String.valueOf turns a null name into the text "null".
        this.setParticipants(String.valueOf(challengeSponsorModel.getName()));

        // A non-empty image id gives storage host + "o/images%2F" + id + "?alt=media"; otherwise
        // the "EMPTY_IMAGE_ID" sentinel is stored.
        if (challengeSponsorModel.getImageId() != null &&
          challengeSponsorModel.getImageId().length() > 0) {

            this.imageUrl = Hosts.storage() +
              "o/images%2F" +
              challengeSponsorModel.getImageId() + "?alt=media";
        } else {
            this.imageUrl = "EMPTY_IMAGE_ID";
        }
        // imageUrl has no setter, so observers are notified directly after it is assigned.
        this.notifyPropertyChanged(913);
    }

    private String purse;
    public final String getPurse() {
        return this.purse;
    }

    public final void setParticipants(String participants) {
        this.participants = participants;
        this.notifyPropertyChanged(769);
    }

    public final void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
        this.notifyPropertyChanged(775);
    }

    public final void setPurse(String purse) {
        this.purse = purse;
        this.notifyPropertyChanged(778);
    }
}
