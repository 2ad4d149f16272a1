// Stand-in for AndEngine's PhysicsConnectorManager: a physics world's connectors, found by their entity.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector>
{
	public PhysicsConnector findPhysicsConnectorByShape(final Entity pShape)
	{
		for (final PhysicsConnector physicsConnector : this)
		{
			if (physicsConnector.getShape() == pShape)
			{
				return physicsConnector;
			}
		}
		return null;
	}
}
