package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Passes the dialog, callback, both actions and title, together with the clicked view, to
 * DialogUtils.onNameEmailConfirmClicked. It keeps no other state.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.NameListener callback;
    public final ObjectRef<String> positiveAction;
    public final ObjectRef<String> negativeAction;
    public final String title;

    public DialogClickListener(
            Dialog dialog,
            DialogUtils.NameListener callback,
            ObjectRef<String> positiveAction,
            ObjectRef<String> negativeAction,
            String title
    ) {
        this.dialog = dialog;
        this.callback = callback;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.onNameEmailConfirmClicked(dialog, callback, positiveAction, negativeAction, title, view);
    }
}
