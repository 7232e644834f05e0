/*
 * Holds typed references to the views of an account form layout so callers can reach them directly
 * instead of looking them up by id, and links the layout to a StartChallengeViewModel. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then copies a chosen subset of the passed views into public final fields. A concrete subclass
 * sets the view model through the abstract setViewModel, and getViewModel reads back the protected
 * field that the subclass keeps.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.viewmodel.StartChallengeViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class AccountFormBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatEditText confirmInput;

    public final androidx.appcompat.widget.AppCompatTextView labelText2;

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final androidx.appcompat.widget.AppCompatButton btnProceed;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutLocation;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutSubmit;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutAllSports;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutFaceToFace;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutSearch;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutVirtual;

    public final androidx.appcompat.widget.AppCompatEditText etName;

    public final androidx.appcompat.widget.AppCompatEditText emailInput;

    public final androidx.appcompat.widget.AppCompatEditText phoneInput;

    public final androidx.appcompat.widget.AppCompatEditText passwordInput;

    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;

    public final androidx.recyclerview.widget.RecyclerView avatarList;

    public final androidx.constraintlayout.widget.ConstraintLayout section5;

    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * The view model a subclass has stored. It stays null until something assigns it, because Java
     * leaves an unset object field null.
     */
    protected StartChallengeViewModel mViewModel;

    /**
     * Several field names differ from their parameter names, so the mapping is set by the
     * assignments and not by position. For example, btnProceed receives submitButton,
     * layoutLocation receives container, and layoutSubmit through layoutSearch receive section1 to
     * section4. Passed views that are not copied can be reached only through the layout tree under
     * the root.
     */
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatButton submitButton, ConstraintLayout container,
                                 ConstraintLayout section1, ConstraintLayout section2, ConstraintLayout section3,
                                 ConstraintLayout section4, ConstraintLayout section5, ConstraintLayout section6,
                                 AppCompatEditText nameInput, AppCompatEditText emailInput,
                                 AppCompatEditText phoneInput, AppCompatEditText passwordInput, AppCompatEditText confirmInput,
                                 ToolbarView toolbar, AppCompatImageView avatarIcon, RecyclerView avatarList,
                                 AppCompatTextView hintIcon, AppCompatTextView subtitleText, AppCompatTextView detailText,
                                 AppCompatTextView countText, AppCompatTextView labelText, AppCompatTextView titleText,
                                 AppCompatTextView hintText, AppCompatTextView footerIcon, AppCompatTextView labelText2,
                                 AppCompatTextView footerText) {
        // Java requires the super call first. It hands the root view and the number of locally
        // observed fields to ViewDataBinding before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnProceed = submitButton;
        this.layoutLocation = container;
        this.layoutSubmit = section1;
        this.layoutAllSports = section2;
        this.layoutFaceToFace = section3;
        this.layoutSearch = section4;
        // layoutVirtual takes section6, while section5 is kept under its own name below. The
        // layout fields are therefore not a straight run of the section arguments.
        this.layoutVirtual = section6;
        this.etName = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.toolbar = toolbar;
        this.avatarList = avatarList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.labelText2 = labelText2;
        this.section5 = section5;
        this.footerText = footerText;
    }

    /**
     * Abstract, so each concrete binding decides how the view model is stored and how the layout's
     * expressions are refreshed. Callers should go through this method rather than writing
     * mViewModel themselves.
     */
    public abstract void setViewModel(StartChallengeViewModel mViewModel);

    /**
     * Returns the field directly, with no copy or check, so it yields null before any view model
     * has been stored.
     */
    public StartChallengeViewModel getViewModel() {
        return mViewModel;
    }
}
