/*
 * Binds an AddTagsViewModel to a tag-entry form made of a text input, a clear icon, a list, a tag
 * group, a divider, a container shown while fetching, and a submit button. setItem and
 * onFieldChange record changed properties as bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock, calls only the getters whose bit is
 * set, and updates only the matching views. Bit 1 is the item as a whole and appears in every
 * mask, bits 2 through 512 are one property each, and bit 1024 from invalidateAll rewrites
 * everything, click listeners included. Typed text flows back to the item through a reused
 * HashtagTextWatcher, and taps reach it through onItemClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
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
import com.velverix.app.athletesearch2.AddTagsViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.HashTagsAdapter;

public class PostDetailsBinding extends FormBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views take part in no expression; mapBindings places them at slots 8 to 11 so the
        // constructor can pass them to the superclass.
        sViewsWithIds.put(R.id.header_toolbar_container, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.txthash, 10);
        sViewsWithIds.put(R.id.tag_group, 11);
    }


    /**
     * Created lazily on the first pass that has an item and then kept, so the same listener object
     * is reattached to labelInput and only its model changes.
     */
    @Nullable
    private PostDetailsBinding.HashtagTextWatcher textWatcher;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 1024 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public PostDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the total view count: slots 0 to 7 are the layout's bound views and slots 8 to 11
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PostDetailsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[7],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[9],
                (AppCompatAutoCompleteTextView) bindings[1],
                (ToolbarView) bindings[8],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[5],
                (AutoLabelUI) bindings[11],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[10],
                (View) bindings[4]);
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.labelInput.setTag(null);
        this.clearIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.list.setTag(null);
        this.tagGroup.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);

        // onItemClick maps position 2 to saveTags (the submit button) and position 1 to
        // resetSearch (the clear icon).
        primaryClickListener = new PositionClickListener(this, 2);

        secondaryClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a property change during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddTagsViewModel addTagsViewModel = item;
        boolean tagAdded = false;
        boolean flag = false;
        int tabs = 0;
        Drawable drawableBtn =  null;
        HashTagsAdapter adapter = null;
        String hintLabel = null;
        int loader = 0;
        int submitVisibility = 0;
        int clearIconVisibility = 0;
        int listVisibility = 0;
        int dividerVisibility = 0;
        PostDetailsBinding.HashtagTextWatcher filterValue = null;

        // 2047 is all eleven bits from 1 to 1024. Each inner mask is 1024 + 1 + one property bit,
        // e.g. 1537 = 1024 + 512 + 1 for isFirstPage and 1281 = 1024 + 256 + 1 for isTagAdded.
        if ((dirtyFlags & 2047) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.isFirstPage();
                }
                if ((dirtyFlags & 1537) != 0) {
                    if(flag) {
                        dirtyFlags |= 1048576L;
                    }
                    else {
                        dirtyFlags |= 524288L;
                    }
                }
                // The submit button is visible only on the first page and GONE otherwise; with no
                // item, flag stays false and the button is hidden.
                submitVisibility = flag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 1033) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.isDropdownShown();
                }
                if ((dirtyFlags & 1033) != 0) {
                    if(flag) {
                        dirtyFlags |= 16384L;
                    }
                    else {
                        dirtyFlags |= 8192L;
                    }
                }
                // tabs carries isDropdownShown as a visibility and is applied to tagGroup further
                // down.
                tabs = flag ? View.VISIBLE : View.GONE;
            }
            // With a null item, filterValue stays null, so the later setTextWatcher call gets only
            // nulls and labelInput is left without the binding's watcher.
            if ((dirtyFlags & 1025) != 0 && addTagsViewModel != null) {
                // the watcher is created once and reused
                if (textWatcher == null) {
                    textWatcher = new PostDetailsBinding.HashtagTextWatcher();
                }
                // setModel returns the watcher itself for a non-null model, so filterValue is
                // non-null on this path.
                filterValue = textWatcher.setModel(addTagsViewModel);
            }
            if ((dirtyFlags & 1041) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.isLabelAdded();
                }
                if ((dirtyFlags & 1041) != 0) {
                    if(flag) {
                        dirtyFlags |= 262144L;
                    }
                    else {
                        dirtyFlags |= 131072L;
                    }
                }
                dividerVisibility = flag ? View.VISIBLE : View.GONE;
            }
            // Example: field id 575 sets bit 128. Only 1153 and the outer 2047 contain it, so a
            // change in fetching state touches the container's visibility alone.
            if ((dirtyFlags & 1153) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.isFetching();
                }
                if ((dirtyFlags & 1153) != 0) {
                    if(flag) {
                        dirtyFlags |= 16777216L;
                    }
                    else {
                        dirtyFlags |= 8388608L;
                    }
                }
                loader = flag ? View.VISIBLE : View.GONE;
            }
            // A null item leaves adapter null, and that null is still assigned to the list below.
            if ((dirtyFlags & 1089) != 0) {
                if(addTagsViewModel != null) {
                    adapter = addTagsViewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 1057) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.isSearchActive();
                }
                if ((dirtyFlags & 1057) != 0) {
                    if(flag) {
                        dirtyFlags |= 67108864L;
                    }
                    else {
                        dirtyFlags |= 33554432L;
                    }
                }
                listVisibility = flag ? View.VISIBLE : View.GONE;
            }
            // hintLabel holds getSearchQuery and is written into labelInput as its text.
            if ((dirtyFlags & 1027) != 0) {
                if(addTagsViewModel != null) {
                    hintLabel = addTagsViewModel.getSearchQuery();
                }
            }
            if ((dirtyFlags & 1029) != 0) {
                if(addTagsViewModel != null) {
                    flag = addTagsViewModel.hasSearchText();
                }
                if ((dirtyFlags & 1029) != 0) {
                    if(flag) {
                        dirtyFlags |= 4096L;
                    }
                    else {
                        dirtyFlags |= 2048L;
                    }
                }
                // The clear icon is shown only while hasSearchText is true.
                clearIconVisibility = flag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 1281) != 0) {
                if(addTagsViewModel != null) {
                    tagAdded = addTagsViewModel.isTagAdded();
                }

                if ((dirtyFlags & 1281) != 0) {
                    if(tagAdded) {
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 4194304L;
                    }
                    else {
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 2097152L;
                    }
                }
                // isTagAdded drives both the look and the clickability of the submit button: the
                // brand-blue background with enabled true, or the disabled background with enabled
                // false.
                if(tagAdded) {
                    drawableBtn = AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect);
                }
                else{
                    drawableBtn = AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled);
                }
            }
        }

        if ((dirtyFlags & 1281) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, drawableBtn);
            this.submitButton.setEnabled(tagAdded);
        }
        // Listeners are set only on bit 1024, which only invalidateAll sets, so ordinary property
        // changes leave them alone.
        if ((dirtyFlags & 1024) != 0) {
            // listeners
            this.submitButton.setOnClickListener(primaryClickListener);
            clearIcon.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 1537) != 0) {
            this.submitButton.setVisibility(submitVisibility);
        }
        if ((dirtyFlags & 1153) != 0) {
            this.container.setVisibility(loader);
        }
        // On the first pass, bit 1024 is set, so the text is written here before the watcher is
        // attached below, and the initial query is not sent to the item's onTextChanged.
        if ((dirtyFlags & 1027) != 0) {
            //textview
            TextViewBindingAdapter.setText(this.labelInput, hintLabel);
        }
        if ((dirtyFlags & 1025) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.labelInput, null, filterValue, null, null);
        }
        if ((dirtyFlags & 1029) != 0) {
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 1057) != 0) {
            this.list.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 1089) != 0) {
            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 1033) != 0) {
            this.tagGroup.setVisibility(tabs);
        }
        if ((dirtyFlags & 1041) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1024 outright is enough, because 1024 is part of every mask and forces
            // every section to run.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the registration slot setItem uses, so only the current item's
                // changes get through.
                return onFieldChange((AddTagsViewModel) object, fieldId);
        }
        return false;
    }

    // marks the dirty bit of the changed property
    private boolean onFieldChange(AddTagsViewModel object, int fieldId) {
        // Field id 0 sets bit 1, which every mask includes, so it refreshes the whole form; each
        // other listed id marks one property, and unknown ids return false so no rebind is
        // requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 537: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 582: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 728: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 752: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 729: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
            case 261: {
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            }
            case 575: {
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
            }
            case 56: {
                synchronized (this) {
                    mDirtyFlags |= 256L;
                }
                return true;
            }
            case 598: {
                synchronized (this) {
                    mDirtyFlags |= 512L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void setItem(@Nullable AddTagsViewModel item) {
        // updateRegistration moves observation to the new item before it is stored; bit 1 then
        // makes every section re-read it on the next pass.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int position, View view) {
        // Without an item, taps on either view are ignored.
        boolean hasData = false;
        switch (position) {
            case 1:
                hasData = item != null;
                if(hasData)
                    item.resetSearch();
                break;
            case 2:
                hasData = item != null;
                if(hasData)
                    item.saveTags();
                break;
        }
    }

    /**
     * Forwards labelInput text changes to the item. The binding installs it only after setModel
     * has given it a non-null model, so onTextChanged has a model to forward to.
     */
    public static class HashtagTextWatcher implements TextViewBindingAdapter.OnTextChanged {
            private AddTagsViewModel model;

            public HashtagTextWatcher setModel(AddTagsViewModel value){
                this.model = value;
                // Returning null for a null model lets the caller hand the result straight to
                // setTextWatcher, where null means no watcher.
                return value == null ? null : this;
            }
            @Override
            public void onTextChanged(CharSequence sequence, int arg1, int arg2, int arg3) {
                // The text and the start, before and count values arrive in TextWatcher order and
                // are passed to the model unchanged.
                this.model.onTextChanged(sequence, arg1, arg2, arg3);
            }
    }
}
