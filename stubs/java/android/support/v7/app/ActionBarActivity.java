// Stand-in for the support library's ActionBarActivity, which no registry here serves: an Activity
// whose getSupportActionBar() hands on the framework action bar of the activity's theme.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarActivity extends Activity {

    /**
     * Gives the framework action bar, unlike the support library, whose getSupportActionBar
     * returns its own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
