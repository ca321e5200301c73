/*
 * Checks NetWorkHandler against the local switch server. Each fetch writes the returned delays
 * into AdsManager's static fields, and the network check follows the activity's
 * ConnectivityManager. Both delays are reset to 10000 before each test, so every test starts from
 * known values.
 */
package RensaTec;

import android.content.Context;
import android.net.ConnectivityManager;

import com.privino.ads.manage.AdsManager;
import com.sun.net.httpserver.HttpServer;

import host.SwitchServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sgesayh.asaewwwa.azseg.GameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHandlerTest {

	@Before
	public void defaultDelays()
	{
		// The statics are shared across tests, so they are reset here; 10000 is what the no-change
		// test expects to find still in place.
		AdsManager.SendFullVideo = 10000;
		AdsManager.SendRewardVideo = 10000;
	}

	/** Runs one fetch against the stand-in server serving data. */
	private static void fetchFrom(Path data) throws Exception
	{
		HttpServer server = SwitchServer.startForGame(data);
		try {
			// run() is called directly on this thread, so the fetch has finished before the server
			// stops.
			new NetWorkHandler().run();
		} finally {
			server.stop(0);
		}
	}

	private static Path dataFile(String line) throws Exception
	{
		Path data = Files.createTempFile("switch", ".tsv");
		Files.write(data, line.getBytes(StandardCharsets.UTF_8));
		return data;
	}

	@Test
	public void serverSecondsLandAsMilliseconds() throws Exception
	{
		fetchFrom(Paths.get("stubs/switch.tsv"));
		assertEquals(30000, AdsManager.SendFullVideo);
		assertEquals(20000, AdsManager.SendRewardVideo);
	}

	@Test
	public void emptyAnswerOrBadJsonLeavesDelays() throws Exception
	{
		// The first line is for another package, so the server sends an empty body. The second
		// matches but holds invalid JSON. Neither may change the delays.
		fetchFrom(dataFile("some.other.game\t233\t1.0.0\t{\"SendFullVideo\":30}\n"));
		fetchFrom(dataFile("com.company.fightclub.atmkyzss\t233\t1.0.0\tnot json\n"));
		assertEquals(10000, AdsManager.SendFullVideo);
		assertEquals(10000, AdsManager.SendRewardVideo);
	}

	@Test
	public void networkCheckFollowsActiveNetwork()
	{
		// setup() runs onCreate, which stores the activity in GameActivity.activity; its
		// ConnectivityManager is the one shadowed below.
		Robolectric.buildActivity(GameActivity.class).setup();
		assertTrue(NetWorkHandler.isConnectNetwork());
		shadowOf((ConnectivityManager) GameActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(NetWorkHandler.isConnectNetwork());
	}
}
