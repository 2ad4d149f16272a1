// Stand-in for AndEngine's VertexBufferObjectManager: handed to every entity; there is no GPU to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
