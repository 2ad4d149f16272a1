// Stand-in for AndEngine's MusicManager: handed to MusicFactory; nothing is sounded, so nothing is managed.
package org.andengine.audio.music;

public class MusicManager
{
}
