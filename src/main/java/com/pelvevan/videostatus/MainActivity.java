/*
 * Shows a feed of videos downloaded as JSON and a list of the files saved in the app's
 * external-storage folder. FeedTask fetches the feed off the main thread, and its onPostExecute
 * fills four parallel lists that the feed adapter reads. Those lists stay index-aligned because
 * every row goes through add. The saved list is rebuilt each time savedButton is clicked; onCreate
 * clicks it once, and other code can click it through the static field to refresh.
 */
package com.pelvevan.videostatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The feed of videos from the server, with an ad row after every fourth video, and the grid of the
 * videos saved in the app folder.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Lists the saved videos; VideoGridAdapter clicks it to refresh the grid after a delete.
     */
    public static Button savedButton;

    /**
     * Entry i of titles, images, videos and items describes row i, so every row must be added to
     * all four together.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> videos = new ArrayList<>();
    /**
     * Row type per position: 0 is a video and 1 is an ad row whose strings are empty.
     */
    private final ArrayList<IntHolder> items = new ArrayList<>();
    private FeedAdapter feedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView list = (ListView) findViewById(R.id.list);
        feedAdapter = new FeedAdapter(this, titles, images, items);
        list.setAdapter(feedAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ad rows ignore taps, since their video entry is an empty string.
                if (items.get(position).getValue() == 0) {
                    Intent intent = new Intent(MainActivity.this, second.class);
                    intent.putExtra("message1", videos.get(position));
                    intent.putExtra("message2", titles.get(position));
                    startActivity(intent);
                }
            }
        });

        final NonScrollListView grid = (NonScrollListView) findViewById(R.id.grid);
        savedButton = (Button) findViewById(R.id.saved);
        savedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mkdirs runs first so the folder exists on first launch.
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                dir.mkdirs();
                File[] files = dir.listFiles();
                // listFiles gives null when the path is not a readable directory, for example when
                // storage is unmounted, and that case is shown as an empty list.
                if (files == null) {
                    files = new File[0];
                }
                String[] paths = new String[files.length];
                String[] names = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    paths[i] = files[i].getAbsolutePath();
                    names[i] = files[i].getName();
                }
                grid.setAdapter(new VideoGridAdapter(MainActivity.this, paths, names));
            }
        });
        // Fills the list once at start-up through the same code a later refresh uses.
        savedButton.performClick();

        new FeedTask().execute(getString(R.string.feed_url));
    }

    private class FeedTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // A null result means the download failed, and onPostExecute handles it.
            return new HttpFetcher().download(urls[0]);
        }

        @Override
        protected void onPostExecute(String body) {
            if (body == null) {
                Toast.makeText(MainActivity.this, "Could not load the videos", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONArray feed = new JSONArray(body);
                for (int i = 0; i < feed.length(); i++) {
                    JSONObject video = feed.getJSONObject(i);
                    add(video.getString("title"), video.getString("image"), video.getString("video"), 0);
                    // Adds an ad row after every fourth video, when i is 3, 7 and so on. For
                    // example, four videos give five rows, with the ad at position 4.
                    if (i % 4 == 3) {
                        add("", "", "", 1);
                    }
                }
            } catch (JSONException e) {
                // Rows added before the bad entry stay in the lists, and the notify below still
                // shows them.
                Toast.makeText(MainActivity.this, "Could not read the videos", Toast.LENGTH_LONG).show();
            }
            feedAdapter.notifyDataSetChanged();
        }

        private void add(String title, String image, String video, int type) {
            titles.add(title);
            images.add(image);
            videos.add(video);
            items.add(new IntHolder(type));
        }
    }
}
