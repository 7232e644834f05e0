package com.velverix.app.challenge.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler binding adapters of the challenge lists: active challenges scroll horizontally, past
 * challenges are listed vertically. A list keeps a layout manager it already has.
 */
public final class BindingAdapterUtil {

    private BindingAdapterUtil() {
    }

    public static void bindActiveChallenges(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        }
        view.setAdapter(adapter);
    }

    public static void bindPastChallenges(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        view.setAdapter(adapter);
    }
}
