package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Passes the dialog, callback, first name, last name and email, together with the clicked view, to
 * DialogUtils.onNameEmailConfirmClicked. It keeps no other state.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.NameListener callback;
    public final ObjectRef<String> firstName;
    public final ObjectRef<String> lastName;
    public final String email;

    public DialogClickListener(
            Dialog dialog,
            DialogUtils.NameListener callback,
            ObjectRef<String> firstName,
            ObjectRef<String> lastName,
            String email
    ) {
        this.dialog = dialog;
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.onNameEmailConfirmClicked(dialog, callback, firstName, lastName, email, view);
    }
}
