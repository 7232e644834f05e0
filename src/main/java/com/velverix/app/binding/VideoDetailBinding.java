/*
 * Connects a large video detail layout to the view fields of ProfileBinding7 without binding any
 * data to them. mapBindings collects 46 views by tag and id, and the private constructor passes
 * them to the superclass in its parameter order. No expression is bound, so nothing is observed:
 * onFieldChange always returns false and executeBindings only clears the single dirty bit. The
 * views are exposed through the superclass fields.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.views.customviews.ratingview.RatingCustomView;
import com.velverix.app.views.customviews.tagview.TagView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayerStandard;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailBinding extends ProfileBinding7 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Every view except the root comes from this table, because none has a binding expression. Its
     * slots, 1 to 45, must match the bindings indexes used in the constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.header_toolbar_container, 1);
        viewsWithIds.put(R.id.video_container, 2);
        viewsWithIds.put(R.id.cl_rating, 3);
        viewsWithIds.put(R.id.ratingCustomView, 4);
        viewsWithIds.put(R.id.view, 5);
        viewsWithIds.put(R.id.cl_video_detail_container, 6);
        viewsWithIds.put(R.id.cl_report_menu_container, 7);
        viewsWithIds.put(R.id.tv_video_details, 8);
        viewsWithIds.put(R.id.img_more_button, 9);
        viewsWithIds.put(R.id.delete_card_view, 10);
        viewsWithIds.put(R.id.img_flag_button, 11);
        viewsWithIds.put(R.id.tv_challange_title, 12);
        viewsWithIds.put(R.id.cl_user_detail_container, 13);
        viewsWithIds.put(R.id.img_user, 14);
        viewsWithIds.put(R.id.tv_name, 15);
        viewsWithIds.put(R.id.tv_follower_count, 16);
        viewsWithIds.put(R.id.button_follow, 17);
        viewsWithIds.put(R.id.cl_tag_container, 18);
        viewsWithIds.put(R.id.tag_group, 19);
        viewsWithIds.put(R.id.cl_country_comment_details, 20);
        viewsWithIds.put(R.id.img_country_flag, 21);
        viewsWithIds.put(R.id.tv_country_address, 22);
        viewsWithIds.put(R.id.tv_avg, 23);
        viewsWithIds.put(R.id.tv_rating, 24);
        viewsWithIds.put(R.id.tv_viewer, 25);
        viewsWithIds.put(R.id.tv_updated_at, 26);
        viewsWithIds.put(R.id.view1, 27);
        viewsWithIds.put(R.id.tv_comment_details, 28);
        viewsWithIds.put(R.id.cl_comment_section, 29);
        viewsWithIds.put(R.id.img_user_itself, 30);
        viewsWithIds.put(R.id.edt_comment, 31);
        viewsWithIds.put(R.id.img_comment, 32);
        viewsWithIds.put(R.id.recycle_view_comments, 33);
        viewsWithIds.put(R.id.tv_no_results_found, 34);
        viewsWithIds.put(R.id.btn_your_follower_show_more, 35);
        viewsWithIds.put(R.id.tv_your_followers_show_more, 36);
        viewsWithIds.put(R.id.view2, 37);
        viewsWithIds.put(R.id.tv_tagged_athletes_label, 38);
        viewsWithIds.put(R.id.recycle_view_atheletes, 39);
        viewsWithIds.put(R.id.tv_no_results_found_for_tagged_athletes, 40);
        viewsWithIds.put(R.id.tv_video_cred_label, 41);
        viewsWithIds.put(R.id.recycle_view_video_card, 42);
        viewsWithIds.put(R.id.tv_no_results_found_for_video_card, 43);
        viewsWithIds.put(R.id.tv_up_next_label, 44);
        // Slot 45 is the highest, which is why mapBindings is asked for 46 slots. A new entry here
        // means raising that count too.
        viewsWithIds.put(R.id.recycle_video_list_horizontal, 45);
    }

    // views
    private final ConstraintLayout mRootView;
    /**
     * Only bit 1 is used. It means a rebind has been requested but has not run yet.
     */
    private long mDirtyFlags = -1L;

    public VideoDetailBinding(DataBindingComponent DataBindingComponent, View root) {
        // 46 is 45 table entries plus the root at slot 0.
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 46, includes, viewsWithIds));
    }

    private VideoDetailBinding(DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The bindings indexes must follow the parameter order of
        // ProfileBinding7's constructor; a swapped index fails the cast or binds the wrong view.
        super(DataBindingComponent, root, 0, (ConstraintLayout) bindings[35], (AppCompatButton) bindings[17], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[6], (CardView) bindings[10], (AppCompatEditText) bindings[31], (ToolbarView) bindings[1], (AppCompatImageView) bindings[32], (CircleImageView) bindings[21], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[9], (CircleImageView) bindings[14], (CircleImageView) bindings[30], (RatingCustomView) bindings[4], (RecyclerView) bindings[45], (RecyclerView) bindings[39], (RecyclerView) bindings[33], (RecyclerView) bindings[42], (TagView) bindings[19], (AppCompatTextView) bindings[23], (TextView) bindings[12], (TextView) bindings[28], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[40], (AppCompatTextView) bindings[43], (AppCompatTextView) bindings[24], (TextView) bindings[38], (AppCompatTextView) bindings[44], (AppCompatTextView) bindings[26], (TextView) bindings[41], (TextView) bindings[8], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[36], (JZVideoPlayerStandard) bindings[2], (View) bindings[5], (View) bindings[27], (View) bindings[37]);
        // The root sits at slot 0. Its tag is cleared like the other bound views.
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        // Schedules a pass even though nothing is bound, so hasPendingBindings reports true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so a full invalidation sets exactly that bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable slots, so no field is registered and no change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated here. Clearing the flag is the only effect, and it makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
