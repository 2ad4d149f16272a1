// Stand-in for AndEngine's ITextureRegion: the pixel size of a picture on a texture atlas.
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
	float getWidth();

	float getHeight();
}
