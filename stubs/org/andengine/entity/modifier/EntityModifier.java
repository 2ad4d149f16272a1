// Stand-in for AndEngine's entity modifiers: changes an entity linearly over a duration, with started and finished hooks.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class EntityModifier
{
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected EntityModifier(final float pDuration)
	{
		this.mDuration = pDuration;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentageDone);

	protected void onModifierStarted(final IEntity pItem)
	{
	}

	protected void onModifierFinished(final IEntity pItem)
	{
	}

	/** @return true once finished, when the entity drops the modifier. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity)
	{
		if (!this.mStarted)
		{
			this.mStarted = true;
			this.onModifierStarted(pEntity);
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed < this.mDuration)
		{
			return false;
		}
		this.onModifierFinished(pEntity);
		return true;
	}
}
