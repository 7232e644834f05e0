/*
 * Attaches click handlers to the login button and logo held by LoginBinding2 and routes their
 * clicks to an onboarding view model. setItem stores and observes the view model, but
 * executeBindings reads none of its properties. That pass installs the two PositionClickListener
 * instances only when the full-rebind bit 0x2 is set. onItemClick reads the view model at click
 * time, so replacing it through setItem redirects later clicks without any rebind.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverix.app.R;

public class WelcomeBinding2 extends LoginBinding2 implements com.velverix.app.listeners.PositionClickListener.ClickCallback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views land at indices 3 to 5 of the six-slot bindings array.
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.tv_rating_ripping, 4);
        sViewsWithIds.put(R.id.img_welcome_sckateboard, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reports position 2 to onItemClick; attached to loginButton.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerTwo;
    /**
     * Reports position 1 to onItemClick; attached to logo.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerOne;

    // bit 0x1 marks the view model, 0x2 requests a full rebind
    private long dirtyFlags = -1;

    public WelcomeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to LoginBinding2 in its parameter order: 2 login button, 5
        // image, 1 logo, then the two text views at 3 and 4.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.loginButton.setTag(null);
        this.logo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerTwo = new com.velverix.app.listeners.PositionClickListener(this, 2);
        this.onClickListenerOne = new com.velverix.app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setItem(@Nullable com.velverix.app.viewmodels.onboarding.OnboardingViewModel Item) {
        // Sets bit 0x1, which executeBindings never tests, so a new view model leaves the
        // installed listeners as they are. Those listeners need no update, because they read item
        // only when clicked.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(399);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.velverix.app.viewmodels.onboarding.OnboardingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.velverix.app.viewmodels.onboarding.OnboardingViewModel item, int fieldId) {
        // A whole-object change sets the same 0x1 bit and schedules a pass that changes no view.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        // Bit 0x2 comes only from invalidateAll, so the listeners are attached on the first pass
        // and on later full rebinds.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(this.onClickListenerTwo);
            this.logo.setOnClickListener(this.onClickListenerOne);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads this.item at click time; with no view model set, the click is ignored.
        final com.velverix.app.viewmodels.onboarding.OnboardingViewModel item = this.item;
        boolean itemJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull1 = false;
        com.velverix.app.viewmodels.onboarding.OnboardingViewModel item1 = this.item;

        itemJavaLangObjectNull = (item) != (null);
        itemJavaLangObjectNull1 = (item1) != (null);
        // Position 1 comes from logo and calls onSkipClicked. Position 2 comes from loginButton
        // and calls onContinueClicked. Any other position does nothing.
        switch (position) {
            case 1: {
                if (itemJavaLangObjectNull1) {
                    item1.onSkipClicked();
                }
                break;
            }
            case 2: {
                if (itemJavaLangObjectNull) {
                    item.onContinueClicked();
                }
                break;
            }
        }
    }
}
