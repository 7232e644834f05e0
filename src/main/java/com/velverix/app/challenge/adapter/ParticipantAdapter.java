/*
 * Shows the avatars of one challenge's participants, capped at 4 or 7 entries, with an optional
 * leader layout in the first slot. getItemCount picks the cap. With leaderEnabled true, the cap
 * follows the challenge's video-submitted flag; otherwise it follows whether the challenge's own
 * first participant has a video thumbnail. getItemViewType gives the leader layout only at
 * position 0, when leaderEnabled is true and isLeaderAt holds for that participant.
 * onBindViewHolder builds a CompetitorItemViewModel from the participant at the position, and the
 * holder's bind method for that type creates its data binding once.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.AvatarBinding2;
import com.velverix.app.binding.AvatarBinding4;
import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
    /**
     * View type codes, set in the constructor: 1 for the leader avatar and 2 for every other
     * avatar.
     */
    private final int leaderViewType;
    private final int participantViewType;

    /**
     * Only the challenge is checked for null. participants may be null, which getItemCount treats
     * as empty. leaderEnabled is unboxed later, so it must not be null.
     */
    public ParticipantAdapter(Challenge challengeResponseModel, ArrayList<ChallengeParticipant> participantList, Boolean leaderEnabled) {
        super();
        Intrinsics.checkNotNullParameter(challengeResponseModel, "challengeResponseModel");
        this.leaderViewType = 1;
        this.participantViewType = 2;
        this.challenge = challengeResponseModel;
        this.participants = participantList;
        this.leaderEnabled = leaderEnabled;
    }

    // Shows at most 4 participants once a video was submitted, otherwise at most 7
    private int countWithChallengeFlag() {
        int count;
        // Example: a submitted video with 6 participants gives 4; without one, 6 gives 6 and 10
        // gives 7. The result never exceeds participants.size(), which keeps get(position) in
        // onBindViewHolder in range.
        if (this.challenge.getVideoSubmitted()) {
            if (this.participants.size() > 4) {
                count = 4;
            } else {
                count = this.participants.size();
            }
        } else if (this.participants.size() > 7) {
            count = 7;
        } else {
            count = this.participants.size();
        }

        return count;
    }

    // Shows at most 4 participants when the first one has a video thumbnail, otherwise at most 7
    private int countWithDescriptionCheck() {
        int count;
        // The labeled block lets the 4 cap skip the 7 cap: break jumps to the final return with
        // count 4, and fewer than 5 participants return their size at once. Example: thumbnail
        // present with 9 participants gives 4; no thumbnail gives 7. The thumbnail is read from
        // the challenge's participant list, but the cap applies to the list this adapter shows.
        label44: {
            ArrayList<ChallengeParticipant> challengeParticipants = this.challenge.getChallengeParticipants();
            if (challengeParticipants != null && !challengeParticipants.isEmpty()) {
                boolean hasThumbnail = false;
                ArrayList<ChallengeParticipant> firstParticipants = this.challenge.getChallengeParticipants();
                // An empty participant list on the challenge falls through to the 7 cap below.
                CharSequence thumbnailFileId = firstParticipants.get(0).getVideoThumbnailFileId();
                // A null or empty id counts as no thumbnail, the same test that computeViewType in
                // ChallengeAdapter applies through TextUtils.isEmpty.
                if (thumbnailFileId != null && thumbnailFileId.length() != 0) {
                    hasThumbnail = true;
                }

                if (hasThumbnail) {
                    if (this.participants.size() > 4) {
                        count = 4;
                        break label44;
                    }

                    count = this.participants.size();
                    return count;
                }
            }

            // Reached when the challenge's list is null or empty, or when its first participant
            // has no thumbnail.
            if (this.participants.size() > 7) {
                count = 7;
            } else {
                count = this.participants.size();
            }
        }

        return count;
    }

    /**
     * True only for a non-empty thumbnail id and an average rating above zero; a null in either
     * field gives false. Example: id set with rating 0.0 gives false, with 3.5 true. position must
     * lie within participants.
     */
    public final boolean isLeaderAt(int position) {
        if (this.participants.get(position).getVideoThumbnailFileId() != null) {
            CharSequence thumbnailFileId = this.participants.get(position).getVideoThumbnailFileId();
            if (thumbnailFileId.length() > 0) {
                if (this.participants.get(position).getAverageRating() != null) {
                    Double averageRating = this.participants.get(position).getAverageRating();
                    if (averageRating > 0.0D) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context;
        ChallengeParticipant participant;
        // The holder's creation type decides which binder runs. Each bind builds a fresh view
        // model from the participant at this position.
        if (holder.getItemViewType() == this.leaderViewType) {
            context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            participant = participants.get(position);
            CompetitorItemViewModel leaderViewModel = new CompetitorItemViewModel(context, participant);
            holder.bindLeaderParticipantImage(leaderViewModel);
        } else if (holder.getItemViewType() == this.participantViewType) {
            context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            participant = participants.get(position);
            CompetitorItemViewModel participantViewModel = new CompetitorItemViewModel(context, participant);
            holder.bindParticipantImage(participantViewModel);
        }

    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ParticipantViewHolder holder;
        // Inflated with attachToRoot false because RecyclerView adds the view itself. Every type
        // other than the leader gets the plain avatar layout.
        if (viewType == this.leaderViewType) {
            holder = new ParticipantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_participant_image,
                    parent, false));
        } else {
            holder = new ParticipantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participant_image, parent,
                    false));
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        int count;
        // A null list shows nothing. Otherwise leaderEnabled, unboxed here, selects which cap rule
        // applies.
        if (this.participants == null) {
            count = 0;
        } else {
            Boolean leader = this.leaderEnabled;
            count = leader ? this.countWithChallengeFlag() : this.countWithDescriptionCheck();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only the first slot can take the leader layout. The checks short-circuit, so isLeaderAt
        // runs only at position 0 with leaderEnabled true.
        if (position == 0 && this.leaderEnabled && this.isLeaderAt(position)) {
            viewType = this.leaderViewType;
        } else {
            viewType = this.participantViewType;
        }

        return viewType;
    }

    /**
     * challenge supplies the flags for the caps, and participants is the list shown by position.
     * leaderEnabled selects the cap rule and enables the leader slot.
     */
    private Challenge challenge;
    private ArrayList<ChallengeParticipant> participants;
    private Boolean leaderEnabled;

    /**
     * One holder class serves both layouts. The bind method called for its type creates only that
     * binding, so the other field stays null.
     */
    public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private AvatarBinding4 leaderImageBinding;
        private AvatarBinding2 participantImageBinding;


        public ParticipantViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindParticipantImage(CompetitorItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // The binding is created only on the first call for this holder. Every call sets its
            // view model.
            if (this.participantImageBinding == null) {
                this.participantImageBinding = (AvatarBinding2) DataBindingUtil.bind(this.itemView);
            }
            AvatarBinding2 binding = this.participantImageBinding;
            // Stops with an exception rather than calling a method on a null binding.
            Intrinsics.checkNotNull(binding);
            binding.setItem(viewModel);
            binding = this.participantImageBinding;
            Intrinsics.checkNotNull(binding);
            binding.executePendingBindings();

        }

        public final void bindLeaderParticipantImage(CompetitorItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // Same lazy pattern as bindParticipantImage, using the leader binding, which takes the
            // view model through setViewModel.
            if (this.leaderImageBinding == null) {
                this.leaderImageBinding = (AvatarBinding4) DataBindingUtil.bind(this.itemView);
            }
            AvatarBinding4 binding = this.leaderImageBinding;
            Intrinsics.checkNotNull(binding);
            binding.setViewModel(viewModel);
            binding = this.leaderImageBinding;
            Intrinsics.checkNotNull(binding);
            binding.executePendingBindings();

        }
    }

}
