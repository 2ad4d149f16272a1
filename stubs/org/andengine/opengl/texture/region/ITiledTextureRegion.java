// Stand-in for AndEngine's ITiledTextureRegion: a picture cut into equal tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion
{
}
