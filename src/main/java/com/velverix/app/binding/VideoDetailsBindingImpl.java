/*
 * Binds a video details form to a VideoThumbnailPresenter: it fills a title field and keeps it in
 * sync both ways, gives a list its adapter, shows or hides a details section, and styles and
 * enables a confirm button from the presenter's state. Four views report taps through
 * PositionClickListener source ids, which onItemClick routes to presenter methods. A bit set,
 * mDirtyFlags, gathers change bits under a lock, and executeBindings clears it and redraws only
 * what the set bits cover. Edits to searchInput flow back through two callbacks: TitleTextListener
 * forwards each raw text change, and titleTextWatcher writes the whole text back with setTitle.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.VideoThumbnailPresenter;
import com.velverix.app.views.upload.MuxThumbnailAdapter;

/**
 * Extends ToolbarSearchBinding, which supplies the view fields and the viewModel field used below,
 * and implements ClickCallback so that one onItemClick serves all four click listeners.
 */
public class VideoDetailsBindingImpl extends ToolbarSearchBinding implements PositionClickListener.ClickCallback {

    // included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views with ids that are not bound
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // text change listener, created on first bind
    private TitleTextListener titleListener;
    // writes the edited title back to the view model
    private final InverseBindingListener titleTextWatcher;
    // listener callbacks
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 8 to 17 hold views that have ids but no bindings. With the root at slot 0 and the
        // bound views at slots 1 to 7, this gives the 18 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 8);
        sViewsWithIds.put(R.id.select_custom_thumbnail_label, 9);
        sViewsWithIds.put(R.id.img_custom_thumbnail, 10);
        sViewsWithIds.put(R.id.max_size_label, 11);
        sViewsWithIds.put(R.id.title_separator, 12);
        sViewsWithIds.put(R.id.constraint_title_name, 13);
        sViewsWithIds.put(R.id.tv_title_label, 14);
        sViewsWithIds.put(R.id.constarint_delete_video, 15);
        sViewsWithIds.put(R.id.view_bottom, 16);
        sViewsWithIds.put(R.id.tv_cannot_done, 17);
    }

    public VideoDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates all 18 views in one pass, and mapBindings places each one in the array by its
        // slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The 1 is the count of observables this binding watches, which is the presenter at local
        // id 0.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatButton) bindings[6],
                (androidx.appcompat.widget.AppCompatButton) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (androidx.appcompat.widget.AppCompatEditText) bindings[5],
                (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.appcompat.widget.AppCompatButton) bindings[4],
                (android.view.View) bindings[12],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[14],
                (android.view.View) bindings[16]);

        // Runs when searchInput's text changes, once executeBindings has installed it with
        // setTextWatcher, and pushes the whole current text into the presenter. With no presenter
        // set, the edit stays only in the view.
        titleTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getTitle()
                String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
                // localize variables for thread safety
                // viewModel
                VideoThumbnailPresenter ViewModel = viewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = (ViewModel != null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setTitle(callbackArg_0);
                }
            }
        };
        // Bound views carry layout tags that mapBindings reads to find them, and the tags are
        // reset to null once the views are mapped.
        cancelButton.setTag(null);
        confirmButton.setTag(null);

        formLayout.setTag(null);
        searchInput.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        itemList.setTag(null);
        detailsContentLayout.setTag(null);
        submitButton.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 tie each listener to one case in onItemClick.
        clickListener4 = new PositionClickListener(this, 4);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        // Sets only the full-invalidate bit 0x20. Every mask in executeBindings contains it, so
        // the first pass binds every value and listener.
        invalidateAll();
    }

    // fieldId values are BR ids: 0 for all properties, then showDetails, hasCustomThumb, title and selectionMade
    private boolean onChangeViewModel(VideoThumbnailPresenter ViewModel, int fieldId) {
        // Bit 0x1 is shared with setViewModel and lies in all five value masks, so fieldId 0
        // recomputes every bound value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Bit 0x2 lies only in mask 0x23, which drives the details section's visibility.
        if (fieldId == 718) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        // Bit 0x4 lies only in mask 0x25, which drives the formLayout background.
        if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        // Bit 0x8 lies only in mask 0x29, so a title change resets searchInput's text without
        // rebinding the adapter or the text callbacks under 0x21.
        if (fieldId == 936) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        // Bit 0x10 lies only in mask 0x31, which drives the confirm button's background, enabled
        // state and text color.
        if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        // Any other property id returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so a change arriving during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoThumbnailPresenter ViewModel = viewModel;
        boolean ViewModelSelectionMade = false;
        String ViewModelTitle = null;
        boolean ViewModelHasCustomThumb = false;
        boolean ViewModelShowDetails = false;
        MuxThumbnailAdapter ViewModelAdapter = null;
        android.graphics.drawable.Drawable confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis = null;
        android.graphics.drawable.Drawable ViewModelHasCustomThumbFormLayoutAndroidBackgroundFormLayoutAndroidDrawableRoundedThumbnailFillGreySelectedFormLayoutAndroidDrawableRoundedThumbnailFillBackgroundGrey = null;
        int confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis1 = 0;
        InverseBindingListener titleTextWatcher1 = null;
        int ViewModelShowDetailsDetailsContentLayoutVisibility = 0;
        TitleTextListener titleListener1 = null;

        // 0x3f is the union of the six bits 0x1 to 0x20, and with none set no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x21 means a new presenter or a full invalidate, and no property id sets either bit,
            // so the adapter and the text callbacks are refreshed only then.
            if ((dirtyFlags & 0x21L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.adapter
                    ViewModelAdapter = ViewModel.getAdapter();
                    // The listener is created once and reused, while bind only swaps the presenter
                    // it forwards to.
                    if (titleListener == null) {
                        titleListener = new TitleTextListener();
                    }
                    titleListener1 = titleListener.bind(ViewModel);
                }
                // The inverse listener is passed even when there is no presenter, since its
                // onChange checks for null itself.
                titleTextWatcher1 = titleTextWatcher;

            }
            // 0x29 means a new presenter, a title change or a full invalidate. With no presenter
            // the title stays null.
            if ((dirtyFlags & 0x29L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
            }
            // For example, selectionMade false gives the disabled ripple drawable, a disabled
            // button and whiteThree text, while true gives the brand blue drawable, an enabled
            // button and whiteOne text. With no presenter the value stays false.
            if ((dirtyFlags & 0x31L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.selectionMade
                    ViewModelSelectionMade = ViewModel.getSelectionMade();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModelSelectionMade) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.selectionMade ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis = ViewModelSelectionMade ? AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModelSelectionMade) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.selectionMade ? @color/whiteOne : @color/whiteThree
                confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis1 = ViewModelSelectionMade ? ViewDataBinding.getColorFromResource(confirmButton, R.color.whiteOne) : ViewDataBinding.getColorFromResource(confirmButton, R.color.whiteThree);
            }
            // 0x25 means a new presenter, a hasCustomThumb change or a full invalidate. With no
            // presenter the value stays false and formLayout gets
            // rounded_thumbnail_fill_background_grey.
            if ((dirtyFlags & 0x25L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.hasCustomThumb
                    ViewModelHasCustomThumb = ViewModel.getHasCustomThumb();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (ViewModelHasCustomThumb) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.hasCustomThumb ? @drawable/rounded_thumbnail_fill_grey_selected : @drawable/rounded_thumbnail_fill_background_grey
                ViewModelHasCustomThumbFormLayoutAndroidBackgroundFormLayoutAndroidDrawableRoundedThumbnailFillGreySelectedFormLayoutAndroidDrawableRoundedThumbnailFillBackgroundGrey = ViewModelHasCustomThumb ? AppCompatResources.getDrawable(formLayout.getContext(), R.drawable.rounded_thumbnail_fill_grey_selected) : AppCompatResources.getDrawable(formLayout.getContext(), R.drawable.rounded_thumbnail_fill_background_grey);
            }
            // 0x23 means a new presenter, a showDetails change or a full invalidate. False gives
            // GONE, so the hidden section takes no layout space.
            if ((dirtyFlags & 0x23L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.showDetails
                    ViewModelShowDetails = ViewModel.getShowDetails();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (ViewModelShowDetails) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.showDetails ? View.VISIBLE : View.GONE
                ViewModelShowDetailsDetailsContentLayoutVisibility = ViewModelShowDetails ? View.VISIBLE : View.GONE;
            }
        }

        // Click routing: cancelButton 3 calls onCancelClicked, confirmButton 4 onSubmitClicked,
        // formLayout 1 selectCustomThumb, and submitButton 2 openGallery. These are attached
        // only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            // There is no need to reattach these when the presenter changes, because onItemClick
            // reads the current viewModel field at tap time.
            cancelButton.setOnClickListener(clickListener3);
            confirmButton.setOnClickListener(clickListener4);

            formLayout.setOnClickListener(clickListener1);
            submitButton.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // All three button properties come from the one selectionMade value, so they share one
            // mask and always change together.
            ViewBindingAdapter.setBackground(confirmButton, confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis);
            confirmButton.setEnabled(ViewModelSelectionMade);

            confirmButton.setTextColor(confirmButtonAndroidBackgroundViewConfirmButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectConfirmButtonAndroidDrawableRoundedCornerBtnRippleEffectDis1);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setBackground(formLayout, ViewModelHasCustomThumbFormLayoutAndroidBackgroundFormLayoutAndroidDrawableRoundedThumbnailFillGreySelectedFormLayoutAndroidDrawableRoundedThumbnailFillBackgroundGrey);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // writing back a title that came from the user's own typing leaves the field and its
            // cursor alone.
            TextViewBindingAdapter.setText(searchInput, ViewModelTitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Installs TitleTextListener as the on-change callback and titleTextWatcher as the
            // text-attribute listener, with no before or after callbacks. With no presenter
            // titleListener1 stays null, so only the inverse listener is installed.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, titleListener1, null, titleTextWatcher1);

            // Passes itemList and the presenter's adapter to the static bindAdapter helper, and
            // the adapter is null when no presenter is set.
            VideoThumbnailPresenter.bindAdapter(itemList, ViewModelAdapter);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Applies the VISIBLE or GONE value computed under the same mask.
            detailsContentLayout.setVisibility(ViewModelShowDetailsDetailsContentLayoutVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero bits mean some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits, but 0x20 lies in every mask, so nothing they
            // asked for is skipped.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the presenter registered in setViewModel and the only watched observable,
        // so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VideoThumbnailPresenter) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable VideoThumbnailPresenter ViewModel) {
        // Moves the registration to the new presenter so that its property events reach
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 refreshes every value, including the adapter and text callbacks under 0x21,
            // but not the click listeners, which depend on 0x20 alone.
            mDirtyFlags |= 0x1L;
        }
        // BR id of the view model variable
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Skip if view model is null.
        switch (sourceId) {
            // Each case copies viewModel to a local, so the null check and the call use one
            // reference. Source ids outside 1 to 4 match no case and do nothing.
            case 4: {
                // handle the view model method if not null
                VideoThumbnailPresenter ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onSubmitClicked();
                }
                break;
            }

            case 2: {
                // handle the view model method if not null
                VideoThumbnailPresenter ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.openGallery();
                }
                break;
            }

            case 3: {
                // handle the view model method if not null
                VideoThumbnailPresenter ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.onCancelClicked();
                }
                break;
            }

            case 1: {
                // handle the view model method if not null
                VideoThumbnailPresenter ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ViewModel.selectCustomThumb();
                }
                break;
            }
        }
    }

    /**
     * Forwards each raw text change, with its start, before and count values, to the presenter's
     * onTitleTextChanged. One instance is kept per binding and retargeted through bind.
     */
    public static class TitleTextListener implements TextViewBindingAdapter.OnTextChanged {
        private VideoThumbnailPresenter viewModel;

        public TitleTextListener bind(VideoThumbnailPresenter ViewModel) {
            this.viewModel = ViewModel;
            // Returning null for a null presenter lets the caller install no on-change callback at
            // all, rather than one aimed at null.
            return (ViewModel == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Dereferences viewModel without a check, so it relies on bind having set a non-null
            // presenter, which is the only case in which executeBindings hands this listener to
            // the view.
            viewModel.onTitleTextChanged(s, start, before, count);
        }
    }
}
