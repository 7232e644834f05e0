/*
 * Binds a recommended-videos panel to a WatchViewModel: visibility of the root, controls, progress
 * bar, list and text views, plus the list adapter, a label text and three click listeners. Each
 * observed field id of the model sets its own bit from 1 to 64, and invalidateAll sets bit 128.
 * executeBindings recomputes a view only when its mask shares a bit with the pending flags, and
 * bits 1 and 128 sit in every mask, so a new item or a full invalidation refreshes everything.
 * Clicks go through PositionClickListener instances that call onItemClick with a fixed id, which
 * invokes a model action when an item is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter2.RecommendedAdapter;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class RecommendedVideoBinding extends ChannelFragmentBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 10 to 12 have no expressions; indexes 1 to 9 are the bound views cast in the
        // constructor, and index 0 is the root.
        sViewsWithIds.put(R.id.img_recommended, 10);
        sViewsWithIds.put(R.id.container_show_more, 11);
        sViewsWithIds.put(R.id.tv_your_rivals_show_more, 12);
    }

    private final ConstraintLayout container;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public RecommendedVideoBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13, sIncludes, sViewsWithIds));

    }

    private RecommendedVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[8], (AppCompatButton) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[11], (AppCompatImageView) bindings[10], (ProgressBar) bindings[7], (RecyclerView) bindings[5], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[12]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.playButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelView.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The ids tie views to actions in onItemClick: rootLayout gets id 3 (openUploadEditor),
        // footerLayout id 1 (refreshRecommended) and playButton id 2 (openAthleteProfile), as
        // attached when bit 128 is set in executeBindings.
        this.mCallback1 = new PositionClickListener(this, 3);
        this.mCallback2 = new PositionClickListener(this, 1);
        this.mCallback3 = new PositionClickListener(this, 2);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 sits above the seven field bits and is the only bit that attaches click
            // listeners, so listeners are set on a full invalidation rather than on each field
            // change.
            this.mDirtyFlags = 128L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WatchViewModel) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeViewModel(WatchViewModel watchViewModel, int fieldId) {
        // Field ids map to bits as follows: 0→1, 482→2, 870→4, 385→8, 953→16, 703→32 and 661→64.
        // Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 482) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 870) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 385) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 953) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 703) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 661) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        int viewGoneControls;
        String titleLabel;
        int titleLabelGone;
        int recyclerGone;
        int progressBarGone;
        RecommendedAdapter adapter;
        int viewGoneTitle;
        int subtitleTitleGone;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WatchViewModel watchViewModel = this.item;
        // 255 covers bits 1 through 128. Each inner mask is 128|1 plus one field bit: for example,
        // 133 = 128|4|1 for the label text and 131 = 128|2|1 for the controls.
        if ((255 & j) != 0) {
            if ((j & 133) != 0) {
                // safeUnbox turns a null Boolean, including the value used for a null item, into
                // false.
                boolean itemLoggedIn = ViewDataBinding.safeUnbox(watchViewModel != null ? watchViewModel.getLoggedIn() : null);
                if ((j & 133) != 0) {
                    // Bits from 256 upward set here and in the groups below only extend the local
                    // copy of the mask; none of the later checks tests them.
                    if (itemLoggedIn) {
                        j |= 131072;
                    } else {
                        j |= 65536;
                    }
                }
                // The label always gets the same string resource; the logged-in value above
                // affects only the local mask bits.
                titleLabel = this.labelView.getResources().getString(R.string.recommended_video_label);
            } else {
                titleLabel = null;
            }
            if ((j & 145) != 0 && watchViewModel != null) {
                adapter = watchViewModel.getRecommendedAdapter();
            } else {
                adapter = null;
            }
            if ((j & 131) != 0) {
                boolean itemControlsVisible;
                if (watchViewModel != null) {
                    itemControlsVisible = watchViewModel.getLoggedIn();
                } else {
                    itemControlsVisible = false;
                }
                if ((j & 131) != 0) {
                    if (itemControlsVisible) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                // Logged in gives 0 (visible) controls and otherwise 8 (gone), so a null item
                // hides them.
                viewGoneControls = itemControlsVisible ? 0 : 8;
            } else {
                viewGoneControls = 0;
            }
            // 137 = 128|8|1. An empty recent list hides recyclerView (8) and shows subtitleText
            // (0), and a non-empty list does the reverse. For example, field 385 alone gives mask
            // 8, which matches 137 but not 193, so only these two views change.
            if ((j & 137) != 0) {
                boolean itemListEmpty;
                if (watchViewModel != null) {
                    itemListEmpty = watchViewModel.isEmptyRecent();
                } else {
                    itemListEmpty = false;
                }
                if ((j & 137) != 0) {
                    if (itemListEmpty) {
                        j |= 8192;
                    } else {
                        j |= 4096;
                    }
                    if ((j & 137) != 0) {
                        if (itemListEmpty) {
                            j |= 524288;
                        } else {
                            j |= 262144;
                        }
                    }
                }
                titleLabelGone = itemListEmpty ? 8 : 0;
                recyclerGone = itemListEmpty ? 0 : 8;
            } else {
                titleLabelGone = 0;
                recyclerGone = 0;
            }
            // 161 = 128|32|1: the progress bar is shown (0) only while isReelsLoading is true, and
            // is otherwise gone (8).
            if ((j & 161) != 0) {
                boolean itemLoading;
                if (watchViewModel != null) {
                    itemLoading = watchViewModel.isReelsLoading();
                } else {
                    itemLoading = false;
                }
                if ((j & 161) != 0) {
                    if (itemLoading) {
                        j |= 32768;
                    } else {
                        j |= 16384;
                    }
                }
                progressBarGone = itemLoading ? 0 : 8;
            } else {
                progressBarGone = 0;
            }
            // 193 = 128 | 64 | 1. A null item reads as having no recommendations.
            if ((j & 193) != 0) {
                boolean itemHasRecommended = ViewDataBinding.safeUnbox(watchViewModel != null ? watchViewModel.getHasRecommended() : null);
                if ((j & 193) != 0) {
                    if (itemHasRecommended) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                    if ((j & 193) != 0) {
                        if (itemHasRecommended) {
                            j |= 2097152;
                        } else {
                            j |= 1048576;
                        }
                    }
                }
                // rootLayout is shown only when the flag is set
                viewGoneTitle = itemHasRecommended ? 0 : 8;
                // titleText takes the opposite visibility of rootLayout, so one of the two is
                // shown and the other is gone.
                subtitleTitleGone = itemHasRecommended ? 8 : 0;
            } else {
                viewGoneTitle = 0;
                subtitleTitleGone = 0;
            }
        } else {
            // With no dirty bits every value keeps its default and every later mask check fails,
            // so no view is touched.
            titleLabel = null;
            adapter = null;
            viewGoneTitle = 0;
            progressBarGone = 0;
            titleLabelGone = 0;
            subtitleTitleGone = 0;
            viewGoneControls = 0;
            recyclerGone = 0;
        }
        // Bit 128 comes from invalidateAll or the initial all-ones mask, so listeners are attached
        // on the first pass and after each full invalidation.
        if ((j & 128) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
            this.playButton.setOnClickListener(this.mCallback3);
            this.footerLayout.setOnClickListener(this.mCallback2);
        }
        if ((193 & j) != 0) {
            this.rootLayout.setVisibility(viewGoneTitle);
            this.titleText.setVisibility(subtitleTitleGone);
        }
        if ((j & 131) != 0) {
            this.controlsLayout.setVisibility(viewGoneControls);
        }
        if ((161 & j) != 0) {
            this.progressBar.setVisibility(progressBarGone);
        }
        if ((j & 137) != 0) {
            this.recyclerView.setVisibility(titleLabelGone);
            this.subtitleText.setVisibility(recyclerGone);
        }
        // 145 = 128|16|1: the adapter is rebound on field 953 or a new item, and a null item
        // passes a null adapter.
        if ((145 & j) != 0) {
            WatchViewModel.bindRecommendedAdapter(this.recyclerView, adapter);
        }
        if ((j & 133) != 0) {
            TextViewBindingAdapter.setText(this.labelView, titleLabel);
        }

    }

    @Override
    public void setChannelItem(WatchViewModel item) {
        // Local field 0 observes the item so its changes reach onFieldChange; bit 1 makes every
        // group recompute on the next pass.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(955);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean viewModelRefreshViewModel = false;
        // position is the id given to PositionClickListener in the constructor. Each case reads
        // the current item at click time and does nothing when it is null.
        switch (position) {
            case 1:
                WatchViewModel watchViewModel = this.item;
                if (watchViewModel != null) {
                    viewModelRefreshViewModel = true;
                }
                if (viewModelRefreshViewModel) {
                    watchViewModel.refreshRecommended();
                    return;
                }
                return;
            case 2:
                WatchViewModel watchViewModel2 = this.item;
                if (watchViewModel2 != null) {
                    viewModelRefreshViewModel = true;
                }
                if (viewModelRefreshViewModel) {
                    watchViewModel2.openAthleteProfile();
                    return;
                }
                return;
            case 3:
                WatchViewModel watchViewModel3 = this.item;
                if (watchViewModel3 != null) {
                    viewModelRefreshViewModel = true;
                }
                if (viewModelRefreshViewModel) {
                    watchViewModel3.openUploadEditor();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
