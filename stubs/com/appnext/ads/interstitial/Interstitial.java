// Stand-in for Appnext's Interstitial ad: no network; it loads and, once shown, is closed later on the main looper, and writes both to Android's log.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial
{
	private static final String TAG = "Interstitial";
	private static final long SHOWN_MILLISECONDS = 5000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPlacementId;
	private OnAdLoaded mOnAdLoaded;
	private OnAdClosed mOnAdClosed;
	private OnAdError mOnAdError;

	public Interstitial(final Context pContext, final String pPlacementId)
	{
		this.mPlacementId = pPlacementId;
	}

	public void loadAd()
	{
		// No ad is fetched, unlike Appnext: loading always succeeds and the error callback never
		// fires.
		this.mHandler.post(() ->
		{
			if (this.mOnAdLoaded != null)
			{
				this.mOnAdLoaded.adLoaded();
			}
		});
	}

	public void showAd()
	{
		Log.i(TAG, "showAd " + this.mPlacementId);
		// Nothing is shown; close fires after five seconds.
		this.mHandler.postDelayed(() ->
		{
			Log.i(TAG, "onAdClosed " + this.mPlacementId);
			if (this.mOnAdClosed != null)
			{
				this.mOnAdClosed.onAdClosed();
			}
		}, SHOWN_MILLISECONDS);
	}

	public void setOnAdLoadedCallback(final OnAdLoaded pOnAdLoaded)
	{
		this.mOnAdLoaded = pOnAdLoaded;
	}

	public void setOnAdClosedCallback(final OnAdClosed pOnAdClosed)
	{
		this.mOnAdClosed = pOnAdClosed;
	}

	public void setOnAdErrorCallback(final OnAdError pOnAdError)
	{
		this.mOnAdError = pOnAdError;
	}
}
