/*
 * Schedules and routes ad display for the game. adsInit takes GameActivity.activity as context,
 * creates JniAdsHandler and posts delayed starts of the reward-video and full-video loops. sendAds
 * and FullVideo turn an int into an ADS_TYPE ordinal, store it in static state and post a message.
 * JniAdsHandler then dispatches that message to the matching open method. Videos are shown through
 * MetaAd.showVideoAd, and only the reward slot reports results to SdkManager.onSuccess. adsInit
 * must run before sendAds or FullVideo, because handler is null until then.
 */
package com.privino.ads.manage;

import RensaTec.NetWorkHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.loveplay.privino.sdk.SdkManager;
import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.VideoAdCallback;

import java.lang.ref.WeakReference;

import sgesayh.asaewwwa.azseg.GameActivity;

public class AdsManager {

	/**
	 * Set to 100 by FullVideo.
	 */
	public static int isVid=0;
	
	//标识广告类型
	public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
	
	/**
	 * Callers pass ordinals, so 0 means ADS_OPEN_BANNER and 6 means ADS_CLOSE_NATIVE. Reordering
	 * these constants changes what every caller's number selects.
	 */
	public enum ADS_TYPE{
		ADS_OPEN_BANNER,//显示banner
		ADS_CLOSE_BANNER,//隐藏bnaner广告
		ADS_PLAQUE,//插屏广告
		ADS_VIDEO,//视频广告
		ADS_FIVESTAR,//五星好评
		ADS_NATIVE,//综合广告
		ADS_CLOSE_NATIVE//隐藏综合广告
	};	
	//广告中心handler对象
	public static Handler handler;
	// 广告序号
	public static int AdsIndex = -1;
	// 上下文对象
	public static Context context;

	public final static int MSG_TYPE_ADS = 0;

	public static boolean isShowBanner = true;
	public static boolean isShowVideo = false;
	
