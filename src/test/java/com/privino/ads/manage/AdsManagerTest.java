/*
 * Drives AdsManager through a launched GameActivity under Robolectric. Commands posted to the main
 * looper run only as its paused clock is idled. Their effects are read back from ShadowLog tags,
 * including the doAdsCallback lines from the GameEngine shadow.
 */
package com.privino.ads.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privino.ads.manage.AdsManager.ADS_TYPE;
import com.sun.net.httpserver.HttpServer;

import host.SwitchServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sgesayh.asaewwwa.azseg.GameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

	private ActivityController<GameActivity> game;

	@Before
	public void freshStatics()
	{
		// The delays feed the launch timers, so a test that needs other timings sets them before
		// launch().
		AdsManager.isshowFullVideo = false;
		AdsManager.SendFullVideo = 10000;
		AdsManager.SendRewardVideo = 10000;
	}

	private void launch()
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		game = Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	private static void idleFor(long millis)
	{
		// The main looper is paused, so posted and delayed tasks run only as this advances the
		// clock; idleFor(0) runs just what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static List<String> logs(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void launcherStartsGameFetchAndAds() throws Exception
	{
		HttpServer server = SwitchServer.startForGame(Paths.get("stubs/switch.tsv"));
		try {
			launch();
			assertSame(game.get(), GameActivity.activity);
			assertSame(game.get(), AdsManager.context);
			assertNotNull(AdsManager.handler);
			// The fetch finishes asynchronously, so this polls up to 100 times at 50 ms, about 5
			// s, until the delay leaves its reset value.
			for (int wait = 0; wait < 100 && AdsManager.SendFullVideo == 10000; wait++) {
				Thread.sleep(50);
			}
			assertEquals(30000, AdsManager.SendFullVideo);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void sendAdsAndFullVideoRunTheirCommand()
	{
		launch();
		AdsManager.sendAds(ADS_TYPE.ADS_PLAQUE.ordinal(), 0);
		idleFor(0);
		assertEquals(Arrays.asList("1"), logs("oppenADS_PLAQUE"));
		AdsManager.FullVideo(ADS_TYPE.ADS_VIDEO.ordinal(), 2);
		idleFor(0);
		assertEquals(Arrays.asList("1"), logs("oppenADS_VIDEO"));
		assertEquals(100, AdsManager.isVid);
	}

	@Test
	public void videoResultReachesEngineWithRequestIndex()
	{
		launch();
		AdsManager.sendAds(ADS_TYPE.ADS_VIDEO.ordinal(), 4);
		idleFor(0);
		assertEquals(Arrays.asList("doAdsCallback type=3 index=4 value=true"), logs("GameEngine"));

		// After destroy the activity is no longer live, so the SDK stub fails the video and the
		// game gets value=false for index 5.
		game.pause().stop().destroy();
		AdsManager.sendAds(ADS_TYPE.ADS_VIDEO.ordinal(), 5);
		idleFor(0);
		assertEquals("doAdsCallback type=3 index=5 value=false", logs("GameEngine").get(1));
	}

	@Test
	public void fullScreenVideoShowsOnlyEvery180Seconds()
	{
		launch();
		AdsManager.oppenADS_FullVIDEO();
		// Calls at 0 s and 170 s log notshow, the call at 180 s shows, the one right after it does
		// not, and the one at 360 s shows again.
		idleFor(170000);
		AdsManager.oppenADS_FullVIDEO();
		idleFor(10000);
		AdsManager.oppenADS_FullVIDEO();
		AdsManager.oppenADS_FullVIDEO();
		idleFor(180000);
		AdsManager.oppenADS_FullVIDEO();
		assertEquals(Arrays.asList("notshow", "notshow", "show", "notshow", "show"), logs("oppenADS_VIDEO2222222"));
	}

	@Test
	public void timersShowRewardedThenFullScreenVideos()
	{
		AdsManager.SendRewardVideo = 5000;
		AdsManager.SendFullVideo = 30000;
		launch();
		// With a 5000 ms reward delay nothing reaches the engine at 4900 ms. At 5000 ms the timed
		// video reports index -1 as success.
		idleFor(4900);
		assertTrue(logs("GameEngine").isEmpty());
		idleFor(100);
		assertEquals(Arrays.asList("doAdsCallback type=3 index=-1 value=true"), logs("GameEngine"));
		idleFor(5000);
		assertEquals(1, logs("oppenADS_Full_VIDEO").stream().filter("oppenADS_JSfullVideo"::equals).count());
		// Over the next 60000 ms the count goes from 1 to 3, two more at the 30000 ms full-video
		// delay.
		idleFor(60000);
		assertEquals(3, logs("oppenADS_Full_VIDEO").stream().filter("oppenADS_JSfullVideo"::equals).count());
	}

	@Test
	public void fiveStarOpensMarketPage()
	{
		launch();
		AdsManager.sendAds(ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
		idleFor(0);
		Intent market = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", market.getDataString());
	}

	@Test
	public void twoQuickCommandsEachRunTheirOwnType()
	{
		launch();
		AdsManager.sendAds(ADS_TYPE.ADS_VIDEO.ordinal(), 1);
		// Both calls are queued before the looper runs, and only the video one reaches the engine.
		// One engine line shows that each task ran with the type it was sent.
		AdsManager.sendAds(ADS_TYPE.ADS_CLOSE_BANNER.ordinal(), 2);
		idleFor(0);
		assertEquals(1, logs("GameEngine").size());
	}
}
