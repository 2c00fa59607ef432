/*
 * Shows a scrolling list of remedy questions and opens a details screen with the tapped row's
 * question and answer. On start the rows come from a local database, which is first seeded from
 * the bundled string arrays when it holds no rows. Further pages are then fetched from a web API
 * each time the endless list asks for more. size counts the rows held and doubles as the next
 * request index, while totalquestion holds the total the server reports. A fetch task stores each
 * page in the database and collects it off the UI thread, then appends it to the list the adapter
 * shares.
 */
package com.prilerel.tamil.tamilvaithiyam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prilerel.tamil.tamilvaithiyam.adaptor.TitleAdapter;
import com.prilerel.tamil.tamilvaithiyam.constants.URLConstants;
import com.prilerel.tamil.tamilvaithiyam.customview.EndlessListView;
import com.prilerel.tamil.tamilvaithiyam.db.DataSourceOfVaithiyam;
import com.prilerel.tamil.tamilvaithiyam.pojo.VaithiyamPojo;
import com.prilerel.tamil.tamilvaithiyam.utils.Constants;
import com.prilerel.tamil.tamilvaithiyam.utils.Network;
import com.prilerel.tamil.tamilvaithiyam.utils.VaithiyamParser;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends ActionBarActivity implements EndlessListView.EndlessListener {
    /**
     * Rows held so far; it is appended to the API URL as the index of the next page, so it must
     * track the list length.
     */
    private long size = 0;
    /**
     * Starts at Integer.MAX_VALUE so the first loadData call always starts a fetch; after each
     * response it holds the total the server reports.
     */
    private long totalquestion=Integer.MAX_VALUE;
    private EndlessListView listView;
    private DataSourceOfVaithiyam dataSourceOfVaithiyam;
    /**
     * The same list object is given to the adapter and read by the click handler, so it may only
     * be replaced before the adapter is built and is appended to afterwards.
     */
    private ArrayList<VaithiyamPojo> vaithiyamPojos = new ArrayList<>();
    private List<String> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#868A08")));
        getSupportActionBar().setTitle(getString(R.string.app_name));

        listView = (EndlessListView) findViewById(R.id.listfortitles);
        // Must run before the adapter is created, because it can swap vaithiyamPojos for the list
        // read from the database.
        intilizeQuestions();
        listView.setLoadingView(R.layout.loading_layout);
        listView.setAdapter(new TitleAdapter(this, questions, vaithiyamPojos, R.layout.layout_titles_item));
        Log.e(Constants.TAG, questions.size() + "");
        listView.setListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeActivity.this, DetailsActivity.class);
                // position indexes the shared row list, whose size is the adapter's count.
                intent.putExtra("question", vaithiyamPojos.get(position).getQuestions());
                intent.putExtra("answer", vaithiyamPojos.get(position).getAnswers());

                startActivity(intent);
            }
        });

        //Ad Banner
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.ad_banner);
        // Marks the emulator as a test device, so ads served there are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        //Add analytics
        Tracker t = ((TamilVaithiyam) getApplication()).getTracker(TamilVaithiyam.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        // Set screen name.
        t.setScreenName("Tamil Vaithiyam");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }


    /**
     * Fills the row list either by seeding the database from the bundled arrays or by reading
     * every stored row, then sets size to the stored row count. Titles and answers are paired by
     * index, so the answer array must be at least as long as the title array.
     */
    private void intilizeQuestions() {
        String[] titles = getResources().getStringArray(R.array.question_array);
        String[] answers = getResources().getStringArray(R.array.anwser_array);
        vaithiyamPojos.clear();
        dataSourceOfVaithiyam = new DataSourceOfVaithiyam(this);
        dataSourceOfVaithiyam.open();
        // The count read before seeding picks the branch: zero rows means a first run.
        size = dataSourceOfVaithiyam.counts();
        if (size < 1) {
            for (int i = 0; i < titles.length; i++) {
                questions.add(titles[i]);
                vaithiyamPojos.add(new VaithiyamPojo(titles[i], answers[i]));
                // Seed the database with the bundled questions
                dataSourceOfVaithiyam.insert(titles[i], answers[i]);
            }
        } else {
            vaithiyamPojos = dataSourceOfVaithiyam.getAllVaithiyamDetails();
            for (int i = 0; i < vaithiyamPojos.size(); i++)
                questions.add(vaithiyamPojos.get(i).getQuestions());
        }
        // Recounted after seeding, so 40 bundled titles leave size at 40 and the first API request
        // asks for index 40.
        size = dataSourceOfVaithiyam.counts();
        dataSourceOfVaithiyam.close();

    }


    /**
     * Fetches one page for the current size, stores it, and hands its questions to the list; each
     * loadData call that passes its check starts a new instance.
     */
    class VaithiyamApiAsynTask extends AsyncTask<String, Void, List<String>> {
        String response = null;
        // The page's rows join the adapter's list in onPostExecute, on the UI thread.
        ArrayList<VaithiyamPojo> pageRows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            vaithiyamPojos.addAll(pageRows);
            // Follows the merged list length, so 40 rows plus a page of 10 makes the next request
            // use index 50.
            size = vaithiyamPojos.size();
            listView.addNewData(result);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            // The setting vaithiyam.api.url points the app at another host, such as a local stand-in.
            String vaithiyamApiURL = System.getProperty("vaithiyam.api.url", URLConstants.URL_FOR_VAITHIYAM);
            List<String> result = new ArrayList<>();
            try {
                // Without a connection nothing is fetched, and onPostExecute still runs with an
                // empty page.
                if (Network.checkConnectivity(HomeActivity.this)) {
                    Log.e(Constants.TAG, "Total Questions =" + totalquestion + " Size =" + size);
                    // totalquestion is also written here off the UI thread, so loadData can read a
                    // stale value and start a second task that requests the same index.
                    if (totalquestion > size) {
                        String response = Network.connectWithHttpGet(vaithiyamApiURL + String.valueOf(size), 12000, 12000);
                        // Updated from every response, so loadData stops starting tasks once size
                        // reaches it.
                        totalquestion = VaithiyamParser.getParseTotalCount(response);
                        ArrayList<VaithiyamPojo> vaithiyamPojosDetails = VaithiyamParser.getParseJson(response);
                        // A fresh data source is opened for each page and closed after its
                        // inserts, so the rows are on disk and the next launch reads them in the
                        // else branch of intilizeQuestions.
                        dataSourceOfVaithiyam = new DataSourceOfVaithiyam(HomeActivity.this);
                        dataSourceOfVaithiyam.open();
                        for (int i = 0; i < vaithiyamPojosDetails.size(); i++) {
                            dataSourceOfVaithiyam.insert(vaithiyamPojosDetails.get(i).getQuestions(), vaithiyamPojosDetails.get(i).getAnswers());
                            pageRows.add(new VaithiyamPojo(vaithiyamPojosDetails.get(i).getQuestions(), vaithiyamPojosDetails.get(i).getAnswers()));
                            result.add(vaithiyamPojosDetails.get(i).getQuestions());
                        }
                        dataSourceOfVaithiyam.close();

                    }
                }

            } catch (Exception e) {

            }

            // Any exception ends the page early; result then holds only the rows added before it,
            // possibly none, and is returned as is.
            return result;
        }
    }

    @Override
    public void loadData() {
        // Called through EndlessListView.EndlessListener; a task starts only while the server
        // total is above the rows held.
        if (totalquestion>size)
            new VaithiyamApiAsynTask().execute();
        else
            // Nothing more will come, so the loading row the list has just shown is taken away.
            listView.addNewData(new ArrayList<String>());
    }
}