	//各语言使用初始化
	public static void adsInit()
	{
		//初始化上下文对象
		context = GameActivity.activity;
		handler = new JniAdsHandler((GameActivity) context);
		
		//延时开启视频的定时器
		 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				// The delay is read when adsInit runs. If NetWorkHandler updates SendRewardVideo
				// later, this timer is not moved.
				public void run() {
					oppenADS_JSRewardVideo();	
				}
				},SendRewardVideo);
		
		 
		//延时开启视频的定时器
		 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					oppenADS_JSfullVideo();	
				}
				},SendFullVideo);
		
		// Starts the 180000 ms (3 min) wait after which oppenADS_FullVIDEO may show a video.
		isCanShowVideo();
	}
	
	//从网络中拉取游戏数据
	public static void getGameDataFromNetService(){
		new NetWorkHandler().start();
	}
	
	//播放广告
	public static void playAds()
	{		
	}
	
	//开启广告
	public static void oppenBanner()
	{
	}
	
	//关闭广告
	public static void oppenCLOSE_BANNER()
	{
	}
	
	//开启插屏
	public static void oppenADS_PLAQUE()
	{
		Log.e("oppenADS_PLAQUE", "1");
	}
	
	//开启视频
	public static void oppenADS_VIDEO()
	{
		Log.e("oppenADS_VIDEO", "1");

		//视频
		oppenADS_233Videoshow();
	}
	
	//开启插屏
	public static void oppenADS_FullVIDEO()
	{
		Log.e("oppenADS_VIDEO", "1");

		//根据限制是否显示插屏
		if(isshowFullVideo)
		{
			Log.e("oppenADS_VIDEO2222222", "show");
			// The flag is cleared before showing, so each 3-minute window shows at most one video.
			// isCanShowVideo then re-arms the flag.
			isshowFullVideo=false;
			oppenADS_233FullVideo();
			//重新计算下次开启时间
			isCanShowVideo();
		}
		else
		{
			Log.e("oppenADS_VIDEO2222222", "notshow");
		}
	}
	
	
	//初始化是否允许显示视频
	public static int SendFullVideo =10000;
	/**
	 * Both delays are in milliseconds and default to 10 s. NetWorkHandler overwrites them with
	 * server seconds times 1000.
	 */
	public static int SendRewardVideo =10000;
	
	public static boolean IsShowVideo=true;
	public static boolean isshowFullVideo=false;
	
	/**
	 * Each call posts its own timer. Two calls in quick succession set the flag twice; they do not
	 * extend the wait.
	 */
	public static void isCanShowVideo()
	{
		//3分钟后允许显示视频插屏
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				isshowFullVideo=true;
				Log.e("oppenADS_Full_VIDEO", "Readyshow");

			}
			},180000);
	}
	
	/**
	 * Both the handler and the Runnable are single shared instances. That is what lets
	 * removeCallbacks find and drop the pending repost.
	 */
	private static final Handler fullVideoHandler = new Handler(Looper.getMainLooper());
	private static final Runnable fullVideoLoop = new Runnable() {
		public void run() {
			oppenADS_JSfullVideo();
		}
	};
	
	/**
	 * Reposts itself every SendFullVideo ms; each call first removes the pending repost, so the
	 * timers of adsInit and oppenADS_JSRewardVideo restart the one loop instead of adding a second.
	 */
	public static void oppenADS_JSfullVideo()
	{
		Log.e("oppenADS_Full_VIDEO", "oppenADS_JSfullVideo");
		oppenADS_233FullVideo();
		
		//延时开启视频的定时器
		fullVideoHandler.removeCallbacks(fullVideoLoop);
		// Each repost uses the current SendFullVideo. If the value becomes 60000, the next cycle
		// waits 60 s.
		fullVideoHandler.postDelayed(fullVideoLoop,SendFullVideo);
	}
	
	public static void oppenADS_JSRewardVideo()
	{
		Log.e("oppenADS_Full_VIDEO", "oppenADS_JSRewardVideo");
		oppenADS_233Videoshow();
		
		//延时开启视频的定时器
		 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				// This timer restarts the full-video loop, not the reward method. As a result, one
				// reward video plays per call of oppenADS_JSRewardVideo.
				public void run() {
					oppenADS_JSfullVideo();	
				}
				},SendRewardVideo);
	}
		
	//开启原生综合
	public static void oppenADS_NATIVE()
	{
	}
	
	//开启原生综合大
	public static void oppenADS_NATIVEBig()
	{
	}
	
	//开启原生综合小		
	public static void oppenADS_NATIVEsmall()
	{
	}
	
	public static void oppenADS_CLOSE_NATIVE()
	{
	}
	
	//调用java自己的插屏接口
	public static void oppenADS_233FullVideo()
	{
		// Show failures and rewards here are not reported to SdkManager.
		MetaAd.showVideoAd(GameActivity.activity, 999000001, new VideoAdCallback() {
			@Override
			public void onVideoShow() {

			}

			@Override
			public void onVideoShowSkip() {

			}

			@Override
			public void onVideoClose(boolean isAllReward) {

			}

			@Override
			public void onVideoShowFail(String errorMsg) {
				if ("uninitialized verification".equals(errorMsg)) {
				} else if ("version not support".equals(errorMsg)) {
				}
			}

			@Override
			public void onVideoReward() {
				}

				@Override
				public void onVideoClick() {

				}
		});
	}
	
	//调用java自己的视频接口
	public static void oppenADS_233Videoshow()
	{
		//这里会回调激励视频
		MetaAd.showVideoAd(GameActivity.activity, 999000000, new VideoAdCallback() {
			@Override
			public void onVideoShow() {

			}

			@Override
			public void onVideoShowSkip() {

			}

			@Override
			public void onVideoClose(boolean isAllReward) {
				
			}

			// Any failure, whatever errorMsg says, falls through to report 0. A reward reports 1.
			@Override
			public void onVideoShowFail(String errorMsg) {
				if ("uninitialized verification".equals(errorMsg)) {

				} else if ("version not support".equals(errorMsg)) {
				}
				//回调fial
				SdkManager.onSuccess(0);
			}

			//激励成功回调
			@Override
			public void onVideoReward() {
				//回调成功
				SdkManager.onSuccess(1);
			}

			@Override
			public void onVideoClick() {

			}
		});
	}
	/*************游戏各语言广告集合区***************/
	
	//改变当前广告并设置状态
	public static void sendAds(int type, int index) {
		Message msg = new Message();
		msg.what = type;
		// A type outside 0 to 6 throws ArrayIndexOutOfBoundsException before any message is sent.
		// AdsType and AdsIndex keep only the latest request.
		AdsType = ADS_TYPE.values()[type];
		AdsIndex = index;
		handler.sendMessage(msg);
	}
	
	//控制视频的播放状态
	public static void FullVideo(int type, int index) {
		// FullVideo differs from sendAds only in this assignment.
		isVid=100;
		Message msg = new Message();
		msg.what = type;
		AdsType = ADS_TYPE.values()[type];
		AdsIndex = index;
		
		handler.sendMessage(msg);
	}
	
	//广告中心消息处理主函数
	public static class JniAdsHandler extends Handler {
		WeakReference<GameActivity> mActivity; 

		JniAdsHandler(GameActivity activity) {
			mActivity = new WeakReference<GameActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the ordinal set by sendAds or FullVideo. The message is handled on
			// the looper of the thread that ran adsInit.
			switch (ADS_TYPE.values()[msg.what]) {		
			case ADS_OPEN_BANNER:
				oppenBanner();			
				break;
			case ADS_CLOSE_BANNER:
				oppenCLOSE_BANNER();
				break;
			case ADS_PLAQUE:
				oppenADS_PLAQUE();
				break;
			case ADS_VIDEO:
				oppenADS_VIDEO();
				break;
			case ADS_FIVESTAR:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.td.jehb.nearme.gamecenter"));
				// Starts the activity through the static context, not mActivity.
				context.startActivity(intent);
				break;
			case ADS_NATIVE:
				oppenADS_NATIVE();
				break;
			case ADS_CLOSE_NATIVE:
				oppenADS_CLOSE_NATIVE();
				break;
			}
		}
	}
	
	/****************jni调用区，不要随意修改**********************/
	/**
	 * 设置平台开关
	 * 
	 * @param type
	 * @param index
	 * @param value
	 */
	public static native void setAdsSwitch(int type, int index, boolean value);

	/**
	 * 广告回调
	 * 
	 * @param type
	 * @param index
	 * @param value
	 */
	public static native void doAdsCallback(int type, int index, boolean value);

	/**
	 * 设置原生广告位置
	 * 
	 * @param mark
	 * @param align
	 */
	public static native void setNativeAdsPos(int mark, int align);
	
	/**
	 * cp开关值
	 * 
	 * @param jsonString
	 */
	public static native void setCPSwitchValue( String jsonString);
}
