// The game's start in its host here, Robolectric, standing in for the phone: starts the switch
// server from stubs/ where switch.server points, opens the launcher activity, and lets the game
// run for a few minutes of its own clock while its log is printed.
// Start: mvn -q test -Dtest=GameHost
package host;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privino.ads.manage.AdsManager;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sgesayh.asaewwwa.azseg.GameActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameHost {

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		HttpServer server = SwitchServer.startForGame(Paths.get("stubs/switch.tsv"));
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Robolectric.buildActivity(GameActivity.class, launch).setup();
			Thread.sleep(2000);
			System.out.println("switch values: SendFullVideo=" + AdsManager.SendFullVideo
					+ " SendRewardVideo=" + AdsManager.SendRewardVideo);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
		} finally {
			server.stop(0);
		}
	}
}
