/*
 * Start screen that shows a Facebook native ad and an AdsFragment, then opens MainActivity when
 * the start button is pressed. onCreate sets the layout first, because the ad container, fragment
 * frame and button are all looked up in that layout. The ad view is added to the container only if
 * the ad loads. Pressing back opens Exitactivity instead of closing this screen.
 */
package com.pelvevan.videostatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.sandeveloper.adsservices.AdsFragment;
import com.android.sandeveloper.adsservices.Exitactivity;
import com.facebook.ads.NativeAdView;

public class firststart extends android.support.v7.app.AppCompatActivity {
	Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firststart);
		RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.native1);
		// The ad is added to the native1 container asynchronously, once it finishes loading.
		loadNativeAd(nativeAdContainer, this);
		// Puts a new AdsFragment in frameLayout on each onCreate, replacing any fragment already
		// there.
		replaceFragment(new AdsFragment());



		this.startButton = (Button) findViewById(R.id.start);
		this.startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The target is looked up by class name at run time; if it cannot be found,
					// the exception is only printed and the click does nothing.
					Intent intent = new Intent(firststart.this, Class.forName("com.pelvevan.videostatus.MainActivity"));
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void replaceFragment(Fragment frag) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frameLayout, frag);
		transaction.commit();
	}

	public void loadNativeAd(final RelativeLayout layout, final Context c) {
		// Instantiate a NativeAd object.



		final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(c, AdIds.facebookAdPlacement3);

		nativeAd.loadAd();

		nativeAd.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {

				// Add the Ad view into the ad container.
				View nativeAdView = NativeAdView.render(c, nativeAd,
						NativeAdView.Type.HEIGHT_120);

				// Adds a 120-high rendered view to the container on each load callback.
				layout.addView(nativeAdView);

			}

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
			}
		});
	}
	@Override
	public void onBackPressed(){
		// super is not called, so back never finishes this activity; it only starts Exitactivity
		// on top.
		this.startActivity(new Intent(this,Exitactivity.class));
	}
}
