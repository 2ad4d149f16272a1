// Stand-in for AndEngine's BitmapTextureAtlas: names the kind of atlas a builder fills.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas
{
}
