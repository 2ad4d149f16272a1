/*
 * Runs ColaActivity under Robolectric with a shadow accelerometer, advances main-looper time,
 * sends touches to the content view, and checks the results by reading the activity's private and
 * static fields through reflection. Every test starts from launch(), which adds the accelerometer
 * before the activity is built so it can register as that sensor's listener. idle() advances the
 * looper clock, phone() feeds accelerometer readings, and touch() dispatches MotionEvents. Small
 * helpers name the sprites, the scene children and the Box2D world. exitStatus() traps
 * System.exit, so the stop and back paths can be checked while the test JVM keeps running.
 */
package com.rennoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.World;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ColaActivityTest
{
	// What Android's accelerometer reads along the phone's y axis: held upright, and with its top tipped down.
	private static final float UPRIGHT = SensorManager.GRAVITY_EARTH;
	private static final float TOP_DOWN = -SensorManager.GRAVITY_EARTH;

	/**
	 * The one accelerometer the tests use: launch() adds it to the sensor manager, phone() sends
	 * its events, and the listener checks match against this instance.
	 */
	private final Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager mSensorManager;
	private ActivityController<ColaActivity> mController;
	private ColaActivity mActivity;

	@Before
	public void launch()
	{
		this.mSensorManager = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// Added before setup(), so the sensor exists when the activity is created and resumed.
		this.mSensorManager.addSensor(this.mAccelerometer);
		// setup() runs create, start, post-create, resume and visible, so each test begins with
		// the activity running.
		this.mController = Robolectric.buildActivity(ColaActivity.class).setup();
		this.mActivity = this.mController.get();
	}

	// Job 1
	@Test
	public void launchBuildsTheSceneAndStartsThePour()
	{
		final Scene scene = getField(this.mActivity, "m_Scene");
		final List<Entity> children = getField(scene, "mChildren");
		assertTrue(children.containsAll(List.of(glass(), foam(), logo())));
		assertEquals(3, children.stream().filter(child -> child instanceof Rectangle).count());
		// The glass should be 160 * 3 = 480 wide and 400 * 2 = 800 high, the same 480 by 800 area
		// that the ice test maps taps onto.
		assertEquals(160 * 3, glass().getWidthScaled(), 0);
		assertEquals(400 * 2, glass().getHeightScaled(), 0);
		// 512 / 2 is integer division done before the float multiply: 256 * 1.7 = 435.2, which is
		// why the tolerance is 0.01.
		assertEquals(512 / 2 * 1.7f, foam().getWidthScaled(), 0.01f);
		assertEquals(768 / 6, foam().getHeightScaled(), 0);
		// 384 / 3 = 128, and 128 * 2.5 = 320; the foam height above is 768 / 6 = 128.
		assertEquals(384 / 3 * 2.5f, logo().getWidthScaled(), 0);
		final PhysicsWorld physicsWorld = getField(this.mActivity, "mPhysicsWorld");
		// The PhysicsWorld is one of the scene's update handlers, and its onUpdate steps Box2D and
		// moves the connected sprites.
		assertTrue(((List<?>) getField(scene, "mUpdateHandlers")).contains(physicsWorld));
		// There are three bodies at launch; the ice test expects a fourth while a piece exists and
		// three again once it fades.
		assertEquals(3, world().getBodyCount());
		assertTrue(this.mSensorManager.hasListener(this.mActivity, this.mAccelerometer));

		// At 1.5 s the glass is within 10 of y 0; the pour test expects it at exactly 250 by 3.1
		// s.
		idle(1.5);
		assertEquals(0, glass().getY(), 10);
		assertTrue(this.mActivity.colaSound.isPlaying());
	}

	// Job 2
	@Test
	public void pourMovesGlassLogoAndFoamUpThenLoopsTheFoamSound()
	{
		idle(1.5);
		assertEquals(275, foam().getY(), 10);
		assertEquals(25, logo().getY(), 10);
		// putcola is still true in the middle of the pour; assertPoured expects it false once the
		// pour ends.
		assertTrue((boolean) getField(this.mActivity, "putcola"));

		// 1.5 + 1.6 = 3.1 s in all, the same wait the tilt tests use so that the pour is over
		// before they tip the phone.
		idle(1.6);
		assertPoured();
		assertTrue(this.mActivity.foamSound.isPlaying());
		assertTrue((boolean) getField(this.mActivity.foamSound, "mLooping"));
		// countdrinks stays 0 until a drink finishes; the restart-timer test expects 1 after one
		// drink.
		assertEquals(0, (int) getField(this.mActivity, "countdrinks"));
		// The extra 0.1 s lets any work posted to the looper run before intshowed is read.
		idle(0.1);
		assertFalse("no ad after the first pour", (boolean) getField(this.mActivity, "intshowed"));
	}

	// Job 3, then the second pour ends with an ad
	@Test
	public void tippingDrinksTheColaThenBurpsAndPoursAgain()
	{
		// Waits out the first pour, because a tilt during a pour is ignored (see
		// pourInProgressIgnoresTheTiltButGravityFollowsThePhone).
		idle(3.1);
		// One top-down reading moves the foam from its poured 550 down to 540.2 and puts the glass
		// 340 below it, at 200.2.
		phone(0, TOP_DOWN);
		assertEquals(550 - 9.8f, foam().getY(), 0.1f);
		assertEquals(foam().getY() - 340, glass().getY(), 0.1f);
		assertTrue(this.mActivity.drinkSound.isPlaying());
		// drinkUp keeps tipping until the burp sound plays, and by then the glass must be below
		// -650.
		drinkUp();
		assertTrue(glass().getY() < -650);
		assertTrue(this.mActivity.burpSound.isPlaying());

		// At 2.1 s after the burp the next pour has started with the foam near 0; 3.1 s more
		// finishes it, and only this second pour sets intshowed.
		idle(2.1);
		assertTrue((boolean) getField(this.mActivity, "putcola"));
		assertEquals(0, foam().getY(), 30);
		idle(3.1);
		assertPoured();
		assertTrue("an ad after the second pour", (boolean) getField(this.mActivity, "intshowed"));
	}

	@Test
	public void drinkingSoundStartsOncePerTipAndTippingBackClampsTheTilt()
	{
		idle(3.1);
		phone(-5, TOP_DOWN);
		assertTrue(this.mActivity.drinkSound.isPlaying());
		// The sound is paused by hand to see whether the next top-down reading starts it again.
		this.mActivity.drinkSound.pause();
		phone(-5, TOP_DOWN);
		assertFalse("not started again within one tip", this.mActivity.drinkSound.isPlaying());
		// Two readings with x of -5 tilt the glass past -13; the upright reading that follows must
		// set it back to exactly -13.
		assertTrue(glass().getRotation() < -13);

		phone(0, UPRIGHT);
		assertEquals(-13, glass().getRotation(), 0);
		phone(0, TOP_DOWN);
		assertTrue("started again by the next tip", this.mActivity.drinkSound.isPlaying());
		phone(0, UPRIGHT);
		assertFalse(this.mActivity.drinkSound.isPlaying());
	}

	@Test
	public void restartTimerFiresOnceSoOneDrinkGivesOnePour()
	{
		idle(3.1);
		drinkUp();
		// 10 s is long enough for a repeating timer to pour and count again, so countdrinks must
		// stay 1 and no TimerHandler may remain among the scene's update handlers.
		idle(10);
		assertEquals(1, (int) getField(this.mActivity, "countdrinks"));
		final Scene scene = getField(this.mActivity, "m_Scene");
		assertFalse(((List<?>) getField(scene, "mUpdateHandlers")).stream().anyMatch(handler -> handler instanceof TimerHandler));
	}

	@Test
	public void pourInProgressIgnoresTheTiltButGravityFollowsThePhone()
	{
		// At 1 s the pour is still running, so the tilt must leave the glass where it was.
		idle(1);
		final float y = glass().getY();
		phone(0, TOP_DOWN);
		assertEquals(y, glass().getY(), 0);
		// The sign is flipped: a TOP_DOWN y of -GRAVITY_EARTH must give a world gravity y of
		// +GRAVITY_EARTH.
		assertEquals(SensorManager.GRAVITY_EARTH, world().getGravity().y, 0.01f);
	}

	// Job 4
	@Test
	public void tapAddsIceThatFallsInsideTheWallsThenFadesAway()
	{
		phone(0, UPRIGHT);
		// Camera.convertViewToScene flips y: x = W/4 maps to 480/4 = 120, and y = 3H/4 maps to (H
		// - 3H/4) * 800 / H = 200.
		final float x = view().getWidth() / 4f;
		final float y = view().getHeight() * 3 / 4f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The newest scene child is the ice this tap added.
		final Sprite ice = (Sprite) children().get(children().size() - 1);
		assertEquals(this.mActivity.ice_region.getWidth(), ice.getWidthScaled(), 0);
		assertEquals(480 / 4, ice.getX(), 1);
		assertEquals(800 / 4, ice.getY(), 1);
		assertEquals(4, world().getBodyCount());

		idle(5);
		// After 5 s the ice rests within 4 of y 34 and has stayed between the walls at x 0 and
		// 480.
		assertEquals("on the ground", 34, ice.getY(), 4);
		assertTrue(ice.getX() > 0 && ice.getX() < 480);
		// 10.1 s after the tap, past the ice's 10 s fade, the ice and its body are both gone.
		idle(5.1);
		assertFalse(children().contains(ice));
		assertEquals(3, world().getBodyCount());
	}

	@Test
	public void eachFlickPicksItsPieceAndFadeTime()
	{
		// View y grows downward, so (0, 40) is a flick down and gives a straw with a 20 s fade,
		// while (0, -40) is a flick up and adds nothing.
		assertFlick(40, 0, this.mActivity.ice_region, 10);
		assertFlick(-40, 0, this.mActivity.lemon_region, 11);
		assertFlick(0, 40, this.mActivity.straw_region, 20);
		assertNull("a flick up adds nothing", flick(0, -40));
	}

	// Job 5, launched by the 12th tap
	@Test
	public void twelfthTapShowsAnAdUntilItIsClosed()
	{
		// Eleven downs with no ups and no idles in between; the ad must not appear until the
		// twelfth.
		for (int tap = 1; tap <= 11; tap++)
		{
			touch(MotionEvent.ACTION_DOWN, 100, 100);
		}
		idle(0.1);
		assertFalse((boolean) getField(this.mActivity, "intshowed"));
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		idle(0.1);
		assertTrue((boolean) getField(this.mActivity, "intshowed"));
		idle(5);
		assertFalse("closed", (boolean) getField(this.mActivity, "intshowed"));
	}

	// Job 6
	@Test
	public void pauseHoldsSoundsSensorAndLoopAndResumeBringsThemBack()
	{
		idle(1);
		// Pause must stop both sounds, drop the accelerometer listener, and keep the glass still
		// through a full second of looper time.
		this.mController.pause();
		assertFalse(this.mActivity.colaSound.isPlaying());
		assertFalse(this.mActivity.foamSound.isPlaying());
		assertFalse(this.mSensorManager.hasListener(this.mActivity));
		final float y = glass().getY();
		idle(1);
		assertEquals(y, glass().getY(), 0);

		// Resume must restart the foam sound and the listener, and the glass must move again
		// within 0.5 s.
		this.mController.resume();
		assertTrue(this.mActivity.foamSound.isPlaying());
		assertTrue(this.mSensorManager.hasListener(this.mActivity));
		idle(0.5);
		assertTrue(glass().getY() > y);
	}

	@Test
	public void adLoadedWhilePausedIsNotShown()
	{
		launchAds();
		// The pause comes before the looper runs anything launchAds posted, so the loaded ad must
		// stay hidden.
		this.mController.pause();
		idle(0.1);
		assertFalse((boolean) getField(this.mActivity, "intshowed"));
	}

	// Job 7
	@Test
	public void stopAndBackEndTheProcess()
	{
		// Pause then stop must call System.exit with status 0 and stop the foam sound; back must
		// do the same and stop colaSound, which is started by hand first.
		assertEquals(Integer.valueOf(0), exitStatus(() -> this.mController.pause().stop()));
		assertFalse(this.mActivity.foamSound.isPlaying());
		this.mActivity.colaSound.play();
		assertEquals(Integer.valueOf(0), exitStatus(this.mActivity::onBackPressed));
		assertFalse(this.mActivity.colaSound.isPlaying());
	}

	@Test
	public void stopWhileAnAdShowsDoesNotEndTheProcess()
	{
		launchAds();
		idle(0.1);
		// When an ad is showing, stop must not call System.exit, and intshowed ends up false.
		assertNull(exitStatus(() -> this.mController.pause().stop()));
		assertFalse((boolean) getField(this.mActivity, "intshowed"));
	}

	private static Sprite glass()
	{
		// The activity keeps its glass, foam and logo sprites in the static fields cola, overcola
		// and waitcola.
		return ColaActivity.cola;
	}

	private static Sprite foam()
	{
		return ColaActivity.overcola;
	}

	private static Sprite logo()
	{
		return ColaActivity.waitcola;
	}

	private List<Entity> children()
	{
		return getField(getField(this.mActivity, "m_Scene"), "mChildren");
	}

	private World world()
	{
		// The libGDX World held in PhysicsWorld's private mWorld field, used to count bodies and
		// read gravity.
		return getField(getField(this.mActivity, "mPhysicsWorld"), "mWorld");
	}

	private void assertPoured()
	{
		// Exact values with no tolerance; the foam's x of 240 is half of the 480 width that taps
		// map across.
		assertEquals(250, glass().getY(), 0);
		assertEquals(300, logo().getY(), 0);
		assertEquals(550, foam().getY(), 0);
		assertEquals(240, foam().getX(), 0);
		assertFalse((boolean) getField(this.mActivity, "putcola"));
	}

	/** Ice, lemon and straw pictures differ in width. */
	private void assertFlick(final float pDeltaX, final float pDeltaY, final TextureRegion pTextureRegion, final float pFadeSeconds)
	{
		final Sprite piece = flick(pDeltaX, pDeltaY);
		assertEquals(pTextureRegion.getWidth(), piece.getWidthScaled(), 0);
		// The fade time is read from the duration of the piece's first entity modifier, so the
		// fade must be the first modifier attached to it.
		assertEquals(pFadeSeconds, (float) getField(((List<?>) getField(piece, "mEntityModifiers")).get(0), "mDuration"), 0);
	}

	/** Down, then a move by the given view pixels; returns the piece added, if any. */
	private Sprite flick(final float pDeltaX, final float pDeltaY)
	{
		final int count = children().size();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 100 + pDeltaX, 100 + pDeltaY);
		// Children are counted before the touches, so the new piece is the child at the old
		// count's index; null if the move added nothing.
		return children().size() > count ? (Sprite) children().get(count) : null;
	}

	private View view()
	{
		return ((ViewGroup) this.mActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(final int pAction, final float pX, final float pY)
	{
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX, pY, 0));
	}

	private void phone(final float pX, final float pY)
	{
		this.mSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(this.mAccelerometer).setValues(new float[] { pX, pY, 0 }).build());
	}

	private void drinkUp()
	{
		// Capped at 200 readings, so a drink that never ends fails the later checks instead of
		// looping forever.
		for (int event = 0; event < 200 && !this.mActivity.burpSound.isPlaying(); event++)
		{
			phone(0, TOP_DOWN);
		}
	}

	private void launchAds()
	{
		callInstanceMethod(this.mActivity, "launchAds");
	}

	private static void idle(final double pSeconds)
	{
		// Rounds to whole milliseconds (1.5 s becomes 1500 ms) and runs all looper work that falls
		// due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** Runs pAction with System.exit trapped; returns the status it asked for, or null. */
	private static Integer exitStatus(final Runnable pAction)
	{
		// A one-element array lets the anonymous security manager record the status.
		final Integer[] status = { null };
		System.setSecurityManager(new SecurityManager()
		{
			// All other permissions are allowed, so the only thing trapped is the exit.
			@Override
			public void checkPermission(final Permission pPermission)
			{
			}

			@Override
			public void checkExit(final int pStatus)
			{
				// The status is recorded and an exception is thrown, so System.exit returns
				// control here instead of ending the JVM.
				status[0] = pStatus;
				throw new SecurityException("System.exit(" + pStatus + ")");
			}
		});
		try
		{
			pAction.run();
		}
		catch (final RuntimeException e)
		{
			// An exception with no recorded exit is rethrown, so other failures still surface.
			if (status[0] == null)
			{
				throw e;
			}
		}
		finally
		{
			// Removed in finally, so later code and tests are not trapped.
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
