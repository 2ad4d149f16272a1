// Stand-in for AndEngine's SoundManager: handed to SoundFactory; nothing is sounded, so nothing is managed.
package org.andengine.audio.sound;

public class SoundManager
{
}
