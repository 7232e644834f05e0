package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.channeldetails.items.ChannelDetailsDebugLog;

/*
* Data binding base for solely a tab layout view
*/
public abstract class TabOnlyBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    //Constructor TabOnlyBinding setting and views for tab layout
    protected TabOnlyBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout) {
        // localFieldCount is forwarded unchanged, and the tab layout stays fixed for the binding's
        // life.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations must accept a null tab value.
     */
    public abstract void setTabData(@androidx.annotation.Nullable ChannelDetailsDebugLog ChannelDetailsTab);

}
