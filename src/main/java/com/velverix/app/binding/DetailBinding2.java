/*
 * Wraps a large detail layout, exposing a price button, four constraint layouts, one icon and
 * twelve text views as public fields, with a ProfileViewModel as the bound item. Several field
 * names differ from the argument each one receives, so the assignments in the constructor are the
 * reliable map from layout view to field. setDetailItem is abstract and left to a concrete
 * subclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.ProfileViewModel;

public abstract class DetailBinding2 extends ViewDataBinding {
    public final Button priceButton;
    public final ConstraintLayout detailLayout;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView disclaimerText;
    public final AppCompatTextView locationText;
    public final AppCompatTextView organizerText;
    public final AppCompatTextView contactText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView tagText;
    public final AppCompatTextView footnoteText;
    protected ProfileViewModel detailItem;

    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button price, ConstraintLayout actionLayout, ConstraintLayout iconLayout, ConstraintLayout ColumnA, ConstraintLayout ColumnB, ConstraintLayout detailCard, ConstraintLayout detailsLayout, ConstraintLayout priceLayout, ConstraintLayout statusLayout, ConstraintLayout bodyLayout, ConstraintLayout metaLayout, ConstraintLayout notesLayout, ConstraintLayout infoLayout, ConstraintLayout footerLayout, AppCompatImageView icon, AppCompatTextView date, AppCompatTextView title, AppCompatTextView classLabel, AppCompatTextView timeLabel, AppCompatTextView durationLabel, AppCompatTextView statusContent, AppCompatTextView metaLabel, AppCompatTextView descriptionLabel, AppCompatTextView locationLabel, AppCompatTextView value2, AppCompatTextView time, AppCompatTextView value3, AppCompatTextView location, AppCompatTextView organizer, AppCompatTextView organizerLabel, AppCompatTextView phone, AppCompatTextView phoneLabel, AppCompatTextView notesLabel, AppCompatTextView notes, AppCompatTextView categoryMarker, AppCompatTextView groupNameLabel, AppCompatTextView good, View statusDetailLayout, View notesItem, View priceDivider, View call, View publish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceButton = price;
        // detailLayout is the detailCard argument, not detailsLayout or bodyLayout.
        this.detailLayout = detailCard;
        this.priceLayout = priceLayout;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.iconImage = icon;
        this.titleText = title;
        // dateText, subtitleText, descriptionText and disclaimerText take statusContent,
        // metaLabel, value2 and value3; the arguments named date and descriptionLabel do not fill
        // these fields.
        this.dateText = statusContent;
        this.subtitleText = metaLabel;
        this.descriptionText = value2;
        this.timeText = time;
        this.disclaimerText = value3;
        this.locationText = location;
        this.organizerText = organizer;
        // contactText is the phone view, noteText the notes view, tagText the categoryMarker view
        // and footnoteText the view passed as good.
        this.contactText = phone;
        this.noteText = notes;
        this.tagText = categoryMarker;
        this.footnoteText = good;
    }

    /**
     * Abstract: a concrete subclass supplies the ProfileViewModel for detailItem.
     */
    public abstract void setDetailItem(ProfileViewModel detailItem);
}
