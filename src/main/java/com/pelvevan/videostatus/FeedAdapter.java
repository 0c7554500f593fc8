/*
 * Backs a list that mixes content rows with native ad rows: titles and urls give each content row
 * its text and image, and items gives each position its view type through getValue, 0 for content
 * and 1 for an ad. getView reuses rows through tag holders, and an ad row requests a Facebook
 * native ad once, when first inflated, rendering it into the row's container when it arrives.
 */
package com.pelvevan.videostatus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;

public class FeedAdapter extends ArrayAdapter<String> {

    private final ArrayList<String> titles;
    private final ArrayList<String> urls;
    private final Activity activity;
    /**
     * Needs an entry for every position in titles, since getItemViewType indexes it by the same
     * position; each value must be 0 or 1.
     */
    ArrayList<IntHolder> items;

    private static class ItemHolder {
        TextView title;
        ImageView thumbnail;
    }

    private static class NativeAdHolder {
        RelativeLayout adContainer;
    }

    public FeedAdapter(Activity activity, ArrayList<String> titles, ArrayList<String> imageUrl,  ArrayList<IntHolder> items) {
        super(activity, R.layout.list_single, titles);
        this.activity = activity;
        this.titles = titles;
        this.urls = imageUrl;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two cases in getView; ListView accepts only getItemViewType results from 0
        // to 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getValue();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = null;
        LayoutInflater inflater = activity.getLayoutInflater();
        int type = getItemViewType(position);

        switch (type) {
            case 0: // it's list item

                // ListView hands back a convertView only of the same view type, so the ItemHolder
                // cast below also holds for recycled rows.
                if (view == null) {

                    ItemHolder itemHolder = new ItemHolder();
                    rowView = inflater.inflate(R.layout.list_single, null);

                    itemHolder.title = (TextView) rowView.findViewById(R.id.txt);
                    itemHolder.thumbnail = (ImageView) rowView.findViewById(R.id.img);
                    rowView.setTag(itemHolder);
                }

                else {
                    rowView = view;
                }
                ItemHolder holder = (ItemHolder) rowView.getTag();
                // Spaces are escaped before loading, e.g. "img/my pic.jpg" becomes
                // "img/my%20pic.jpg"; other characters pass through unchanged.
                final String imageUrl = urls.get(position).replace(" ", "%20");
                // thumbnail(0.5f) shows a half-resolution version while the full image loads;
                // DiskCacheStrategy.ALL caches both source and resized result.
                Glide.with(activity).load(imageUrl).thumbnail(0.5f)
                        .crossFade()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(holder.thumbnail);
                holder.title.setText(titles.get(position));

            break;

            case 1: // it's ad

                // The ad is requested only for a freshly inflated row; a recycled ad row keeps
                // whatever ad view its container already holds.
                if (view == null) {

                    NativeAdHolder nativeAdHolder = new NativeAdHolder();
                    rowView = inflater.inflate(R.layout.nativelayout, null);
                    nativeAdHolder.adContainer = (RelativeLayout) rowView.findViewById(R.id.native1);

                    rowView.setTag(nativeAdHolder);
                    loadNativeAd(nativeAdHolder, activity);
                }

                else {
                    rowView = view;
                }

                break;
        }

        return rowView;
    }

        /**
         * Uses placement AdIds.facebookAdPlacement3; a loaded ad is rendered with the HEIGHT_300
         * template and appended to the container, while onError leaves it empty.
         */
        public void loadNativeAd (final NativeAdHolder holder, final Context context){

            final NativeAd nativeAd = new NativeAd(context, AdIds.facebookAdPlacement3);

            nativeAd.loadAd();

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    holder.adContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad audienceNetworkAd) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }

    }
