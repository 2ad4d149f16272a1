// Stand-in for AndEngine's Scene: the root entity and its touch listener; nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Scene extends Entity
{
	private final Background mBackground = new Background();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Background getBackground()
	{
		return this.mBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener)
	{
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public void unregisterTouchArea(final ITouchArea pTouchArea)
	{
		// Nothing registers touch areas here, so none is kept.
	}

	public static class Background
	{
		public void setColor(final Color pColor)
		{
			// Nothing is drawn.
		}
	}
}
