// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects its pictures' sizes and has a builder place them; nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildableBitmapTextureAtlas
{
	private final int mWidth;
	private final int mHeight;
	private final List<ITextureRegion> mTextureRegions = new ArrayList<>();

	/**
	 * The manager and options are dropped here, while AndEngine keeps them for loading.
	 */
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	void addTextureRegion(final ITextureRegion pTextureRegion)
	{
		this.mTextureRegions.add(pTextureRegion);
	}

	public void build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException
	{
		pTextureAtlasBuilder.build(this.mWidth, this.mHeight, this.mTextureRegions);
	}

	public void load()
	{
		// No renderer: there is no GPU to load the atlas onto.
	}
}
