/*
 * Drives HomeActivity, DetailsActivity and SettingsActivity in Robolectric against a local
 * RemediesApi. It checks seeding, paging, the Bamini conversion, the parser, the ad and analytics
 * log lines and the text-size setting. @Before gives each test a fresh server and HomeActivity.
 * Background AsyncTask work is held in a PausedExecutorService and runs only on
 * background.runAll(). idle() then delivers the results on the main looper.
 */
package com.prilerel.tamil.tamilvaithiyam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilerel.tamil.tamilvaithiyam.db.DataSourceOfVaithiyam;
import com.prilerel.tamil.tamilvaithiyam.utils.Constants;
import com.prilerel.tamil.tamilvaithiyam.utils.PreferenceHandler;
import com.prilerel.tamil.tamilvaithiyam.utils.TamilUtil;
import com.prilerel.tamil.tamilvaithiyam.utils.VaithiyamParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import remediesapi.RemediesApi;

@RunWith(RobolectricTestRunner.class)
public class TamilVaithiyamTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own queue.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private RemediesApi api;
    private HomeActivity home;
    private ListView list;

    @Before
    public void startApiAndApp() throws Exception {
        // Overridden before startHome, so the load queued during startup is held too.
        ShadowPausedAsyncTask.overrideExecutor(background);
        api = new RemediesApi(0);
        System.setProperty("vaithiyam.api.url", api.url());
        startHome();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.listfortitles);
    }

    /**
     * Also used by Start. A null convertView makes the adapter build a new row. The text returned
     * is in the Bamini encoding as drawn.
     */
    static String shownRow(ListView list, int position) {
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        assertTrue(row.getTypeface() != null);
        return row.getText().toString();
    }

    /**
     * Leaves out the loading footer so only remedy rows are counted.
     */
    private int rows() {
        return list.getCount() - list.getFooterViewsCount();
    }

    private long storedRows() {
        DataSourceOfVaithiyam db = new DataSourceOfVaithiyam(home);
        db.open();
        long rows = db.counts();
        db.close();
        return rows;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moving to row 0 first takes the list off its end. After a load that brought nothing, it must
     * leave the end before it asks again.
     */
    private void scrollToEndAndLoad() {
        list.setSelection(0);
        idle();
        list.setSelection(list.getCount() - 1);
        idle();
        background.runAll();
        idle();
    }

    @Test
    public void firstStartSeedsAndShowsTheBundledQuestionsInBamini() {
        assertEquals("Tamil Vaithiyam", home.getActionBar().getTitle());
        // 5 is the number of bundled rows seeded on first start.
        assertEquals(5, rows());
        assertEquals("jiytyp", shownRow(list, 0));
        assertEquals("njhz;il typ", shownRow(list, 4));
        assertEquals(5, storedRows());
    }

    @Test
    public void laterStartListsTheStoredRowsInOrderWithoutSeedingAgain() {
        // Writes straight to the database, then restarts home. The expected 6 is the 5 seeded rows
        // plus this one, so no second seed has been added.
        DataSourceOfVaithiyam db = new DataSourceOfVaithiyam(home);
        db.open();
        db.insert("விக்கல்", "சர்க்கரை");
        db.close();
        startHome();
        assertEquals(6, rows());
        // The new row comes last because rows are listed by rowid. Trace: வி gives "tp", each க்
        // gives "f;", க gives "f" and ல் gives "y;".
        assertEquals("tpf;fy;", shownRow(list, 5));
        assertEquals(6, storedRows());
    }

    @Test
    public void tamilUtilWritesTheBaminiEncoding() {
        assertEquals("m", TamilUtil.convertToTamil(TamilUtil.BAMINI, "அ"));
        // Trace: த maps to j, மி to k plus p, and ழ் to o plus ";".
        assertEquals("jkpo;", TamilUtil.convertToTamil(TamilUtil.BAMINI, "தமிழ்"));
        assertEquals("nfNfif", TamilUtil.convertToTamil(TamilUtil.BAMINI, "கெகேகை"));
        // NFC joins க + ெ + ா into கொ, so the two-part spelling also gives "nfh".
        assertEquals("nfhNfhnfsnfh", TamilUtil.convertToTamil(TamilUtil.BAMINI, "கொகோகௌக\u0BC6\u0BBE"));
        // கு and நூ have their own shapes (F and E}), while ஜ has none and takes "{" after its
        // letter.
        assertEquals("FE}[{", TamilUtil.convertToTamil(TamilUtil.BAMINI, "குநூஜு"));
        // ஸ்ரீ is swapped for "=" before the loop, so it is not read letter by letter.
        assertEquals("[\\]`=", TamilUtil.convertToTamil(TamilUtil.BAMINI, "ஜஷஸஹஸ்ரீ"));
        // ASCII passes through unchanged, and டி has its own letter b.
        assertEquals("Tea 2 b", TamilUtil.convertToTamil(TamilUtil.BAMINI, "Tea 2 டி"));
    }

    @Test
    public void scrollingToTheEndShowsTheLoadingRowThenStoresAndShowsTheNextPage() {
        // The list starts at its end, so setup has already asked for the next page and added the
        // loading row.
        assertEquals(1, list.getFooterViewsCount());
        background.runAll();
        // The load has run but its result is not yet delivered, so the adapter holds the 5 rows
        // plus the footer.
        assertEquals(6, list.getAdapter().getCount());
        idle();
        assertEquals(0, list.getFooterViewsCount());
        // 10 is the 5 seeded rows plus one page of 5.
        assertEquals(10, rows());
        assertEquals("gy; typ", shownRow(list, 5));
        assertEquals(10, storedRows());
    }

    @Test
    public void pagingStopsOnceTheCountIsReached() {
        scrollToEndAndLoad();
        scrollToEndAndLoad();
        assertEquals(12, rows());
        scrollToEndAndLoad();
        // Two requests: the one queued at start and one for the last 2 rows. Once the list holds
        // the count of 12, the third scroll sends none.
        assertEquals(2, api.requests.get());
        assertEquals(12, storedRows());
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void withNoNetworkNothingIsAdded() {
        // With no active network, no request reaches the server and the loading row is removed
        // again.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        scrollToEndAndLoad();
        scrollToEndAndLoad();
        assertEquals(5, rows());
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(0, api.requests.get());
    }

    @Test
    public void parserReadsAPageAndAMissingCount() throws Exception {
        String page = "{\"count\": 13, \"data\": [{\"questions\": \"q\", \"answers\": \"a\"}]}";
        assertEquals(13, VaithiyamParser.getParseTotalCount(page));
        assertEquals("a", VaithiyamParser.getParseJson(page).get(0).getAnswers());
        // A reply with no "count" gives -1.
        assertEquals(-1, VaithiyamParser.getParseTotalCount("{\"data\": []}"));
    }

    @Test
    public void startLoadsTheAdBannerAndSendsTheScreenView() {
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log += item.msg + "\n";
        }
        // Logged by AdView.loadAd and Tracker.send during home's startup.
        assertTrue(log.contains("test ad loaded into banner ad_banner"));
        assertTrue(log.contains("hitType=screenview, screenName=Tamil Vaithiyam"));
    }

    private ActivityController<DetailsActivity> openSecondRow() {
        // Clicks position 1, the second row. Its started intent then builds the DetailsActivity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static void save(SettingsActivity settings, String size) {
        ((EditText) settings.findViewById(R.id.edit_text_size)).setText(size);
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void tappingARowShowsThatRemedy() {
        DetailsActivity details = openSecondRow().get();
        assertEquals(",Uky;", ((TextView) details.findViewById(R.id.text_question)).getText().toString());
        assertEquals(",Q;rp rhw;iw NjDld; fye;J Fbf;fTk;.",
                ((TextView) details.findViewById(R.id.text_answer)).getText().toString());
    }

    @Test
    public void aSizeSavedInSettingsReachesTheDetails() {
        ActivityController<DetailsActivity> details = openSecondRow();
        RoboMenu menu = new RoboMenu(details.get());
        details.get().onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        details.get().onOptionsItemSelected(menu.getItem(0));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(details.get()).getNextStartedActivity()).setup().get();
        // Before anything is saved, settings shows 15.
        assertEquals("15", ((EditText) settings.findViewById(R.id.edit_text_size)).getText().toString());

        save(settings, "22");
        // Pausing and resuming runs onResume, which reads the saved size again.
        details.pause().resume();
        TextView answer = details.get().findViewById(R.id.text_answer);
        // getTextSize is in pixels. Dividing by scaledDensity gives back the 22 sp that was saved.
        assertEquals(22f, answer.getTextSize() / home.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void saveStores15ForEmptyInputOrNotANumber() {
        save(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "");
        assertEquals(15, PreferenceHandler.getIntFromPreference(home, Constants.PREFS_NAME_KEY));
        // Setting 30 first shows that the 15 after "abc" was written by the save, not left over.
        PreferenceHandler.storePreference(home, Constants.PREFS_NAME_KEY, 30);
        save(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "abc");
        assertEquals(15, PreferenceHandler.getIntFromPreference(home, Constants.PREFS_NAME_KEY));
    }
}
