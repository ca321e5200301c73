/*
 * Reports a video result to the game at AdsManager.AdsIndex; any value other than 1 counts as
 * failure.
 */
package com.loveplay.privino.sdk;

import com.privino.ads.manage.AdsManager;

public class SdkManager {

	//把激励视频结果回调给游戏：1 成功，0 失败
	public static void onSuccess(int result)
	{
		AdsManager.doAdsCallback(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), AdsManager.AdsIndex, result == 1);
	}
}
