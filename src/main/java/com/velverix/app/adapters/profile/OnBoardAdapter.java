/*
 * Shows a list of HashTag items in a RecyclerView, with each row inflated from
 * item_recyclerview_onbaord and driven by a HashtagViewModel through TabItemBinding.
 * onBindViewHolder builds a fresh view model on every bind from the shared context and both
 * listeners. The holder keeps that model so a row that is detached and attached again can hand it
 * back to its binding. replaceItems and addItems change the backing list and then refresh every
 * row. Each holder creates its binding once in its constructor, unbinds it on detach and sets the
 * stored model again on attach.
 */
package com.velverix.app.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.TabItemBinding;
import com.velverix.app.challenges.cards.FollowListener;
import com.velverix.app.challenges.cards.HashtagViewModel;

import app.video.response.HashTag;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OnBoardAdapter extends RecyclerView.Adapter<OnBoardAdapter.OnBoardViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder; the adapter keeps the reference it
     * was given, so addItems appends into whichever list object was passed in last.
     */
    private ArrayList<HashTag> onBoardModelList;
    private Context context;
    private FollowListener onBoardAdapterListener;
    private ItemSelectionListener onBoardViewModelListener;

    public OnBoardAdapter(ArrayList<HashTag> onBoardModelList, Context context,
                          FollowListener onBoardAdapterListener,
                          ItemSelectionListener onBoardViewModelListener) {

        // Each check throws at once, naming the parameter, when it is null, so a misconfigured
        // adapter fails at construction rather than at its first bind.
        Intrinsics.checkNotNullParameter(onBoardModelList, "onBoardModelList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onBoardAdapterListener, "onBoardAdapterListener");
        Intrinsics.checkNotNullParameter(onBoardViewModelListener, "onBoardViewModelListener");

        this.onBoardModelList = onBoardModelList;
        this.context = context;
        this.onBoardAdapterListener = onBoardAdapterListener;
        this.onBoardViewModelListener = onBoardViewModelListener;
    }

    /**
     *  Replaces the items.
     * */
    public final void replaceItems(ArrayList<HashTag> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // The list reference is swapped rather than copied, and the full refresh rebinds every
        // visible row.
        this.onBoardModelList = list;
        notifyDataSetChanged();
    }

    /** Appends a further page to the items. */
    public final void addItems(ArrayList<HashTag> list) {
        // Appends in place, and every row is redrawn, not only the newly added range.
        this.onBoardModelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.onBoardModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is only
        // reused for the same position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(OnBoardViewHolder tabViewHolder, int position) {
        Intrinsics.checkNotNullParameter(tabViewHolder, "holder");

        HashTag onBoardModel = this.onBoardModelList.get(position);
        Intrinsics.checkNotNullExpressionValue(onBoardModel, "onBoardModelList[position]");

        // A new view model is made on every bind; the holder stores it so onViewAttachedToWindow
        // can set it again after a detach.
        tabViewHolder.bind(new HashtagViewModel(this.context, this.onBoardAdapterListener, onBoardModel, this.onBoardViewModelListener));
    }

    @Override
    public OnBoardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_recyclerview_onbaord, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new OnBoardViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(OnBoardViewHolder tabViewHolder) {
        Intrinsics.checkNotNullParameter(tabViewHolder, "holder");
        super.onViewAttachedToWindow(tabViewHolder);
        // The binding survives the unbind done on detach, so this is a no-op once the constructor
        // has set it; setting the stored model again reconnects the row to the model that the
        // detach unbound.
        tabViewHolder.ensureBinding();
        // viewModel is still null only when the holder is attached before it has ever been bound.
        if (tabViewHolder.viewModel != null) {
            tabViewHolder.bind(tabViewHolder.viewModel);
        }
    }

    @Override
    public void onViewDetachedFromWindow(OnBoardViewHolder tabViewHolder) {
        Intrinsics.checkNotNullParameter(tabViewHolder, "holder");
        super.onViewDetachedFromWindow(tabViewHolder);
        // Unbinding stops the binding from reacting to its model while the row is off screen;
        // onViewAttachedToWindow restores it.
        tabViewHolder.unbind();
    }


    public final class OnBoardViewHolder extends RecyclerView.ViewHolder {
        private TabItemBinding binding;
        private HashtagViewModel viewModel;

        public OnBoardViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(OnBoardAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        public final void ensureBinding() {
            if (binding == null) {
                // If DataBindingUtil.bind returns null, binding is left null and the check below
                // throws, so construction fails instead of producing a holder with no binding.
                TabItemBinding tabItemBinding = (TabItemBinding) DataBindingUtil.bind(itemView);
                binding = tabItemBinding;
                Intrinsics.checkNotNull(tabItemBinding);
                tabItemBinding.executePendingBindings();
            }
        }

        public final void bind(HashtagViewModel hashtagViewModel) {
            Intrinsics.checkNotNullParameter(hashtagViewModel, "viewModel");
            // The model is stored before the null guard, so it is kept for a later rebind even
            // when no binding exists yet.
            viewModel = hashtagViewModel;
            TabItemBinding tabItemBinding = binding;
            if (tabItemBinding != null) {
                Intrinsics.checkNotNull(tabItemBinding);
                tabItemBinding.setTabItem(hashtagViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = binding;
            if (viewDataBinding != null) {
                Intrinsics.checkNotNull(viewDataBinding);
                viewDataBinding.unbind();
            }
        }
    }
}
