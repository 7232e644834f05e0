/*
 * Shows challenge judges in a RecyclerView, one row per ChallengeJudge, each row driven by a
 * JudgeViewModel built at bind time from the context, the judge, whether it is the last row and
 * the showScores flag. Each holder binds its item view once when it is created. onBindViewHolder
 * gives it a new view model, detach unbinds it, and attach sets the remembered view model again.
 * The adapter keeps the caller's list itself, so appendJudges and clearJudges change that same
 * list and then redraw every row.
 */
package com.velverix.app.views.challengedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.UserRowBinding2;
import com.velverix.app.adapter.JudgeViewModel;

import app.challenge.model.ChallengeJudge;

import java.util.ArrayList;

public final class ChallengeJudgeAdapter extends RecyclerView.Adapter<ChallengeJudgeAdapter.ChallengeJudgeViewHolder> {
    /**
     * The list passed to the constructor is kept by reference, so appends and clears made here are
     * seen by anyone else holding it.
     */
    private ArrayList<ChallengeJudge> judges;
    private ChallengeDetailsCallbacks judgeItemListener;
    private Context context;
    private boolean showScores;

    /**
     * Adds to the end, then refreshes every row rather than only the new range.
     */
    public final void appendJudges(ArrayList<ChallengeJudge> judges) {
        this.judges.addAll(judges);
        notifyDataSetChanged();
    }

    public final void clearJudges() {
        judges.clear();
        notifyDataSetChanged();
    }

    public ChallengeJudgeAdapter(Context context,ArrayList<ChallengeJudge> mList, ChallengeDetailsCallbacks judgeItemListener, boolean showScores) {
        this.context = context;
        this.judges = mList;
        this.judgeItemListener = judgeItemListener;
        this.showScores = showScores;
    }

    @Override
    public ChallengeJudgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_judge, parent, false);

        return new ChallengeJudgeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChallengeJudgeViewHolder holder, int position) {
        // True only for the final index: with three judges, position 2 gives true and positions 0
        // and 1 give false.
        boolean isLastItem = (position == judges.size() - 1) ? true : false;

        holder.bind(new JudgeViewModel(this.context, this.judges.get(position), isLastItem, this.showScores));
    }

    @Override
    public void onViewAttachedToWindow(ChallengeJudgeViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.ensureBinding();
    }

    /**
     * ViewDataBinding.unbind removes its listeners, but the field stays set, so a later
     * ensureBinding keeps the same binding object and sets its view model again.
     */
    @Override
    public void onViewDetachedFromWindow(ChallengeJudgeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return this.judges.size();
    }

    public final class ChallengeJudgeViewHolder extends RecyclerView.ViewHolder {
        private UserRowBinding2 binding;
        /**
         * The view model last passed to bind, kept so that ensureBinding can set it again after
         * the row is detached and reattached.
         */
        private JudgeViewModel boundItem;
        public ChallengeJudgeViewHolder(View itemView) {
            super(itemView);

            ensureBinding();
        }

        /**
         * Called from the constructor and again on attach. The null check means the view is bound
         * at most once per holder; a later call sets the bound view model again.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (UserRowBinding2) DataBindingUtil.bind(this.itemView);

                this.binding.executePendingBindings();
            } else if (boundItem != null) {
                this.binding.setItem(boundItem);
            }
        }

        public final void bind(JudgeViewModel viewModel) {
            boundItem = viewModel;
            UserRowBinding2 userRowBinding2 = this.binding;
            if (userRowBinding2 != null) {
                userRowBinding2.setItem(viewModel);
            }
        }

        /**
         * Releases only the binding's listeners; the binding and boundItem fields stay set for the
         * next attach.
         */
        public final void unbind() {
             ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }
}
