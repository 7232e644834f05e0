/*
 * Binds a small layout to a DisconnectSpotifyAccountViewModel. Its only dynamic work is attaching
 * two PositionClickListener callbacks, and both forward to the model's onDisconnectClicked. A full
 * invalidation sets bit 1, and only that bit makes executeBindings attach the listeners. Setting
 * the model sets bit 0 and does not reattach anything, because clicks read mViewModelHolder at the
 * moment they happen.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.spotify.DisconnectSpotifyAccountViewModel;

public class SpotifyConnectBinding2 extends SimpleActionBinding implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3–6 hold views with no binding expressions, passed to the superclass by index.
        sViewsWithIds.put(R.id.img_spotify, 3);
        sViewsWithIds.put(R.id.tv_connect_spotify_account_label, 4);
        sViewsWithIds.put(R.id.tv_connect_spotify_account_message, 5);
        sViewsWithIds.put(R.id.tv_remember_message, 6);
    }

    private final ConstraintLayout rootLayout;

    public SpotifyConnectBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots (0–6), indexed in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SpotifyConnectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // The button is given sourceId 2 and the message text sourceId 1; onItemClick sends both
        // ids to the same action.
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only bit executeBindings tests, so this is what makes the listeners get
        // attached.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(DisconnectSpotifyAccountViewModel ViewModelHolder) {
        updateRegistration(0, ViewModelHolder);
        this.mViewModelHolder = ViewModelHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(808);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHolder((DisconnectSpotifyAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty; any other property change returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModelHolder(DisconnectSpotifyAccountViewModel ViewModelHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.messageText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                DisconnectSpotifyAccountViewModel viewModelHolder = mViewModelHolder;
                if (viewModelHolder != null) {
                    viewModelHolder.onDisconnectClicked();
                }
                break;
            }
            case 1: {
                DisconnectSpotifyAccountViewModel viewModelHolder = mViewModelHolder;
                if (viewModelHolder != null) {
                    viewModelHolder.onDisconnectClicked();
                }
                break;
            }
        }
    }
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag: bit 0 view model, bit 1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
