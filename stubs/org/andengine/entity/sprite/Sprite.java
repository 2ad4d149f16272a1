// Stand-in for AndEngine's Sprite: an entity the size of its texture region; nothing is drawn, so blending is not kept.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea
{
	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public void setBlendingEnabled(final boolean pBlendingEnabled)
	{
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination)
	{
	}

	public void setBlendFunctionSource(final int pBlendFunctionSource)
	{
	}
}
