/*
 * Launches the app in Robolectric the way the launcher would. It starts a local RemediesApi,
 * points the app's API URL property at it, and builds the launcher activity named in the manifest.
 * It then drives the list to its end so one page loads, and prints the action-bar title and each
 * row with its Bamini text.
 */
package com.prilerel.tamil.tamilvaithiyam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import remediesapi.RemediesApi;

/**
 * The start, not a test: runs the app in Robolectric as Android would, at the manifest's launcher
 * activity, against the remedies API stand-in. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // AsyncTask work is queued here and runs only on runAll(), so the run decides when a load
        // completes.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Port 0 lets the system choose a free port, and url() reports the port it chose.
        RemediesApi api = new RemediesApi(0);
        // Set before the activity is built, so it is in place when the activity starts.
        System.setProperty("vaithiyam.api.url", api.url());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the launcher class. The cast is unchecked, which is why the
        // warning is suppressed.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = activity.findViewById(R.id.listfortitles);
        // Selecting the last row puts the list at its end, which is what asks for another page.
        list.setSelection(list.getCount() - 1);
        // Idle first so the posted scroll work runs. Then run the queued loads, and idle again so
        // their results reach the list on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getActionBar().getTitle());
        // Footer views are left out of the count so the loading row is not printed.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            System.out.println(list.getItemAtPosition(i) + "  (Bamini: " + TamilVaithiyamTest.shownRow(list, i) + ")");
        }
        // Frees the port the server holds.
        api.stop();
    }
}
