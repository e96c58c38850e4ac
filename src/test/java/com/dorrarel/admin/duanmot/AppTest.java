/*
 * Provides the base for the Robolectric UI tests, with helpers to sign in, switch pager pages, run
 * the main looper, fake connectivity, and poll for Firebase data. It also finds list rows and
 * popup-menu items, writes picture files, and reads the latest dialog or toast. Database data
 * arrives from the Firebase client's own thread, so tests poll with waitFor instead of asserting
 * at once. UNIQUE keeps the records written in one run apart from those of earlier runs.
 */
package com.dorrarel.admin.duanmot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Activity.Login;
import com.dorrarel.admin.duanmot.Activity.TabActivity;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Drives the app as a user does, from Login on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Read once when the class loads, so all tests in one JVM share it; each test prefixes its own
     * word, such as "Loc" or "Chi", so its names don't collide with other tests.
     */
    protected static final String UNIQUE = Long.toString(System.nanoTime());

    protected static void idle() {
        // Runs main-looper tasks due within the next 20 ms of fake time; posted work does not run
        // until a call like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for the Firebase client's events, which reach the main looper from its own thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times with 20 ms of real sleep each, about 5 s in all, running the
        // looper each round so posted callbacks can change the condition. The final assert fails
        // the test if the condition never became true.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void setWifi(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Replaces the Wi-Fi entry in the shadow connectivity manager, then broadcasts
        // CONNECTIVITY_ACTION so a registered receiver such as Login's reacts. idle lets that
        // receiver run.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Signs in on Wi-Fi with the given password and returns the main screen. */
    protected static TabActivity signIn(String password) {
        // setup drives create, start and resume, so Login's static fields now point at this
        // instance's views.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Wi-Fi must be connected first, since LoginTest shows the button is disabled when no
        // network is up.
        setWifi(true);
        Login.password.setText(password);
        Login.btnDangNhap.performClick();
        // Login's click only records an Intent on its shadow; building TabActivity from that
        // Intent gives the tab screen the same extras a real start would.
        return Robolectric.buildActivity(TabActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    protected static Fragment openTab(ViewPager pager, int page) {
        // false skips the smooth scroll; idle then lets the pager attach the page so its getView
        // is not null.
        pager.setCurrentItem(page, false);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    protected static Fragment openTab(TabActivity tabs, int page) {
        return openTab((ViewPager) tabs.findViewById(R.id.container), page);
    }

    /** Waits until the list shows an item that matches, and returns its position. */
    protected static int waitForItem(AdapterView<?> list, Predicate<Object> match) throws InterruptedException {
        // One-element array so the lambda can record the index; -1 is returned only if waitFor's
        // assert has already failed, so callers never see it.
        int[] at = {-1};
        waitFor(() -> {
            Adapter adapter = list.getAdapter();
            // A null adapter, before the fragment has set one, counts as not found yet instead of
            // throwing.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (match.test(adapter.getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    /** How many items of the list match. */
    protected static int count(AdapterView<?> list, Predicate<Object> match) {
        // Counts the current contents without waiting, so callers wait for the expected item
        // first.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            n += match.test(list.getAdapter().getItem(i)) ? 1 : 0;
        }
        return n;
    }

    /** The data at that path of the database, as the Firebase client holds it. */
    protected static DataSnapshot read(String path) throws InterruptedException {
        DataSnapshot[] out = new DataSnapshot[1];
        // One-shot read of a single path; if onCancelled fires, out[0] stays null and waitFor
        // fails after its timeout.
        new Firebase("https://shop-db.example/" + path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The row of the list's item at that position, laid out on screen. */
    protected static View row(AbsListView list, int position) {
        // setSelection scrolls the item into view so it has a child row. The child index is
        // position minus the first visible position, e.g. position 12 with 9 visible first is
        // child 3.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Chooses the item of the popup menu that was shown last. */
    protected static void chooseMenuItem(int position) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Searches window roots from newest to oldest, so the most recently shown popup wins;
        // findList returns the first ListView found depth-first.
        for (int i = names.length - 1; i >= 0; i--) {
            View list = findList(windows.getRootView(names[i]));
            if (list != null) {
                ((ListView) list).performItemClick(null, position, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no popup menu");
    }

    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture file, as the gallery hands one over. */
    protected static Uri picture() throws IOException {
        // A 40 by 30 red PNG written to a temp file; its file: Uri stands in for the data a
        // gallery pick returns.
        File file = File.createTempFile("hinh", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Object root, int id) {
        // Dialog and View both have findViewById but share no type declaring it, hence the Object
        // parameter and the branch.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        idle();
        // idle first so a toast posted from a callback has been shown; the cast assumes a toast
        // whose view is a TextView, as CustomToast builds.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
