/*
 * Concrete data binding for a video editing layout that binds no values. It only locates the
 * layout's views and hands them to the VideoTrimmerBinding superclass. The static id table and
 * mapBindings produce an 83-slot array, and the private constructor casts each slot to its view
 * type and passes it on, keeping only the root layout in slot 0. The single dirty bit just marks
 * that a first bind is pending: executeBindings clears it without touching any view, and no
 * observable is registered.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;
import com.velverix.app.views.utils.slomovideoplayer.VideoView;
import com.velverix.app.views.utils.videotrimmer.view.ProgressBarView;
import com.velverix.app.views.utils.videotrimmer.view.RangeSeekBarView;
import com.velverix.app.views.utils.videotrimmer.view.TimeLineView;

public class VideoEditorBinding extends VideoTrimmerBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root, is absent because it
     * is found by its binding tag.
     */
    private static final SparseIntArray viewsWithIds;

    // views
    private final ConstraintLayout rootLayout;

    // bit 0: full rebind
    private long dirtyFlags = -1;
    static {
        includes = null;
        // Slots run from 1 to 82 with no gaps or repeats, and the constructor reads each exactly
        // once. Adding a view therefore means a new entry here, a larger count in mapBindings and
        // a new superclass argument.
        viewsWithIds = new SparseIntArray();
        // R.id.container is slot 1, cast to FrameLayout and passed to the superclass. It is not
        // the root layout held in rootLayout.
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.layout_surface_view, 2);
        // Slot 3 is cast to the slow-motion player's VideoView type and is the next-to-last
        // superclass argument.
        viewsWithIds.put(R.id.video_loader, 3);
        // Slot 2 is cast to ConstraintLayout, and slots 4 and 5 to plain ImageView.
        viewsWithIds.put(R.id.icon_video_play, 4);
        viewsWithIds.put(R.id.imgVideoFilter, 5);
        viewsWithIds.put(R.id.scroller_view, 6);
        viewsWithIds.put(R.id.cl_trim_layout, 7);
        viewsWithIds.put(R.id.cl_speed_video, 8);
        // Slots 9 to 14 form two groups of three, each a ConstraintLayout, an AppCompatImageView
        // and an AppCompatTextView.
        viewsWithIds.put(R.id.cl_x_1_2, 9);
        viewsWithIds.put(R.id.img_sport, 10);
        viewsWithIds.put(R.id.tv_timer1, 11);
        viewsWithIds.put(R.id.cl_x_1_4, 12);
        viewsWithIds.put(R.id.img_sport1, 13);
        viewsWithIds.put(R.id.tv_timer2, 14);
        // Despite the rl prefix, slots 15 and 19 are cast to FrameLayout, while slots 36 and 43
        // are RelativeLayout. When changing the layout, go by the casts, not the id names.
        viewsWithIds.put(R.id.rl_time, 15);
        // Slots 16 to 18 and 20 to 22 are plain TextViews. They are passed in the order 16, 20,
        // 18, 22, 17, 21, so each id sits next to its twin with the 1 suffix.
        viewsWithIds.put(R.id.textSize, 16);
        viewsWithIds.put(R.id.textTimeSelection, 17);
        viewsWithIds.put(R.id.textTime, 18);
        viewsWithIds.put(R.id.rl_end_time, 19);
        viewsWithIds.put(R.id.textSize1, 20);
        viewsWithIds.put(R.id.textTimeSelection1, 21);
        viewsWithIds.put(R.id.textTime1, 22);
        viewsWithIds.put(R.id.cl_filter_select, 23);
        // The three filter groups use slots 24 to 35 in steps of four. constraint_filter is cast
        // to CardView, cl_filter to ConstraintLayout, and img_filter and selected_filter to
        // AppCompatImageView.
        viewsWithIds.put(R.id.constraint_filter1, 24);
        viewsWithIds.put(R.id.cl_filter1, 25);
        viewsWithIds.put(R.id.img_filter1, 26);
        viewsWithIds.put(R.id.selected_filter1, 27);
        viewsWithIds.put(R.id.constraint_filter2, 28);
        viewsWithIds.put(R.id.cl_filter2, 29);
        viewsWithIds.put(R.id.img_filter2, 30);
        viewsWithIds.put(R.id.selected_filter2, 31);
        viewsWithIds.put(R.id.constraint_filter3, 32);
        viewsWithIds.put(R.id.cl_filter3, 33);
        viewsWithIds.put(R.id.img_filter3, 34);
        viewsWithIds.put(R.id.selected_filter3, 35);
        viewsWithIds.put(R.id.rl_trim_layout, 36);
        // Slots 37, 38 and 45 are plain Views; slot 38 is the last superclass argument.
        viewsWithIds.put(R.id.rounded_view, 37);
        viewsWithIds.put(R.id.view, 38);
        // handlerTop, slot 39, is cast to SeekBar.
        viewsWithIds.put(R.id.handlerTop, 39);
        // Slots 40, 41 and 44 are the custom ProgressBarView, TimeLineView and RangeSeekBarView
        // types, passed in the order 44, 41, 40.
        viewsWithIds.put(R.id.timeVideoView, 40);
        viewsWithIds.put(R.id.timeLineView, 41);
        viewsWithIds.put(R.id.frame_filter, 42);
        viewsWithIds.put(R.id.rl_selected_area, 43);
        viewsWithIds.put(R.id.timeLineBar, 44);
        viewsWithIds.put(R.id.lineTop, 45);
        // btCancel and btSave, slots 46 and 47, are plain Buttons and are the first two superclass
        // arguments.
        viewsWithIds.put(R.id.btCancel, 46);
        viewsWithIds.put(R.id.btSave, 47);
        viewsWithIds.put(R.id.ll_video_filter_options, 48);
        viewsWithIds.put(R.id.cl_trim_video, 49);
        viewsWithIds.put(R.id.img_trim_video, 50);
        viewsWithIds.put(R.id.tv_trim, 51);
        viewsWithIds.put(R.id.cl_filter_video, 52);
        viewsWithIds.put(R.id.img_filter_video, 53);
        viewsWithIds.put(R.id.tv_filter, 54);
        viewsWithIds.put(R.id.cl_slo_mo, 55);
        viewsWithIds.put(R.id.img_slo_mo, 56);
        viewsWithIds.put(R.id.tv_slow_mo, 57);
        viewsWithIds.put(R.id.constrain_undo, 58);
        viewsWithIds.put(R.id.tv_undo_trim, 59);
        viewsWithIds.put(R.id.tv_undo_filter, 60);
        viewsWithIds.put(R.id.tv_dummy, 61);
        viewsWithIds.put(R.id.constraint_playlist_section, 62);
        viewsWithIds.put(R.id.tv_edit_audio_discription, 63);
        viewsWithIds.put(R.id.tv_indclude_original_audio_label, 64);
        // Slot 65 is the only toggle view, cast to AppCompatToggleButton.
        viewsWithIds.put(R.id.toggle_active_playlist, 65);
        // button_open_playlist, slot 66, is cast to ConstraintLayout, not a button. The
        // AppCompatButton cast belongs to button_next in slot 81, which is passed third.
        viewsWithIds.put(R.id.button_open_playlist, 66);
        viewsWithIds.put(R.id.img_add_spotify_playlist, 67);
        viewsWithIds.put(R.id.tv_play_list_name, 68);
        viewsWithIds.put(R.id.const_playlist_note, 69);
        viewsWithIds.put(R.id.tv_red_note_label, 70);
        viewsWithIds.put(R.id.tv_red_note, 71);
        viewsWithIds.put(R.id.tv_red_note_two, 72);
        viewsWithIds.put(R.id.constraint_playlist_selected, 73);
        viewsWithIds.put(R.id.iv_spotify, 74);
        viewsWithIds.put(R.id.tv_playlist_selected, 75);
        viewsWithIds.put(R.id.const_playlist, 76);
        viewsWithIds.put(R.id.img_thumbnail, 77);
        viewsWithIds.put(R.id.tv_name, 78);
        viewsWithIds.put(R.id.img_cancel, 79);
        viewsWithIds.put(R.id.tv_note, 80);
        viewsWithIds.put(R.id.button_next, 81);
        viewsWithIds.put(R.id.txt_skip, 82);
    }
    public VideoEditorBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 83 covers slot 0 plus slots 1 to 82.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, includes, viewsWithIds));
    }
    private VideoEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // can return false. Arguments follow the superclass's parameter order, not slot order, and
        // each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[46]
                , (Button) bindings[47]
                , (androidx.appcompat.widget.AppCompatButton) bindings[81]
                , (ConstraintLayout) bindings[66]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[29]
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[52]
                , (ConstraintLayout) bindings[55]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[49]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[76]
                , (ConstraintLayout) bindings[69]
                , (ConstraintLayout) bindings[58]
                , (androidx.cardview.widget.CardView) bindings[24]
                , (androidx.cardview.widget.CardView) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (ConstraintLayout) bindings[62]
                , (ConstraintLayout) bindings[73]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[42]
                , (SeekBar) bindings[39]
                , (ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
                , (ImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[45]
                , (ConstraintLayout) bindings[48]
                , (FrameLayout) bindings[19]
                , (RelativeLayout) bindings[43]
                , (FrameLayout) bindings[15]
                , (RelativeLayout) bindings[36]
                , (View) bindings[37]
                , (ScrollView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
                , (TextView) bindings[16]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (RangeSeekBarView) bindings[44]
                , (TimeLineView) bindings[41]
                , (ProgressBarView) bindings[40]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[65]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
                , (VideoView) bindings[3]
                , (View) bindings[38]
        );
        // Slot 0 is the root ConstraintLayout, the only view this class keeps.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 and requests the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings, since nothing else sets a
            // bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables no field change can apply, so nothing here ever requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit. No view is written, so the views keep what the layout
            // and other code give them.
            this.dirtyFlags = 0;
        }
    }
}
