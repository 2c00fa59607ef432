/*
 * Shows one remedy handed over in the launching intent. onCreate converts the "question" and
 * "answer" string extras from Unicode Tamil to the Bamini encoding with TamilUtil, and draws them
 * in the bundled Bamini typeface. onResume then applies the saved size in sp to both views. The
 * options menu opens SettingsActivity, and coming back from it runs onResume again.
 */
package com.prilerel.tamil.tamilvaithiyam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.prilerel.tamil.tamilvaithiyam.utils.Constants;
import com.prilerel.tamil.tamilvaithiyam.utils.PreferenceHandler;
import com.prilerel.tamil.tamilvaithiyam.utils.TamilUtil;

/**
 * Shows one remedy, the "question" and "answer" extras, in the stored text size.
 */
public class DetailsActivity extends ActionBarActivity {
    /**
     * Set in onCreate and read in onResume, which always runs after it, so both are non-null
     * there.
     */
    private TextView questionView;
    private TextView answerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#868A08")));
        getSupportActionBar().setTitle(getString(R.string.app_name));

        // The typeface must match the encoding that convertToTamil writes, or the views would show
        // plain ASCII letters.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Bamini.ttf");
        questionView = (TextView) findViewById(R.id.text_question);
        answerView = (TextView) findViewById(R.id.text_answer);
        questionView.setTypeface(tf);
        answerView.setTypeface(tf);
        questionView.setText(TamilUtil.convertToTamil(TamilUtil.BAMINI, getIntent().getStringExtra("question")));
        answerView.setText(TamilUtil.convertToTamil(TamilUtil.BAMINI, getIntent().getStringExtra("answer")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every return, so a size saved in settings shows at once.
        int size = PreferenceHandler.getIntFromPreference(this, Constants.PREFS_NAME_KEY);
        questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        answerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets no id of its own.
        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts SettingsActivity whatever item was chosen. Returning true marks the choice as
        // handled.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}
