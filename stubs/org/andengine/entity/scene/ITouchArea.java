// Stand-in for AndEngine's ITouchArea: what a scene can unregister as touchable.
package org.andengine.entity.scene;

public interface ITouchArea
{
}
