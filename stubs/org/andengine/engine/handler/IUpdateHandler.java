// Stand-in for AndEngine's IUpdateHandler: called on every tick of the game loop.
package org.andengine.engine.handler;

public interface IUpdateHandler
{
	void onUpdate(float pSecondsElapsed);

	void reset();
}
