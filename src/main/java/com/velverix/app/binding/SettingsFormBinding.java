/*
 * Abstract binding base for a long form screen. A subclass passes every view reference into one
 * constructor, which copies a subset of them into public final fields. Each field is paired with
 * its parameter by explicit assignment, not by position, and many parameters are never stored.
 * Most parameters share a type, so reordering or inserting one still compiles but sends a view to
 * the wrong field; the parameter list and the assignment block must change together. Subclasses
 * implement setSettingsModel, and getSettingsModel reads back the protected VideoDetailsPresenter
 * slot.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SettingsFormBinding extends ViewDataBinding {

    /**
     * Every field below is final and assigned exactly once in the constructor, and field order
     * differs from parameter order.
     */
    public final AppCompatButton btnSecondary;
    public final AppCompatButton btnPrimary;
    public final ConstraintLayout layoutUpdateAudio;
    public final AppCompatCheckBox cbVideographer;
    public final AppCompatCheckBox cbPublic;
    public final ConstraintLayout layoutTags;
    public final ConstraintLayout layoutAudioDetails;
    public final ConstraintLayout layoutAthlete;
    public final ConstraintLayout layoutVideographerSelected;
    public final ConstraintLayout layoutVideoEditOption;
    public final ConstraintLayout layoutBottomButtons;
    public final ConstraintLayout layoutNote;
    public final ConstraintLayout layoutVideoSelected;
    public final ConstraintLayout layoutAthletePicker;
    public final ConstraintLayout layoutChallengeType;
    public final ConstraintLayout layoutVideographer;
    public final ConstraintLayout layoutPublic;
    public final ConstraintLayout layoutFaceToFace;
    public final ConstraintLayout layoutFifteenDays;
    public final ConstraintLayout layoutMoreDetails;
    public final ConstraintLayout layoutMore;
    public final ConstraintLayout layoutMoreOptions;
    public final ConstraintLayout layoutHeader;
    public final ConstraintLayout layoutAudioSection;
    public final ConstraintLayout layoutSpotifyPlaylist;
    public final ConstraintLayout layoutScoringPeriod;
    public final ConstraintLayout layoutSportSection;
    public final ConstraintLayout layoutCustomThumbnail;
    public final ConstraintLayout layoutTenDays;
    public final ConstraintLayout layoutThirtyDays;
    public final ConstraintLayout layoutRedNote;
    public final ConstraintLayout layoutVirtual;
    public final AppCompatEditText etTags;
    public final AppCompatEditText etDescription;
    /**
     * tvLocation is a framework TextView while the other text fields are AppCompatTextView, so
     * code treating them alike must use the TextView type.
     */
    public final TextView tvLocation;
    public final AppCompatEditText etAthlete;
    public final AppCompatEditText etVideographer;
    public final AppCompatEditText etTitle;
    public final AppCompatEditText etVideo;
    public final ToolbarView headerToolbarContainer;
    public final AppCompatImageView ivAthleteAction;
    public final AppCompatImageView ivAddPlaylist;
    public final AppCompatImageView imgCustomThumbnail;
    public final AppCompatImageView ivMoreArrow;
    public final AppCompatImageView imgThumbnail;
    public final CircleImageView ivAthlete;
    public final CircleImageView ivVideoUser;
    public final AppCompatImageView ivRemoveVideoUser;
    public final AppCompatImageView ivPublicInfo;
    public final AppCompatImageView ivTitleAction;
    public final AppCompatImageView ivLocationSelected;
    /**
     * The three RecyclerView fields take recyclerView1 to recyclerView3 in order; no adapter or
     * layout manager is set here.
     */
    public final RecyclerView rvSports;
    public final RecyclerView rvUserDetails;
    public final RecyclerView rvThumbnails;
    public final ConstraintLayout layoutThumbnails;
    public final AppCompatButton btnEditVideo;
    public final AutoLabelUI tagGroup;
    public final View audioSectionDivider;
    /**
     * switchPrivacy is a framework Switch, not an AppCompat widget like most fields here.
     */
    public final Switch switchPrivacy;
    public final AppCompatTextView tvVideographerNote;
    public final AppCompatTextView tvAthleteName;
    public final AppCompatTextView tvSelectedPlaylist;
    public final AppCompatTextView tvHeaderTitle;
    public final AppCompatTextView tvVirtualNote;
    public final AppCompatTextView tvAthleteError;
    public final AppCompatTextView tvSelectedDuration;
    public final AppCompatTextView tvTagLimit;
    public final AppCompatTextView tvTitleLabel;
    public final AppCompatTextView tvPlaylistName;
    public final AppCompatTextView tvVideoUserName;
    /**
     * Protected so that subclass setters can assign it; nothing in this class does, so
     * getSettingsModel returns null until a subclass does.
     */
    protected VideoDetailsPresenter settingsModel;

    protected SettingsFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton addFriendButton,
            AppCompatButton logoutButton,
            ConstraintLayout goalList,
            AppCompatCheckBox cbWorkout,
            AppCompatCheckBox checkBox,
            ConstraintLayout clTag,
            ConstraintLayout clActivityDetail5,
            ConstraintLayout clShare,
            ConstraintLayout clCopy,
            ConstraintLayout clTitle2,
            ConstraintLayout clDescription,
            ConstraintLayout clPlaylist,
            ConstraintLayout lavThumbnail,
            ConstraintLayout clDistance,
            ConstraintLayout clRpe,
            ConstraintLayout clCategories3,
            ConstraintLayout goalListContainer,
            ConstraintLayout clLPP,
            ConstraintLayout clSpeed,
            ConstraintLayout clTitle,
            ConstraintLayout clCards,
            ConstraintLayout clDescription2,
            ConstraintLayout clCategories2,
            ConstraintLayout clCover,
            ConstraintLayout layout,
            ConstraintLayout clCategories,
            ConstraintLayout layout17,
            ConstraintLayout layout18,
            ConstraintLayout layout19,
            ConstraintLayout layout20,
            ConstraintLayout layout21,
            ConstraintLayout layout22,
            ConstraintLayout layout23,
            ConstraintLayout layout24,
            ConstraintLayout layout25,
            ConstraintLayout layout26,
            ConstraintLayout layout27,
            ConstraintLayout layout28,
            AppCompatEditText etCaption,
            AppCompatEditText etTeamName,
            TextView tvPostTo,
            AppCompatEditText etTitle,
            AppCompatEditText etHashTags,
            AppCompatEditText etDescription,
            AppCompatEditText etSearch,
            ToolbarView toolbarView,
            AppCompatImageView image1,
            AppCompatImageView imageView1,
            AppCompatImageView imageView2,
            AppCompatImageView imageView3,
            AppCompatTextView text1,
            AppCompatImageView image2,
            AppCompatImageView imageView4,
            AppCompatImageView imageView5,
            CircleImageView avatarImage1,
            CircleImageView avatarImage2,
            AppCompatImageView imageView6,
            AppCompatImageView imageView7,
            AppCompatImageView imageView8,
            AppCompatImageView imageView9,
            AppCompatImageView image3,
            AppCompatTextView text2,
            RecyclerView recyclerView1,
            RecyclerView recyclerView2,
            RecyclerView recyclerView3,
            AppCompatTextView text3,
            ConstraintLayout layout29,
            AppCompatButton thirdButton,
            AutoLabelUI autoLabelUI,
            View spacer1,
            View divider,
            Switch switchView,
            AppCompatTextView text4,
            AppCompatTextView text5,
            AppCompatTextView textView2,
            AppCompatTextView text6,
            AppCompatTextView text7,
            AppCompatTextView text8,
            AppCompatTextView text9,
            AppCompatTextView text10,
            AppCompatTextView text11,
            AppCompatTextView text12,
            AppCompatTextView text13,
            AppCompatTextView text14,
            AppCompatTextView text15,
            AppCompatTextView text16,
            AppCompatTextView textView3,
            AppCompatTextView textView4,
            AppCompatTextView textView5,
            AppCompatTextView text17,
            AppCompatTextView textView6,
            AppCompatTextView text18,
            AppCompatTextView text19,
            AppCompatTextView text20,
            AppCompatTextView text21,
            AppCompatTextView text22,
            AppCompatTextView text23,
            AppCompatTextView text24,
            AppCompatTextView text25,
            AppCompatTextView textView7,
            AppCompatTextView text26,
            AppCompatTextView text27,
            AppCompatTextView textView8,
            AppCompatTextView textView9,
            AppCompatTextView text28,
            AppCompatTextView text29,
            AppCompatTextView text30,
            AppCompatTextView text31,
            AppCompatTextView textView10,
            AppCompatTextView textView11,
            AppCompatTextView text32,
            AppCompatTextView textView12,
            AppCompatTextView text33,
            AppCompatTextView text34,
            AppCompatTextView text35,
            AppCompatTextView text36,
            View spacer2,
            View spacer3
    ) {
        // Assignments follow the parameter order; parameters with no assignment below are accepted
        // and discarded.
        super(bindingComponent, root, localFieldCount);
        this.btnSecondary = addFriendButton;
        this.btnPrimary = logoutButton;
        // goalList fills layoutUpdateAudio, the first ConstraintLayout field; outside code uses
        // the field name, never the parameter name.
        this.layoutUpdateAudio = goalList;
        this.cbVideographer = cbWorkout;
        this.cbPublic = checkBox;
        this.layoutTags = clTag;
        // clActivityDetail5, which sits between clTag and clShare, is not stored.
        this.layoutAudioDetails = clShare;
        this.layoutAthlete = clCopy;
        // clTitle2 and clDescription are skipped, so clPlaylist is the next layout kept.
        this.layoutVideographerSelected = clPlaylist;
        this.layoutVideoEditOption = lavThumbnail;
        this.layoutBottomButtons = clDistance;
        // Layouts are paired by hand, for example layoutNote from clRpe and layoutAthletePicker
        // from goalListContainer, so parameter names say nothing about which view a field holds.
        this.layoutNote = clRpe;
        this.layoutVideoSelected = clCategories3;
        this.layoutAthletePicker = goalListContainer;
        // clLPP and clSpeed are skipped here.
        this.layoutChallengeType = clTitle;
        this.layoutVideographer = clCards;
        this.layoutPublic = clDescription2;
        // clCategories2 is skipped; clCover follows.
        this.layoutFaceToFace = clCover;
        this.layoutFifteenDays = layout;
        this.layoutMoreDetails = clCategories;
        // layout17 to layout28 map in order onto the twelve fields from layoutMore through
        // layoutVirtual, following the declaration order of those fields.
        this.layoutMore = layout17;
        this.layoutMoreOptions = layout18;
        this.layoutHeader = layout19;
        this.layoutAudioSection = layout20;
        this.layoutSpotifyPlaylist = layout21;
        this.layoutScoringPeriod = layout22;
        this.layoutSportSection = layout23;
        this.layoutCustomThumbnail = layout24;
        this.layoutTenDays = layout25;
        this.layoutThirtyDays = layout26;
        this.layoutRedNote = layout27;
        this.layoutVirtual = layout28;
        this.etTags = etCaption;
        this.etDescription = etTeamName;
        this.tvLocation = tvPostTo;
        // In this constructor the parameters etTitle and etDescription shadow the fields of the
        // same names, so an unqualified etTitle means the parameter. That is why this.etAthlete
        // receives etTitle and this.etTitle receives etDescription; removing a this. prefix would
        // change which variable is written.
        this.etAthlete = etTitle;
        this.etVideographer = etHashTags;
        this.etTitle = etDescription;
        // etSearch fills etVideo, and headerToolbarContainer is the only ToolbarView field.
        this.etVideo = etSearch;
        this.headerToolbarContainer = toolbarView;
        // image1 is skipped, and text1 and image2, which come after imageView3, are skipped too,
        // so ivMoreArrow receives imageView4.
        this.ivAthleteAction = imageView1;
        this.ivAddPlaylist = imageView2;
        this.imgCustomThumbnail = imageView3;
        this.ivMoreArrow = imageView4;
        this.imgThumbnail = imageView5;
        this.ivAthlete = avatarImage1;
        this.ivVideoUser = avatarImage2;
        this.ivRemoveVideoUser = imageView6;
        this.ivPublicInfo = imageView7;
        this.ivTitleAction = imageView8;
        this.ivLocationSelected = imageView9;
        // image3 and text2 are skipped before the recycler views.
        this.rvSports = recyclerView1;
        this.rvUserDetails = recyclerView2;
        this.rvThumbnails = recyclerView3;
        // text3 is skipped; layout29 becomes layoutThumbnails, which is declared with the recycler
        // views rather than with the other layouts.
        this.layoutThumbnails = layout29;
        this.btnEditVideo = thirdButton;
        this.tagGroup = autoLabelUI;
        // spacer1 is dropped, so the View field audioSectionDivider takes divider; both are plain
        // Views, so swapping them would still compile.
        this.audioSectionDivider = divider;
        this.switchPrivacy = switchView;
        // Among the text parameters, only those named textView2 to textView12 are kept, in order,
        // and every textN parameter from text1 to text36 is discarded, so tvVideographerNote is
        // textView2, not the first text parameter.
        this.tvVideographerNote = textView2;
        this.tvAthleteName = textView3;
        this.tvSelectedPlaylist = textView4;
        this.tvHeaderTitle = textView5;
        this.tvVirtualNote = textView6;
        this.tvAthleteError = textView7;
        this.tvSelectedDuration = textView8;
        this.tvTagLimit = textView9;
        this.tvTitleLabel = textView10;
        this.tvPlaylistName = textView11;
        // spacer2 and spacer3, the last two parameters, are not stored.
        this.tvVideoUserName = textView12;
    }

    /**
     * Abstract here, so getSettingsModel reflects a value only if the subclass implementation
     * writes settingsModel.
     */
    public abstract void setSettingsModel(VideoDetailsPresenter settingsModel);

    public VideoDetailsPresenter getSettingsModel() {
        return settingsModel;
    }
}
