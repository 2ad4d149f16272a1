// Stand-in for AndEngine's TimerHandler: calls back once its seconds have passed on the game loop, again each period when it resets itself.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler
{
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback)
	{
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		if (this.mTimerCallbackTriggered)
		{
			return;
		}
		this.mSecondsPassed += pSecondsElapsed;
		// An auto-reset timer calls back at most once per update here, where AndEngine's loops for
		// as long as the seconds passed still reach the period.
		if (this.mSecondsPassed >= this.mTimerSeconds)
		{
			if (this.mAutoReset)
			{
				this.mSecondsPassed -= this.mTimerSeconds;
			}
			else
			{
				this.mTimerCallbackTriggered = true;
			}
			this.mTimerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset()
	{
		this.mSecondsPassed = 0;
		this.mTimerCallbackTriggered = false;
	}
}
