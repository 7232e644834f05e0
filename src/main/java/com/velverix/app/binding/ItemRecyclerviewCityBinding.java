/*
 * Binds a CityItemViewModel to a list row with one text view: the city name goes to text, and a
 * tap anywhere on the row goes to the view model's onItemClick. Bit 0x1 marks the whole view
 * model, 0x2 the name property (id 373) and 0x4 the full refresh from invalidateAll;
 * executeBindings takes and clears these bits under the lock and re-reads getCityName when any of
 * them is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.location.CityItemViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class ItemRecyclerviewCityBinding extends SingleTextBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces the value with 0x4.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 2 is a plain view found by resource id; it goes to the superclass and its tag is
        // left alone.
        viewsWithIds.put(R.id.view, 2);
    }

    public ItemRecyclerviewCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemRecyclerviewCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // onItemClick ignores the sourceId 1 given here and handles every tap the same way.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();

    }

    // Field id 0 stands for a change of the whole view model; the others mark single properties.
    private boolean onChangeViewModel(CityItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String city = null;
        CityItemViewModel viewModel = this.viewModelHolder;
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                city = viewModel.getCityName();
            }

        }
        // 0x4 is set only by invalidateAll, so the row listener is attached on the first pass and
        // not again on later model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model city is null, which clears any text left from an earlier item.
            TextViewBindingAdapter.setText(this.text, city);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 is inside the 0x7 text mask and so covers
            // anything already pending.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CityItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CityItemViewModel viewModel) {
        // updateRegistration moves the property listener to the new view model; 0x1 then makes the
        // next pass re-read the city name.
        updateRegistration(0, viewModel);
        this.viewModelHolder = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // viewModelHolder is read at tap time, so a tap with no view model set does nothing.
        boolean viewModelNotNull = false;
        CityItemViewModel viewModel = this.viewModelHolder;
        viewModelNotNull = viewModel != null ? true : false;
        if (viewModelNotNull) {
            viewModel.onItemClick();
        }
    }

}
