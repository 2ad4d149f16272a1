// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads a picture's size from the assets and puts it on an atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory
{
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath) throws IOException
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so the region gets the size but no pixels; AndEngine loads
		// the bitmap when the atlas builds.
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath))
		{
			BitmapFactory.decodeStream(in, null, options);
		}
		final TextureRegion textureRegion = new TextureRegion(options.outWidth, options.outHeight);
		pBitmapTextureAtlas.addTextureRegion(textureRegion);
		return textureRegion;
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) throws IOException
	{
		return new TiledTextureRegion(createFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath), pTileColumns, pTileRows);
	}
}
