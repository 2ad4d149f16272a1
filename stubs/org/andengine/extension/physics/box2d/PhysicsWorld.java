// Stand-in for AndEngine's PhysicsWorld: a libGDX Box2D World stepped by the game loop, moving its connected entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler
{
	private final World mWorld;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations)
	{
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		for (final PhysicsConnector physicsConnector : this.mPhysicsConnectorManager)
		{
			physicsConnector.onUpdate();
		}
	}

	/**
	 * reset does nothing here; AndEngine's PhysicsWorld also resets its connectors and its
	 * runnable handler.
	 */
	@Override
	public void reset()
	{
	}

	public void setGravity(final Vector2 pGravity)
	{
		this.mWorld.setGravity(pGravity);
	}

	public Body createBody(final BodyDef pBodyDef)
	{
		return this.mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody)
	{
		this.mWorld.destroyBody(pBody);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}
}
