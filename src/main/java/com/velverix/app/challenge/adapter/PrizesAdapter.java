/*
 * Lists prize entries (RankPrice) in a RecyclerView using item_prizes_view rows. Each bind wraps
 * the prize and its row position in a new ChallengeSponsorViewModel and sets it on the row's
 * TwoLabelBinding. The adapter keeps one list object for its whole life: setPrizes clears and
 * refills it in place, so the list handed to the constructor changes too. Holders create their
 * binding once, on creation or on the first attach after it is still null, and unbind it when
 * detached.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.TwoLabelBinding;
import com.velverix.app.challenge.binding.ChallengeSponsorViewModel;

import app.challenge.model.RankPrice;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PrizesAdapter extends RecyclerView.Adapter<PrizesAdapter.PrizesViewHolder> {
    /**
     * Can be null, since the constructor does not check it; then getItemCount, onBindViewHolder
     * and setPrizes each throw from their checkNotNull.
     */
    private ArrayList<RankPrice> prizes;

    /**
     * The caller's list is kept as is, not copied; a null only fails on first use.
     */
    public PrizesAdapter(ArrayList<RankPrice> prizes) {
        this.prizes = prizes;
    }
    public final class PrizesViewHolder extends RecyclerView.ViewHolder {
        private TwoLabelBinding binding;
        public PrizesViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) PrizesAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            this.initBinding();
        }

        /**
         * Binds only when the field is null; after unbind the reference stays, so this does
         * nothing on later attaches.
         */
        public final void initBinding() {
            if (this.binding == null) {
                this.binding = (TwoLabelBinding) DataBindingUtil.bind(this.itemView);
                TwoLabelBinding twoLabelBinding = this.binding;
                Intrinsics.checkNotNull((Object) twoLabelBinding);
                twoLabelBinding.executePendingBindings();
            }
        }

        /**
         * If no binding exists the call returns quietly and the row keeps its previous view model.
         */
        public final void bindViewModel( ChallengeSponsorViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            TwoLabelBinding twoLabelBinding = this.binding;
            if (twoLabelBinding == null) {
                return;
            }

            Intrinsics.checkNotNull(twoLabelBinding);
            twoLabelBinding.setViewModel(itemViewModel);
        }

        public final void unbind() {
            TwoLabelBinding twoLabelBinding = this.binding;
            if (twoLabelBinding != null) {
                Intrinsics.checkNotNull((Object) twoLabelBinding);
                twoLabelBinding.unbind();
            }
        }
    }

    @Override
    public void onBindViewHolder(PrizesAdapter.PrizesViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<RankPrice> list = this.prizes;
        Intrinsics.checkNotNull((Object) list);
        Object item = list.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "challengePricesModelList!![position]");
        RankPrice prize = (RankPrice) item;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        // The row index goes to the view model with the prize; the first row gets 0, the third
        // gets 2.
        ChallengeSponsorViewModel viewModel = new ChallengeSponsorViewModel(context, prize, position);
        holder.bindViewModel(viewModel);
    }

    @Override
    public PrizesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prizes_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PrizesAdapter.PrizesViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow( PrizesViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Ensures a binding exists before the row is shown, in case construction left the field
        // null.
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow( PrizesViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Clears and refills the same list object instead of replacing it. If challengePrices is that
     * very list, clear empties it before addAll, leaving no prizes at all.
     */
    public final void setPrizes( ArrayList<RankPrice> challengePrices) {
        Intrinsics.checkNotNullParameter(challengePrices, "challengePrices");
        ArrayList<RankPrice> list = this.prizes;
        Intrinsics.checkNotNull((Object) list);
        list.clear();
        ArrayList<RankPrice> currentPrizes = this.prizes;
        Intrinsics.checkNotNull((Object) currentPrizes);
        currentPrizes.addAll(challengePrices);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Throws rather than reporting zero when the list is null.
        ArrayList<RankPrice> list = this.prizes;
        Intrinsics.checkNotNull((Object) list);
        return list.size();
    }
}
