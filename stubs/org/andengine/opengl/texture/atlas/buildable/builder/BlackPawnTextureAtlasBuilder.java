// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: places pictures row by row with the given spacing; no pixels are packed.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Only checks that the pictures fit and gives none of them a position, unlike AndEngine, which
 * packs sources into a binary tree of free rectangles and places each on the atlas.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T>
{
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding)
	{
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final int pWidth, final int pHeight, final List<? extends ITextureRegion> pTextureRegions) throws TextureAtlasBuilderException
	{
		float x = this.mBorderSpacing;
		float y = this.mBorderSpacing;
		float rowHeight = 0;
		for (final ITextureRegion textureRegion : pTextureRegions)
		{
			final float width = textureRegion.getWidth() + 2 * this.mSourcePadding;
			final float height = textureRegion.getHeight() + 2 * this.mSourcePadding;
			if (x + width > pWidth - this.mBorderSpacing)
			{
				x = this.mBorderSpacing;
				y += rowHeight + this.mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > pWidth - this.mBorderSpacing || y + height > pHeight - this.mBorderSpacing)
			{
				throw new TextureAtlasBuilderException("A " + width + "x" + height + " picture does not fit on the " + pWidth + "x" + pHeight + " atlas.");
			}
			x += width + this.mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
