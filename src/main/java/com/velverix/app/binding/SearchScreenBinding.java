/*
 * Binds a playlist search screen to a SelectSpotifyPlaylistViewModel. The model's search text, its
 * adapter and three Boolean flags are each tracked by a dirty bit. executeBindings re-reads only
 * flagged properties, puts the text into the search field and the adapter into the RecyclerView,
 * and turns the flags into visibility for iconSecond, iconThird and titleText. Five click
 * listeners, attached on a full invalidate, send ids to onItemClick, which calls onCancel,
 * hideInfo, onRefresh, showInfo or clearSearch on the current model. Several views handed to the
 * parent, such as the header and info containers, get no values here.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.listeners.PositionClickListener;

public class SearchScreenBinding extends SettingsBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 9 to 16 are views the layout marks only by id. They go to the parent but get no
        // setTag(null), because they carried no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.header_toolbar_container, 9);
        sViewsWithIds.put(com.velverix.app.R.id.cl_header_container, 10);
        sViewsWithIds.put(com.velverix.app.R.id.tv_main_header, 11);
        sViewsWithIds.put(com.velverix.app.R.id.constraint_info, 12);
        sViewsWithIds.put(com.velverix.app.R.id.img_info, 13);
        sViewsWithIds.put(com.velverix.app.R.id.tv_message, 14);
        sViewsWithIds.put(com.velverix.app.R.id.cl_search_view, 15);
        sViewsWithIds.put(com.velverix.app.R.id.iv_search_button, 16);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @Nullable
    private final android.view.View.OnClickListener callback4;

    @Nullable
    private final android.view.View.OnClickListener callback2;

    @Nullable
    private final android.view.View.OnClickListener callback1;

    @Nullable
    private final android.view.View.OnClickListener callback5;

    @Nullable
    private final android.view.View.OnClickListener callback3;

    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public SearchScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seventeen slots: 0 to 8 come from binding tags, and 9 to 16 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed-object slots. bindings[0], the outer container, stays here,
        // and the rest go to the parent in its parameter order.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
        // Clears the binding tags that mapBindings read, so those tags are free for other code.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.searchField.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        callback4 = new com.velverix.app.listeners.PositionClickListener(this, 4);
        callback2 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        callback1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        callback5 = new com.velverix.app.listeners.PositionClickListener(this, 5);
        callback3 = new com.velverix.app.listeners.PositionClickListener(this, 3);
        // Sets 0x20, the bit every executeBindings mask contains, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero bit set means some property or the listeners still have to be bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 instead of OR-ing it, since every mask includes it and earlier bits add
            // nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setSettingsItem, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel ViewModel, int fieldId) {
        // Bits: 0x1 is a new item or whole-object change, 0x2 field 637, 0x4 field 591, 0x8 field
        // 421, 0x10 field 379 and 0x20 invalidateAll. For example, a field 421 change sets 0x8,
        // and in executeBindings only the 0x29 adapter block runs.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 637) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 591) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 421) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a change arriving during the pass sets a fresh bit and
        // causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconSecondVisibility = 0;
        boolean settingsItemIsNotEmptySearchResult = false;
        java.lang.String settingsItemSearchText = null;
        boolean settingsItemShowList = false;
        com.velverix.app.views.spotifyplaylist.PlaylistAdapter settingsItemLayoutMemberManager = null;
        int titleTextVisibility = 0;
        boolean settingsItemIsEmptyResult = false;
        int iconThirdVisibility = 0;
        com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel settingsItem = this.item;

        // 0x3f is the union of all six input bits, and the inner blocks narrow it per property.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x21 pairs no field bit with searchText, so it is only read again on a new
            // item, a whole-object change or invalidateAll.
            if ((dirtyFlags & 0x21L) != 0) {

                if (settingsItem != null) {
                    // read settingsItem.searchText
                    settingsItemSearchText = settingsItem.getSearchText();
                }
            }
            // 0x23 = item | field 637 | invalidateAll. iconThird is VISIBLE (0) when
            // getListHidden() returns false and GONE (8) otherwise.
            if ((dirtyFlags & 0x23L) != 0) {

                // With a null item the flag stays false, so iconThird ends up GONE.
                if (settingsItem != null) {
                    // read settingsItem.listHidden
                    settingsItemShowList = !settingsItem.getListHidden();
                }

                if ((dirtyFlags & 0x23L) != 0) {
                    if (settingsItemShowList) {
                        {
                            dirtyFlags |= 0x80L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x40L;
                        }
                    }
                }
                if (settingsItemShowList) {
                    iconThirdVisibility = 0;
                } else {
                    iconThirdVisibility = 8;
                }
            }
            // 0x25 = item | field 591 | invalidateAll. iconSecond shows only while
            // getSearchNotEmpty() is true.
            if ((dirtyFlags & 0x25L) != 0) {

                // With a null item the flag stays false, so iconSecond is GONE.
                if (settingsItem != null) {
                    // read settingsItem.searchNotEmpty
                    settingsItemIsNotEmptySearchResult = settingsItem.getSearchNotEmpty();
                }

                if ((dirtyFlags & 0x25L) != 0) {
                    if (settingsItemIsNotEmptySearchResult) {
                        {
                            dirtyFlags |= 0x200L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x100L;
                        }
                    }
                }
                if (settingsItemIsNotEmptySearchResult) {
                    iconSecondVisibility = 0;
                } else {
                    iconSecondVisibility = 8;
                }
            }
            // The adapter block runs on mask 0x29; with a null item a null adapter is passed to
            // setAdapter.
            if ((dirtyFlags & 0x29L) != 0) {

                if (settingsItem != null) {
                    // read settingsItem.adapter
                    settingsItemLayoutMemberManager = settingsItem.getAdapter();
                }
            }
            // 0x31 = item | field 379 | invalidateAll. titleText shows only when getEmptyResult()
            // is true.
            if ((dirtyFlags & 0x31L) != 0) {

                // With a null item emptyResult stays false, so titleText is hidden.
                if (settingsItem != null) {
                    // read settingsItem.emptyResult
                    settingsItemIsEmptyResult = settingsItem.getEmptyResult();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (settingsItemIsEmptyResult) {
                        {
                            dirtyFlags |= 0x800L;
                        }
                    } else {
                        {
                            dirtyFlags |= 0x400L;
                        }
                    }
                }
                if (settingsItemIsEmptyResult) {
                    titleTextVisibility = 0;
                } else {
                    titleTextVisibility = 8;
                }
            }
        }
        // Listeners are wired only on invalidateAll: firstButton id 4, secondButton id 3,
        // iconFirst id 1, iconSecond id 5 and iconThird id 2.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstButton.setOnClickListener(callback4);
            this.secondButton.setOnClickListener(callback3);
            this.iconFirst.setOnClickListener(callback1);
            this.iconSecond.setOnClickListener(callback5);
            this.iconThird.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The adapter skips the view when its text already matches, so a rebind does not
            // rewrite text the field already holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchField, settingsItemSearchText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.iconSecond.setVisibility(iconSecondVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.iconThird.setVisibility(iconThirdVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Set only when the item bit, field 421 or invalidateAll is present, so other property
            // changes leave the current adapter in place.
            this.recyclerView.setAdapter(settingsItemLayoutMemberManager);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
    }

    // setter for item
    @Override
    public void setSettingsItem(@Nullable com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel settingsItem) {
        // Registers the model in slot 0 for change callbacks, stores it, marks 0x1, notifies under
        // property id 808 and requests a rebind. 0x1 is in every mask, so each view is refreshed.
        updateRegistration(0, settingsItem);
        this.item = settingsItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(808);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, @Nullable android.view.View view) {
        // Id 1 (iconFirst) calls onCancel, 2 (iconThird) hideInfo, 3 (secondButton) onRefresh, 4
        // (firstButton) showInfo and 5 (iconSecond) clearSearch.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel item = this.item;


                // Reading this.item once keeps the check and the call on one object; a click with
                // no model is ignored.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.onCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.hideInfo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.onRefresh();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.showInfo();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel item = this.item;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.clearSearch();
                }
                break;
            }
        }
    }
}
