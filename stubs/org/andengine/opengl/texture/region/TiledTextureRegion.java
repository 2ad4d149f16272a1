// Stand-in for AndEngine's TiledTextureRegion: a picture cut into columns and rows; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion
{
	/**
	 * The tile count is not kept here, while AndEngine's region keeps it.
	 */
	public TiledTextureRegion(final ITextureRegion pTextureRegion, final int pTileColumns, final int pTileRows)
	{
		super(pTextureRegion.getWidth() / pTileColumns, pTextureRegion.getHeight() / pTileRows);
	}
}
