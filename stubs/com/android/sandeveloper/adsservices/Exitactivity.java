// Stand-in for the adsservices ads library (not available here): the exit screen, which closes the app.
package com.android.sandeveloper.adsservices;

import android.app.Activity;
import android.os.Bundle;

public class Exitactivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
