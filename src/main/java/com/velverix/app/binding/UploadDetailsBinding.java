/*
 * Keeps an upload details form in sync with a VideoDetailsPresenter model. Model change
 * notifications set bits in mDirtyFlags, and executeBindings rereads only the getters whose bits
 * are set, then pushes the results into view visibility, text, backgrounds, checked states,
 * adapters and listeners. User input flows back the other way. Clicks and the public checkbox
 * reach the model through numbered callbacks that onItemClick and onItemChecked route. Text and
 * privacy switch edits reach it through listener stubs and inverse binding listeners that call the
 * model's setters. Until setSettingsModel supplies a model, every path that needs it finds null
 * and does nothing.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionCheckedListener;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.athletesearch2.VideoThumbnailPresenter;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.MuxThumbnailAdapter;
import com.velverix.app.views.upload.SportsAdapter;
import com.velverix.app.views.upload.UserDetailsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the upload details layout, layered on the view fields and the settingsModel field
 * inherited from SettingsFormBinding. Besides pushing model state to views, it acts as the click
 * and checked callback target for the PositionClickListener and PositionCheckedListener instances
 * it creates. Each of those carries a small integer id, and the callback switches on that id to
 * pick a model method. All work on views happens in executeBindings. The other methods only mark
 * dirty bits and request a rebind.
 */
public class UploadDetailsBinding extends SettingsFormBinding implements PositionClickListener.ClickCallback, PositionCheckedListener.CheckedCallback {

