package com.CALVAFEN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.Login.Loginact;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.server.CollegeServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts the college server replacement on a free port of this machine for each test, points the
 * app's base URL setting at it, and helps to wait for the app's HTTP exchanges.
 */
public abstract class AppTestBase {

    protected CollegeServer server;

    @Before
    public void startServer() throws Exception {
        start(new CollegeServer(ApiClient.Apikey));
    }

    private void start(CollegeServer newServer) throws Exception {
        server = newServer;
        int port = server.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    /** Restarts the server on a copy of its data file, changed by the test. */
    protected void serveData(Consumer<JsonObject> change) throws Exception {
        JsonObject data;
        try (Reader in = new FileReader(CollegeServer.DEFAULT_DATA)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        change.accept(data);
        File copy = File.createTempFile("college-data", ".json");
        copy.deleteOnExit();
        try (Writer out = new FileWriter(copy)) {
            new Gson().toJson(data, out);
        }
        server.stop();
        start(new CollegeServer(ApiClient.Apikey, copy));
    }

    /** Logs in afresh (LoginPrefs cleared) through the login screen and returns the Intent it starts (the dashboard's). */
    public static Intent logIn(String username, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        Loginact login = Robolectric.buildActivity(Loginact.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return waitForStarted(login);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and returns that Intent. */
    public static Intent waitForStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Launches the activity that the Intent names, from that very Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (buttons and fields included) under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Logs in and shows the dashboard (MainActivity) that the login screen starts. */
    public static MainActivity dashboardOf(String username, String password) {
        MainActivity dashboard = launch(logIn(username, password));
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return dashboard;
    }

    /** Taps the tile of the dashboard's (or another tile screen's) grid and returns the Intent that the tap starts. */
    public static Intent tap(Activity dashboard, int tile) {
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        grid.scrollToPosition(tile);
        waitFor(() -> grid.findViewHolderForAdapterPosition(tile) != null);
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        return waitForStarted(dashboard);
    }

    /** Logs in, taps the dashboard's tile and launches the host screen from the Intent that the tap starts. */
    public static <T extends Activity> T openTile(String username, String password, int tile) {
        return launch(tap(dashboardOf(username, password), tile));
    }

    /** The fragment that the host shows in its frag_container. */
    public static Fragment shownFragment(FragmentActivity host) {
        waitFor(() -> true);
        return host.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    /** True when a visible text of the activity's window contains s. */
    public static boolean shows(Activity a, String s) {
        for (String t : visibleTexts(a.getWindow().getDecorView())) {
            if (t.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a row of the list whose visible texts include all the texts, and returns it. */
    public static View rowWith(RecyclerView list, String... texts) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the item of the host's toolbar and taps it, as a user does. */
    public static void menu(FragmentActivity host, int item) {
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(item) != null);
        toolbar.getMenu().performIdentifierAction(item, 0);
    }

    /** Waits for the item of the shown fragment's toolbar and taps it. */
    public static void fragmentMenu(FragmentActivity host, int item) {
        Toolbar toolbar = shownFragment(host).getView().findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(item) != null);
        toolbar.getMenu().performIdentifierAction(item, 0);
    }

    /** Picks the spinner's item the way a tap does: the app hears of it once (Robolectric's one-argument setSelection reports it twice). */
    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        waitFor(() -> true);
    }

    /** Taps the button and waits for the toast. */
    public static void tapAndExpect(View button, String toast) {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
