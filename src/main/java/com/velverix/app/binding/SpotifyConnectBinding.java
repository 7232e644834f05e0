/*
 * Wires the two buttons of a connect-account dialog to a ConnectSpotifyAccountViewModel. In
 * dirtyFlags, bit 1 marks a model change and bit 2 the full rebind. executeBindings() only
 * attaches the two click listeners, and only on bit 2. The listeners route taps through
 * onItemClick(), which reads the current model at click time, so swapping models needs no rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.spotify.ConnectSpotifyAccountViewModel;

public class SpotifyConnectBinding extends DialogButtonsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the image and the two label views, which carry no binding expression, to slots 3 to 5
     * of the 6-slot array. There are no included layouts, so INCLUDES stays null.
     */
    private static final SparseIntArray VIEW_ID_TO_INDEX;
    @Nullable
    private final View.OnClickListener firstClickListener;
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags;

    public SpotifyConnectBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEW_ID_TO_INDEX));
    }

    private SpotifyConnectBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One observed field is declared: slot 0, which holds the model registered in setModel().
        super(dataBindingComponent, view, 1, (AppCompatButton) objArr[2], (AppCompatButton) objArr[1], (AppCompatImageView) objArr[3], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[5]);
        // Every bit is set until invalidateAll() narrows the flags to the full-rebind bit 2.
        this.dirtyFlags = -1;
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.img_spotify, 3);
        VIEW_ID_TO_INDEX.put(R.id.tv_connect_spotify_account_label, 4);
        VIEW_ID_TO_INDEX.put(R.id.tv_connect_spotify_account_message, 5);
    }

    /**
     * The flags are cleared under the lock even when only bit 1 was set. In that case the pass
     * changes no view.
     */
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            this.buttonOne.setOnClickListener(this.secondClickListener);
            this.buttonTwo.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bit 1. Bit 2 alone is enough, since
            // executeBindings() only acts on it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeSpotifyViewModel((ConnectSpotifyAccountViewModel) obj, i2);
    }

    /**
     * Bit 1 makes hasPendingBindings() report true until the next pass, even though that pass
     * updates nothing. Clicks already see the new model through this.model.
     */
    @Override
    public void setModel(@Nullable ConnectSpotifyAccountViewModel connectSpotifyAccountViewModel) {
        updateRegistration(0, connectSpotifyAccountViewModel);
        this.model = connectSpotifyAccountViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(808);
        super.requestRebind();
    }

    /**
     * Only id 0, a whole-model change, is handled. Other property ids return false and mark
     * nothing.
     */
    private boolean onChangeSpotifyViewModel(ConnectSpotifyAccountViewModel connectSpotifyAccountViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Listener 1, on buttonTwo, connects the account. Listener 2, on buttonOne (Cancel), closes
     * the screen. Both do nothing while model is null.
     */
    @Override
    public final void onItemClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                ConnectSpotifyAccountViewModel connectSpotifyAccountViewModel = this.model;

                if (connectSpotifyAccountViewModel != null) {
                    connectSpotifyAccountViewModel.onCancelClicked();
                }
            }
        } else {
            ConnectSpotifyAccountViewModel connectSpotifyAccountViewModel2 = this.model;

            if (connectSpotifyAccountViewModel2 != null) {
                connectSpotifyAccountViewModel2.onConnectClicked();
            }
        }
    }
}
