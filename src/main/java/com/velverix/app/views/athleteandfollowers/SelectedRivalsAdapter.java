/*
 * Shows the users already chosen as rivals, as athlete cards with the check icon hidden. A
 * selection coming back from a card's view model removes that user from the list. It then reports
 * the user to the SelectedAdapterEventListener, first as deselected and then as removed. Tapping a
 * card's avatar or name opens that user's competitor profile, and each view holder keeps one data
 * binding that is unbound when its view leaves the window.
 */
package com.velverix.app.views.athleteandfollowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.athletesearch.AthleteCardViewModel;
import com.velverix.app.binding.CardProfileBinding;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectedRivalsAdapter extends RecyclerView.Adapter<SelectedRivalsAdapter.SelectedAdapterViewHolder> implements AthleteItemListener {
    /**
     * Holds the caller's list object and is shrunk in place by onAthleteSelected, so the caller's
     * list loses removed rivals too.
     */
    private ArrayList<User> items;
    private Context context;
    private SelectedAdapterEventListener listener;

    public SelectedRivalsAdapter(Context context, ArrayList<User> mList, SelectedAdapterEventListener selectedAdapterEventListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(selectedAdapterEventListener, "selectedAdapterEventListener");
        this.context = context;
        this.items = mList;
        this.listener = selectedAdapterEventListener;
    }

    /**
     * Synchronized and bounds-checked, so a position outside 0 to size - 1 is ignored without any
     * callback. For items [A, B, C] and position 1, B's flag is flipped, B is removed and C moves
     * to position 1. notifyDataSetChanged redraws every row because every later position shifted.
     * The listener receives the passed user, not the removed one.
     */
    @Override
    public synchronized void onAthleteSelected(User userShortProfile, int position) {
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        if (position >= 0 && position < items.size()) {
            User profile = this.items.get(position);
            Boolean followedFlag = this.items.get(position).getFollowedFlag();
            Intrinsics.checkNotNull(followedFlag);
            profile.setFollowedFlag(!followedFlag);
            this.items.remove(position);
            notifyDataSetChanged();
            listener.onRivalDeselected(userShortProfile);
            listener.onRivalRemoved(userShortProfile);
        }

    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<User> getItems() {
        return this.items;
    }

    public void onBindViewHolder(SelectedAdapterViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        User item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
        // A new view model is made on every bind, with this adapter as its listener and the
        // bind-time position.
        holder.bindViewModel(new AthleteCardViewModel(this.context, this, item, false, position));
        CardProfileBinding cp = holder.getBinding();
        Intrinsics.checkNotNull(cp);
        // INVISIBLE rather than GONE, so the check icon keeps its space in the shared
        // item_recyclerview_athlete layout but is not shown.
        cp.profileImage.setVisibility(View.INVISIBLE);
        CardProfileBinding cp1 = holder.getBinding();
        Intrinsics.checkNotNull(cp1);
        // Reads the user at the bind-time position when tapped and opens CompetitorProfileActivity
        // with its USER_ID through BaseActivity.navigateReplacing; the context must be a
        // BaseActivity, or the cast throws.
        cp1.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundleData = new Bundle();
                bundleData.putString("USER_ID", items.get(position).getUserId());
                intent.putExtras(bundleData);
                ((BaseActivity)getContext()).navigateReplacing((BaseActivity)getContext(), CompetitorProfileActivity.class, bundleData);

            }
        });
        CardProfileBinding cp2 = holder.getBinding();
        Intrinsics.checkNotNull(cp2);

        // Same navigation as the avatar, so the name and the picture lead to one profile.
        cp2.titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundleData = new Bundle();
                bundleData.putString("USER_ID", items.get(position).getUserId());
                intent.putExtras(bundleData);
                ((BaseActivity)getContext()).navigateReplacing((BaseActivity)getContext(), CompetitorProfileActivity.class, bundleData);

            }
        });
    }

    public int getItemCount() {
        return this.items.size();
    }

    public SelectedAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_athlete, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new SelectedAdapterViewHolder(itemView);
    }

    public void onViewAttachedToWindow(SelectedAdapterViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Only creates a binding while none exists yet; otherwise sets its view model again.
        holder.bindIfNeeded();
    }

    public void onViewDetachedFromWindow(SelectedAdapterViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // unbind leaves the binding field set, so reattaching resets the view model instead of
        // binding again.
        holder.unbind();
    }

    /**
     * Takes on the caller's list without copying and redraws all rows; null fails the
     * checkNotNull.
     */
    public final void setItems(ArrayList<User> mList) {
        Intrinsics.checkNotNull(mList);
        this.items = mList;
        this.notifyDataSetChanged();
    }

    public final class SelectedAdapterViewHolder extends RecyclerView.ViewHolder {
        private CardProfileBinding binding;

        public SelectedAdapterViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.bindIfNeeded();
        }

        /**
         * The first call binds the item view and applies it at once; later calls set the current
         * view model again, and do nothing if none was ever set.
         */
        public final void bindIfNeeded() {
            if (this.binding == null) {
                this.binding = (CardProfileBinding) DataBindingUtil.bind(this.itemView);
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.executePendingBindings();
            } else if (this.binding.getViewModel() != null) {
                this.binding.setViewModel(this.binding.getViewModel());
            }
        }

        public final CardProfileBinding getBinding() {
            return this.binding;
        }

        public final void bindViewModel(AthleteCardViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (this.binding != null) {
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.setViewModel(viewModel);
            }

        }

        /**
         * Does nothing when there is no binding; the field is kept for reuse by bindIfNeeded.
         */
        public final void unbind() {
            if (this.binding != null) {
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.unbind();
            }

        }
    }
}
