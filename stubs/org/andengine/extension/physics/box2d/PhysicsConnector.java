// Stand-in for AndEngine's PhysicsConnector: puts an entity where its body is and turns it with the body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

public class PhysicsConnector
{
	private final Entity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final Entity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation)
	{
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public Entity getShape()
	{
		return this.mShape;
	}

	public Body getBody()
	{
		return this.mBody;
	}

	void onUpdate()
	{
		if (this.mUpdatePosition)
		{
			final Vector2 position = this.mBody.getPosition();
			// The ratio is fixed at 32, unlike AndEngine's per-connector ratio: a body at (2, 3) m
			// goes to (64, 96).
			this.mShape.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (this.mUpdateRotation)
		{
			this.mShape.setRotation(-this.mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
