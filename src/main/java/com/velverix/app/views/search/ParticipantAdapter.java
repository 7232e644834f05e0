/*
 * Shows a capped strip of challenge participant images inside a search row. The first position
 * uses a leader layout when that participant has a video thumbnail and a rating above "0.0"; every
 * other row uses the plain participant layout. The shown count is capped from the challenge's
 * video-submitted flag and its first participant's thumbnail. Each holder lazily creates the
 * binding for its layout and gets a new ChallengeCompetitorViewModel on every bind.
 */
package com.velverix.app.views.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.challenge.ChallengeData;
import app.search.model.challenge.ChallengeParticipant;

import com.velverix.app.R;
import com.velverix.app.binding.AvatarBinding5;
import com.velverix.app.binding.AvatarBinding6;
import com.velverix.app.bindings.ChallengeCompetitorViewModel;

import java.util.List;

public final class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
    /**
     * Read only for the row cap; the images themselves come from participants.
     */
    private ChallengeData challenge;
    private List<ChallengeParticipant> participants;
    private final int leaderViewType;
    private final int participantViewType;

    public ParticipantAdapter(ChallengeData challenge, List<ChallengeParticipant> mList) {
        super();
        this.challenge = challenge;
        this.participants = mList;
        leaderViewType = 1;
        participantViewType = 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the leader; a later participant with a score still gets the
        // participant layout.
        return position == 0 && hasScore(position) ? leaderViewType : participantViewType;
    }

    @Override
    public int getItemCount() {
        if (challenge.isVideoSubmitted()) {
            // Example: 10 participants with the video submitted shows 4; with 3 participants, all
            // 3.
            return participants.size() > 4 ? 4 : participants.size();
        } else {
            // Reads the challenge's own participant list, not the adapter's list. An empty list
            // counts as no thumbnail.
            String thumbnailFileId = challenge.getChallengeParticipants().isEmpty() ? null : challenge.getChallengeParticipants().get(0).getVideoThumbnailFileId();
            if (thumbnailFileId == null || thumbnailFileId.isEmpty()) {
                // Without a thumbnail the cap rises to 7, so 10 participants show 7 and 5 show 5.
                return participants.size() > 7 ? 7 : participants.size();
            } else {
                return participants.size() > 4 ? 4 : participants.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        // The holder's type, fixed when it was created, decides which binding and setter are used.
        if (holder.getItemViewType() == leaderViewType) {
            holder.bindLeaderImage(
                    new ChallengeCompetitorViewModel(holder.itemView.getContext(), participants.get(position))
            );
        } else if (holder.getItemViewType() == participantViewType) {
            holder.bindParticipantImage(
                    new ChallengeCompetitorViewModel(holder.itemView.getContext(), participants.get(position))
            );
        }
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value other than leaderViewType inflates the plain participant layout.
        if (viewType == leaderViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_leader_participant_image, parent, false);
            return new ParticipantViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_participant_image, parent, false);
            return new ParticipantViewHolder(view);
        }
    }

    public final boolean hasScore(int position) {
        // The rating is compared as a string, character by character, not as a number: "4.5" and
        // "0.5" count as above "0.0", while "0.0", "" and "-1.0" do not. A missing or empty
        // thumbnail id returns false before the rating is read.
        return (participants.get(position).getVideoThumbnailFileId() != null
                && !participants.get(position).getVideoThumbnailFileId().isEmpty()
                && participants.get(position).getAverageRating() != null
                && participants.get(position).getAverageRating().compareTo("0.0") > 0);
    }


    /**
     * A holder uses only the binding for its layout: leader holders call bindLeaderImage and
     * participant holders call bindParticipantImage.
     */
    public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private AvatarBinding5 leaderImageBinding;
        private AvatarBinding6 participantImageBinding;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Creates the binding once per holder; every call sets the participant's view model.
         */
        public final void bindParticipantImage(
                ChallengeCompetitorViewModel viewModel
        ) {
            if (this.participantImageBinding == null) {
                this.participantImageBinding = DataBindingUtil.bind(itemView);
            }
            participantImageBinding.setItem(viewModel);
            participantImageBinding.executePendingBindings();
        }

        /**
         * Creates the leader binding on first use; each later call only sets the new view model
         * and applies it at once.
         */
        public final void bindLeaderImage(
                ChallengeCompetitorViewModel viewModel
        ) {
            if (this.leaderImageBinding == null) {
                this.leaderImageBinding = DataBindingUtil.bind(itemView);
            }
            leaderImageBinding.setViewModel(viewModel);
            leaderImageBinding.executePendingBindings();
        }
    }
}
