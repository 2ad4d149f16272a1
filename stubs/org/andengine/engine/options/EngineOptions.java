// Stand-in for AndEngine's EngineOptions: the camera that touches are mapped onto; render and audio options are asked for, but nothing is rendered or sounded.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions
{
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera)
	{
		this.mCamera = pCamera;
	}

	public Camera getCamera()
	{
		return this.mCamera;
	}

	public RenderOptions getRenderOptions()
	{
		return this.mRenderOptions;
	}

	public AudioOptions getAudioOptions()
	{
		return this.mAudioOptions;
	}

	public static class RenderOptions
	{
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

		public ConfigChooserOptions getConfigChooserOptions()
		{
			return this.mConfigChooserOptions;
		}
	}

	public static class AudioOptions
	{
		public void setNeedsMusic(final boolean pNeedsMusic)
		{
		}

		public void setNeedsSound(final boolean pNeedsSound)
		{
		}
	}
}
