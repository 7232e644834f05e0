/*
 * Binds an AthleteFollowersViewModel to a screen with three RecyclerViews, an action button and
 * several containers, and sends clicks on five views back to the view model. The view model is
 * observed as local field 0. Each property change it reports sets one bit in mDirtyFlags through
 * onFieldChange and onChangeViewModel. A later executeBindings takes and clears those bits under
 * the instance lock and updates only the views whose masks they hit. Bit 0x200 marks a full rebind
 * and is part of every mask, and onItemClick dispatches clicks from the PositionClickListener
 * instances by id.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.athletesearch.AthleteFollowersViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.athleteandfollowers.AthleteFollowAdapter;
import com.velverix.app.views.athleteandfollowers.AthleteSelectAdapter;
import com.velverix.app.views.athleteandfollowers.SelectedRivalsAdapter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

/**
 * Implements the click callback itself, so one onItemClick serves all five listeners built in the
 * constructor.
 */
public class AthleteAndFollowersBindingImpl extends ToolbarScreenBinding implements PositionClickListener.ClickCallback {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that have an id but no binding expression their slots 13 to 22 in the bindings
     * array, so mapBindings places them next to the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootView;
    /**
     * Listeners for the clickable views, by id: 1 actionButton, 2 leftImage, 3 headerLayout, 4
     * rightImage, 5 bodyLayout.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;

    /**
     * One bit per pending change: 0x1 means the view model was replaced or all its properties
     * changed, 0x2 to 0x100 each stand for one property (see onChangeViewModel), and 0x200 means a
     * full rebind. It starts at -1, but the constructor's invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 13);
        sViewsWithIds.put(R.id.top_container, 14);
        sViewsWithIds.put(R.id.tv_challenge_at_least_one, 15);
        sViewsWithIds.put(R.id.tv_selected_label, 16);
        sViewsWithIds.put(R.id.tv_selected_hint_label, 17);
        sViewsWithIds.put(R.id.tv_your_followers_label, 18);
        sViewsWithIds.put(R.id.tv_your_followers_show_more, 19);
        sViewsWithIds.put(R.id.rivals_container, 20);
        sViewsWithIds.put(R.id.tv_your_rivals_label, 21);
        sViewsWithIds.put(R.id.tv_your_rivals_show_more, 22);
    }

    public AthleteAndFollowersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 23 views into the array. Index 0 is the root and slots 13 to 22 hold the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private AthleteAndFollowersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, which is only the view
        // model. Each cast must match the view type found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[3]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[4]
                , (ToolbarView) bindings[13]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[9]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[14]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[22]
        );
        // Clears the layout tags that mapBindings used to locate these bound views, so the tags do
        // not stay on them.
        this.actionButton.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.topList.setTag(null);
        this.middleList.setTag(null);
        this.bottomList.setTag(null);
        this.panelLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The second argument is the id handed back to onItemClick as sourceId, and the switch
        // there relies on this numbering.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x200 left by construction, means the views still lag behind
        // the view model.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing, because 0x200 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setViewModel, is observed. Other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AthleteFollowersViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the view model to its dirty flag
    private boolean onChangeViewModel(AthleteFollowersViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and maps to 0x1, the bit setViewModel uses,
        // which is in every mask. Each other known id gets one bit. For example, 382 sets 0x20,
        // and only the 0x221 rivals-empty block picks that up. Unknown ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 717) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 627) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 382) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 628) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 387) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 711) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A property change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once. If it is null, every value below keeps its default: false
        // hasMore and hasRivals give GONE, false empty shows the lists and hides their empty
        // texts, the adapters are null, and the button gets its disabled look and the continue
        // label.
        AthleteFollowersViewModel ViewModel = mViewModel;
        String actionButtonLabel = null;
        boolean viewModelRivalsHasMore = false;
        int viewModelRivalsHasMoreViewVISIBLEViewGONE = 0;
        boolean viewModelHasRivals = false;
        int viewModelHasRivalsViewVISIBLEViewGONE = 0;
        SelectedRivalsAdapter ViewModelSelectedAdapter = null;
        AthleteSelectAdapter ViewModelFollowersAdapterRef = null;
        AthleteFollowAdapter ViewModelRivalsAdapterRef = null;
        boolean viewModelFollowersHasMore = false;
        int viewModelFollowersHasMoreViewVISIBLEViewGONE = 0;
        boolean viewModelHasSelected = false;
        int viewModelHasSelectedViewVISIBLEViewGONE = 0;
        boolean ViewModelFollowersEmpty = false;
        int viewModelFollowersEmptyViewGONEViewVISIBLE = 0;
        int viewModelFollowersEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelActionEnabled = false;
        Drawable actionButtonBackground = null;
        int actionButtonTextColor = 0;
        boolean ViewModelSelectMode = false;
        boolean ViewModelRivalsEmpty = false;
        int viewModelRivalsEmptyViewGONEViewVISIBLE = 0;
        int viewModelRivalsEmptyViewVISIBLEViewGONE = 0;


    // 0x3ff covers every bit from 0x1 to 0x200, so any pending change enters this block.
    if ((dirtyFlags & 0x3ffL) != 0) {


        // Mask 0x241 means full rebind, view model, or property 628. The result sets
        // headerLayout's visibility.
        if ((dirtyFlags & 0x241L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.rivalsHasMore
                    viewModelRivalsHasMore = ViewModel.getRivalsHasMore();
                }
            if((dirtyFlags & 0x241L) != 0) {
                if(viewModelRivalsHasMore) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read ViewModel.rivalsHasMore ? View.VISIBLE : View.GONE
                viewModelRivalsHasMoreViewVISIBLEViewGONE = ((viewModelRivalsHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Mask 0x211 adds property 627 and drives footerLayout's visibility.
        if ((dirtyFlags & 0x211L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.hasRivals
                    viewModelHasRivals = ViewModel.getHasRivals();
                }
            if((dirtyFlags & 0x211L) != 0) {
                if(viewModelHasRivals) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read ViewModel.hasRivals ? View.VISIBLE : View.GONE
                viewModelHasRivalsViewVISIBLEViewGONE = ((viewModelHasRivals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // No property bit maps to the adapters, so they are fetched again only on a full rebind or
        // a view model change.
        if ((dirtyFlags & 0x201L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.getSelectedAdapter
                    ViewModelSelectedAdapter = ViewModel.getSelectedAdapter();
                    // read ViewModel.getFollowersAdapterRef
                    ViewModelFollowersAdapterRef = ViewModel.getFollowersListAdapter();
                    // read ViewModel.getRivalsAdapterRef
                    ViewModelRivalsAdapterRef = ViewModel.getRivalsListAdapter();
                }
            }

        // Mask 0x301 adds property 711 and controls bodyLayout's visibility.
        if ((dirtyFlags & 0x301L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getFollowersHasMore
                    viewModelFollowersHasMore = ViewModel.getFollowersHasMore();
                }
            if((dirtyFlags & 0x301L) != 0) {
                if(viewModelFollowersHasMore) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read ViewModel.getFollowersHasMore ? View.VISIBLE : View.GONE
                viewModelFollowersHasMoreViewVISIBLEViewGONE = ((viewModelFollowersHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Mask 0x203 includes bit 0x2 (property 717). panelLayout is shown only while
        // isHasSelected returns true.
        if ((dirtyFlags & 0x203L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getHasSelected
                    viewModelHasSelected = ViewModel.isHasSelected();
                }
            if((dirtyFlags & 0x203L) != 0) {
                if(viewModelHasSelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read ViewModel.getHasSelected ? View.VISIBLE : View.GONE
                viewModelHasSelectedViewVISIBLEViewGONE = ((viewModelHasSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Mask 0x281 adds property 387. One read yields two opposite visibilities, so middleList
        // and its empty text are never both shown. For example, isFollowersEmpty true gives
        // middleList GONE and captionText VISIBLE.
        if ((dirtyFlags & 0x281L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getFollowersEmpty
                    ViewModelFollowersEmpty = ViewModel.isFollowersEmpty();
                }
            if((dirtyFlags & 0x281L) != 0) {
                if(ViewModelFollowersEmpty) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read ViewModel.getFollowersEmpty ? View.GONE : View.VISIBLE
                viewModelFollowersEmptyViewGONEViewVISIBLE = ((ViewModelFollowersEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewModel.getFollowersEmpty ? View.VISIBLE : View.GONE
                viewModelFollowersEmptyViewVISIBLEViewGONE = ((ViewModelFollowersEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Bit 0x4 (field 56) drives background, enabled state and text color together, so the
        // three cannot disagree; bit 0x2 (field 717, which the view model notifies when the
        // selection changes) refreshes them too.
        if ((dirtyFlags & 0x207L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isHasSelected
                    viewModelActionEnabled = ViewModel.isHasSelected();
                }
            if((dirtyFlags & 0x207L) != 0) {
                if(viewModelActionEnabled) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }


                // read ViewModel.isHasSelected ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                actionButtonBackground = AppCompatResources.getDrawable(this.actionButton.getContext(), viewModelActionEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
                // read ViewModel.isHasSelected ? @color/whiteOne : @color/whiteThree
                actionButtonTextColor = ((viewModelActionEnabled) ? (ViewDataBinding.getColorFromResource(this.actionButton, R.color.whiteOne)) : (ViewDataBinding.getColorFromResource(this.actionButton, R.color.whiteThree)));
            }

        // Mask 0x209 adds property 72. Select mode picks the send-invite label, otherwise the
        // continue label is used.
        if ((dirtyFlags & 0x209L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.getSelectMode
                    ViewModelSelectMode = ViewModel.isSelectMode();
                }
            if((dirtyFlags & 0x209L) != 0) {
                if(ViewModelSelectMode) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read ViewModel.getSelectMode ? @string/follower_selected_athelete_send_invite_label : @string/follower_selected_athelete_continue_label
                actionButtonLabel = actionButton.getResources().getString(ViewModelSelectMode ? R.string.follower_selected_athelete_send_invite_label : R.string.follower_selected_athelete_continue_label);
            }

        // Mask 0x221 adds property 382 and works like the followers case: true hides topList and
        // shows subtitleText.
        if ((dirtyFlags & 0x221L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getRivalsEmpty
                    ViewModelRivalsEmpty = ViewModel.isRivalsEmpty();
                }
            if((dirtyFlags & 0x221L) != 0) {
                if(ViewModelRivalsEmpty) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read ViewModel.getRivalsEmpty ? View.GONE : View.VISIBLE
                viewModelRivalsEmptyViewGONEViewVISIBLE = ((ViewModelRivalsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewModel.getRivalsEmpty ? View.VISIBLE : View.GONE
                viewModelRivalsEmptyViewVISIBLEViewGONE = ((ViewModelRivalsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


    // Views are written only after all values are computed. Each write is guarded by the same mask
    // that computed its value, so a view is touched only when its inputs may have changed.
    if ((dirtyFlags & 0x207L) != 0) {

            ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            this.actionButton.setEnabled(viewModelActionEnabled);
            this.actionButton.setTextColor(actionButtonTextColor);
        }
    // The listeners never change, so they are attached only on a full rebind. setViewModel sets
    // 0x1, not 0x200, so it does not reattach them.
    if ((dirtyFlags & 0x200L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        this.headerLayout.setOnClickListener(mCallback3);
        this.bodyLayout.setOnClickListener(mCallback5);
        this.leftImage.setOnClickListener(mCallback2);
        this.rightImage.setOnClickListener(mCallback4);
        }
    if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, actionButtonLabel);
        }
    if ((dirtyFlags & 0x241L) != 0) {

            this.headerLayout.setVisibility(viewModelRivalsHasMoreViewVISIBLEViewGONE);
        }
    if ((dirtyFlags & 0x301L) != 0) {

            this.bodyLayout.setVisibility(viewModelFollowersHasMoreViewVISIBLEViewGONE);
        }
    if ((dirtyFlags & 0x211L) != 0) {

            this.footerLayout.setVisibility(viewModelHasRivalsViewVISIBLEViewGONE);
        }
    if ((dirtyFlags & 0x221L) != 0) {

            this.topList.setVisibility(viewModelRivalsEmptyViewGONEViewVISIBLE);
            this.subtitleText.setVisibility(viewModelRivalsEmptyViewVISIBLEViewGONE);
        }
    // The three static binder methods of AthleteFollowersViewModel receive each list with its
    // adapter. With a null view model, they receive null adapters.
    if ((dirtyFlags & 0x201L) != 0) {

            AthleteFollowersViewModel.bindRivalsAdapter(this.topList, ViewModelRivalsAdapterRef);
            AthleteFollowersViewModel.bindFollowersAdapter(this.middleList, ViewModelFollowersAdapterRef);
            AthleteFollowersViewModel.bindSelectedAdapter(this.bottomList, ViewModelSelectedAdapter);
        }
    if ((dirtyFlags & 0x281L) != 0) {

            this.middleList.setVisibility(viewModelFollowersEmptyViewGONEViewVISIBLE);
            this.captionText.setVisibility(viewModelFollowersEmptyViewVISIBLEViewGONE);
        }
    if ((dirtyFlags & 0x203L) != 0) {

            this.panelLayout.setVisibility(viewModelHasSelectedViewVISIBLEViewGONE);
        }
}
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // ViewModel
        AthleteFollowersViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // The model was copied into a local first, so the null check and the call use the same
        // reference. A click while no view model is set does nothing.
        switch(sourceId) {
            // Id 2 comes from leftImage.
            case 2: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onAddClick();
                }
                break;
            }
            // Id 3 comes from headerLayout.
            case 3: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.loadMoreRivals();
                }
                break;
            }
            // Id 4 comes from rightImage.
            case 4: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.openFollowerSearch();
                }
                break;
            }
            // Id 5 comes from bodyLayout.
            case 5: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.loadMoreFollowers();
                }
                break;
            }
            // Id 1 comes from actionButton.
            case 1: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.submitSelection();
                }
                break;
            }
        }
    }
    // Setters
    @Override
    public void setViewModel(AthleteFollowersViewModel ViewModel) {
        // Registers the new model as local field 0. This moves property listening to the new
        // model, so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so the next pass re-reads every property and adapter but
            // leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its property id 26 changed.
        notifyPropertyChanged(26);
        // Schedules executeBindings instead of updating the views at once.
        super.requestRebind();
    }
}
