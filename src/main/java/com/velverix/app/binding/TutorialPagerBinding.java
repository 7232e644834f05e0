/*
 * Binds a tutorial screen (a ViewPager, a bottom layout, a dots indicator and a button) to a
 * VideoTutorialPopupViewModel. The only thing it sets on a view is one click listener on the
 * button. Bit 0x1 marks an item change and 0x2 a full invalidation, and executeBindings acts only
 * on 0x2, so the listener goes on during the first pass after construction. Taps reach
 * onItemClick, which calls onNextClick on whatever item is current when the tap happens.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.tutorial.popup.VideoTutorialPopupViewModel;
import com.velverix.app.views.customviews.indicatorview.DotsIndicator;

public class TutorialPagerBinding extends OnboardingBinding2 implements PositionClickListener.ClickCallback {

    // -- [START] binding Instance variables -- //
    private static final  ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final  SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // These three views are found by id and fill slots 2 to 4; slot 0 (the root) and slot 1
        // (the button) come from binding tags.
        viewIds.put(R.id.viewpager_tutorial, 2);
        viewIds.put(R.id.bottom_view, 3);
        viewIds.put(R.id.dots_indicator, 4);
    }

    private long dirtyFlags = -1;
    // -- [END] binding Instance variables -- //

    // -- [START] view Instance variables -- //
    private final ConstraintLayout rootLayout;
    // -- [END] view Instance variables -- //

    // -- [START] clickListeners -- //
    private final View.OnClickListener clickListener;
    // -- [END] clickListeners -- //

    public TutorialPagerBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private TutorialPagerBinding(DataBindingComponent binder, View root, Object[] bindings) {
        super(binder, root, 1
            , (ConstraintLayout) bindings[3]
            , (AppCompatButton) bindings[1]
            , (DotsIndicator) bindings[4]
            , (ViewPager) bindings[2]
        );
        // Only the two tag-found views, the button and the root, have their markers cleared; the
        // views mapped by id are left as they are.
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the 0x2 bit, the only bit executeBindings tests, so this pass attaches the
            // button listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VideoTutorialPopupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(VideoTutorialPopupViewModel oldItem, int fieldId) {
        // Only id 0, a change to the whole item, is recognised; any other property id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnboardingItem(VideoTutorialPopupViewModel item) {
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so the pass this requests changes no view.
            // The new item takes effect because onItemClick reads this.item at tap time.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(937);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // -- [START] if viewModel -- //
        VideoTutorialPopupViewModel item = this.item;
        // A tap before any item is set does nothing, and the position argument is not checked
        // because there is only one listener.
        boolean viewModelNotNull = (item != null);
        if (viewModelNotNull) {
            item.onNextClick();
        }
        // -- [END] if viewModel -- //
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The listener is set only during a full invalidation, such as the one in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
}
