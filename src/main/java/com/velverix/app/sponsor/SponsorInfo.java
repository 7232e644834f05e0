package com.velverix.app.sponsor;

import androidx.databinding.BaseObservable;

/**
 * Model class for Sponsor info display elements
 */
public final class SponsorInfo  extends BaseObservable {
    private String sponsorName;
    private String logoUrl;
    private String firstPrizeText;
    private String purseText;


    /**
     * @return sponsor purse text
     */
    public final String getPurseText() {
        return this.purseText;
    }

    /**
     *
     * @return sponsor logo url
     */
    public final String getLogoUrl() {
        return this.logoUrl;
    }


    /**
     *
     * @return text to first prize
     */
    public final String getFirstPrizeText() {
        return this.firstPrizeText;
    }


    /**
     *
     * @return text of sponsor title
     */
    public final String getSponsorName() {
        return this.sponsorName;
    }

}
