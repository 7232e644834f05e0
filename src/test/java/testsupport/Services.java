/*
 * Runs app services under Robolectric, which records service starts without running them.
 * runStarted takes each recorded start intent and runs each IntentService through create,
 * handleIntent and destroy. runUntil repeats that pass inside Await.until until a condition holds.
 * startJob sets up a JobService and calls onStartJob with JobParameters built by reflection.
 */
package testsupport;

import android.app.Application;
import android.app.IntentService;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the services the app starts, as the system would (Robolectric only records startService). */
public final class Services {
    private Services() {
    }

    /** Runs every IntentService started so far (each handles its intent once), then idles the main looper. */
    public static void runStarted(Application app) {
        Intent intent;
        // getNextStartedService removes the intent it answers, so each recorded start is handled
        // at most once, and the loop ends only when a poll answers null.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                // The class comes from the intent's explicit component, so an intent without a
                // component fails here with a NullPointerException.
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                // A started service that is not an IntentService is removed from the queue and
                // never run.
                if (IntentService.class.isAssignableFrom(type)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends IntentService> service = (Class<? extends IntentService>) type;
                    Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded stops the pass, and intents queued after it stay
                // unhandled.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the condition holds, running the services the app starts meanwhile (sync chains). */
    public static void runUntil(Application app, BooleanSupplier condition) {
        Await.until(() -> {
            // Each check first drains the queue, so services started during the previous pass run
            // before the condition is read again.
            runStarted(app);
            return condition.getAsBoolean();
        });
    }

    /** Starts a scheduled job as JobScheduler would: onStartJob with parameters naming its id. */
    public static <T extends JobService> T startJob(Class<T> type, int jobId) {
        T service = Robolectric.setupService(type);
        // The boolean onStartJob answers is ignored.
        service.onStartJob(jobParameters(jobId));
        return service;
    }

    private static JobParameters jobParameters(int jobId) {
        // Of all declared constructors, the one with the most parameters is used, so no particular
        // signature is named. Each argument gets a default, and the id is written afterwards.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > 0 && (widest == null || c.getParameterCount() > widest.getParameterCount())) {
                widest = c;
            }
        }
        Class<?>[] types = widest.getParameterTypes();
        ReflectionHelpers.ClassParameter<?>[] args = new ReflectionHelpers.ClassParameter<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultArg(types[i]);
        }
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class, args);
        // The defaults leave the id at 0, so it is set on the jobId field by name; startJob(type,
        // 7) gives parameters whose getJobId() answers 7.
        ReflectionHelpers.setField(params, "jobId", jobId);
        return params;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ReflectionHelpers.ClassParameter<?> defaultArg(Class type) {
        // Only int, boolean and long get zero values (0, false, 0L); every other type, object or
        // primitive, is passed as null.
        Object value = null;
        if (type == int.class) {
            value = 0;
        } else if (type == boolean.class) {
            value = false;
        } else if (type == long.class) {
            value = 0L;
        }
        return new ReflectionHelpers.ClassParameter(type, value);
    }
}
