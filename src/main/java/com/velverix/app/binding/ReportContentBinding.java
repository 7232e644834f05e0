/*
 * Binds a ReportOptionViewModel to a clickable row that shows the model's message and sends a
 * click on the root layout to the model's onSubmitClick. The model is observed as slot 0, and
 * property id 373 and whole-model changes become dirty bits. executeBindings rereads the message
 * on any bit, while it attaches the click listener only on a full rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.report.ReportOptionViewModel;

public class ReportContentBinding extends EmptyLayoutBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;

        // Id-mapped view in slot 2, passed to the super constructor as its ConstraintLayout; slots
        // 0 and 1 are the root and the message text held by this class.
        sViewsWithIds.put(R.id.btn_inappropriate_content, 2);
    }

    private final ConstraintLayout rootLayout;

    private final AppCompatTextView contentText;
    private long mDirtyFlags = -1;
    private final View.OnClickListener clickListener;


    public ReportContentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is contentText, and 2 is the id-mapped layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (AppCompatTextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        // Built with this as its callback and id 1; onItemClick handles what it delivers.
        this.clickListener = new PositionClickListener(this, 1);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; bits 0x1 and 0x2 stand for the model and its message.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(ReportOptionViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread the message; the click listener is not
            // reattached, since onItemClick reads viewModelHolder only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(487);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChanged((ReportOptionViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId is a data binding property id; 0 means all properties
    private boolean onFieldChanged(ReportOptionViewModel object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 373: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = null;
        ReportOptionViewModel viewModel = viewModelHolder;

        if ((dirtyFlags & 0x7L) != 0) {


            // The mask 0x7 includes every bit, so any pending change rereads the message; a null
            // model leaves it null and clears the text.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    message = viewModel.getMessage();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the root layout, not on the id-mapped layout, and only when 0x4
            // is set.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, message);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean androidDatabindingViewModelHolderNull = false;
        ReportOptionViewModel viewModelHolder = this.viewModelHolder;

        androidDatabindingViewModelHolderNull = (viewModelHolder) != (null);
        // A click while no model is bound is ignored; position and view are unused.
        if (androidDatabindingViewModelHolderNull) {


            viewModelHolder.onSubmitClick();
        }
    }
}
