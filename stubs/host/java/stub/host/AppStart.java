package stub.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import stub.backend.BackendStub;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host, standing in for a device: starts the backend stand-in, then the app in
 * Robolectric from the manifest's launcher intent, follows the screens the app opens and prints what
 * each shows (its activity and visible texts). Run it with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        BackendStub.start();
        BackendStub.pointAppHere();
        Application app = RuntimeEnvironment.getApplication();
        DeviceSetup.boot(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            Activity activity = open(intent);
            settle(Duration.ofSeconds(3));
            print(activity);
            intent = shadowOf(app).getNextStartedActivity();
        }
        closeAll();
        BackendStub.shutdown();
    }

    /** The screens {@link #open} made, until {@link #closeAll} destroys them. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Builds and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        handled(intent);
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /**
     * Robolectric lists each start twice (started, and started for a result). A start that a test
     * took off one list and opens here is taken off the other too: there it would still stand, and a
     * wait for the screen's next start would find it at once, before the awaited start (one that
     * follows a network answer) is made.
     */
    private static void handled(Intent intent) {
        ShadowInstrumentation system = shadowOf(ShadowInstrumentation.getInstrumentation());
        List<Intent> started = ReflectionHelpers.getField(system, "startedActivities");
        List<ShadowActivity.IntentForResult> forResult = ReflectionHelpers.getField(system, "startedActivitiesForResults");
        if (!started.contains(intent) || forResult.stream().noneMatch(listed -> listed.intent == intent)) {
            started.remove(intent);
            forResult.removeIf(listed -> listed.intent == intent);
        }
    }

    /**
     * Pauses, stops and destroys every screen {@link #open} made that is still alive, as the system
     * does when the app's process ends, so their receivers (Home's socket-failure one among them)
     * leave the process-wide LocalBroadcastManager before the next test.
     */
    public static void closeAll() {
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(OPENED);
        OPENED.clear();
        for (int i = screens.size() - 1; i >= 0; i--) {
            // screens of an earlier test that did not close them went with that test's application
            if (screens.get(i).get().getApplication() == RuntimeEnvironment.getApplication()) {
                screens.get(i).close();
            }
        }
    }

    /** Runs the main looper while background threads (network calls) finish and delayed posts fall due. */
    static void settle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("   dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
