/*
 * Binds an InviteFriendsViewModel to a friends list screen: the search text and its watcher, the
 * RecyclerView adapter, a progress bar, a bottom bar, and a content area whose visibility and root
 * background colour follow an enabled flag. Property notifications become bits in dirtyFlags.
 * executeBindings snapshots them and refreshes only the views that depend on them, testing each
 * group against a mask made of its own bit plus bit 0 (whole model) and bit 6 (full rebind). Two
 * position-tagged click listeners send button taps to onInviteClicked and onSkipClicked.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.connections.InviteFriendsViewModel;
import com.velverix.app.views.invitefriends.InviteFriendsAdapter;

public class InviteFriendsBinding extends ListScreenBinding implements PositionClickListener.ClickCallback {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have a resource id but no binding expression; they are found by id into slots 8
     * to 14, after the root at 0 and the tagged views at 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;
    private SearchTextWatcher textWatcher;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_group, 8);
        sViewsWithIds.put(R.id.tv_add_friends_label, 9);
        sViewsWithIds.put(R.id.tv_add_friends_sublabel, 10);
        sViewsWithIds.put(R.id.cl_search_view, 11);
        sViewsWithIds.put(R.id.img_search, 12);
        sViewsWithIds.put(R.id.rivals_container, 13);
        sViewsWithIds.put(R.id.constarint_bottom, 14);
    }


    public InviteFriendsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the total slot count: the root, seven bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private InviteFriendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatButton) bindings[2], (AppCompatButton) bindings[7], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[1], (AppCompatAutoCompleteTextView) bindings[4], (ProgressBar) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[12], (RecyclerView) bindings[5], (ConstraintLayout) bindings[13], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[3]);
        // Only views with binding expressions carry tags to clear; the id-only views have none.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.contentLayout.setTag(null);
        this.searchInput.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Through position 1, firstButton ends up calling onInviteClicked; through position 2,
        // secondButton calls onSkipClicked.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 6 alone; every refresh mask in executeBindings includes 64, so this one bit
            // redoes all views and reattaches the click listeners.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((InviteFriendsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(InviteFriendsViewModel viewModel, int fieldId) {
        // Each observed id maps to one bit: 0 to 1, 639 to 2, 597 to 4, 537 to 8, 130 to 16 and
        // 453 to 32. By the masks in executeBindings, bit 2 drives the enabled look, 4 the
        // progress bar, 8 the search text, 16 the adapter and 32 the bottom bar. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 639) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 597) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 537) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 453) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(InviteFriendsViewModel viewModel) {
        // Observation of slot 0 moves to the new model, and bit 0 then refreshes every group
        // because each mask includes 1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(297);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        int visibilityContent;
        int visibilityBottom;
        int backgroundColor;
        int visibilityBar;
        SearchTextWatcher watcher;
        InviteFriendsAdapter adapter;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and clear under the lock so that changes arriving mid-pass set new bits for
            // a later pass.
            this.dirtyFlags = 0;
        }
        InviteFriendsViewModel viewModel = this.viewModel;
        // bit 6 (64) is the full rebind set by invalidateAll()
        long dirtyFlags = j & 127;
        if (dirtyFlags != 0) {
            // Mask 73 = 64|8|1: the search text is read again only on a full rebind, a new model
            // or the bit-8 property.
            if ((j & 73) == 0 || viewModel == null) {
                str = null;
            } else {
                str = viewModel.getSearchQuery();
            }
            long dirtyFlags2 = j & 67;
            // Mask 67 = 64|2|1 covers the enabled flag; a null model counts as disabled.
            if (dirtyFlags2 != 0) {
                boolean z;
                if (viewModel != null) {
                    z = viewModel.getEnabled();
                } else {
                    z = false;
                }
                if (dirtyFlags2 != 0) {
                    long j3;
                    long j2;
                    if (z) {
                        j3 = j | 256;
                        j2 = 16384;
                    } else {
                        j3 = j | 128;
                        j2 = 8192;
                    }
                    j = j3 | j2;
                }
                // Enabled picks backgroundBlack and shows contentLayout with 0; disabled picks
                // backgroundGrey and hides it with 8 (GONE).
                backgroundColor = z ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.backgroundBlack) : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.backgroundGrey);
                if (z) {
                    visibilityContent = 0;
                } else {
                    visibilityContent = 8;
                }
            } else {
                backgroundColor = 0;
                visibilityContent = 0;
            }
            long dirtyFlags3 = j & 97;
            if (dirtyFlags3 != 0) {
                // safeUnbox turns a null Boolean into false, including the null used when there is
                // no model, and false hides bottomLayout.
                boolean needsFetch = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getNeedsFetch() : null);
                if (dirtyFlags3 != 0) {
                    j |= needsFetch ? 4096L : 2048L;
                }
                if (needsFetch) {
                    visibilityBottom = 0;
                } else {
                    visibilityBottom = 8;
                }
            } else {
                visibilityBottom = 0;
            }
            long dirtyFlags4 = j & 69;
            if (dirtyFlags4 != 0) {
                // Syncing shows the progress bar; not syncing, or having no model, sets it to 8
                // (GONE).
                boolean isLoading = viewModel != null ? viewModel.getSyncing() : false;
                if (dirtyFlags4 != 0) {
                    j |= isLoading ? 1024L : 512L;
                }
                if (isLoading) {
                    visibilityBar = 0;
                } else {
                    visibilityBar = 8;
                }
            } else {
                visibilityBar = 0;
            }
            // One SearchTextWatcher is created lazily and retargeted at the current model on each
            // pass that matches mask 65; with no model the watcher value is null.
            if ((j & 65) != 0 && viewModel != null) {
                if (this.textWatcher == null) {
                    this.textWatcher = new SearchTextWatcher();
                }
                watcher = this.textWatcher.withViewModel(viewModel);
            } else {
                watcher = null;
            }
            if ((j & 81) != 0 && viewModel != null) {
                // Mask 81 = 64|16|1 ties the adapter to the bit-16 property.
                adapter = viewModel.getAdapter();
            } else {
                adapter = null;
            }
        } else {
            // These values never reach a view, since each write below needs a bit within 127 and
            // this branch means none is set.
            adapter = null;
            str = null;
            backgroundColor = 0;
            visibilityContent = 0;
            visibilityBottom = 0;
            visibilityBar = 0;
            watcher = null;
        }
        long dirtyFlags5 = j & 64;
        if (dirtyFlags5 != 0) {
            // Listeners are attached only when bit 6 is set, which happens on the first pass and
            // after each invalidateAll.
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
        if ((j & 67) != 0) {
            this.contentLayout.setVisibility(visibilityContent);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((j & 73) != 0) {
            // setText skips the write when the content is unchanged, so text the user just typed
            // that comes back from the model does not reset the field.
            TextViewBindingAdapter.setText(this.searchInput, str);
        }
        if ((j & 65) != 0) {
            // The watcher goes in as the on-change callback and replaces any earlier one; a null
            // watcher detaches it, so edits stop reaching the model.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, watcher, null, null);
        }
        if ((j & 97) != 0) {
            this.bottomLayout.setVisibility(visibilityBottom);
        }
        if ((j & 81) != 0) {
            // The view model's static helper receives the adapter, or null when there is no model.
            InviteFriendsViewModel.bindAdapter(this.recyclerView, adapter);
        }
        if ((j & 69) != 0) {
            this.progressBar.setVisibility(visibilityBar);
        }
    }

    @Override
    public final void onItemClick(int clickCounterType, View v) {
        boolean z = false;
        // Position 1 calls onInviteClicked and position 2 calls onSkipClicked; without a model
        // nothing happens.
        switch (clickCounterType) {
            case 1:
                InviteFriendsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.onInviteClicked();
                    return;
                }
                return;
            case 2:
                InviteFriendsViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    z = true;
                }
                if (z) {
                    viewModel2.onSkipClicked();
                    return;
                }
                return;
        }
    }


    /**
     * Forwards each text change in the search field to the model that withViewModel set most
     * recently.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InviteFriendsViewModel viewModel;

        public SearchTextWatcher withViewModel(InviteFriendsViewModel viewModel2) {
            this.viewModel = viewModel2;
            // Returning null for a null model lets executeBindings pass null to setTextWatcher
            // instead of a watcher with no target.
            return viewModel2 == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Within this binding, withViewModel is called only with a non-null model before the
            // watcher is attached.
            this.viewModel.onTextChanged(s, start, before, count);
        }
    }

}
