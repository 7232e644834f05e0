/*
 * Binds a title, a subtitle, a RecyclerView adapter and one button to a ReportViewModel. Bits in
 * dirtyFlags mark what changed: 0x1 the view model, 0x2 field id 263, 0x4 field id 812 and 0x8 a
 * full refresh. executeBindings takes them and updates only the matching views. The button's click
 * comes back through onItemClick to onCloseClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.report.ReportViewModel;
import com.velverix.app.views.report.ReportAdapter;

public class ReportBindingImpl extends ListWithTextsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There are no id lookups: all five slots, the root at 0 and the bound views at 1 to 4, are
     * found by tag.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    /**
     * The constructor's invalidateAll replaces this with 0x8.
     */
    private long dirtyFlags = -1;

    public ReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (AppCompatButton) bindings[4],
            (RecyclerView) bindings[3],
            (TextView) bindings[1],
            (TextView) bindings[2]);
        this.refreshButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemsList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Position 1 is the only listener; executeBindings attaches it to refreshButton.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change made during this pass set a fresh bit
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportAdapter viewModelAdapter = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;

        ReportViewModel viewModel = viewModelHolder;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so id 812 rereads only the subtitle. The 0xb mask below pairs
            // id 263 with the title, and 0x9 touches the adapter only on a full refresh or a new
            // view model.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
        }
        // Only a full refresh attaches the listener, since it is final.
        if ((dirtyFlags & 0x8L) != 0) {
            this.refreshButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Receives null when no view model is bound.
            ReportViewModel.bindRecyclerView(this.itemsList, viewModelAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Clicks that arrive before a view model is set, or after it is cleared, are dropped.
        ReportViewModel viewModel1 = viewModelHolder;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel1) != (null);


        // the only callback of this layout, so the position is not checked
        if (viewModelJavaLangObjectNull) {
            viewModel1.onCloseClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which every mask in executeBindings includes.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReportViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are ids from the generated BR class
    private boolean onChangeViewModel(ReportViewModel ViewModel, int fieldId) {
        // Id 0 means every property changed. Unlisted ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 263) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 812) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model; bit 0x1 then refreshes the adapter, the
        // title and the subtitle.
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(490);
        super.requestRebind();
    }

}
