// Stand-in for AndEngine's TextureOptions: how a texture would be filtered; nothing is rendered.
package org.andengine.opengl.texture;

public enum TextureOptions
{
	BILINEAR_PREMULTIPLYALPHA
}
