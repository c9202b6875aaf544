package com.syrotia.pakistantv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.google.firebase.database.FirebaseDatabase;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import example.backend.BackendServer;

/** Helpers shared by the tests: waiting for answers on the main looper, and the stand-ins' setup. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs what is due on the main looper one task at a time, and fails if it never runs out, as
     * a request that is sent again at once after each failure never does.
     */
    public static void assertSettles() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) main.runOneTask();
        if (!main.isIdle()) throw new AssertionError("the main looper never settles");
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A fresh in-process database: the stand-in is a process-wide singleton, like the real one. */
    public static FirebaseDatabase freshDatabase() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return FirebaseDatabase.getInstance();
    }

    /**
     * Starts the backend replacement and points the app's networking client at it. Robolectric
     * does not create the manifest's content providers, so Picasso's is set up here, as Android
     * does at start.
     */
    public static BackendServer startBackend() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.syrotia.pakistantv.com.squareup.picasso");
        BackendServer backend = new BackendServer(BackendServer.DATA);
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), backend.client());
        return backend;
    }

    /** The visible views under root, one line each, with their text where they have one. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // Views made in code have generated ids with no name.
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }
}
