// Stand-in for AndEngine's Entity: a centre position (y up), size, rotation in degrees, scale and alpha, with children, modifiers and update handlers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity
{
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<EntityModifier> mEntityModifiers = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAlpha = 1;

	public Entity()
	{
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX()
	{
		return this.mX;
	}

	public float getY()
	{
		return this.mY;
	}

	public void setPosition(final float pX, final float pY)
	{
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidthScaled()
	{
		return this.mWidth * this.mScaleX;
	}

	public float getHeightScaled()
	{
		return this.mHeight * this.mScaleY;
	}

	public float getRotation()
	{
		return this.mRotation;
	}

	public void setRotation(final float pRotation)
	{
		this.mRotation = pRotation;
	}

	public void setScaleX(final float pScaleX)
	{
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY)
	{
		this.mScaleY = pScaleY;
	}

	public void setAlpha(final float pAlpha)
	{
		this.mAlpha = pAlpha;
	}

	public void attachChild(final Entity pEntity)
	{
		// No parent is set or checked here, so one entity can be attached twice; AndEngine throws
		// when the entity already has a parent.
		this.mChildren.add(pEntity);
	}

	public void detachChild(final Entity pEntity)
	{
		this.mChildren.remove(pEntity);
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier)
	{
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		this.onManagedUpdate(pSecondsElapsed);
	}

	// Copies are walked: a handler, modifier or child may add or remove others while it runs.
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		// Update handlers run before modifiers here, while AndEngine runs entity modifiers first,
		// then update handlers.
		for (final IUpdateHandler updateHandler : new ArrayList<>(this.mUpdateHandlers))
		{
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final EntityModifier entityModifier : new ArrayList<>(this.mEntityModifiers))
		{
			if (entityModifier.onUpdate(pSecondsElapsed, this))
			{
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : new ArrayList<>(this.mChildren))
		{
			child.onUpdate(pSecondsElapsed);
		}
	}
}
