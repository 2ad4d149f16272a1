// Stand-in for AndEngine's MusicFactory: makes a Music of an asset that exists.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory
{
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException
	{
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
