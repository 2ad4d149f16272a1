// Stand-in for AndEngine's TextureManager: there is no GPU to load textures onto.
package org.andengine.opengl.texture;

public class TextureManager
{
}
