package com.velvalix.safala;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs stubs/server.py, the stand-in for the app's server, points the app at it through
 * safala.api.base, and waits for the screens that load from it. The activities read that setting
 * when their classes load, so start comes first.
 */
final class ServerScreens {

    private static Process process;
    private static int port;

    private ServerScreens() {
    }

    /** Starts the server unless it runs; a restart takes the port it had. */
    static synchronized void start() throws Exception {
        if (process != null && process.isAlive()) {
            return;
        }
        if (process == null) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        }
        process = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        String base = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        port = Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
        System.setProperty("safala.api.base", base);
    }

    /** Stops the server, so that nothing answers until the next start. */
    static synchronized void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }

    /** Runs the main looper until the condition holds: the activities post their answers there. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews in the view and below it, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
