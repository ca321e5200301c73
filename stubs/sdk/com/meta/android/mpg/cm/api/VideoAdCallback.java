// Stand-in for the 233 ad SDK's video callback, which can't be had here: the calls that
// AdsManager receives.
package com.meta.android.mpg.cm.api;

public interface VideoAdCallback {
	void onVideoShow();

	void onVideoShowSkip();

	void onVideoClose(boolean isAllReward);

	void onVideoShowFail(String errorMsg);

	void onVideoReward();

	void onVideoClick();
}
