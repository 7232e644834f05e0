/*
 * Shows a full-screen, transparent dialog holding a Lottie loader view whose animation comes from
 * the app's assets. Callers pass the host activity to show and hide. show adds one instance under
 * a fixed tag, and hide removes every instance of this class from the fragment manager. Creating
 * the dialog drops its title bar. onCreateView inflates the layout and loads the animation, and
 * onStart stretches the window and clears its background.
 */
package app.progressdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreateView from the inflated layout; setupAnimation needs it to be non-null.
     */
    private LottieAnimationView lottieView;
    /**
     * Asset folder for the animation's images and the animation JSON path, both assigned in
     * setupAnimation just before use.
     */
    private String animationImage;
    private String animationFile;

    // Kotlin code calls these on the class itself (static), Java code through companion.
    public static final void show(BaseActivity baseActivity) {
        // Forwards to the companion, which ignores a null activity.
        companion.show(baseActivity);
    }

    public static final void hide(BaseActivity baseActivity) {
        companion.hide(baseActivity);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * A null activity is ignored. Because of the tag lookup, repeated calls while the dialog
         * is attached add nothing.
         */
        public final void show(BaseActivity baseActivity) {
            if (baseActivity == null) {
                return;
            }

            ProgressDialogFragment progressDialogFragment =
                    (ProgressDialogFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
            if (progressDialogFragment == null) {
                progressDialogFragment = new ProgressDialogFragment();
                // Not cancelable, so back presses and outside taps do not close it; it goes away
                // only through hide.
                progressDialogFragment.setCancelable(false);
                FragmentTransaction beginTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(progressDialogFragment, "ProgressDialogFragment");
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, but the add may then be lost if that state is restored.
                beginTransaction.commitAllowingStateLoss();
            }
        }

        /**
         * Removes every attached ProgressDialogFragment, also a second one that two quick show
         * calls added before the first was committed. Does nothing when none is attached.
         */
        public final void hide(BaseActivity baseActivity) {
            if (baseActivity == null) {
                return;
            }

            // One transaction collects every removal, so they are committed together.
            FragmentTransaction removeTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : baseActivity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProgressDialogFragment) {
                    removeTransaction.remove(fragment);
                }
            }
            // Committed even when nothing matched, in which case the transaction changes nothing.
            removeTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Requires lottieView to be set; it is called from onCreateView after the view lookup.
     */
    private final void setupAnimation() {
        animationFile = "animations/Loader.json";
        animationImage = "animations/imageloader";
        LottieAnimationView lottieAnimationView = this.lottieView;
        Intrinsics.checkNotNull(lottieAnimationView);
        String imageFolder = animationImage;
        // The field was assigned just above, so this branch is not taken.
        if (imageFolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationImage");
            throw null;
        }
        lottieAnimationView.setImageAssetsFolder(imageFolder);
        LottieAnimationView lottieAnimationView2 = this.lottieView;
        Intrinsics.checkNotNull(lottieAnimationView2);
        String file = animationFile;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationFile");
            throw null;
        }
        lottieAnimationView2.setAnimation(file);
        ImageView imageView = this.lottieView;
        Intrinsics.checkNotNull(imageView);
        imageView.animate();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // requestFeature must run before content is set, which is why it is called here rather
        // than in onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.progress_dialog, container, false);
        // findViewById can return null here. The speed is then skipped, but the checkNotNull in
        // setupAnimation below throws.
        LottieAnimationView lottie_splash_circle = (LottieAnimationView) view.findViewById(R.id.lottie_splash_circle);
        this.lottieView = lottie_splash_circle;
        if (lottie_splash_circle != null) {
            lottie_splash_circle.setSpeed(0.75f);
        }

        // Must run after lottieView is assigned, since setupAnimation reads it.
        setupAnimation();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // MATCH_PARENT for both width and height, so the overlay covers the whole screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // The window is read again; if the dialog has none, checkNotNull throws here.
            Window window2 = dialog.getWindow();
            Intrinsics.checkNotNull(window2);
            // Fully transparent, so only the layout's own content shows around the loader.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
