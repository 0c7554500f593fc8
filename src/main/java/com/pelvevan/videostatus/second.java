/*
 * Plays a video streamed from a URL passed in the launching intent, and lets the user save it into
 * a folder named after the app on external storage or share the saved file. Before every decision
 * the folder is listed again into savedFiles and savedNames, and a video counts as saved when a
 * file named videoTitle + ".MP4" is there. Sharing a video that is not yet saved starts
 * downloadVideo with mode 3 and a shareTarget, so the completion callback finishes the share. mode
 * 2 is a plain download. Ads run alongside: a native ad on create, and interstitials after each
 * finished download and on back press, with each interstitial loader handing over to the other
 * when its load fails.
 */
package com.pelvevan.videostatus;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.sandeveloper.adsservices.CoverFlowActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

public class second extends AppCompatActivity {
    VideoView videoView;
    File saveDir;
    private String savedPaths[];
    private File savedFiles[];
    /**
     * Starts as an empty array so the contains checks below work, and find nothing, when the
     * folder was never listed or listing returned null.
     */
    private String savedNames[] = new String[0];
    SeekBar seekBar;
    ImageView shareButton;
    ImageView whatsappButton;
    ImageView instagramButton;
    ImageView facebookButton;
    ImageView downloadButton;
    ImageView adsButton;
    TextView subHeader;
    TextView titleText;
    ProgressBar loadingBar;
    /**
     * Which share the finished download should complete: 1 is the general chooser, 2 to 4 are the
     * three buttons with a fixed package, and any other value falls back to the chooser in
     * onDownloadComplete.
     */
    int shareTarget = 0;
    /**
     * Read only in onDownloadComplete: 2 means a plain download, and 3 means the file should be
     * shared after it arrives. The initial 1 matches neither branch there.
     */
    int mode = 1;
    /**
     * Kept so that the anonymous listeners below can pass the activity to the ad loaders.
     */
    Context context = this;

    String videoUrl;
    String videoTitle;

    AdPreferences helper;
    private YoYo.YoYoString bounceAnimation;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is drawn without the status bar from the start.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_second);
        helper = new AdPreferences(getBaseContext());
        // The native ad is only requested when a connection is reported. Otherwise the native1
        // container stays empty.
        if (NetworkUtils.isNetworkConnected(getBaseContext())) {
            loadNativeAd((RelativeLayout) findViewById(R.id.native1), this);
        }

        adsButton = (ImageView) findViewById(R.id.btnadss);

        // Opens CoverFlowActivity on top of this one, and playback here is left as it is.
        adsButton.setOnClickListener
                (
                        new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v) {
                                startActivity
                                        (
                                                new Intent
                                                        (
                                                                second.this,
                                                                CoverFlowActivity.class
                                                        )
                                        );
                            }
                        }
                );

        // repeat(YoYo.INFINITE) keeps the bounce looping for as long as the view lives. The handle
        // is kept in a field so that onDestroy stops it.
        bounceAnimation = YoYo.with(Techniques.Bounce)
                .duration(1200)
                .repeat(YoYo.INFINITE)
                .playOn(findViewById(R.id.btnadss));

        videoView = (VideoView) findViewById(R.id.video1);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        shareButton = (ImageView) findViewById(R.id.shar);
        downloadButton = (ImageView) findViewById(R.id.doun);
        whatsappButton = (ImageView) findViewById(R.id.whatsup);
        instagramButton = (ImageView) findViewById(R.id.insata);
        subHeader = (TextView) findViewById(R.id.text11);
        facebookButton = (ImageView) findViewById(R.id.face);
        titleText = (TextView) findViewById(R.id.text1);
        loadingBar = (ProgressBar) findViewById(R.id.progreshbar);

        Intent intent = getIntent();

        // message1 carries the video URL and message2 its title. The title is shown in titleText
        // and also forms the saved file name.
        videoUrl = intent.getStringExtra("message1");
        videoTitle = intent.getStringExtra("message2");
        videoUrl=videoUrl.replace(" ", "%20");
        // Drives the loading spinner from player events: shown while buffering, hidden once frames
        // render or buffering ends.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {

                    loadingBar.setVisibility(View.GONE);
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {

                    loadingBar.setVisibility(View.VISIBLE);
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {

                    loadingBar.setVisibility(View.GONE);
                    // Playback is started again after a buffering pause.
                    videoView.start();
                }
                return false;
            }
        });

        // Returning true marks the error as handled, so VideoView shows no default error dialog
        // and this toast is the only feedback.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                Toast.makeText(second.this, " no internet connected", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

