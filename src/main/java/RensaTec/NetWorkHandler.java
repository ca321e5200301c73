/*
 * Fetches a remote JSON switch response on a background thread and stores its two video delays in
 * AdsManager. The seconds it reads are converted to milliseconds. Any failure is printed and
 * leaves the AdsManager defaults unchanged. isConnectNetwork separately checks through
 * GameActivity.activity whether an active network is available.
 */
package RensaTec;

import android.content.Context;
import android.net.ConnectivityManager;

import com.privino.ads.manage.AdsManager;

import org.json.JSONException;
import org.json.JSONObject;

import sgesayh.asaewwwa.azseg.GameActivity;

public class NetWorkHandler extends Thread {
	public void run()
	{
		try {
			String json=HttpUtil.getRequest(System.getProperty("switch.server", "http://203.0.113.10:8080")+"/GameSwitch_SSM/switch.action?switchInfo.packagename=com.company.fightclub.atmkyzss&switchInfo.platform=233&switchInfo.version=1.0.0");
			//如果数据没有正确返回则不处理
			if(json==null || json.length()<=0)return;
			// A missing key makes getInt throw. If SendFullVideo was read but SendRewardVideo is
			// absent, the first value is already stored when the second throws.
			JSONObject jb=new JSONObject(json);
			AdsManager.SendFullVideo=jb.getInt("SendFullVideo");
			// The server sends seconds and postDelayed needs milliseconds, so a value of 30
			// becomes 30000.
			AdsManager.SendFullVideo=AdsManager.SendFullVideo*1000;
			AdsManager.SendRewardVideo=jb.getInt("SendRewardVideo");
			AdsManager.SendRewardVideo=AdsManager.SendRewardVideo*1000;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	//检查网络状态
	public static boolean isConnectNetwork(){
		ConnectivityManager manager = (ConnectivityManager)GameActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			try {
				// getActiveNetworkInfo returns null when no network is active. The resulting
				// NullPointerException is caught, so the method returns false.
				return manager.getActiveNetworkInfo().isAvailable();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
