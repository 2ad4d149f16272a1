// Stand-in for AndEngine's ITextureAtlasBuilder: places pictures on an atlas, or fails when they don't fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

public interface ITextureAtlasBuilder<S, T>
{
	void build(int pWidth, int pHeight, List<? extends ITextureRegion> pTextureRegions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception
	{
		public TextureAtlasBuilderException(final String pMessage)
		{
			super(pMessage);
		}
	}
}
