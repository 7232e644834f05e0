/*
 * Binds each Challenge in the list to a card through a ChallengeItemViewModel that carries the
 * context, the isVirtual flag and the shared ChallengeDetailsActions. updateChallenges swaps in a
 * new list and chosen challenge and redraws every card. A card counts as chosen when its id equals
 * the chosen challenge's id. The selected and alpha states are set again on every bind, so
 * recycled cards never keep an old look.
 */
package com.velverix.app.views.videographer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardListBinding4;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import java.util.ArrayList;
import java.util.Objects;

import app.challenge.model.Challenge;

/**
 * The active challenges a posted video can go to (which-challenge screen). A tapped card reports
 * its challenge through ChallengeItemViewModel (onChallengeClicked, which selects it); the selected
 * card stays opaque and the others are dimmed.
 */
public final class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.ChallengeHolder> {
    private final Context context;
    /**
     * Passed unchanged into every card's view model.
     */
    private final Boolean isVirtual;
    /**
     * The caller's list is held as given and replaced only by updateChallenges.
     */
    private ArrayList<Challenge> challenges;
    private final ChallengeDetailsActions listener;
    /**
     * Null means nothing is chosen yet, and then every card is drawn at full opacity.
     */
    private Challenge selected;

    public ChallengeListAdapter(Context context, Boolean isVirtual, ArrayList<Challenge> challenges, ChallengeDetailsActions listener) {
        this.context = context;
        this.isVirtual = isVirtual;
        this.challenges = challenges;
        this.listener = listener;
    }

    /**
     * Shows the given list with one challenge marked as chosen.
     */
    public final void updateChallenges(ArrayList<Challenge> challenges, Challenge selected) {
        this.challenges = challenges;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id's String hash serves as the item id, so "abc" gives 96354. A challenge with no id
        // falls back to its position.
        String id = challenges.get(position).getId();
        return id == null ? position : id.hashCode();
    }

    @Override
    public ChallengeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_challenge_view_virtual_without_video, parent, false);
        return new ChallengeHolder(view);
    }

    @Override
    public void onBindViewHolder(ChallengeHolder holder, int position) {
        Challenge challenge = challenges.get(position);
        holder.binding.setViewModel(new ChallengeItemViewModel(context, isVirtual, challenge, listener));
        holder.binding.executePendingBindings();
        // Both ids go through Objects.equals, so two null ids also count as a match.
        boolean chosen = selected != null && Objects.equals(selected.getId(), challenge.getId());
        // The selected state lets state-list drawables in the card show the chosen look.
        holder.itemView.setSelected(chosen);
        // With nothing chosen every card gets 1; with challenge A chosen, card A gets 1 and card B
        // gets 0.5.
        holder.itemView.setAlpha(selected == null || chosen ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    static final class ChallengeHolder extends RecyclerView.ViewHolder {
        final CardListBinding4 binding;

        ChallengeHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
