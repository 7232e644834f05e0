package com.velverix.app.ui.bindings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler binding adapters of the brand profile: attach a list adapter, laid out horizontally
 * (bindAdapter) or vertically (bindListAdapter) unless the list already has a layout manager.
 */
public final class RecyclerBindingAdapters {

    private RecyclerBindingAdapters() {
    }

    public static void bindAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        }
        view.setAdapter(adapter);
    }

    public static void bindListAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        view.setAdapter(adapter);
    }
}
