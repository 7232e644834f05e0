/*
 * Shows a list of challenge summaries in a RecyclerView, one item_invitation_view row each. For
 * every bound position it builds a fresh InvitationItemViewModel from the row's context, the
 * summary, the shared canInvite flag and the listener, and sets it on the holder's
 * ArticleCardBinding. Each holder calls initBinding when it is created and again on every attach,
 * but a binding is only made while the field is still null. Detaching unbinds that binding but
 * keeps the reference. setInvitations swaps the whole list and redraws every row.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ArticleCardBinding;
import com.velverix.app.challenge.binding.InvitationItemViewModel;
import com.velverix.app.views.challengedetails.ChallengeSubmissionListener;

import app.challenge.model.ChallengeSummary;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationListAdapter extends RecyclerView.Adapter<InvitationListAdapter.InvitationViewHolder> {

    /**
     * Only passed on unchanged to each row's view model; the adapter reads it for nothing else.
     */
    private boolean canInvite;

    /**
     * One instance shared by all rows; every InvitationItemViewModel receives this same listener.
     */
    private ChallengeSubmissionListener invitationListener;
    /**
     * Held by reference, so changes the caller makes to this list show up after the next notify,
     * and getItemCount reads its size directly.
     */
    private ArrayList<ChallengeSummary> invitations;
    /**
     * Both reference arguments are checked and throw at once if null, so the list and listener
     * fields start non-null.
     */
    public InvitationListAdapter(ArrayList<ChallengeSummary> mList, boolean canInvite, ChallengeSubmissionListener invitationListViewModelListener) {
        super();
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(invitationListViewModelListener, "invitationListViewModelListener");
        invitations = mList;
        this.canInvite = canInvite;
        invitationListener = invitationListViewModelListener;

    }

    @Override
    public void onBindViewHolder(InvitationListAdapter.InvitationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context,"holder.itemView.context");
        Object item = invitations.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
        ChallengeSummary invitation = (ChallengeSummary)item;
        // A new view model is built on every bind, so no per-row state survives recycling; the
        // binding keeps only the latest one.
        holder.bindViewModel(new InvitationItemViewModel(context,invitation,canInvite,invitationListener));
        }
    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new InvitationViewHolder(view);
    }
        @Override
        public void onViewAttachedToWindow(InvitationViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // A no-op once a binding exists; it only creates one if construction left the field null.
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(InvitationViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Replaces the reference instead of copying, then redraws all rows; a null argument throws
     * before the field changes.
     */
    public final void setInvitations( ArrayList<ChallengeSummary> invitations) {
        Intrinsics.checkNotNull(invitations);
        this.invitations = invitations;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return invitations.size();
    }
    public final class InvitationViewHolder extends RecyclerView.ViewHolder {
        private ArticleCardBinding binding;
        public InvitationViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) InvitationListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            this.initBinding();
        }

        public final void initBinding() {
            if (this.binding == null) {
                this.binding = (ArticleCardBinding) DataBindingUtil.bind(this.itemView);
                ArticleCardBinding articleCardBinding = this.binding;
                Intrinsics.checkNotNull((Object) articleCardBinding);
                articleCardBinding.executePendingBindings();
            }
        }

        /**
         * With no binding the view model is dropped silently, and the row keeps whatever it last
         * showed.
         */
        public final void bindViewModel( InvitationItemViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            ArticleCardBinding articleCardBinding = this.binding;
            if (articleCardBinding == null) {
                return;
            }
            Intrinsics.checkNotNull((Object) articleCardBinding);
            articleCardBinding.setArticleItem(itemViewModel);
        }

        /**
         * The binding reference is kept after unbind, so a later initBinding will not create a new
         * one.
         */
        public final void unbind() {
            ArticleCardBinding articleCardBinding = this.binding;
            if (articleCardBinding != null) {
                Intrinsics.checkNotNull((Object) articleCardBinding);
                articleCardBinding.unbind();
            }
        }
    }
}
