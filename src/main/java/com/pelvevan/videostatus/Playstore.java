package com.pelvevan.videostatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Playstore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playstore);
// The package id comes from the "playstore" extra; if the extra is absent, the URL ends in
// "id=null".
final String appId = getIntent().getStringExtra("playstore");
        try {
            Uri uri = Uri.parse("market://details?id=" + appId);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }
}
