// Stand-in for the adsservices ads library (not available here): the cover flow of other apps, a plain screen.
package com.android.sandeveloper.adsservices;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CoverFlowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("More apps");
        setContentView(view);
    }
}
