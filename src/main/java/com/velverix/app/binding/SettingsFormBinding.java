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

/**
 * Holds the views of a large settings form, and subclasses bind a VideoDetailsPresenter through
 * setSettingsModel. Callers pass the views strictly by position. Many neighbouring parameters
 * share a type, so a misplaced argument compiles and runs but lands in the wrong field.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {

    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final ConstraintLayout layout1;
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final ConstraintLayout layout6;
    public final ConstraintLayout layout7;
    public final ConstraintLayout layout8;
    public final ConstraintLayout layout9;
    public final ConstraintLayout layout10;
    public final ConstraintLayout layout11;
    public final ConstraintLayout layout12;
    public final ConstraintLayout layout13;
    public final ConstraintLayout layout14;
    public final ConstraintLayout layout15;
    public final ConstraintLayout layout16;
    public final ConstraintLayout layout17;
    public final ConstraintLayout layout18;
    public final ConstraintLayout layout19;
    public final ConstraintLayout layout20;
    public final ConstraintLayout layout21;
    public final ConstraintLayout layout22;
    public final ConstraintLayout layout23;
    public final ConstraintLayout layout24;
    public final ConstraintLayout layout25;
    public final ConstraintLayout layout26;
    public final ConstraintLayout layout27;
    public final ConstraintLayout layout28;
    public final AppCompatEditText editText1;
    public final AppCompatEditText editText2;
    public final TextView textView1;
    public final AppCompatEditText editText3;
    public final AppCompatEditText editText4;
    public final AppCompatEditText editText5;
    public final AppCompatEditText editText6;
    public final ToolbarView toolbarView;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final CircleImageView avatarImage1;
    public final CircleImageView avatarImage2;
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView7;
    public final AppCompatImageView imageView8;
    public final AppCompatImageView imageView9;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final ConstraintLayout layout29;
    public final AppCompatButton thirdButton;
    public final AutoLabelUI autoLabelUI;
    public final View divider;
    public final Switch switchView;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView12;
    protected VideoDetailsPresenter settingsModel;

    /**
     * The parameter list is positional, so its order must match the caller exactly. Adding a view
     * means inserting a parameter at the matching position and adding its assignment below.
     */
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
        super(bindingComponent, root, localFieldCount);
        // Field names are numbered and do not follow the parameter names. For example, firstButton
        // is addFriendButton, secondButton is logoutButton, and firstCheckBox is cbWorkout.
        this.firstButton = addFriendButton;
        this.secondButton = logoutButton;
        this.layout1 = goalList;
        this.firstCheckBox = cbWorkout;
        this.secondCheckBox = checkBox;
        // layoutN is not the Nth ConstraintLayout parameter. For example, layout3 is clShare,
        // layout5 is clPlaylist, layout14 is clCover, and layout15 is the parameter named layout.
        // From layout17 on, field and parameter names match.
        this.layout2 = clTag;
        this.layout3 = clShare;
        this.layout4 = clCopy;
        this.layout5 = clPlaylist;
        this.layout6 = lavThumbnail;
        this.layout7 = clDistance;
        this.layout8 = clRpe;
        this.layout9 = clCategories3;
        this.layout10 = goalListContainer;
        this.layout11 = clTitle;
        this.layout12 = clCards;
        this.layout13 = clDescription2;
        this.layout14 = clCover;
        this.layout15 = layout;
        this.layout16 = clCategories;
        this.layout17 = layout17;
        this.layout18 = layout18;
        this.layout19 = layout19;
        this.layout20 = layout20;
        this.layout21 = layout21;
        this.layout22 = layout22;
        this.layout23 = layout23;
        this.layout24 = layout24;
        this.layout25 = layout25;
        this.layout26 = layout26;
        this.layout27 = layout27;
        this.layout28 = layout28;
        // editText1 to editText6 are, in order, etCaption, etTeamName, etTitle, etHashTags,
        // etDescription and etSearch. textView1 sits among them and is the plain TextView
        // tvPostTo, not an AppCompatTextView.
        this.editText1 = etCaption;
        this.editText2 = etTeamName;
        this.textView1 = tvPostTo;
        this.editText3 = etTitle;
        this.editText4 = etHashTags;
        this.editText5 = etDescription;
        this.editText6 = etSearch;
        this.toolbarView = toolbarView;
        // The numbered image, avatar and recycler fields take the parameters of the same name.
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.avatarImage1 = avatarImage1;
        this.avatarImage2 = avatarImage2;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.layout29 = layout29;
        this.thirdButton = thirdButton;
        this.autoLabelUI = autoLabelUI;
        this.divider = divider;
        // switchView is the framework android.widget.Switch, so code that casts or styles it gets
        // that type, not a compat or material switch.
        this.switchView = switchView;
        // textView2 to textView12 come from the parameters of the same name, not from the textN
        // parameters. Those names are interleaved in a different order; for example, textView7
        // follows text25 in the list.
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
    }

    public abstract void setSettingsModel(VideoDetailsPresenter settingsModel);

    /**
     * Returns the last stored presenter, or null until a subclass sets one.
     */
    public VideoDetailsPresenter getSettingsModel() {
        return settingsModel;
    }
}
