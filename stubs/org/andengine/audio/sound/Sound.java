// Stand-in for AndEngine's Sound: writes each play to Android's log; nothing is sounded.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound
{
	private final String mAssetPath;

	Sound(final String pAssetPath)
	{
		this.mAssetPath = pAssetPath;
	}

	public void play()
	{
		Log.i("Sound", "play " + this.mAssetPath);
	}
}