    /**
     * Null because the layout includes no other bound layouts; it is handed unchanged to
     * mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 68 to 119 of the bindings array for views that have an id but
     * no binding expression, so mapBindings can place them where the private constructor expects
     * them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The two container views are reached only through bindings slots 0 and 38, which is why this
     * class holds them directly instead of inheriting them. mPlaylistContainer gets its click
     * handler, focusability and clickability in executeBindings; mHeaderContainer only has its tag
     * cleared.
     */
    private final ConstraintLayout mHeaderContainer;
    private final ConstraintLayout mPlaylistContainer;
    /**
     * Each click callback is a PositionClickListener built with this binding and a fixed id, and
     * the field number matches that id. A click calls onItemClick with the id, and the switch
     * there picks the model method, so reassigning a view to another callback changes which model
     * action it fires.
     */
    private final View.OnClickListener mClickCallback4;
    private final View.OnClickListener mClickCallback14;
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback12;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback13;
    private final View.OnClickListener mClickCallback10;
    private final View.OnClickListener mClickCallback22;
    private final View.OnClickListener mClickCallback23;
    private final View.OnClickListener mClickCallback24;
    private final View.OnClickListener mClickCallback11;
    private final View.OnClickListener mClickCallback8;
    private final View.OnClickListener mClickCallback20;
    private final View.OnClickListener mClickCallback7;
    /**
     * The one checked-change callback, built with id 21. It is attached to cbPublic and forwards
     * through onItemChecked to onPublicCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback21;
    private final View.OnClickListener mClickCallback9;
    private final View.OnClickListener mClickCallback17;
    private final View.OnClickListener mClickCallback5;
    private final View.OnClickListener mClickCallback19;
    private final View.OnClickListener mClickCallback6;
    private final View.OnClickListener mClickCallback18;
    private final View.OnClickListener mClickCallback15;
    private final View.OnClickListener mClickCallback16;
    /**
     * All three words start at -1 so every bit is set until the constructor's invalidateAll
     * replaces them. In the shown code, only mDirtyFlags receives bits afterwards. Bits 0 to 50
     * mark individual model properties, and bit 51 marks a full rebind; executeBindings snapshots
     * and clears all three words together.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;
    private long mDirtyFlags_2 = -1L;
    /**
     * Inverse half of the two-way binding on etDescription. After each text change it reads the
     * field's current text and hands it to the model's setDescription. The setTextWatcher call in
     * executeBindings installs it alongside nameTextWatcher. With no model yet, the read text is
     * dropped.
     */
    private InverseBindingListener mNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String description = TextViewBindingAdapter.getTextString(UploadDetailsBinding.this.etDescription);
            VideoDetailsPresenter settingsModel = UploadDetailsBinding.this.settingsModel;
            if (settingsModel != null) {
                settingsModel.setDescription(description);
            }
        }
    };
    /**
     * Inverse half of the two-way binding on etTitle. It reads etTitle's current text and passes
     * it to setTitle on the model; the setTextWatcher call for etTitle installs it next to
     * descriptionTextWatcher. If the model is null the change is ignored.
     */
    private InverseBindingListener mVirtualTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String title = TextViewBindingAdapter.getTextString(UploadDetailsBinding.this.etTitle);
            VideoDetailsPresenter settingsModel = UploadDetailsBinding.this.settingsModel;
            if (settingsModel != null) {
                settingsModel.setTitle(title);
            }
        }
    };
    /**
     * Inverse half of the two-way binding on switchPrivacy. It reads isChecked and calls
     * setPrivacyChecked on the model. It is attached as the attribute-change listener of
     * CompoundButtonBindingAdapter.setListeners, so it runs after privacyCheckedListener for each
     * toggle.
     */
    private InverseBindingListener mCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = UploadDetailsBinding.this.switchPrivacy.isChecked();
            VideoDetailsPresenter settingsModel = UploadDetailsBinding.this.settingsModel;
            if (settingsModel != null) {
                settingsModel.setPrivacyChecked(checked);
            }
        }
    };
    /**
     * Inverse half of the two-way binding on tvSelectedPlaylist. When that view's text changes,
     * the new text is copied into the model with setSelectedPlaylist. It is installed once, in the
     * block guarded by bit 51, because it does not depend on which model is bound.
     */
    private InverseBindingListener mTagCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedPlaylist = TextViewBindingAdapter.getTextString(UploadDetailsBinding.this.tvSelectedPlaylist);
            VideoDetailsPresenter settingsModel = UploadDetailsBinding.this.settingsModel;
            if (settingsModel != null) {
                settingsModel.setSelectedPlaylist(selectedPlaylist);
            }
        }
    };
    // Listener stubs, created once and rebound to the current model
    private UploadDetailsBinding.NameTextWatcher mNameWatcher;
    /**
     * Like mNameWatcher, each of these holds one reusable stub. executeBindings creates a stub on
     * first use, then calls its bind with the current model. The same instance stays attached to
     * its view while the model behind it changes.
     */
    private UploadDetailsBinding.FocusChangeListener mFocusListener;
    private UploadDetailsBinding.SwitchCheckedListener mSwitchListener;
    private UploadDetailsBinding.PrivacyCheckedListener mPrivacyListener;
    private UploadDetailsBinding.DescriptionTextWatcher mDescriptionWatcher;

    static {
        sIncludes = null;
        // Slots 68 to 119 filled here, together with slots 0 to 67 for views carrying binding
        // tags, make up the 120 slots that the public constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 68);
        sViewsWithIds.put(R.id.tv_note_label, 69);
        sViewsWithIds.put(R.id.view, 70);
        sViewsWithIds.put(R.id.select_custom_thumbnail_label, 71);
        sViewsWithIds.put(R.id.img_custom_thumbnail, 72);
        sViewsWithIds.put(R.id.max_size_label, 73);
        sViewsWithIds.put(R.id.thumb_separator, 74);
        sViewsWithIds.put(R.id.txt_edit_video_lable, 75);
        sViewsWithIds.put(R.id.tv_update_audio_label, 76);
        sViewsWithIds.put(R.id.tv_edit_audio_discription, 77);
        sViewsWithIds.put(R.id.tv_indclude_original_audio_label, 78);
        sViewsWithIds.put(R.id.img_add_spotify_playlist, 79);
        sViewsWithIds.put(R.id.tv_play_list_name, 80);
        sViewsWithIds.put(R.id.tv_red_note_label, 81);
        sViewsWithIds.put(R.id.tv_red_note, 82);
        sViewsWithIds.put(R.id.tv_red_note_two, 83);
        sViewsWithIds.put(R.id.iv_spotify, 84);
        sViewsWithIds.put(R.id.tv_playlist_selected, 85);
        sViewsWithIds.put(R.id.const_playlist, 86);
        sViewsWithIds.put(R.id.img_thumbnail, 87);
        sViewsWithIds.put(R.id.constraint_description_name, 88);
        sViewsWithIds.put(R.id.tv_description_label, 89);
        sViewsWithIds.put(R.id.tv_description_optional_label, 90);
        sViewsWithIds.put(R.id.tv_select_the_sport_label, 91);
        sViewsWithIds.put(R.id.tv_scoring_period_label, 92);
        sViewsWithIds.put(R.id.tv_ten_days_label, 93);
        sViewsWithIds.put(R.id.tv_days_text, 94);
        sViewsWithIds.put(R.id.tv_fifteen_label, 95);
        sViewsWithIds.put(R.id.tv_fifteen_text, 96);
        sViewsWithIds.put(R.id.tv_thirty_label, 97);
        sViewsWithIds.put(R.id.tv_thirty_text, 98);
        sViewsWithIds.put(R.id.tv_more_label, 99);
        sViewsWithIds.put(R.id.tv_select_the_challenge_label, 100);
        sViewsWithIds.put(R.id.tv_virtual_label, 101);
        sViewsWithIds.put(R.id.tv_virtual_text, 102);
        sViewsWithIds.put(R.id.tv_face_to_face_label, 103);
        sViewsWithIds.put(R.id.tv_face_to_face_text, 104);
        sViewsWithIds.put(R.id.tv_location_label, 105);
        sViewsWithIds.put(R.id.img_location, 106);
        sViewsWithIds.put(R.id.constraint_add_tag, 107);
        sViewsWithIds.put(R.id.tv_add_tag_label, 108);
        sViewsWithIds.put(R.id.img_hash, 109);
        sViewsWithIds.put(R.id.tv_tag_optional_label, 110);
        sViewsWithIds.put(R.id.tag_group, 111);
        sViewsWithIds.put(R.id.constraint_athelete, 112);
        sViewsWithIds.put(R.id.tv_primary_athlete_label, 113);
        sViewsWithIds.put(R.id.const_videographer, 114);
        sViewsWithIds.put(R.id.txt_videographer, 115);
        sViewsWithIds.put(R.id.const_video, 116);
        sViewsWithIds.put(R.id.tv_public, 117);
        sViewsWithIds.put(R.id.view_bottom, 118);
        sViewsWithIds.put(R.id.tv_cannot_done, 119);
    }

    /**
     * Inflation entry point. mapBindings walks the view tree under root once and returns an array
     * of 120 views, indexed by binding tag or by the sViewsWithIds table; the private constructor
     * then casts each slot to the type it expects.
     */
    public UploadDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 120, sIncludes, sViewsWithIds));
    }

    private UploadDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed first is the count of observed local fields. Only field 0, the
        // settingsModel, is registered, which matches updateRegistration(0, ...) and the single
        // case in onFieldChange. The casts that follow assign slots to the inherited view fields
        // in declaration order, so the slot order must match SettingsFormBinding's constructor.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[66]
                , (AppCompatButton) bindings[67]
                , (ConstraintLayout) bindings[11]
                , (AppCompatCheckBox) bindings[54]
                , (AppCompatCheckBox) bindings[63]
                , (ConstraintLayout) bindings[42]
                , (ConstraintLayout) bindings[86]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[44]
                , (ConstraintLayout) bindings[116]
                , (ConstraintLayout) bindings[114]
                , (ConstraintLayout) bindings[56]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[65]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[58]
                , (ConstraintLayout) bindings[45]
                , (ConstraintLayout) bindings[107]
                , (ConstraintLayout) bindings[112]
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[53]
                , (ConstraintLayout) bindings[62]
                , (ConstraintLayout) bindings[88]
                , (ConstraintLayout) bindings[35]
                , (ConstraintLayout) bindings[27]
                , (ConstraintLayout) bindings[36]
                , (ConstraintLayout) bindings[30]
                , (ConstraintLayout) bindings[32]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[28]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[34]
                , (AppCompatEditText) bindings[41]
                , (AppCompatEditText) bindings[22]
                , (TextView) bindings[39]
                , (AppCompatEditText) bindings[49]
                , (AppCompatEditText) bindings[52]
                , (AppCompatEditText) bindings[20]
                , (AppCompatEditText) bindings[57]
                , (ToolbarView) bindings[68]
                , (AppCompatImageView) bindings[79]
                , (AppCompatImageView) bindings[48]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[72]
                , (AppCompatTextView) bindings[109]
                , (AppCompatImageView) bindings[106]
                , (AppCompatImageView) bindings[31]
                , (AppCompatImageView) bindings[87]
                , (CircleImageView) bindings[46]
                , (CircleImageView) bindings[59]
                , (AppCompatImageView) bindings[61]
                , (AppCompatImageView) bindings[64]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[40]
                , (AppCompatImageView) bindings[84]
                , (AppCompatTextView) bindings[73]
                , (RecyclerView) bindings[51]
                , (RecyclerView) bindings[23]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[71]
                , (ConstraintLayout) bindings[5]
                , (AppCompatButton) bindings[7]
                , (AutoLabelUI) bindings[111]
                , (View) bindings[74]
                , (View) bindings[17]
                , (Switch) bindings[10]
                , (AppCompatTextView) bindings[108]
                , (AppCompatTextView) bindings[119]
                , (AppCompatTextView) bindings[55]
                , (AppCompatTextView) bindings[94]
                , (AppCompatTextView) bindings[89]
                , (AppCompatTextView) bindings[90]
                , (AppCompatTextView) bindings[77]
                , (AppCompatTextView) bindings[103]
                , (AppCompatTextView) bindings[104]
                , (AppCompatTextView) bindings[95]
                , (AppCompatTextView) bindings[96]
                , (AppCompatTextView) bindings[78]
                , (AppCompatTextView) bindings[105]
                , (AppCompatTextView) bindings[99]
                , (AppCompatTextView) bindings[47]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[69]
                , (AppCompatTextView) bindings[37]
                , (AppCompatTextView) bindings[80]
                , (AppCompatTextView) bindings[85]
                , (AppCompatTextView) bindings[113]
                , (AppCompatTextView) bindings[117]
                , (AppCompatTextView) bindings[82]
                , (AppCompatTextView) bindings[81]
                , (AppCompatTextView) bindings[83]
                , (AppCompatTextView) bindings[92]
                , (AppCompatTextView) bindings[50]
                , (AppCompatTextView) bindings[100]
                , (AppCompatTextView) bindings[91]
                , (AppCompatTextView) bindings[29]
                , (AppCompatTextView) bindings[43]
                , (AppCompatTextView) bindings[110]
                , (AppCompatTextView) bindings[93]
                , (AppCompatTextView) bindings[97]
                , (AppCompatTextView) bindings[98]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[76]
                , (AppCompatTextView) bindings[60]
                , (AppCompatTextView) bindings[101]
                , (AppCompatTextView) bindings[102]
                , (AppCompatTextView) bindings[75]
                , (AppCompatTextView) bindings[115]
                , (View) bindings[70]
                , (View) bindings[118]
        );
        // Views with binding expressions arrive tagged by the layout so mapBindings can find them;
        // clearing those tags leaves their tag property free for ordinary use once mapping is
        // done.
        this.btnSecondary.setTag(null);
        this.btnPrimary.setTag(null);
        this.layoutUpdateAudio.setTag(null);
        this.cbVideographer.setTag(null);
        this.cbPublic.setTag(null);
        this.layoutTags.setTag(null);
        this.layoutAudioDetails.setTag(null);
        this.layoutAthlete.setTag(null);
        this.layoutVideographerSelected.setTag(null);
        this.layoutVideoEditOption.setTag(null);
        this.layoutBottomButtons.setTag(null);
        this.layoutNote.setTag(null);
        this.layoutVideoSelected.setTag(null);
        this.layoutAthletePicker.setTag(null);
        this.layoutChallengeType.setTag(null);
        this.layoutVideographer.setTag(null);
        this.layoutPublic.setTag(null);
        this.layoutFaceToFace.setTag(null);
        this.layoutFifteenDays.setTag(null);
        this.layoutMoreDetails.setTag(null);
        this.layoutMore.setTag(null);
        this.layoutMoreOptions.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutAudioSection.setTag(null);
        this.layoutSpotifyPlaylist.setTag(null);
        this.layoutScoringPeriod.setTag(null);
        this.layoutSportSection.setTag(null);
        this.layoutCustomThumbnail.setTag(null);
        this.layoutTenDays.setTag(null);
        this.layoutThirtyDays.setTag(null);
        this.layoutRedNote.setTag(null);
        this.layoutVirtual.setTag(null);
        this.etTags.setTag(null);
        this.etDescription.setTag(null);
        this.tvLocation.setTag(null);
        this.etAthlete.setTag(null);
        this.etVideographer.setTag(null);
        this.etTitle.setTag(null);
        this.etVideo.setTag(null);
        this.ivAthleteAction.setTag(null);
        this.ivAddPlaylist.setTag(null);
        this.ivMoreArrow.setTag(null);
        this.ivAthlete.setTag(null);
        this.ivVideoUser.setTag(null);
        this.ivRemoveVideoUser.setTag(null);
        this.ivPublicInfo.setTag(null);
        this.ivTitleAction.setTag(null);
        this.ivLocationSelected.setTag(null);
        // These two views are read from slots 0 and 38 only here, after the superclass constructor
        // has taken its slots, and their binding tags are cleared like the others.
        this.mHeaderContainer = (ConstraintLayout) bindings[0];
        this.mHeaderContainer.setTag(null);
        this.mPlaylistContainer = (ConstraintLayout) bindings[38];
        this.mPlaylistContainer.setTag(null);
        this.rvSports.setTag(null);
        this.rvUserDetails.setTag(null);
        this.rvThumbnails.setTag(null);
        this.layoutThumbnails.setTag(null);
        this.btnEditVideo.setTag(null);
        this.audioSectionDivider.setTag(null);
        this.switchPrivacy.setTag(null);
        this.tvVideographerNote.setTag(null);
        this.tvAthleteName.setTag(null);
        this.tvSelectedPlaylist.setTag(null);
        this.tvHeaderTitle.setTag(null);
        this.tvVirtualNote.setTag(null);
        this.tvAthleteError.setTag(null);
        this.tvSelectedDuration.setTag(null);
        this.tvTagLimit.setTag(null);
        this.tvTitleLabel.setTag(null);
        this.tvPlaylistName.setTag(null);
        this.tvVideoUserName.setTag(null);
        // Stores this binding on the root view's tag, so the binding can later be retrieved from
        // the root view alone.
        setRootTag(root);
        // listeners
        this.mClickCallback4 = new PositionClickListener(this, 4);
        this.mClickCallback14 = new PositionClickListener(this, 14);
        this.mClickCallback2 = new PositionClickListener(this, 2);
        this.mClickCallback3 = new PositionClickListener(this, 3);
        this.mClickCallback12 = new PositionClickListener(this, 12);
        this.mClickCallback1 = new PositionClickListener(this, 1);
        this.mClickCallback13 = new PositionClickListener(this, 13);
        this.mClickCallback10 = new PositionClickListener(this, 10);
        this.mClickCallback22 = new PositionClickListener(this, 22);
        this.mClickCallback23 = new PositionClickListener(this, 23);
        this.mClickCallback24 = new PositionClickListener(this, 24);
        this.mClickCallback11 = new PositionClickListener(this, 11);
        this.mClickCallback8 = new PositionClickListener(this, 8);
        this.mClickCallback20 = new PositionClickListener(this, 20);
        this.mClickCallback7 = new PositionClickListener(this, 7);
        // Id 21 has no case in onItemClick because it reaches onItemChecked instead, through the
        // CompoundButton.OnCheckedChangeListener interface.
        this.mCheckedCallback21 = new PositionCheckedListener(this, 21);
        this.mClickCallback9 = new PositionClickListener(this, 9);
        this.mClickCallback17 = new PositionClickListener(this, 17);
        this.mClickCallback5 = new PositionClickListener(this, 5);
        this.mClickCallback19 = new PositionClickListener(this, 19);
        this.mClickCallback6 = new PositionClickListener(this, 6);
        this.mClickCallback18 = new PositionClickListener(this, 18);
        this.mClickCallback15 = new PositionClickListener(this, 15);
        this.mClickCallback16 = new PositionClickListener(this, 16);
        // Called last so the first rebind pass sees bit 51 and installs every listener and value,
        // after all callback fields above are assigned and non-null.
        invalidateAll();
    }

    /**
     * Runs once per rebind request. It snapshots and clears the dirty words, reads from
     * settingsModel only the getters whose properties are dirty, and then applies each computed
     * value inside a guard using the same bit mask that decided whether to read it. Every mask
     * includes bit 51 for full rebinds and bit 0 for model replacement or an all-properties
     * change. A notification for one property therefore touches only its own views. For example, a
     * change that sets 0x4 reruns only getHeaderTitle and the tvHeaderTitle text.
     */
    @Override
    protected void executeBindings() {
        long rendering_dirty_flags;
        // Notifications can set bits from another thread while this method runs. Taking the
        // snapshot under the same lock that onChangeViewModel and setSettingsModel use means a bit
        // set after this point survives for the next pass instead of being lost by the clearing.
        synchronized (this) {
            rendering_dirty_flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            this.mDirtyFlags_1 = 0L;
            this.mDirtyFlags_2 = 0L;
        }
        // Read once into a local so every getter in this pass uses the same model, even if
        // setSettingsModel swaps it midway; the swap sets bit 0 again and triggers another pass.
        VideoDetailsPresenter settingsModel = this.settingsModel;
        int videoEditOptionVisibility = 0;
        int thumbnailListVisibility;
        int videographerSelectedVisibility;
        boolean tagInputEnabled;
        Drawable athleteActionDrawable;
        String description;
        int tagLimitVisibility;
        int videoSelectedVisibility;
        String athleteName;
        String locationText;
        boolean primaryButtonEnabled;
        int tagsVisibility;
        String videoUserName;
        Drawable tenDaysBackground;
        int noteVisibility;
        int athleteSelectedVisibility;
        int athleteInputVisibility;
        Drawable virtualBackground;
        int publicInfoVisibility;
        int virtualNoteVisibility;
        int athleteErrorVisibility;
        String selectedPlaylist;
        int bottomButtonsVisibility;
        String headerTitle;
        int redNoteVisibility;
        int headerVisibility;
        int audioDetailsVisibility;
        int spotifyPlaylistVisibility;
        int videographerNoteVisibility;
        String primaryButtonText;
        boolean privacyChecked;
        int titleActionVisibility;
        Drawable faceToFaceBackground;
        int videographerCheckVisibility;
        String descriptionHint;
        String titleLabel;
        boolean publicChecked;
        float moreArrowPadding;
        String athleteImageUrl;
        String selectedDurationText;
        String title;
        String playlistName;
        int locationIconVisibility;
        String videoUserImageUrl;
        UserDetailsAdapter userDetailsAdapter;
        Drawable customThumbnailBackground;
        Drawable fifteenDaysBackground;
        SportsAdapter sportsAdapter;
        Drawable moreArrowDrawable;
        Drawable thirtyDaysBackground;
        Drawable primaryButtonBackground;
        UploadDetailsBinding.SwitchCheckedListener videographerCheckedListener;
        UploadDetailsBinding.FocusChangeListener titleFocusListener;
        int updateAudioVisibility;
        boolean videographerChecked;
        UploadDetailsBinding.NameTextWatcher nameTextWatcher;
        int fullFormVisibility;
        UploadDetailsBinding.PrivacyCheckedListener privacyCheckedListener;
        MuxThumbnailAdapter thumbnailAdapter;
        UploadDetailsBinding.DescriptionTextWatcher descriptionTextWatcher;
        int challengeVisibility;
        int moreExpandedVisibility;
        int audioSectionVisibility;
        boolean playlistContainerClickable;
        // 0xfffffffffffffL covers bits 0 to 51, the only bits any later guard tests. When none is
        // set, the else branch supplies defaults, and no later guard passes, so no view is
        // touched.
        if ((rendering_dirty_flags & 0xfffffffffffffL) != 0L) {
            // Each getter is called only if its mask is dirty and the model is non-null; otherwise
            // the local becomes null. A null adapter passed to RecyclerView.setAdapter below
            // detaches the previous one, which is what happens after setSettingsModel(null).
            sportsAdapter = (rendering_dirty_flags & 0x8004000000001L) != 0L && settingsModel != null ? settingsModel.getSportsAdapter() : null;
            athleteActionDrawable = (rendering_dirty_flags & 0x8001000000001L) != 0L && settingsModel != null ? settingsModel.getAthleteActionDrawable() : null;
            description = (rendering_dirty_flags & 0x8000000040001L) != 0L && settingsModel != null ? settingsModel.getDescription() : null;
            // Visibility locals hold 0 (VISIBLE) or 8 (GONE). A missing model yields 8, hiding the
            // view. When the mask is clean the local is 0, but that value is never applied,
            // because the guard below uses the same mask.
            tagLimitVisibility = (rendering_dirty_flags & 0x8000100000001L) != 0L && (settingsModel != null ? !settingsModel.isTagLimitVisible() : true) ? 8 : 0;
            // layoutThirtyDays gets the selected grey drawable when isFifteenDaysSelected() is
            // true and the normal one otherwise, including when the model is null. The drawable is
            // resolved against the view's own context so theme attributes match that view.
            thirtyDaysBackground = (rendering_dirty_flags & 0x8000000800001L) != 0L
                    ? ((settingsModel != null ? settingsModel.isFifteenDaysSelected() : false)
                    ? AppCompatResources.getDrawable(layoutThirtyDays.getContext(), R.drawable.rounded_fill_grey_selected)
                    : AppCompatResources.getDrawable(layoutThirtyDays.getContext(), R.drawable.rounded_fill_grey_normal)) : null;
            // isVideoSelected is unboxed through safeUnbox, which turns a null Boolean into false.
            // A null result therefore hides layoutVideoSelected rather than throwing.
            videoSelectedVisibility = (rendering_dirty_flags & 0x8080000000001L) != 0L && !ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isVideoSelected() : null) ? 8 : 0;
            athleteName = (rendering_dirty_flags & 0x8000800000001L) != 0L && settingsModel != null ? settingsModel.getAthleteName() : null;
            // Mask 0xa000000000001 adds bit 49, set for field id 56. Enabled state and background
            // come from the same boolean so they cannot disagree: true picks the brand blue ripple
            // drawable, false or no model picks the disabled one.
            if ((rendering_dirty_flags & 0xa000000000001L) != 0L) {
                if (settingsModel != null) {
                    primaryButtonEnabled = settingsModel.isPrimaryButtonEnabled();
                } else {
                    primaryButtonEnabled = false;
                }
                primaryButtonBackground = AppCompatResources.getDrawable(btnPrimary.getContext(),
                        primaryButtonEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                        : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            } else {
                primaryButtonEnabled = false;
                primaryButtonBackground = null;
            }
            videographerSelectedVisibility = (rendering_dirty_flags & 0x8040000000001L) != 0L && !ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isVideographerSelected() : null) ? 8 : 0;
            locationText = (rendering_dirty_flags & 0x8000010000001L) != 0L && settingsModel != null ? settingsModel.getLocationText() : null;
            tagsVisibility = (rendering_dirty_flags & 0x8000080000001L) != 0L && !ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isTagsVisible() : null) ? 8 : 0;
            videoUserName = (rendering_dirty_flags & 0x8200000000001L) != 0L && settingsModel != null ? settingsModel.getVideoUserName() : null;
            // One flag drives three outputs: layoutMoreDetails and layoutMoreOptions show (0) when
            // expanded and hide (8) otherwise, and ivMoreArrow shows the up arrow when expanded
            // and the down arrow when collapsed.
            if ((rendering_dirty_flags & 0x8000002000001L) != 0L) {
                boolean moreExpanded;
                if (settingsModel != null) {
                    moreExpanded = settingsModel.isMoreExpanded();
                } else {
                    moreExpanded = false;
                }
                moreExpandedVisibility = moreExpanded ? 0 : 8;
                moreArrowDrawable = AppCompatResources.getDrawable(ivMoreArrow.getContext(),
                        moreExpanded ? R.drawable.up_arrow : R.drawable.down_arrow);
            } else {
                moreExpandedVisibility = 0;
                moreArrowDrawable = null;
            }
            // Mask bit 0x10 is set by field id 718. layoutThumbnails is hidden when
            // isThumbnailListVisible() is false or there is no model.
            thumbnailListVisibility = (rendering_dirty_flags & 0x8000000000011L) != 0L && (settingsModel != null ? !settingsModel.isThumbnailListVisible() : true) ? 8 : 0;
            // Listener stubs and the thumbnail adapter depend only on which model is bound, so
            // they are refreshed only on model replacement (bit 0) or a full rebind (bit 51). With
            // a null model every one becomes null, and the block applying them detaches the old
            // handlers.
            if ((rendering_dirty_flags & 0x8000000000001L) != 0L && settingsModel != null) {
                thumbnailAdapter = settingsModel.getThumbnailAdapter();
                UploadDetailsBinding.NameTextWatcher nameWatcher = mNameWatcher;
                if (nameWatcher == null) {
                    nameWatcher = new UploadDetailsBinding.NameTextWatcher();
                    mNameWatcher = nameWatcher;
                }
                // bind stores the model in the stub and returns the stub itself, or null if the
                // model is null, so the view receives no listener rather than one that would call
                // into a missing model.
                nameTextWatcher = nameWatcher.bind(settingsModel);
                UploadDetailsBinding.FocusChangeListener focusListener = mFocusListener;
                if (focusListener == null) {
                    focusListener = new UploadDetailsBinding.FocusChangeListener();
                    mFocusListener = focusListener;
                }
                titleFocusListener = focusListener.bind(settingsModel);
                UploadDetailsBinding.SwitchCheckedListener switchListener = mSwitchListener;
                if (switchListener == null) {
                    switchListener = new UploadDetailsBinding.SwitchCheckedListener();
                    mSwitchListener = switchListener;
                }
                videographerCheckedListener = switchListener.bind(settingsModel);
                UploadDetailsBinding.PrivacyCheckedListener privacyListener = mPrivacyListener;
                if (privacyListener == null) {
                    privacyListener = new UploadDetailsBinding.PrivacyCheckedListener();
                    mPrivacyListener = privacyListener;
                }
                privacyCheckedListener = privacyListener.bind(settingsModel);
                UploadDetailsBinding.DescriptionTextWatcher descriptionWatcher = mDescriptionWatcher;
                if (descriptionWatcher == null) {
                    descriptionWatcher = new UploadDetailsBinding.DescriptionTextWatcher();
                    mDescriptionWatcher = descriptionWatcher;
                }
                descriptionTextWatcher = descriptionWatcher.bind(settingsModel);
            } else {
                descriptionTextWatcher = null;
                privacyCheckedListener = null;
                videographerCheckedListener = null;
                nameTextWatcher = null;
                titleFocusListener = null;
                thumbnailAdapter = null;
            }
            // ivPublicInfo is hidden when isPublicInfoVisible() is false or no model is bound; any
            // other state, including a clean mask, leaves the local at 0.
            if ((rendering_dirty_flags & 0x8800000000001L) != 0L && (settingsModel != null ? !settingsModel.isPublicInfoVisible() : true)) {
                publicInfoVisibility = 8;
            } else {
                publicInfoVisibility = 0;
            }
            // The unboxed flag makes mPlaylistContainer focusable, focusable in touch mode and
            // clickable together. A null Boolean or a missing model gives false, which turns all
            // three off while keeping mClickCallback13 attached.
            playlistContainerClickable = (rendering_dirty_flags & 0x8000008000001L) != 0L ? ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isPlaylistContainerClickable() : null) : false;
            // Athlete selection switches between two views: selected shows layoutAthlete (0) and
            // hides etAthlete (8), and unselected does the reverse. So exactly one of the picked
            // athlete and the input field is shown whenever this mask is dirty.
            long athleteDirtyFlags = rendering_dirty_flags & 0x8000200000001L;
            if (athleteDirtyFlags != 0L) {
                boolean athleteSelected;
                if (settingsModel != null) {
                    athleteSelected = settingsModel.isAthleteSelected();
                } else {
                    athleteSelected = false;
                }
                if (athleteDirtyFlags != 0L) {
                    rendering_dirty_flags |= athleteSelected ? Long.MIN_VALUE : 4611686018427387904L;
                }
                athleteSelectedVisibility = athleteSelected ? 0 : 8;
                athleteInputVisibility = athleteSelected ? 8 : 0;
            } else {
                athleteSelectedVisibility = 0;
                athleteInputVisibility = 0;
            }
            // Virtual and face-to-face backgrounds mirror each other. If isVirtualSelected() is
            // true, layoutVirtual gets the selected drawable, layoutFaceToFace the normal one, and
            // tvVirtualNote shows. If it is false or there is no model, layoutVirtual is normal,
            // layoutFaceToFace selected, and the note hidden. drawableRes carries the face-to-face
            // choice between the two branches.
            if ((rendering_dirty_flags & 0x8000004000001L) != 0L) {
                boolean virtualSelected;
                if (settingsModel != null) {
                    virtualSelected = settingsModel.isVirtualSelected();
                } else {
                    virtualSelected = false;
                }
                int drawableRes;
                if (virtualSelected) {
                    virtualBackground = AppCompatResources.getDrawable(layoutVirtual.getContext(), R.drawable.rounded_fill_grey_selected);
                    drawableRes = R.drawable.rounded_fill_grey_normal;
                } else {
                    Context virtualContext = layoutVirtual.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_normal;
                    virtualBackground = AppCompatResources.getDrawable(virtualContext, R.drawable.rounded_fill_grey_normal);
                }
                // The note under the virtual option is visible only in the virtual state, using
                // the same boolean as both backgrounds, so note and highlight change together.
                virtualNoteVisibility = virtualSelected ? 0 : 8;
                Context context;
                if (virtualSelected) {
                    context = layoutFaceToFace.getContext();
                } else {
                    context = layoutFaceToFace.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_selected;
                }
                faceToFaceBackground = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                virtualNoteVisibility = 0;
                faceToFaceBackground = null;
                virtualBackground = null;
            }
            // Mask bit 0x10000000000 is set by field id 145. cbVideographer is hidden when
            // isVideographerCheckVisible() is false or the model is missing.
            if ((rendering_dirty_flags & 0x8010000000001L) != 0L && (settingsModel != null ? !settingsModel.isVideographerCheckVisible() : true)) {
                videographerCheckVisibility = 8;
            } else {
                videographerCheckVisibility = 0;
            }
            athleteErrorVisibility = (rendering_dirty_flags & 0x8002000000001L) != 0L && !ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isAthleteErrorVisible() : null) ? 8 : 0;
            selectedPlaylist = (rendering_dirty_flags & 0x8000000002001L) != 0L && settingsModel != null ? settingsModel.getSelectedPlaylist() : null;
            // Mask 0x9000000000001 adds bit 48, set by field id 608. layoutBottomButtons hides
            // when isBottomButtonsVisible() is false.
            bottomButtonsVisibility = (rendering_dirty_flags & 0x9000000000001L) != 0L && (settingsModel != null ? !settingsModel.isBottomButtonsVisible() : true) ? 8 : 0;
            // Mask 0x8000000000005 adds bit 2, which field id 390 sets. That notification rereads
            // only getHeaderTitle. A null title or missing model is passed to setText as null.
            headerTitle = (rendering_dirty_flags & 0x8000000000005L) != 0L && settingsModel != null ? settingsModel.getHeaderTitle() : null;
            redNoteVisibility = (rendering_dirty_flags & 0x8000000004001L) != 0L && (settingsModel != null ? !settingsModel.isRedNoteVisible() : true) ? 8 : 0;
            headerVisibility = (rendering_dirty_flags & 0x8000000000003L) != 0L && (settingsModel != null ? !settingsModel.isHeaderVisible() : true) ? 8 : 0;
            audioDetailsVisibility = (rendering_dirty_flags & 0x8000000000401L) != 0L && (settingsModel != null ? !settingsModel.isAudioDetailsVisible() : true) ? 8 : 0;
            // layoutSpotifyPlaylist shows only when isSpotifyPlaylistVisible() is true; without a
            // model it is hidden.
            long spotifyDirtyFlags = rendering_dirty_flags & 0x8000000000801L;
            if (spotifyDirtyFlags != 0L) {
                boolean spotifyPlaylistShown;
                if (settingsModel != null) {
                    spotifyPlaylistShown = settingsModel.isSpotifyPlaylistVisible();
                } else {
                    spotifyPlaylistShown = false;
                }
                if (spotifyDirtyFlags != 0L) {
                    rendering_dirty_flags |= spotifyPlaylistShown ? 9007199254740992L : 4503599627370496L;
                }
                if (!spotifyPlaylistShown) {
                    spotifyPlaylistVisibility = 8;
                } else {
                    spotifyPlaylistVisibility = 0;
                }
            } else {
                spotifyPlaylistVisibility = 0;
            }
            // tvVideographerNote hides when isVideographerNoteVisible() is false, driven by bit
            // 0x20000000000 from field id 144.
            videographerNoteVisibility = (rendering_dirty_flags & 0x8020000000001L) != 0L && (settingsModel != null ? !settingsModel.isVideographerNoteVisible() : true) ? 8 : 0;
            primaryButtonText = (rendering_dirty_flags & 0xc000000000001L) != 0L && settingsModel != null ? settingsModel.getPrimaryButtonText() : null;
            updateAudioVisibility = (rendering_dirty_flags & 0x8000000000201L) != 0L && (settingsModel != null ? !settingsModel.isUpdateAudioVisible() : true) ? 8 : 0;
            // privacyChecked defaults to false without a model, so a bound switch is unchecked
            // until a model reports otherwise.
            privacyChecked = (rendering_dirty_flags & 0x8000000000101L) != 0L && settingsModel != null ? settingsModel.isPrivacyChecked() : false;
            titleActionVisibility = (rendering_dirty_flags & 0x8000000020001L) != 0L && (settingsModel != null ? !settingsModel.isTitleActionVisible() : true) ? 8 : 0;
            // isChallenge() selects four outputs at once. For a challenge, the description hint is
            // hint_add_details, the title label is name_the_challenge, ivMoreArrow padding is
            // dp_10, and layoutChallengeType and layoutScoringPeriod show. Otherwise the hint is
            // description_label, the label give_it_a_title_label, the padding dp_1, and both
            // layouts hide. Strings and dimensions are read from each target view's resources.
            if ((rendering_dirty_flags & 0x8000000008001L) != 0L) {
                boolean challenge;
                if (settingsModel != null) {
                    challenge = settingsModel.isChallenge();
                } else {
                    challenge = false;
                }
                Resources resources;
                int hintRes;
                if (challenge) {
                    resources = etDescription.getResources();
                    hintRes = R.string.hint_add_details;
                } else {
                    resources = etDescription.getResources();
                    hintRes = R.string.description_label;
                }
                descriptionHint = resources.getString(hintRes);
                if (challenge) {
                    titleLabel = tvTitleLabel.getResources().getString(R.string.name_the_challenge);
                } else {
                    titleLabel = tvTitleLabel.getResources().getString(R.string.give_it_a_title_label);
                }
                if (challenge) {
                    moreArrowPadding = ivMoreArrow.getResources().getDimension(R.dimen.dp_10);
                } else {
                    moreArrowPadding = ivMoreArrow.getResources().getDimension(R.dimen.dp_1);
                }
                if (challenge) {
                    challengeVisibility = 0;
                } else {
                    challengeVisibility = 8;
                }
            } else {
                challengeVisibility = 0;
                moreArrowPadding = 0.0F;
                descriptionHint = null;
                titleLabel = null;
            }
            // The model reports a disabled flag, so it is negated here. isTagInputDisabled() true
            // gives false, and etTags is disabled. A missing model unboxes null to false, which
            // negates to enabled.
            tagInputEnabled = (rendering_dirty_flags & 0x8000040000001L) != 0L ? !ViewDataBinding.safeUnbox(settingsModel != null ? settingsModel.isTagInputDisabled() : null) : false;
            publicChecked = (rendering_dirty_flags & 0x8400000000001L) != 0L && settingsModel != null ? settingsModel.isPublicChecked() : false;
            // layoutCustomThumbnail gets the selected thumbnail drawable when
            // isCustomThumbnailSelected() is true and the grey background drawable otherwise.
            if ((rendering_dirty_flags & 0x8000000000021L) != 0L) {
                Context context;
                int drawableRes;
                if (settingsModel != null ? settingsModel.isCustomThumbnailSelected() : false) {
                    context = layoutCustomThumbnail.getContext();
                    drawableRes = R.drawable.rounded_thumbnail_fill_grey_selected;
                } else {
                    context = layoutCustomThumbnail.getContext();
                    drawableRes = R.drawable.rounded_thumbnail_fill_background_grey;
                }
                customThumbnailBackground = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                customThumbnailBackground = null;
            }
            // One flag hides or shows five sections together, applied below: btnPrimary,
            // layoutVideographer, layoutPublic, layoutMore and layoutSportSection, driven by bit
            // 0x100000 from field id 801.
            if ((rendering_dirty_flags & 0x8000000100001L) != 0L && (settingsModel != null ? !settingsModel.isFullFormVisible() : true)) {
                fullFormVisibility = 8;
            } else {
                fullFormVisibility = 0;
            }
            athleteImageUrl = (rendering_dirty_flags & 0x8000400000001L) != 0L && settingsModel != null ? settingsModel.getAthleteImageUrl() : null;
            selectedDurationText = (rendering_dirty_flags & 0x8000001000001L) != 0L && settingsModel != null ? settingsModel.getSelectedDurationText() : null;
            title = (rendering_dirty_flags & 0x8000000010001L) != 0L && settingsModel != null ? settingsModel.getTitle() : null;
            playlistName = (rendering_dirty_flags & 0x8000000001001L) != 0L && settingsModel != null ? settingsModel.getPlaylistName() : null;
            // ivLocationSelected is shown only when isLocationIconVisible() is true, through bit
            // 0x20000000 from field id 653.
            long locationDirtyFlags = rendering_dirty_flags & 0x8000020000001L;
            if (locationDirtyFlags != 0L) {
                boolean locationIconShown;
                if (settingsModel != null) {
                    locationIconShown = settingsModel.isLocationIconVisible();
                } else {
                    locationIconShown = false;
                }
                if (locationDirtyFlags != 0L) {
                    rendering_dirty_flags |= locationIconShown ? 2305843009213693952L : 1152921504606846976L;
                }
                if (!locationIconShown) {
                    locationIconVisibility = 8;
                } else {
                    locationIconVisibility = 0;
                }
            } else {
                locationIconVisibility = 0;
            }
            videoUserImageUrl = (rendering_dirty_flags & 0x8100000000001L) != 0L && settingsModel != null ? settingsModel.getVideoUserImageUrl() : null;
            userDetailsAdapter = (rendering_dirty_flags & 0x8000000080001L) != 0L && settingsModel != null ? settingsModel.getUserDetailsAdapter() : null;
            // layoutFifteenDays is highlighted from isEightDaysSelected(): true gives the selected
            // grey drawable, false or no model the normal one.
            if ((rendering_dirty_flags & 0x8000000400001L) != 0L) {
                Context context;
                int drawableRes;
                if (settingsModel != null ? settingsModel.isEightDaysSelected() : false) {
                    context = layoutFifteenDays.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_selected;
                } else {
                    context = layoutFifteenDays.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_normal;
                }
                fifteenDaysBackground = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                fifteenDaysBackground = null;
            }
            audioSectionVisibility = (rendering_dirty_flags & 0x8000000000081L) != 0L && (settingsModel != null ? !settingsModel.isAudioSectionVisible() : true) ? 8 : 0;
            // layoutTenDays is highlighted from isFiveDaysSelected(), with the same two grey
            // drawables as the other period tiles.
            long tenDaysDirtyFlags = rendering_dirty_flags & 0x8000000200001L;
            if (tenDaysDirtyFlags != 0L) {
                boolean tenDaysSelected;
                if (settingsModel != null) {
                    tenDaysSelected = settingsModel.isFiveDaysSelected();
                } else {
                    tenDaysSelected = false;
                }
                if (tenDaysDirtyFlags != 0L) {
                    rendering_dirty_flags |= tenDaysSelected ? 576460752303423488L : 288230376151711744L;
                }
                Context context;
                int drawableRes;
                if (tenDaysSelected) {
                    context = layoutTenDays.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_selected;
                } else {
                    context = layoutTenDays.getContext();
                    drawableRes = R.drawable.rounded_fill_grey_normal;
                }
                tenDaysBackground = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                tenDaysBackground = null;
            }
            // layoutNote hides when isNoteVisible() is false, through bit 0x8 from field id 750.
            noteVisibility = (rendering_dirty_flags & 0x8000000000009L) != 0L && (settingsModel != null ? !settingsModel.isNoteVisible() : true) ? 8 : 0;
            // videographerChecked feeds cbVideographer's checked state below; it is false without
            // a model.
            long videographerDirtyFlags = rendering_dirty_flags & 0x8008000000001L;
            if (videographerDirtyFlags != 0L) {
                if (settingsModel != null) {
                    videographerChecked = settingsModel.isVideographerChecked();
                } else {
                    videographerChecked = false;
                }
                if (videographerDirtyFlags != 0L) {
                    rendering_dirty_flags |= videographerChecked ? 144115188075855872L : 72057594037927936L;
                }
            } else {
                videographerChecked = false;
            }
            // videoEditOptionVisibility starts at 0 where it is declared and is only lowered to 8
            // here, so it stays visible unless the model says the option is hidden.
            long videoEditDirtyFlags = rendering_dirty_flags & 0x8000000000041L;
            if (videoEditDirtyFlags != 0L) {
                boolean videoEditOptionShown;
                if (settingsModel != null) {
                    videoEditOptionShown = settingsModel.isVideoEditOptionVisible();
                } else {
                    videoEditOptionShown = false;
                }
                if (videoEditDirtyFlags != 0L) {
                    rendering_dirty_flags |= videoEditOptionShown ? 36028797018963968L : 18014398509481984L;
                }
                if (!videoEditOptionShown) {
                    videoEditOptionVisibility = 8;
                }
            }
        } else {
            // Defaults for a pass with no bit in 0 to 51 set. No guard below can pass in that
            // case, so these values only satisfy definite assignment and never reach a view.
            videographerCheckVisibility = 0;
            updateAudioVisibility = 0;
            primaryButtonEnabled = false;
            videographerChecked = false;
            fullFormVisibility = 0;
            tagsVisibility = 0;
            publicChecked = false;
            audioDetailsVisibility = 0;
            athleteSelectedVisibility = 0;
            athleteInputVisibility = 0;
            videographerSelectedVisibility = 0;
            videoEditOptionVisibility = 0;
            bottomButtonsVisibility = 0;
            noteVisibility = 0;
            videoSelectedVisibility = 0;
            challengeVisibility = 0;
            virtualNoteVisibility = 0;
            moreExpandedVisibility = 0;
            headerVisibility = 0;
            audioSectionVisibility = 0;
            spotifyPlaylistVisibility = 0;
            redNoteVisibility = 0;
            tagInputEnabled = false;
            publicInfoVisibility = 0;
            titleActionVisibility = 0;
            locationIconVisibility = 0;
            playlistContainerClickable = false;
            thumbnailListVisibility = 0;
            privacyChecked = false;
            videographerNoteVisibility = 0;
            athleteErrorVisibility = 0;
            tagLimitVisibility = 0;
            primaryButtonText = null;
            descriptionTextWatcher = null;
            privacyCheckedListener = null;
            thumbnailAdapter = null;
            videographerCheckedListener = null;
            nameTextWatcher = null;
            titleFocusListener = null;
            primaryButtonBackground = null;
            sportsAdapter = null;
            thirtyDaysBackground = null;
            customThumbnailBackground = null;
            moreArrowDrawable = null;
            fifteenDaysBackground = null;
            faceToFaceBackground = null;
            moreArrowPadding = 0.0F;
            athleteActionDrawable = null;
            description = null;
            athleteName = null;
            locationText = null;
            videoUserName = null;
            tenDaysBackground = null;
            virtualBackground = null;
            selectedPlaylist = null;
            headerTitle = null;
            descriptionHint = null;
            titleLabel = null;
            athleteImageUrl = null;
            selectedDurationText = null;
            title = null;
            playlistName = null;
            videoUserImageUrl = null;
            userDetailsAdapter = null;
        }
        // one-time setup after invalidateAll()
        if ((rendering_dirty_flags & 0x8000000000000L) != 0L) {
            // Bit 51 is set only by invalidateAll, so this block runs on the first pass and after
            // later full rebinds. These callbacks read settingsModel at click time instead of
            // capturing it, which is why they need no rebinding when the model changes.
            this.btnSecondary.setOnClickListener(mClickCallback22);
            this.btnPrimary.setOnClickListener(mClickCallback23);
            this.layoutUpdateAudio.setOnClickListener(mClickCallback4);
            // cbPublic takes mCheckedCallback21 with no attribute-change listener, so toggling it
            // only calls onPublicCheckedChanged; the model must update its own state, and
            // publicChecked is written back only when its bit is dirty.
            CompoundButtonBindingAdapter.setListeners(cbPublic, mCheckedCallback21, null);
            this.layoutVideoEditOption.setOnClickListener(mClickCallback3);
            this.layoutAthletePicker.setOnClickListener(mClickCallback15);
            this.layoutAthlete.setOnClickListener(mClickCallback24);
            this.layoutFaceToFace.setOnClickListener(mClickCallback12);
            this.layoutFifteenDays.setOnClickListener(mClickCallback8);
            this.layoutCustomThumbnail.setOnClickListener(mClickCallback1);
            this.layoutTenDays.setOnClickListener(mClickCallback7);
            this.layoutThirtyDays.setOnClickListener(mClickCallback9);
            this.layoutVirtual.setOnClickListener(mClickCallback11);
            this.etTags.setOnClickListener(mClickCallback14);
            this.etAthlete.setOnClickListener(mClickCallback17);
            this.etVideographer.setOnClickListener(mClickCallback18);
            this.etVideo.setOnClickListener(mClickCallback19);
            this.ivAthleteAction.setOnClickListener(mClickCallback16);
            this.ivAddPlaylist.setOnClickListener(mClickCallback5);
            this.ivMoreArrow.setOnClickListener(mClickCallback10);
            this.ivRemoveVideoUser.setOnClickListener(mClickCallback20);
            this.ivTitleAction.setOnClickListener(mClickCallback6);
            this.btnEditVideo.setOnClickListener(mClickCallback2);
            // Only the inverse listener is installed on tvSelectedPlaylist, with no before, on or
            // after callbacks, so any text set on it, including from the model, is copied back
            // with setSelectedPlaylist.
            TextViewBindingAdapter.setTextWatcher(tvSelectedPlaylist, null, null, null, mTagCallback);
        }
        // Background and enabled state are applied together from the same pass so the button never
        // looks enabled while ignoring taps.
        if ((rendering_dirty_flags & 0xa000000000001L) != 0L) {
            ViewBindingAdapter.setBackground(btnPrimary, primaryButtonBackground);
            btnPrimary.setEnabled(primaryButtonEnabled);
        }
        // Mask bit 50 comes from field id 431; only getPrimaryButtonText is reread for that
        // change.
        if ((rendering_dirty_flags & 0xc000000000001L) != 0L) {
            TextViewBindingAdapter.setText(btnPrimary, primaryButtonText);
        }
        // A single visibility value is applied to all five views, so they cannot drift apart when
        // the form switches between full and reduced layouts.
        if ((rendering_dirty_flags & 0x8000000100001L) != 0L) {
            btnPrimary.setVisibility(fullFormVisibility);
            layoutVideographer.setVisibility(fullFormVisibility);
            layoutPublic.setVisibility(fullFormVisibility);
            layoutMore.setVisibility(fullFormVisibility);
            layoutSportSection.setVisibility(fullFormVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000201L) != 0L) {
            layoutUpdateAudio.setVisibility(updateAudioVisibility);
        }
        // setChecked leaves the box untouched when it already holds the value, so writing the
        // model value back does not fire a redundant checked change.
        if ((rendering_dirty_flags & 0x8008000000001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(cbVideographer, videographerChecked);
        }
        if ((rendering_dirty_flags & 0x8010000000001L) != 0L) {
            cbVideographer.setVisibility(videographerCheckVisibility);
        }
        // On each model change the listeners are replaced, not added, because setTextWatcher and
        // setListeners swap out what they installed before. A null stub clears the on-change
        // callback, but the inverse listener stays.
        if ((rendering_dirty_flags & 0x8000000000001L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(cbVideographer, videographerCheckedListener, null);
            // etDescription is paired with nameTextWatcher, whose onTextChanged calls
            // onDescriptionTextChanged, and with mNameCallback, which copies the text into
            // setDescription.
            TextViewBindingAdapter.setTextWatcher(etDescription, null, nameTextWatcher, null, mNameCallback);
            etTitle.setOnFocusChangeListener(titleFocusListener);
            // etTitle is paired with descriptionTextWatcher, whose onTextChanged calls
            // onTitleTextChanged, and with mVirtualTextCallback, which copies the text into
            // setTitle.
            TextViewBindingAdapter.setTextWatcher(etTitle, null, descriptionTextWatcher, null, mVirtualTextCallback);
            // The adapter comes from getThumbnailAdapter and is handed to the model-side static
            // bindAdapter along with rvThumbnails; after a null model it is null.
            VideoThumbnailPresenter.bindAdapter(rvThumbnails, thumbnailAdapter);
            // privacyCheckedListener runs first on each toggle, then mCheckedCallback writes the
            // new state into setPrivacyChecked, so the model sees the callback before its field
            // updates.
            CompoundButtonBindingAdapter.setListeners(switchPrivacy, privacyCheckedListener, mCheckedCallback);
        }
        if ((rendering_dirty_flags & 0x8400000000001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(cbPublic, publicChecked);
        }
        if ((rendering_dirty_flags & 0x8000080000001L) != 0L) {
            layoutTags.setVisibility(tagsVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000401L) != 0L) {
            layoutAudioDetails.setVisibility(audioDetailsVisibility);
        }
        if ((rendering_dirty_flags & 0x8000200000001L) != 0L) {
            layoutAthlete.setVisibility(athleteSelectedVisibility);
            this.etAthlete.setVisibility(athleteInputVisibility);
        }
        if ((rendering_dirty_flags & 0x8040000000001L) != 0L) {
            layoutVideographerSelected.setVisibility(videographerSelectedVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000041L) != 0L) {
            layoutVideoEditOption.setVisibility(videoEditOptionVisibility);
        }
        if ((rendering_dirty_flags & 0x9000000000001L) != 0L) {
            layoutBottomButtons.setVisibility(bottomButtonsVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000009L) != 0L) {
            layoutNote.setVisibility(noteVisibility);
        }
        if ((rendering_dirty_flags & 0x8080000000001L) != 0L) {
            layoutVideoSelected.setVisibility(videoSelectedVisibility);
        }
        // All five challenge-dependent values were computed in one branch above and are applied
        // together, so the hint, label, padding and section visibility always reflect the same
        // isChallenge() result.
        if ((rendering_dirty_flags & 0x8000000008001L) != 0L) {
            layoutChallengeType.setVisibility(challengeVisibility);
            layoutScoringPeriod.setVisibility(challengeVisibility);
            etDescription.setHint(descriptionHint);
            ViewBindingAdapter.setPadding(ivMoreArrow, moreArrowPadding);
            TextViewBindingAdapter.setText(tvTitleLabel, titleLabel);
        }
        // The two option backgrounds and the note are applied in the same guard so the highlighted
        // tile and the note never disagree.
        if ((rendering_dirty_flags & 0x8000004000001L) != 0L) {
            ViewBindingAdapter.setBackground(layoutFaceToFace, faceToFaceBackground);
            ViewBindingAdapter.setBackground(layoutVirtual, virtualBackground);
            tvVirtualNote.setVisibility(virtualNoteVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000400001L) != 0L) {
            ViewBindingAdapter.setBackground(layoutFifteenDays, fifteenDaysBackground);
        }
        if ((rendering_dirty_flags & 0x8000002000001L) != 0L) {
            layoutMoreDetails.setVisibility(moreExpandedVisibility);
            layoutMoreOptions.setVisibility(moreExpandedVisibility);
            ImageViewBindingAdapter.setImageDrawable(ivMoreArrow, moreArrowDrawable);
        }
        if ((rendering_dirty_flags & 0x8000000000003L) != 0L) {
            layoutHeader.setVisibility(headerVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000081L) != 0L) {
            layoutAudioSection.setVisibility(audioSectionVisibility);
            audioSectionDivider.setVisibility(audioSectionVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000801L) != 0L) {
            layoutSpotifyPlaylist.setVisibility(spotifyPlaylistVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000021L) != 0L) {
            ViewBindingAdapter.setBackground(layoutCustomThumbnail, customThumbnailBackground);
        }
        if ((rendering_dirty_flags & 0x8000000200001L) != 0L) {
            ViewBindingAdapter.setBackground(layoutTenDays, tenDaysBackground);
        }
        if ((rendering_dirty_flags & 0x8000000800001L) != 0L) {
            ViewBindingAdapter.setBackground(layoutThirtyDays, thirtyDaysBackground);
        }
        if ((rendering_dirty_flags & 0x8000000004001L) != 0L) {
            layoutRedNote.setVisibility(redNoteVisibility);
        }
        if ((rendering_dirty_flags & 0x8000040000001L) != 0L) {
            etTags.setEnabled(tagInputEnabled);
        }
        if ((rendering_dirty_flags & 0x8000000040001L) != 0L) {
            // Text pushed from the model returns through mNameCallback to setDescription. setText
            // skips text equal to what the field already shows, which stops that round trip from
            // looping or moving the cursor.
            TextViewBindingAdapter.setText(etDescription, description);
        }
        if ((rendering_dirty_flags & 0x8000010000001L) != 0L) {
            TextViewBindingAdapter.setText(tvLocation, locationText);
        }
        if ((rendering_dirty_flags & 0x8000000010001L) != 0L) {
            TextViewBindingAdapter.setText(etTitle, title);
        }
        if ((rendering_dirty_flags & 0x8001000000001L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivAthleteAction, athleteActionDrawable);
        }
        if ((rendering_dirty_flags & 0x8000400000001L) != 0L) {
            // Image loading is delegated to static VideoDetailsPresenter methods with the view and
            // URL; a missing model passes a null URL.
            VideoDetailsPresenter.loadAthleteImage(ivAthlete, athleteImageUrl);
        }
        if ((rendering_dirty_flags & 0x8100000000001L) != 0L) {
            VideoDetailsPresenter.loadVideoUserImage(ivVideoUser, videoUserImageUrl);
        }
        if ((rendering_dirty_flags & 0x8800000000001L) != 0L) {
            ivPublicInfo.setVisibility(publicInfoVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000020001L) != 0L) {
            ivTitleAction.setVisibility(titleActionVisibility);
        }
        if ((rendering_dirty_flags & 0x8000020000001L) != 0L) {
            ivLocationSelected.setVisibility(locationIconVisibility);
        }
        // ViewBindingAdapter.setOnClick attaches mClickCallback13 and sets clickability from the
        // flag, so a false flag keeps the listener but stops taps from reaching
        // onPlaylistContainerClick.
        if ((rendering_dirty_flags & 0x8000008000001L) != 0L) {
            this.mPlaylistContainer.setFocusable(playlistContainerClickable);
            this.mPlaylistContainer.setFocusableInTouchMode(playlistContainerClickable);
            ViewBindingAdapter.setOnClick(this.mPlaylistContainer, this.mClickCallback13, playlistContainerClickable);
        }
        if ((rendering_dirty_flags & 0x8004000000001L) != 0L) {
            // Sports and user detail adapters are reset only when their own bits, 0x4000000000 and
            // 0x80000, or bits 0 and 51 are dirty, so unrelated changes do not reset list scroll
            // positions.
            rvSports.setAdapter(sportsAdapter);
        }
        if ((rendering_dirty_flags & 0x8000000080001L) != 0L) {
            rvUserDetails.setAdapter(userDetailsAdapter);
        }
        if ((rendering_dirty_flags & 0x8000000000011L) != 0L) {
            layoutThumbnails.setVisibility(thumbnailListVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000000101L) != 0L) {
            // Writing the model value back here triggers no listener call when the switch already
            // matches, so mCheckedCallback does not echo the same value into setPrivacyChecked.
            CompoundButtonBindingAdapter.setChecked(switchPrivacy, privacyChecked);
        }
        if ((rendering_dirty_flags & 0x8020000000001L) != 0L) {
            tvVideographerNote.setVisibility(videographerNoteVisibility);
        }
        if ((rendering_dirty_flags & 0x8000800000001L) != 0L) {
            TextViewBindingAdapter.setText(tvAthleteName, athleteName);
        }
        if ((rendering_dirty_flags & 0x8000000002001L) != 0L) {
            TextViewBindingAdapter.setText(tvSelectedPlaylist, selectedPlaylist);
        }
        if ((rendering_dirty_flags & 0x8000000000005L) != 0L) {
            TextViewBindingAdapter.setText(tvHeaderTitle, headerTitle);
        }
        if ((rendering_dirty_flags & 0x8002000000001L) != 0L) {
            tvAthleteError.setVisibility(athleteErrorVisibility);
        }
        if ((rendering_dirty_flags & 0x8000001000001L) != 0L) {
            TextViewBindingAdapter.setText(tvSelectedDuration, selectedDurationText);
        }
        if ((rendering_dirty_flags & 0x8000100000001L) != 0L) {
            tvTagLimit.setVisibility(tagLimitVisibility);
        }
        if ((rendering_dirty_flags & 0x8000000001001L) != 0L) {
            TextViewBindingAdapter.setText(tvPlaylistName, playlistName);
        }
        if ((rendering_dirty_flags & 0x8200000000001L) != 0L) {
            TextViewBindingAdapter.setText(tvVideoUserName, videoUserName);
        }
    }

    /**
     * True while any bit is set in any of the three words, meaning a rebind is still owed; read
     * under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(mDirtyFlags == 0) || !(mDirtyFlags_1 == 0) || !(mDirtyFlags_2 == 0);
        }
    }

    /**
     * Replaces the flags instead of merging them: bit 51 alone is enough, because every guard in
     * executeBindings includes it, so each getter is reread and each view rewritten on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 51 makes every binding run on the next pass
            this.mDirtyFlags = 0x8000000000000L;
            this.mDirtyFlags_1 = 0x0L;
            this.mDirtyFlags_2 = 0x0L;
        }
        // Schedules the pass that ends in executeBindings, called outside the lock so scheduling
        // never runs while the flags are held.
        requestRebind();
    }

    /**
     * Local field 0 is the only registration, made by setSettingsModel. Any other id returns
     * false, which tells the caller that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((VideoDetailsPresenter) object, fieldId);
        }
        return false;
    }

    // Maps a changed BR property id of the model to its dirty bit
    private boolean onChangeViewModel(VideoDetailsPresenter viewModel, int fieldId) {
        // Field id 0 sets bit 0, which is in every mask and so forces every getter to rerun. Each
        // other recognised id sets one bit of its own: for example id 801 sets 0x100000 and
        // refreshes only the five full-form views. Returning true reports a relevant change so a
        // rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 673) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 390) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 750) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 718) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 725) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 286) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 576) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 686) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 719) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 846) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 391) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 586) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 432) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 836) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 582) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 804) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 801) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 826) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 829) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 370) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 658) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 949) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 352) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 653) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 821) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 565) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 755) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 434) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 435) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 547) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 942) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == 283) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == 943) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == 456) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        else if (fieldId == 757) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        else if (fieldId == 608) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        else if (fieldId == 431) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        // An unrecognised property id marks nothing dirty and returns false, so properties this
        // layout does not display cause no rebind.
        return false;
    }

    /**
     * Accepts null. A null model still sets bit 0, so the next pass clears text, adapters and
     * listeners, and the click callbacks find no model and do nothing.
     */
    @Override
    public void setSettingsModel(VideoDetailsPresenter settingsModel) {
        // Moves the property-change observer from the old model to the new one, so later
        // notifications from the new model arrive in onFieldChange as local field 0. It runs
        // before the field is assigned so a notification always finds the registration in place.
        updateRegistration(0, settingsModel);
        this.settingsModel = settingsModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its property with id 12 changed, then schedules the
        // rebind that reads from the new model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    // Listener stub implementations
    public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Model the stub forwards to, replaced on each bind. It is attached to a view only after
         * bind returned this stub, which happens only for a non-null model.
         */
        private VideoDetailsPresenter viewModel;

        public UploadDetailsBinding.NameTextWatcher bind(VideoDetailsPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onDescriptionTextChanged(s, start, before, count);
        }
    }

    /**
     * Stub attached to etTitle as its focus listener. Each focus gain or loss is passed to
     * onTitleFocusChange on whatever model was last bound.
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {
        private VideoDetailsPresenter viewModel;

        public UploadDetailsBinding.FocusChangeListener bind(VideoDetailsPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            viewModel.onTitleFocusChange(arg0, arg1);
        }
    }

    /**
     * Stub attached to cbVideographer. Each checked change calls onVideographerCheckedChanged on
     * the last bound model; there is no inverse listener, so the model must record the new state
     * itself.
     */
    public static class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private VideoDetailsPresenter viewModel;

        public UploadDetailsBinding.SwitchCheckedListener bind(VideoDetailsPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            viewModel.onVideographerCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Stub attached to switchPrivacy as its primary listener. It calls onPrivacyCheckedChanged,
     * and then the binding's mCheckedCallback copies the state into setPrivacyChecked.
     */
    public static class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private VideoDetailsPresenter viewModel;

        public UploadDetailsBinding.PrivacyCheckedListener bind(VideoDetailsPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            viewModel.onPrivacyCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Stub installed on etTitle as the on-change text callback. Every edit calls
     * onTitleTextChanged with the new text and the changed range.
     */
    public static class DescriptionTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private VideoDetailsPresenter viewModel;

        public UploadDetailsBinding.DescriptionTextWatcher bind(VideoDetailsPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onTitleTextChanged(s, start, before, count);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // copied to a local so a concurrent model swap cannot null it mid-call
        VideoDetailsPresenter viewModel = this.settingsModel;
        // A tap before any model is bound, or after setSettingsModel(null), is ignored. Otherwise
        // the id picks one model method; for example layoutThirtyDays carries id 9, so its tap
        // calls onFifteenDaysClick.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case 1: {
                    viewModel.onCustomThumbnailClick();
                    break;
                }
                case 2: {
                    viewModel.onEditVideoClick();
                    break;
                }
                case 3: {
                    viewModel.onVideoEditOptionClick();
                    break;
                }
                case 4: {
                    viewModel.onUpdateAudioClick();
                    break;
                }
                case 5: {
                    viewModel.onAddPlaylistClick();
                    break;
                }
                case 6: {
                    viewModel.onTitleActionClick();
                    break;
                }
                case 7: {
                    viewModel.onFiveDaysClick();
                    break;
                }
                case 8: {
                    viewModel.onEightDaysClick();
                    break;
                }
                case 9: {
                    viewModel.onFifteenDaysClick();
                    break;
                }
                case 10: {
                    viewModel.onMoreArrowClick();
                    break;
                }
                case 11: {
                    viewModel.onVirtualClick();
                    break;
                }
                case 12: {
                    viewModel.onFaceToFaceClick();
                    break;
                }
                case 13: {
                    viewModel.onPlaylistContainerClick();
                    break;
                }
                case 14: {
                    viewModel.onTagsClick();
                    break;
                }
                // Ids 15 and 17 share one action: tapping layoutAthletePicker or the etAthlete
                // field both call onAthleteClick.
                case 15:
                case 17: {
                    viewModel.onAthleteClick();
                    break;
                }
                case 16: {
                    viewModel.onAthleteActionClick();
                    break;
                }
                case 18: {
                    viewModel.onVideographerClick();
                    break;
                }
                case 19: {
                    viewModel.onVideoClick();
                    break;
                }
                case 20: {
                    viewModel.onRemoveVideoUserClick();
                    break;
                }
                case 22: {
                    viewModel.onSecondaryButtonClick();
                    break;
                }
                case 23: {
                    viewModel.onPrimaryButtonClick();
                    break;
                }
                case 24: {
                    viewModel.onSecondaryAthleteClick();
                    break;
                }
                // Id 21 and any unknown id fall through here, so a click listener built with an
                // unused id does nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Only one checked callback exists, id 21 on cbPublic, so sourceId is not examined; the button
     * and its new state go to onPublicCheckedChanged, and nothing happens without a model.
     */
    @Override
    public final void onItemChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        VideoDetailsPresenter viewModel = this.settingsModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPublicCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
}
