// Stand-in for the game engine's side of AdsManager's native methods, which can't be had here:
// a Robolectric shadow that receives doAdsCallback and logs what the game would get. The other
// natives run as no-ops (instrumentedPackages in robolectric.properties).
package host;

import android.util.Log;

import com.privino.ads.manage.AdsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdsManager.class)
public class GameEngine {

	@Implementation
	protected static void doAdsCallback(int type, int index, boolean value)
	{
		Log.i("GameEngine", "doAdsCallback type=" + type + " index=" + index + " value=" + value);
	}
}
