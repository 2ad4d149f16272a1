// Stand-in for AndEngine's SimpleBaseAugmentedRealityGameActivity and its Engine: a game loop on the main looper, touches and the accelerometer; no renderer, no camera preview.
package org.andengine.extension.augmentedreality;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseAugmentedRealityGameActivity extends Activity implements SensorEventListener
{
	private static final long TICK_MILLISECONDS = 1000 / 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::onTick;
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private EngineOptions mEngineOptions;
	private Scene mScene;
	private IAccelerationListener mAccelerationListener;
	private long mLastTickMilliseconds;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		this.mEngineOptions = this.onCreateEngineOptions();
		final View view = new View(this);
		view.setOnTouchListener(this::onTouch);
		this.setContentView(view);
		try
		{
			// Resources and the scene are built at once inside onCreate; AndEngine builds them
			// later, after its render surface is created.
			this.onCreateResources();
		}
		catch (final IOException e)
		{
			throw new IllegalStateException(e);
		}
		this.mScene = this.onCreateScene();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.onResumeGame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.onPauseGame();
	}

	public void onResumeGame()
	{
		this.mLastTickMilliseconds = SystemClock.uptimeMillis();
		this.mHandler.post(this.mTick);
	}

	public void onPauseGame()
	{
		this.mHandler.removeCallbacks(this.mTick);
	}

	// One tick of the game loop: what runOnUpdateThread queued, then the scene with the time since the last tick.
	private void onTick()
	{
		final long now = SystemClock.uptimeMillis();
		final List<Runnable> runnables = new ArrayList<>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables)
		{
			runnable.run();
		}
		this.mScene.onUpdate((now - this.mLastTickMilliseconds) / 1000f);
		this.mLastTickMilliseconds = now;
		// The loop reposts itself every 1000 / 60 = 16 ms (integer division) on the main looper,
		// so scene updates and touches share one thread; AndEngine updates on a separate update
		// thread.
		this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
	}

	public void runOnUpdateThread(final Runnable pRunnable)
	{
		// Queued runnables run on the main thread at the start of the next tick, not on an engine
		// update thread as in AndEngine.
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	private boolean onTouch(final View pView, final MotionEvent pMotionEvent)
	{
		final float[] scene = this.mEngineOptions.getCamera().convertViewToScene(pMotionEvent.getX(), pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
		this.mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], pMotionEvent));
		return true;
	}

	public void enableAccelerationSensor(final IAccelerationListener pAccelerationListener)
	{
		this.mAccelerationListener = pAccelerationListener;
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void disableAccelerationSensor()
	{
		((SensorManager) this.getSystemService(SENSOR_SERVICE)).unregisterListener(this);
	}

	// Android measures the push against gravity in the phone's axes; the listener is given gravity's own direction.
	@Override
	public void onSensorChanged(final SensorEvent pSensorEvent)
	{
		this.mAccelerationListener.onAccelerationChanged(new AccelerationData(-pSensorEvent.values[0], -pSensorEvent.values[1]));
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy)
	{
	}

	public TextureManager getTextureManager()
	{
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return this.mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager()
	{
		return this.mMusicManager;
	}

	public SoundManager getSoundManager()
	{
		return this.mSoundManager;
	}
}
