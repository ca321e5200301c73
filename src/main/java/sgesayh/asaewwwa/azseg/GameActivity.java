package sgesayh.asaewwwa.azseg;

import android.app.Activity;
import android.os.Bundle;

import com.privino.ads.manage.AdsManager;

/**
 * The game's start: keeps itself in activity for the ad layer, then fetches the switch values
 * and starts the ads.
 */
public class GameActivity extends Activity {

	public static GameActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		//从网络中拉取游戏数据
		AdsManager.getGameDataFromNetService();
		//初始化广告
		AdsManager.adsInit();
	}
}
