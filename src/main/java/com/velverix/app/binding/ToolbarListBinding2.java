/*
 * Binds a toolbar list screen to an InvitationListViewModel. The view model is observed as local
 * field 0, and its change ids set bits in dirtyFlags. executeBindings then uses those bits to
 * switch between the item list and the empty-state text and to attach the view model's adapter to
 * the list.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter.InvitationListViewModel;
import com.velverix.app.challenge.adapter.InvitationListAdapter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class ToolbarListBinding2 extends ListToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Only the toolbar is found by id, in slot 3. Slots 0 to 2 hold the root, the list and the
        // empty text.
        viewIndexById.put(R.id.header_toolbar_container, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ToolbarListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIndexById));
    }

    private ToolbarListBinding2(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarView) bindings[3], (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.itemList.setTag(null);

        this.emptyText.setTag(null);


        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit and is part of both masks 7 and 5 used in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((InvitationListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(InvitationListViewModel viewModel,
                                      int fieldId) {
        // Id 0 sets bit 1 and id 615 sets bit 2. Bit 2 falls only inside mask 7, so it refreshes
        // visibility but never refetches the adapter.
        if (fieldId == 0) {

            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }
        if (fieldId == 615) {

            synchronized (this) {
                dirtyFlags |= 2;
            }

            return true;
        }


        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        InvitationListViewModel viewModel = this.viewModel;

        long viewModelFlags = dirtyFlags & 7L;

        InvitationListAdapter challengeListAdapter = null;

        int viewVisibility = 0;

        int emptyVisibility;

        if (viewModelFlags != 0) {

            // Without a view model, getEmpty is skipped and safeUnbox yields false, so the list
            // shows and the empty text hides.
            boolean empty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getEmpty() : null);

            if (viewModelFlags != 0) {
                long flags;
                long extraFlags;
                if (empty) {
                    flags = dirtyFlags | 0x10L;
                    extraFlags = 64L;
                } else {
                    flags = dirtyFlags | 8L;
                    extraFlags = 32L;
                }
                // Bits 8 to 64 lie above mask 7 and leave the tests below unchanged.
                dirtyFlags = flags | extraFlags;
            }

            int listVisibility = empty ? 8 : 0;
            if (!empty) {
                viewVisibility = 8;
            }

            // The adapter is read only for a new view model or a full refresh (mask 5). With no
            // view model, bindAdapter receives null.
            if ((dirtyFlags & 5L) != 0 && viewModel != null) {
                challengeListAdapter = viewModel.getAdapter();
            }

            // viewVisibility briefly holds the empty text's value before taking the list's.
            // Example: empty true gives listVisibility 8 and leaves viewVisibility 0, so the list
            // becomes GONE and the empty text VISIBLE. Empty false gives the reverse.
            emptyVisibility = viewVisibility;
            viewVisibility = listVisibility;

        } else {
            emptyVisibility = 0;
        }

        if ((dirtyFlags & 7L) != 0) {

            this.itemList.setVisibility(viewVisibility);
            this.emptyText.setVisibility(emptyVisibility);

        }


        if ((dirtyFlags & 5L) != 0) {

            InvitationListViewModel.bindAdapter(this.itemList, challengeListAdapter);

        }


    }

    @Override
    public void setViewModel(InvitationListViewModel viewModel) {

        // Slot 0 sends this model's changes to onFieldChange. Bit 1 then rereads emptiness and the
        // adapter.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(293);

        super.requestRebind();

    }


}
