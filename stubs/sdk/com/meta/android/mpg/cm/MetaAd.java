// Stand-in for the 233 ad SDK, which can't be had here: no ad is fetched or drawn; a video
// "plays" through at once on a live activity, and fails without one.
package com.meta.android.mpg.cm;

import android.app.Activity;

import com.meta.android.mpg.cm.api.VideoAdCallback;

public class MetaAd {

	public static void showVideoAd(Activity activity, int posId, VideoAdCallback callback)
	{
		if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
			callback.onVideoShowFail("no live activity to show video " + posId + " on");
			return;
		}
		callback.onVideoShow();
		callback.onVideoReward();
		callback.onVideoClose(true);
	}
}
