package com.dallatia.gcustudentportal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.model.LoginRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: one stub API server per test JVM, the app's settings pointed at it, and waits. */
public final class StubApi {

    private static StubServer server;

    private StubApi() {
    }

    /** Starts the stub server on a free loopback port (once) and points the app's settings at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Retrofit and OkHttp pick the device platform (callbacks on the main looper) by this name.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                server = StubServer.start(0, new File("stubs/server/seed"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("gcu.api.url", base);
            System.setProperty("gcu.noticefile.url", base + "NoticeFile/");
            System.setProperty("gcu.store.url", base + "store/apps/details?id=");
        }
        if (!RetrofitClient.BASE_URL.equals("http://127.0.0.1:" + server.port() + "/")) {
            throw new IllegalStateException("RetrofitClient was loaded before the stub server started");
        }
        return server;
    }

    /** Logs a seed student in through the app's own Api and stores the session as LoginActivity does. */
    public static String login(String userName, String password) {
        server();
        try {
            String token = RetrofitClient.getClient().create(Api.class)
                    .studentLogin(new LoginRequest(userName, password, "", "", 0, "", "", ""))
                    .execute().body().getAccessToken();
            RuntimeEnvironment.getApplication().getSharedPreferences("sessions", Context.MODE_PRIVATE).edit()
                    .putString("userName", userName).putString("token", token).commit();
            return token;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no call of the app's Api is under way and its answers have been handled. */
    public static void idleNetwork() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) RetrofitClient.getClient().callFactory();
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Runs a step while one route answers with the given handler (e.g. StubServer.NO_REPLY), then puts the route back. */
    public static void withRoute(String method, String path, StubServer.Handler handler, Runnable step) {
        StubServer.Handler before = server().handler(method, path);
        server().route(method, path, handler);
        try {
            step.run();
        } finally {
            server().route(method, path, before);
        }
    }

    /** Builds and starts the activity that an activity asked to start next. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps a RecyclerView row with a touch down and up at its centre (for RecyclerItemClickListener). */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no row " + position, row != null);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every visible TextView under a view, one per line. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
