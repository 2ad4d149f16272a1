// Stand-in for AndEngine's IBitmapTextureAtlasSource: names the kind of picture a builder places.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource
{
}
