// Stand-in for AndEngine's TouchEvent: a touch in scene coordinates with the MotionEvent it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final float pX, final float pY, final MotionEvent pMotionEvent)
	{
		this.mX = pX;
		this.mY = pY;
		this.mMotionEvent = pMotionEvent;
	}

	public float getX()
	{
		return this.mX;
	}

	public float getY()
	{
		return this.mY;
	}

	public MotionEvent getMotionEvent()
	{
		return this.mMotionEvent;
	}

	public boolean isActionDown()
	{
		return this.mMotionEvent.getAction() == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove()
	{
		return this.mMotionEvent.getAction() == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp()
	{
		return this.mMotionEvent.getAction() == MotionEvent.ACTION_UP;
	}
}
