// Stand-in for the device's media decoder, which Robolectric lacks: every sound the app loads
// reads as a 200 ms clip, the length of the placeholder tones in res/raw.
package com.bradelia.engine;

import org.robolectric.shadows.ShadowMediaPlayer;

public class StandInMedia
	{
	public static void install()
		{
		// Any data source gets a fixed 200 ms length and is ready at once, unlike a real decoder.
		ShadowMediaPlayer.setMediaInfoProvider(aDataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
		}
	}
