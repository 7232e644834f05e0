/*
 * Abstract binding base for a screen with a toolbar, a RecyclerView and a swipe-to-refresh
 * container. It also holds a ChatListViewModel slot, which is set through the subclass-implemented
 * setRefreshModel and read through getRefreshModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.chatlist.ChatListViewModel;
import com.velverix.app.views.chat.CustomSwipeToRefresh;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final ToolbarView toolbarView;
    public final RecyclerView recyclerView;
    public final CustomSwipeToRefresh swipeRefresh;
    protected ChatListViewModel refreshModel;

    protected RefreshListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ToolbarView appBar,
            RecyclerView rvChannelDetails,
            CustomSwipeToRefresh refreshChannelDetails,
            AppCompatTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        // appBar, rvChannelDetails and refreshChannelDetails are kept under new names; the
        // textView parameter is dropped.
        this.toolbarView = appBar;
        this.recyclerView = rvChannelDetails;
        this.swipeRefresh = refreshChannelDetails;
    }

    public abstract void setRefreshModel(ChatListViewModel refreshModel);

    /**
     * Returns null until a subclass setter assigns refreshModel, since nothing in this class does.
     */
    public ChatListViewModel getRefreshModel() {
        return refreshModel;
    }
}
