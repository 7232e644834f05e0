/*
 * Holds the bindable texts for one row of a challenge's prize list: amountText shows the rank
 * number, rewardText the price formatted by CurrencyFormatter, and isFirst marks the row at
 * position 0. Everything is set once in the constructor through the setters, which raise property
 * changes for bound views.
 */
package com.velverix.app.challenge.binding;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.challenge.model.RankPrice;

import app.currency.CurrencyFormatter;

public final class ChallengeSponsorViewModel extends BaseObservable{

    private int position;

    @Bindable
    private Boolean isFirst;

    @Bindable
    private String rewardText;
    @Bindable
    private String amountText;


    /**
     * Defaults are assigned directly, then replaced by setter calls; a rank of 2 becomes
     * amountText "2".
     */
    public ChallengeSponsorViewModel(Context context, RankPrice challengeSponsorModel, int position){
        super();

        this.position=position;

        amountText="1";
        rewardText="";
        isFirst=false;

        setAmountText(String.valueOf(challengeSponsorModel.getRank()));
        setRewardText(CurrencyFormatter.Companion.format(challengeSponsorModel.getPrice()));

        // Only position 0 gets isFirst true, so just the first row of the list is styled apart.
        if(this.position ==0){
            setIsFirst(true);
        }else{
            setIsFirst(false);
        }
    }

    public Boolean getIsFirst() {return this.isFirst;}

    public String getRewardText() {return this.rewardText;}
    public String getAmountText() {return this.amountText;}

    public void setIsFirst(Boolean enabled) {
        this.isFirst = enabled;
        notifyPropertyChanged(309);
    }
    public void setRewardText(String text) {
        this.rewardText = text;
        notifyPropertyChanged(433);
    }
    public void setAmountText(String text) {
        this.amountText = text;
        notifyPropertyChanged(459);
    }



}
