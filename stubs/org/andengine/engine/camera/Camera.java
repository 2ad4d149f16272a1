// Stand-in for AndEngine's Camera: the part of the scene the screen shows; touches are mapped onto it.
package org.andengine.engine.camera;

public class Camera
{
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** The scene point under a view pixel: view y grows down, scene y up. */
	public float[] convertViewToScene(final float pViewX, final float pViewY, final int pViewWidth, final int pViewHeight)
	{
		return new float[] { this.mX + pViewX * this.mWidth / pViewWidth, this.mY + (pViewHeight - pViewY) * this.mHeight / pViewHeight };
	}
}
