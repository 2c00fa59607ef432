/*
 * Lets the user view and change one stored integer. The text field is filled from the preference
 * when the screen opens, and the save button writes the parsed value back and closes the screen.
 */
package com.prilerel.tamil.tamilvaithiyam;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prilerel.tamil.tamilvaithiyam.utils.Constants;
import com.prilerel.tamil.tamilvaithiyam.utils.PreferenceHandler;

/**
 * Edits the stored integer kept under "com.prilerel.vaithiyam.size".
 */
public class SettingsActivity extends ActionBarActivity {
    EditText editTextofSize;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#868A08")));
        getSupportActionBar().setTitle(getString(R.string.app_name));
        // This second setTitle replaces the app-name title set just before, so the bar reads
        // Vaithiyam.
        getSupportActionBar().setTitle("Vaithiyam");
        editTextofSize = (EditText) findViewById(R.id.edit_text_size);
        saveButton = (Button) findViewById(R.id.save);
        // Read before the listener is set, so the field opens showing the current stored value.
        int size = PreferenceHandler.getIntFromPreference(this, Constants.PREFS_NAME_KEY);
        editTextofSize.setText(String.valueOf(size));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is stored as 15.
                if (editTextofSize.getText().toString().trim().length() > 0) {
                    // Kept when parsing fails, so text such as "abc" or a number too large for an
                    // int, like 99999999999, is stored as 15; input such as " 20 " is trimmed and
                    // stored as 20.
                    int size = 15;
                    try {
                        size = Integer.parseInt(editTextofSize.getText().toString().trim());
                    } catch (Exception e) {

                    }
                    PreferenceHandler.storePreference(SettingsActivity.this, Constants.PREFS_NAME_KEY, size);
                } else {
                    PreferenceHandler.storePreference(SettingsActivity.this, Constants.PREFS_NAME_KEY, 15);
                }
                // Finishes in both branches, only after the value is written.
                SettingsActivity.this.finish();
            }
        });
    }
}
