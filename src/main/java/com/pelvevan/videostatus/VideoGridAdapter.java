/*
 * Shows video files as a grid: paths and titles are parallel arrays, and each cell gets its title,
 * a frame taken from the video as its thumbnail, and share and delete buttons. Both buttons swap
 * to a pressed icon on touch down and act on touch up; share sends the file through a chooser,
 * while delete asks for confirmation in a dialog, removes the file and then clicks
 * MainActivity.savedButton. Listeners are recreated on every getView, so a recycled cell always
 * acts on its current position.
 */
package com.pelvevan.videostatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class VideoGridAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * titles must be at least as long as paths, since getCount uses paths alone.
     */
    private String[] paths;
    private String[] titles;
    private LayoutInflater inflater=null;

    public VideoGridAdapter(Activity a, String[] paths, String[] titles) {
        activity = a;
        this.paths = paths;
        this.titles = titles;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is the item, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled cell is reused as is; its text, image and listeners are all overwritten
        // below.
        if(convertView == null) {
            vi = inflater.inflate(R.layout.gridview_item, null);
        }

        TextView text = (TextView) vi.findViewById(R.id.text);
        ImageView image = (ImageView) vi.findViewById(R.id.image);
        final ImageView sharebtn = (ImageView)vi.findViewById(R.id. imagesshare);
        final ImageView delete = (ImageView)vi.findViewById(R.id.imagesshare1);

        // Returning true consumes ACTION_DOWN, which is what lets this listener receive the later
        // ACTION_UP that does the sharing.
        final View.OnTouchListener shareTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sharebtn.setImageResource(R.drawable.shareh);
                        break;
                    case MotionEvent.ACTION_UP:
                        sharebtn.setImageResource(R.drawable.share);
                        Uri videoUri = Uri.fromFile(new File(paths[position]));
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        share.setType("video/MP4");
                        activity.startActivity(Intent.createChooser(share, "Share video to.."));
                        break;
                }
                return true;
            }
        };

        sharebtn.setOnTouchListener(shareTouchListener);

        final View.OnTouchListener deleteTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        delete.setImageResource(R.drawable.delh);
                        break;
                    case MotionEvent.ACTION_UP:
                        delete.setImageResource(R.drawable.del);

                        // A fresh confirmation dialog is built and shown on each touch up; only
                        // btn_yes removes the file.
                        final Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.dilogbox);
                        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
                        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
                        dialog.show();
                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click and the dismissal happen either way; a file that
                                // can't be removed is reported.
                                File file = new File(paths[position]);
                                boolean deleted = file.delete();
                                if (!deleted) {
                                    Toast.makeText(activity, "Error! Video not deleted!", Toast.LENGTH_SHORT).show();
                                }
                                MainActivity.savedButton.performClick();
                                dialog.dismiss();
                            }
                        });

                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        break;

                }
                return true;
            }
        };

        delete.setOnTouchListener(deleteTouchListener);

        // Reads the frame on the calling thread for every getView; getFrameAtTime takes
        // microseconds, so 5 asks for the sync frame at or before 5 µs, in practice the first key
        // frame.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(paths[position]);
        Bitmap bmFrame = retriever.getFrameAtTime(5, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        // release is declared to throw IOException on newer platform versions, so it is caught and
        // only logged.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        text.setText(titles[position]);
        // getFrameAtTime returns null when no frame can be read, which leaves the cell's image
        // empty.
        image.setImageBitmap(bmFrame);
        return vi;
    }
}