// Set a listener on our video view
        videoView.setOnPreparedListener
                (
                        new MediaPlayer.OnPreparedListener()
                        {

                            // Fires once the source is ready. Both the remote stream and a local
                            // file replaced via setVideoURI below reach this listener.
                            @Override
                            public void onPrepared(MediaPlayer mp)
                            {
// Hide the loading indicator
                                loadingBar.setVisibility(View.GONE);

// Start the video playback
                                videoView.start();
                            }

                        }
                );
        titleText.setText(videoTitle);
        // This remote source is set first and is replaced below by the local file when a saved
        // copy exists.
        videoView.setVideoPath(videoUrl);

        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(videoView);
        // The controller supplies play, pause and seek controls for the video. The download
        // seekBar is a separate widget.
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        // Called before preparation finishes. onPrepared calls start again once the source is
        // ready.
        videoView.start();
        // 	Preparing for checking downloads directory
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        } else {

            // The same folder that downloadVideo writes to, so the name check below sees files it
            // saved earlier.
            saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
            saveDir.mkdirs();
        }

        // Getting saved file names. With no storage mounted, or a folder that can't be listed,
        // nothing counts as saved.

        if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
            // Both arrays are rebuilt at the current folder size, replacing the results of any
            // earlier scan.
            savedPaths = new String[savedFiles.length];
            savedNames = new String[savedFiles.length];
            for (int i = 0; i < savedFiles.length; i++) {
                savedPaths[i] = savedFiles[i].getAbsolutePath();
                savedNames[i] = savedFiles[i].getName();
            }

            // Checking if the video already exists among the saved file names

            if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {

                // A saved copy is already there, so the button shows the done icon and is
                // disabled. Playback then comes from the file rather than the network.
                downloadButton.setImageResource(R.drawable.done);
                File videoFile = new File(saveDir, videoTitle + ".MP4");
                Uri uri = Uri.fromFile(videoFile);

                videoView.setVideoURI(uri);
                downloadButton.setEnabled(false);
            }

        }

        // The share runs on ACTION_DOWN, and ACTION_UP only restores the normal icon.
        shareButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Pressed-state image. It stays until ACTION_UP arrives.
                        shareButton.setImageResource(R.drawable.shareh);
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                        } else {

                            saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
                            saveDir.mkdirs();
                        }
                        // Getting saved file names

                        if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
                            savedPaths = new String[savedFiles.length];
                            savedNames = new String[savedFiles.length];
                            for (int i = 0; i < savedFiles.length; i++) {
                                savedPaths[i] = savedFiles[i].getAbsolutePath();
                                savedNames[i] = savedFiles[i].getName();
                            }
                        }

                        // The comparison is exact and case-sensitive. For a title "Sunset", only
                        // "Sunset.MP4" matches, not "Sunset.mp4".
                        if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {

                            File videoFile = new File(saveDir, videoTitle + ".MP4");
                            Uri uri = Uri.fromFile(videoFile);
                            // Plain ACTION_SEND with no package, so the system chooser lists every
                            // app that accepts the video type.
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");
                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));

                        } else {
                            // else if the file not exists then download it
                            mode = 3;
                            // Download first. onDownloadComplete reads mode 3 and shareTarget 1
                            // and opens the same chooser afterwards.
                            shareTarget = 1;
                            downloadVideo(videoUrl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        shareButton.setImageResource(R.drawable.share1);
                        break;

                }
                // Consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP to this
                // listener, so the icon can be restored.
                return true;

            }
        });

        // Same flow as the share button, but the intent is pinned to one package through
        // setPackage.
        whatsappButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        whatsappButton.setImageResource(R.drawable.w);
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                        } else {

                            saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
                            saveDir.mkdirs();
                        }
                        // Getting saved file names
                        if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
                            savedPaths = new String[savedFiles.length];
                            savedNames = new String[savedFiles.length];
                            for (int i = 0; i < savedFiles.length; i++) {
                                savedPaths[i] = savedFiles[i].getAbsolutePath();
                                savedNames[i] = savedFiles[i].getName();
                            }
                        }

                        if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {

                            File videoFile = new File(saveDir, videoTitle + ".MP4");
                            Uri uri = Uri.fromFile(videoFile);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // setPackage limits the chooser to that single app's share targets.
                            shareIntent.setPackage("com.whatsapp");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");
                            // Grants the receiving app read access to the shared URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                        } else {
                            // else if the file not exists then download it
                            mode = 3;
                            // Records this button so the download callback can repeat the same
                            // package-pinned share.
                            shareTarget = 2;
                            downloadVideo(videoUrl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        whatsappButton.setImageResource(R.drawable.what1);
                        break;

                }
                return true;

            }
        });

        // Same flow again, with its own package and its own shareTarget value.
        facebookButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        facebookButton.setImageResource(R.drawable.f);
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                        } else {

                            saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
                            saveDir.mkdirs();
                        }
                        // Getting saved file names

                        if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
                            savedPaths = new String[savedFiles.length];
                            savedNames = new String[savedFiles.length];
                            for (int i = 0; i < savedFiles.length; i++) {
                                savedPaths[i] = savedFiles[i].getAbsolutePath();
                                savedNames[i] = savedFiles[i].getName();
                            }
                        }

                        if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {

                            File videoFile = new File(saveDir, videoTitle + ".MP4");
                            Uri uri = Uri.fromFile(videoFile);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setPackage("com.facebook.katana");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                        } else {
                            // else if the file not exists then download it
                            mode = 3;
                            // Matched by the shareTarget == 3 branch in onDownloadComplete.
                            shareTarget = 3;
                            downloadVideo(videoUrl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        facebookButton.setImageResource(R.drawable.fb1);
                        break;

                }
                return true;

            }
        });
        // The fourth share button, built like the two before it with its own package and
        // shareTarget.
        instagramButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        instagramButton.setImageResource(R.drawable.i);
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                        } else {

                            saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
                            saveDir.mkdirs();
                        }
                        // Getting saved file names

                        if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
                            savedPaths = new String[savedFiles.length];
                            savedNames = new String[savedFiles.length];
                            for (int i = 0; i < savedFiles.length; i++) {
                                savedPaths[i] = savedFiles[i].getAbsolutePath();
                                savedNames[i] = savedFiles[i].getName();
                            }
                        }

                        if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {

                            File videoFile = new File(saveDir, videoTitle + ".MP4");
                            Uri uri = Uri.fromFile(videoFile);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setPackage("com.instagram.android");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                        } else {
                            // else if the file not exists then download it
                            mode = 3;
                            // Matched by the shareTarget == 4 branch in onDownloadComplete.
                            shareTarget = 4;
                            downloadVideo(videoUrl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        instagramButton.setImageResource(R.drawable.insta1);
                        break;

                }
                return true;

            }
        });
        // Makes the button unclickable first, so repeated taps during a download do not start more
        // downloads. Only onError makes it clickable again.
        downloadButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Change to download icon pressed image

                downloadButton.setClickable(false);
                // In-progress icon. onDownloadComplete swaps it for done, and onError swaps it for
                // the idle icon.
                downloadButton.setImageResource(R.drawable.dow2);

                // Preparing saving directory

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                // Getting saved file names
                if (saveDir != null && (savedFiles = saveDir.listFiles()) != null) {
                    savedPaths = new String[savedFiles.length];
                    savedNames = new String[savedFiles.length];
                    for (int i = 0; i < savedFiles.length; i++) {
                        savedPaths[i] = savedFiles[i].getAbsolutePath();
                        savedNames[i] = savedFiles[i].getName();
                    }
                }

                // Checking if the video already exists among the saved file names

                if (Arrays.asList(savedNames).contains(videoTitle + ".MP4")) {
                    // The file is already saved, so no download starts and the button stays
                    // unclickable.
                    downloadButton.setClickable(false);
                }
                // else if the file not exists then download it
                else {
                    // mode 2 tells onDownloadComplete only to update the UI, with no share
                    // afterwards.
                    mode = 2;
                    downloadVideo(videoUrl);
                }
            }
        });

        // Disabling manual seeking

        seekBar.setOnTouchListener(new OnTouchListener() {

            // Consuming every touch keeps the user from dragging the bar. Its progress changes
            // only through the download callback.
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the percentage as a label, e.g. progress 25 shows "25/100".
                subHeader.setText(progress + "/100");
            }
        });

    }

    /**
     * Downloads downloadUrl into the app folder as videoTitle + ".MP4". The progress bar and label
     * appear with the first progress callback. What happens on completion depends on mode and
     * shareTarget.
     */
    public void downloadVideo(String downloadUrl) {

        // The request is built from url.toString(), the parsed form of downloadUrl.
        URL url = null;
        try {
            url = new URL(downloadUrl);

        } catch (Exception e) {
        }
        // The same name that onCreate and the share buttons look for, so a finished download is
        // recognised as saved.
        String filename = videoTitle + ".MP4";

        // Rebuilt here instead of using saveDir, and created if missing, so the download has a
        // target folder.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Runs the request asynchronously. The listeners below are called back as bytes arrive and
        // when the request ends.
        AndroidNetworking.download
                (
                        url.toString(),
                        dir.toString(),
                        filename
                )
                .setTag("downloadTest")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener
                        (
                                new DownloadProgressListener() {
                                    // The percentage is bytesDownloaded * 100 / totalBytes in long
                                    // arithmetic. For example, 2,500,000 of 10,000,000 bytes gives
                                    // 25. An unknown or zero total gives 0, which avoids dividing
                                    // by zero.
                                    @Override
                                    public void onProgress(long bytesDownloaded, long totalBytes)
                                    {

                                  /* run the seekbar progress within percentage values */

                                        int downloadPercent = totalBytes > 0 ? (int) (bytesDownloaded * 100 / totalBytes) : 0;

                                        // The bar and label become visible with the first progress
                                        // report and stay visible until the completion or error
                                        // callback hides them.
                                        seekBar.setVisibility(View.VISIBLE);
                                        subHeader.setVisibility(View.VISIBLE);
                                        seekBar.setProgress(downloadPercent);

                                    }
                                }
                        )
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete()
                    {
                        // An interstitial is requested on every completion, before the UI update
                        // and any share.
                        showInterstitial(context, AdIds.adMobAdUnit2);
                        // A plain download only hides progress and marks the video done.
                        if (mode == 2)
                        {
                            seekBar.setVisibility(View.GONE);
                            subHeader.setVisibility(View.GONE);
                            downloadButton.setImageResource(R.drawable.done);
                        } else if (mode == 3)
                        {
                            // A share-triggered download also hides progress and marks done, then
                            // lists the folder again before sharing.
                            seekBar.setVisibility(View.GONE);
                            subHeader.setVisibility(View.GONE);
                            downloadButton.setImageResource(R.drawable.done);

                            // Preparing saving directory

                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                            {
                                Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                            } else
                            {
                                // Refreshes saveDir so the share below builds its path from the
                                // folder that was just written.
                                saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                                saveDir.mkdirs();
                            }

                            // Getting saved file names

                            if (saveDir != null && (savedFiles = saveDir.listFiles()) != null)
                            {
                                // After this rescan savedNames includes the new file, so later
                                // taps share it directly without downloading.
                                savedPaths = new String[savedFiles.length];
                                savedNames = new String[savedFiles.length];
                                for (int i = 0; i < savedFiles.length; i++)
                                {
                                    savedPaths[i] = savedFiles[i].getAbsolutePath();
                                    savedNames[i] = savedFiles[i].getName();
                                }

                                // share operations

                                if (shareTarget == 1)
                                {
                                    // The general chooser, the same intent the share button sends
                                    // for a saved file.
                                    File videoFile = new File(saveDir, videoTitle + ".MP4");
                                    Uri uri = Uri.fromFile(videoFile);
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("video/MP4");
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                }
                                else if (shareTarget == 2)
                                {
                                    // The pinned-package share of the second button, repeated now
                                    // that the file exists.
                                    File videoFile = new File(saveDir, videoTitle + ".MP4");
                                    Uri uri = Uri.fromFile(videoFile);
                                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setPackage("com.whatsapp");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                }
                                else if (shareTarget == 3)
                                {
                                    // The pinned-package share of the third button.
                                    File videoFile = new File(saveDir, videoTitle + ".MP4");
                                    Uri uri = Uri.fromFile(videoFile);
                                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setPackage("com.facebook.katana");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                }
                                else if (shareTarget == 4) {
                                    // The pinned-package share of the fourth button.
                                    File videoFile = new File(saveDir, videoTitle + ".MP4");
                                    Uri uri = Uri.fromFile(videoFile);
                                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setPackage("com.instagram.android");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                } else {
                                    // Reached for shareTarget 0 or any value other than 1 to 4,
                                    // and sends the general chooser.
                                    File videoFile = new File(saveDir, videoTitle + ".MP4");
                                    Uri uri = Uri.fromFile(videoFile);
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("video/MP4");
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error)
                    {
                        // Hides progress and restores the idle, clickable download button so the
                        // user can try again. This also happens when a share button started the
                        // download.
                        seekBar.setVisibility(View.GONE);
                        subHeader.setVisibility(View.GONE);
                        downloadButton.setImageResource(R.drawable.dow1);
                        downloadButton.setClickable(true);
                        Toast.makeText(second.this, "Error! Download failed!", Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Starts an interstitial load and then lets the activity handle back as usual. The ad
        // shows later, from the load callback.
        loadFacebookInterstitial(context);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Ends the infinite bounce started in onCreate, before the activity is torn down.
        bounceAnimation.stop();
        super.onDestroy();
    }

    /**
     * Builds a native ad for nativeAdContainer. The container stays empty until the
     * onAdLoaded callback adds the view. A failed load leaves it empty.
     */
    public void loadNativeAd(final RelativeLayout nativeAdContainer, final Context context)
    {
        // Uses placement facebookAdPlacement3. The ad is rendered only after it loads.
        final NativeAd nativeAd = new NativeAd(context, AdIds.facebookAdPlacement3);
        final com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

                View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);

                // Added as a child view. Each successful load adds one more view to the container.
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The listener is set right after loadAd is called.
        nativeAd.loadAd();

        nativeAd.setAdListener(adListener);
    }

    public void loadFacebookInterstitial(Context context)
    {
        try
        {
            // The placement id is trimmed of surrounding whitespace before use.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, AdIds.facebookAdPlacement2.trim());
            interstitialAd.setAdListener(
                    new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed load falls back to showInterstitial with adMobAdUnit2.
                            showInterstitial(context, AdIds.adMobAdUnit2);
                        }

                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shown as soon as it loads. Nothing waits for the ad to be dismissed.
                            interstitialAd.show();

                        }

                        public void onAdClicked(Ad ad) {

                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });

            // Exceptions thrown while building or starting the load are caught and ignored, so
            // back navigation and download completion continue without an ad. Errors reported
            // later arrive through onError instead.
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Loads an AdMob interstitial for the unit adUnitId and shows it as soon as it loads. A failed
     * load hands over to loadFacebookInterstitial.
     */
    public void showInterstitial(Context context, String adUnitId) {

        try
        {

            // A default request with no targeting.
            AdRequest adMobAdRequest = new AdRequest.Builder().build();
            // Final so the listener below can show this same instance once it loads.
            final InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(adUnitId);
            interstitial.loadAd(adMobAdRequest);
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // Shown immediately on load, whichever screen triggered the request.
                    interstitial.show();
                }

                public void onAdClosed() {

                }

                public void onAdFailedToLoad(int error) {

                    // A failed load hands over to loadFacebookInterstitial with the same context.
                    loadFacebookInterstitial(context);
                }
            });

        } catch (Exception e) {

        }

    }

}
