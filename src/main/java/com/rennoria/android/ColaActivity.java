/*
 * Runs a tilt-to-drink game over the augmented-reality camera view: a cola glass sprite and an
 * animated foam sprite slide into place, then accelerometer readings move and turn them until the
 * glass passes a height limit. Passing that limit plays a burp and, after a two-second timer,
 * replays the slide-in. Touch gestures drop ice, lemon or straw sprites backed by Box2D bodies,
 * which fall under sensor-driven gravity, fade out and are destroyed. The flag putcola is shared
 * by the slide-in, finishcola and onAccelerationChanged: while it is true, tilt input is ignored,
 * and it clears only when the foam's move ends. Interstitial ads are requested after every second
 * pour and after a run of touches, and intshowed tells onStop whether the app is leaving for an ad
 * or should end the process.
 */
package com.rennoria.android;

import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Handler;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.ConfigChooserOptions;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.augmentedreality.SimpleBaseAugmentedRealityGameActivity;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

/**
 * The augmented-reality base activity supplies the camera view behind the GL scene, which is why
 * the GL config and the scene background use alpha; this class also listens to the accelerometer
 * and to scene touches.
 */
public class ColaActivity extends SimpleBaseAugmentedRealityGameActivity implements IAccelerationListener, IOnSceneTouchListener
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * Box2D category bits, one distinct power of two per group, so masks can be built by adding
	 * them without overlap.
	 */
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_BOX = 2;
	public static final short CATEGORYBIT_SODA = 4;

	/**
	 * The masks come to 7, 3 and 5. Box2D lets two fixtures touch only when each one's mask holds
	 * the other's category, so boxes (ice and lemon) hit walls and each other but pass through
	 * soda fixtures (the straw), and soda fixtures likewise pass through boxes.
	 */
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_BOX + CATEGORYBIT_SODA;
	public static final short MASKBITS_BOX = CATEGORYBIT_WALL + CATEGORYBIT_BOX;
	public static final short MASKBITS_SODA = CATEGORYBIT_WALL + CATEGORYBIT_SODA;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index.
	 * Density 0 suits static walls, and the soda fixture bounces less (0.1) than boxes (0.5).
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short)0);
	public static final FixtureDef SODADRINKS_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_BOX, MASKBITS_BOX, (short)0);
	public static final FixtureDef SODA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.5f, false, CATEGORYBIT_SODA, MASKBITS_SODA, (short)0);

	// ===========================================================
	// Fields
	// ===========================================================


	// Cola ---------

	private int mSpriteCount = 0;

	private static Boolean stoptrue = false;
	/**
	 * Static so the nested sprite classes and every method share one glass, second glass, foam and
	 * waiting sprite; onCreateScene replaces them each time a scene is built.
	 */
	static Cola cola;
	static Cola cola2;
	static Overcola overcola;
	static Waitcola waitcola;
	private Camera m_Camera;
	private Scene m_Scene;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Last accelerometer X and Y, which addSprite reuses to give each new piece its starting
	 * velocity.
	 */
	private float mGravityX;
	private float mGravityY;
	BuildableBitmapTextureAtlas colaBitmapTextureAtlas;
	private TiledTextureRegion colaFoamRegion;
	private TiledTextureRegion waitcolaRegion;
	BuildableBitmapTextureAtlas waitBitmapTextureAtlas;
	private TimerHandler restartTimerHandler;
	private Entity layerBottom;
	Handler handler = new Handler();

	// Bottle --------
	Sprite backgroundObject;
	Sprite buttonscan;
	
	private BuildableBitmapTextureAtlas spriteBitmapTextureAtlas;
	public TextureRegion cola_region;
	public TextureRegion background_regionblack;
	public TextureRegion background_regionred;
	public TextureRegion button_region;
	public EngineOptions en;

	public TextureRegion ice_region;
	public TextureRegion lemon_region;
	public TextureRegion straw_region;  
	
	BuildableBitmapTextureAtlas strawBitmapTextureAtlas;
	BuildableBitmapTextureAtlas PutBitmapTextureAtlas;

	// SOUND -------------
	private int colasoundint = 0;
	public Music colaSound;
	public Sound ColaIce;
	public Sound ColaIce2;
	public Music foamSound;
	public Music drinkSound;
	public Music burpSound;
	
	/**
	 * True while an interstitial is on screen. showAds sets it, and the ad's close or error
	 * callbacks or onStop clear it, so onStop can tell an ad from the user leaving.
	 */
	private boolean intshowed = false;
	/**
	 * While true, the slide-in owns the glass and onAccelerationChanged skips all movement and
	 * rotation; it is cleared when the foam's move finishes and set again by finishcola.
	 */
	private boolean putcola = false;
	/**
	 * Makes the burp play once per finished pour; startok clears it.
	 */
	private boolean finishplay = false;
	/**
	 * Lets drinkingcola start the drinking sound once per tilt; it is set back to true whenever a
	 * sensor event falls outside the drinking branch.
	 */
	private boolean drinkplay = true;
	
	/**
	 * Presses since the last touch-triggered ad; see onSceneTouchEvent for the cadence.
	 */
	private int countice = 0;
	/**
	 * Starts at -1 so the first pour shows no ad: in Java -1 % 2 is -1, not 0.
	 */
	private int countdrinks = -1;
	
	/**
	 * Set once the scene exists, and only after that does onStop end the process.
	 */
	private boolean checkonstart = false;
	/**
	 * Arms one drop per gesture. A press sets it and a flick that drops a piece clears it, so the
	 * release does not also drop ice.
	 */
	private boolean ok = false;

	// TOUCH -------------
	private float mTouchX = 0;
	/**
	 * Press point from the raw MotionEvent in screen pixels. Flick offsets are measured in these
	 * same units, while pieces are placed at scene coordinates.
	 */
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;

	/**
	 * Built along with the engine options so that onCreateScene can start loading an ad.
	 */
	private Interstitial interstitial_Ad;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions()
	{

		// Fixed 480 by 800 scene units that every position below uses; RatioResolutionPolicy keeps
		// this aspect ratio on any screen.
		this.m_Camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		en = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.m_Camera);

		// Asks for an 8-bit alpha channel and a 16-bit depth buffer, so the transparent scene
		// background can blend with the camera view behind the GL surface.
		ConfigChooserOptions configChooserOptions = en.getRenderOptions().getConfigChooserOptions();
		configChooserOptions.setRequestedRedSize(8);
		configChooserOptions.setRequestedGreenSize(8);
		configChooserOptions.setRequestedBlueSize(8);
		configChooserOptions.setRequestedAlphaSize(8);
		configChooserOptions.setRequestedDepthSize(16);
		// onCreateResources needs both the music and the sound managers, and the engine provides
		// them only when these options are enabled.
		en.getAudioOptions().setNeedsMusic(true);
		en.getAudioOptions().setNeedsSound(true);

		interstitial_Ad =  new   Interstitial( ColaActivity.this , "YOUR_PLACEMENT_ID"); 
		
		return this.en;
	}

	@Override
	protected void onCreateResources() throws IOException
	{

		// Glass, ice and lemon share one 1024 by 1024 atlas; premultiplied-alpha bilinear
		// filtering keeps edges smooth when sprites are scaled.
		spriteBitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.cola_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteBitmapTextureAtlas, this.getAssets(), "gfx/spr/colaalpha.png");
		this.ice_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteBitmapTextureAtlas, this.getAssets(), "gfx/spr/ice.png");
		this.lemon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteBitmapTextureAtlas, this.getAssets(), "gfx/spr/lemonsoda.png");

		try
		{
			// BlackPawn packing with no border spacing, 1 pixel between sources and 1 pixel of
			// padding, which keeps neighbouring images from bleeding in under bilinear filtering.
			// A failed build is only logged, and the regions from this atlas then have no texture
			// data to draw.
			this.spriteBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.spriteBitmapTextureAtlas.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		} 

		//COLA FOAM ANIMATED -----------------------------

		this.colaBitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cut into 2 columns by 6 rows, giving the 12 frames that Overcola loops through.
		this.colaFoamRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.colaBitmapTextureAtlas, this, "gfx/spr/colafoam.png", 2, 6);

		try
		{
			this.colaBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.colaBitmapTextureAtlas.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}



		//PUTCOLA WAIT ANIMATED---------------------
		
		this.waitBitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 3 columns by 1 row: the three frames of the waiting animation.
		this.waitcolaRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.waitBitmapTextureAtlas, this, "gfx/spr/rennoria.png", 3, 1);

		try
		{
			this.waitBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.waitBitmapTextureAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		} 
		
		
		//STRAW-----------------------------------
		this.strawBitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.straw_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.strawBitmapTextureAtlas, this.getAssets(), "gfx/spr/straw.png");

		try
		{
			this.strawBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.strawBitmapTextureAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
		
		try
		{
			// Long clips load as Music, which streams and can loop and pause, while the two short
			// ice clinks load as Sound so they can overlap. An IOException skips every load after
			// it and leaves those fields null, which the null checks in onStop, onPause and
			// onResume guard against.
			this.colaSound = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "mfx/coladown.mp3");
			this.burpSound = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "mfx/burp1.mp3");
			this.drinkSound = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "mfx/drinking.mp3");
			this.foamSound = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "mfx/foamcola.mp3");
			this.ColaIce = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "mfx/coladrinksice.ogg");
			this.ColaIce2 = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "mfx/coladrinksice2.ogg");
		} 
		catch (final IOException e)
		{
			Debug.e(e);
		}
	}

	//LEMON BODY -------------------------------------------
	public static Body createLemonBody(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyType pBodyType,	final FixtureDef pFixtureDef)
		{
			// Sprite size in pixels divided by 32, AndEngine's default pixel-to-meter ratio, so
			// the vertices come out in Box2D meters. For a 64-pixel-wide lemon, shapeWidth is 2
			// and the first vertex lies 0.96 m, or 30.72 pixels, left of centre.
			final float shapeWidth = pShape.getWidthScaled() / 32;
			final float shapeHeight = pShape.getHeightScaled() / 32;

			// Outline as fractions of the sprite size around its centre. It has eight points,
			// Box2D's default maximum for one polygon, so adding a point would pass that limit.
			final Vector2[] OBJECT_POLYGON = 
			{
				new Vector2(-0.48f * shapeWidth, -0.42f * shapeHeight),
				new Vector2(0f * shapeWidth, -0.48f * shapeHeight),
				new Vector2(0.23f * shapeWidth, -0.39f * shapeHeight),
				new Vector2(0.41f * shapeWidth, -0.24f * shapeHeight),
				new Vector2(0.47f * shapeWidth, 0.13f * shapeHeight),
				new Vector2(0.3f * shapeWidth, 0.39f * shapeHeight),
				new Vector2(-0.01f * shapeWidth, 0.48f * shapeHeight),
				new Vector2(-0.24f * shapeWidth, 0.07f * shapeHeight)
								
			};

			return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, OBJECT_POLYGON, pBodyType, pFixtureDef);
		}
	
	
	
	/**
	 * Five-point outline using the same pixel-to-meter scaling as createLemonBody.
	 */
	public static Body createStrawBody(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyType pBodyType,	final FixtureDef pFixtureDef)
		{
			final float shapeWidth = pShape.getWidthScaled() / 32;
			final float shapeHeight = pShape.getHeightScaled() / 32;

			final Vector2[] OBJECT_POLYGON = 
			{
			  new Vector2(-0.47f * shapeWidth, -0.48f * shapeHeight),
			  new Vector2(-0.37f * shapeWidth, -0.49f * shapeHeight),
			  new Vector2(-0.16f * shapeWidth, -0.05f * shapeHeight),
			  new Vector2(0.42f * shapeWidth, 0.49f * shapeHeight),
			  new Vector2(-0.44f * shapeWidth, 0.33f * shapeHeight)
			};

			return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, OBJECT_POLYGON, pBodyType, pFixtureDef);
		}
	
	
	
	/**
	 * Eight-point ice-cube outline scaled like createLemonBody's; addSprite gives it to every ice
	 * piece along with the box fixture.
	 */
	public static Body createIceBody(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyType pBodyType,	final FixtureDef pFixtureDef)
	{
		final float shapeWidth = pShape.getWidthScaled() / 32;
		final float shapeHeight = pShape.getHeightScaled() / 32;

		final Vector2[] OBJECT_POLYGON = 
		{
		  new Vector2(-0.49f * shapeWidth, -0.05f * shapeHeight),
		  new Vector2(-0.38f * shapeWidth, -0.47f * shapeHeight),
		  new Vector2(0.02f * shapeWidth, -0.50f * shapeHeight),
		 
		  new Vector2(0.48f * shapeWidth, -0.43f * shapeHeight),
		  new Vector2(0.48f * shapeWidth, 0.35f * shapeHeight),
		  new Vector2(0.34f * shapeWidth, 0.44f * shapeHeight),
		  new Vector2(-0.18f * shapeWidth, 0.51f * shapeHeight),
		  new Vector2(-0.45f * shapeWidth, 0.41f * shapeHeight)
		};

		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, OBJECT_POLYGON, pBodyType, pFixtureDef);
	}

	@Override
	protected Scene onCreateScene()
	{
		checkonstart= true;
		// Steps 30 times per second with 10 velocity and 12 position iterations and with sleeping
		// off. The starting gravity of twice Earth's along y lasts only until the first
		// accelerometer reading replaces it.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, SensorManager.GRAVITY_EARTH * 2), false, 10, 12);
		this.m_Scene = new Scene();

		//BackGround 
		this.m_Scene.getBackground().setColor(Color.TRANSPARENT);

        this.layerBottom = new Entity();
        this.m_Scene.attachChild(layerBottom);
        
		// Starts fetching an ad now, before launchAds has installed any callbacks.
		interstitial_Ad.loadAd();
		//LOAD SPRITE ------------------------------------------
		cola = new Cola(CAMERA_WIDTH / 2, -350, this.cola_region, this.getVertexBufferObjectManager());
		cola2 = new Cola(CAMERA_WIDTH / 2, -250, this.cola_region, this.getVertexBufferObjectManager());
		overcola = new Overcola(CAMERA_WIDTH / 2, 50, this.colaFoamRegion, this.getVertexBufferObjectManager());
		waitcola = new Waitcola(CAMERA_WIDTH / 2, 50, this.waitcolaRegion, this.getVertexBufferObjectManager());
		
		// The glass is stretched 3 by 2 and drawn slightly see-through at 0.92 alpha; the foam is
		// widened 1.7 times to match.
		cola.setScaleX(3);
		cola.setScaleY(2);
		waitcola.setScaleX(2.5f);
		waitcola.setScaleY(3);
		overcola.setScaleX(1.7f);
		cola.setAlpha(0.92f);
		waitcola.setAlpha(1.0f);
						
		//ATTACH SPRITE ----------------------------------------
		
		this.m_Scene.attachChild(cola);
		// Attached after the glass, so the waiting animation and then the foam draw over it.
		this.m_Scene.attachChild(waitcola);
		this.m_Scene.attachChild(overcola);

		this.m_Scene.setOnSceneTouchListener(this);
		// The physics world steps as a scene update handler, so bodies move only while the scene
		// is updating.
		this.m_Scene.registerUpdateHandler(this.mPhysicsWorld);
		
		//ANIM "MOVE" -------------------------------------------
		startok();
		
		//CHECK UPDATE ------------------------------------------
		this.m_Scene.registerUpdateHandler(new IUpdateHandler() 
		{
			@Override
			public void  reset() {

			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
					
			}
		});
		
		
	
		//WALL -------------------------------------------
		final Rectangle ground = new Rectangle(CAMERA_WIDTH / 2, 1, CAMERA_WIDTH, 2, this.getVertexBufferObjectManager());
		// The left and right walls span the full 800-unit height. Together with the ground they
		// form an open-topped box, so nothing stops a piece thrown past the top edge.
		final Rectangle left = new Rectangle(1, CAMERA_HEIGHT / 2, 1, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		final Rectangle right = new Rectangle(CAMERA_WIDTH -1, CAMERA_HEIGHT / 2, 2, CAMERA_HEIGHT, this.getVertexBufferObjectManager());

		// Built with the default filter, category 1 with every mask bit set. That matches
		// CATEGORYBIT_WALL, so both boxes and soda pieces collide with these walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
		
		
		// Invisible but still attached; their physics bodies, not the rectangles, do the blocking.
		ground.setAlpha(0f);
		left.setAlpha(0f);
		right.setAlpha(0f);

		this.m_Scene.attachChild(ground);
		this.m_Scene.attachChild(left);
		this.m_Scene.attachChild(right); 

		return this.m_Scene;
	}






	// ===========================================================
	// "FUNC" 
	// ===========================================================



	private void startok()
	{
		// Locks out tilt input during the slide-in and lets the burp play again at the next
		// finish.
		putcola = true;
		finishplay = false;

		cola.setRotation(0);
		overcola.setRotation(0);
		
	    // All three sprites glide for 3 seconds: the glass from y -250 to 250, the waiting
	    // animation from -250 to 300, and the foam from 0 to 550.
	    cola.registerEntityModifier(new MoveModifier(3, CAMERA_WIDTH / 2, -250, CAMERA_WIDTH / 2, 250) );
	    waitcola.registerEntityModifier(new MoveModifier(3, CAMERA_WIDTH / 2, -250, CAMERA_WIDTH / 2, 300) );
	    
	    // Only the foam's move carries callbacks, so its start and end mark the pour: the pour
	    // sound starts with it, and tilt control is handed over when it ends.
	    MoveModifier foamModifier = new MoveModifier(3, (CAMERA_WIDTH / 2), 0, (CAMERA_WIDTH / 2), 550){
		    @Override
		    protected void onModifierStarted(IEntity pItem) {
		        super.onModifierStarted(pItem);
			    colaSound.play(); 
			    putcola=true;		    	
		    }

		    @Override
		    protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
			    putcola=false;
			    foamSound.setLooping(true);
			    foamSound.play();
			    // Shows an ad on every second pour. At successive finishes countdrinks is -1, 0,
			    // 1, 2, and only the even values pass, so the second, fourth and sixth pours
			    // trigger an ad.
			    if(countdrinks % 2 ==0)launchAds();
			    countdrinks++;
		    }
		 };
		    
		 overcola.registerEntityModifier(foamModifier);
		 
		    // Source factor GL_DST_ALPHA scales the waiting animation's colour by the alpha
		    // already in the framebuffer where it is drawn.
		    waitcola.setBlendingEnabled(true);
		    waitcola.setBlendFunctionSource(GLES20.GL_DST_ALPHA);
		    
				
	}
	
	private void drinkingcola()
	{
		// drinkplay keeps repeated sensor events within one tilt from restarting the sound.
		if(drinkplay)
	    {
			this.drinkSound.play();
	    	drinkplay=false;
	    }
	}
	
	private void drinkingnotcola()
	{
		    // Pauses rather than stops, so the next play() in drinkingcola resumes the clip.
		    if (this.drinkSound.isPlaying() && this.drinkSound != null)
	        	{this.drinkSound.pause();}
	}
	
	private void finishcola()
	{
		//finish animation cola			
    		putcola=true;
    		
    		// putcola, set just above, stops later sensor events from moving the glass, so
    		// finishcola runs at most once per pour.
    		cola.setRotation(0);
    		cola2.setRotation(0);
    		overcola.setRotation(0);

    		if(!finishplay)
    		  {		    		
			    this.burpSound.play();
    		    finishplay=true;
    		  }

    		startRestartTimer();

	}
	
	@Override
	protected void onDestroy() 
	{
		
		super.onDestroy();
			
	}

    @Override
	protected void onStop() {
		
		super.onStop();
	

			// Without these pauses the music would keep playing while the activity is stopped.
			if(colaSound != null)this.colaSound.pause();
			if(foamSound != null)this.foamSound.pause();
			// Leaving for anything but a shown ad ends the process. When the ad caused the stop,
			// the flag is cleared instead, so the next stop without an ad exits.
			if(checkonstart && !intshowed)System.exit(0);
			if(intshowed) intshowed= false;

	}
    
    @Override
    public void onBackPressed() 
    {
    	// Stops the pour sound before the default back handling, then ends the process outright.
    	if (this.colaSound != null)this.colaSound.stop();
		super.onBackPressed();
		System.exit(0);
    }
	          
    private void startRestartTimer()
    {
    	// One-shot 2-second timer. It unregisters itself after calling startok, so a finished
    	// timer does not stay on the scene.
    	this.restartTimerHandler = new TimerHandler(2, false, new ITimerCallback() 
    	{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				//restart cola
				startok();
				m_Scene.unregisterUpdateHandler(restartTimerHandler);
			}
		});
        this.m_Scene.registerUpdateHandler(restartTimerHandler);

    }
	
 	private void initPhysicsGame()
	{

	}

	private void createBody()
	{

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{



		// Touches that arrive before the physics world exists are ignored and not consumed.
		if(this.mPhysicsWorld != null)
		{
			if(pSceneTouchEvent.isActionDown())
			{		

				
				this.ok = true;
				
				// Shows an ad once countice passes 10. The 12th press triggers the first ad, the
				// counter then restarts at 1, and every 11th press after that triggers another.
				if(countice>10)
				{
					launchAds();
					countice=0;
				}
				countice++;
				
				mTouchX = pSceneTouchEvent.getMotionEvent().getX();
				mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				return true;
				
			}
			else if (pSceneTouchEvent.isActionMove()) 
			{
				
				if(ok)
				{
					float currentX = pSceneTouchEvent.getMotionEvent().getX();
					float currentY = pSceneTouchEvent.getMotionEvent().getY();
					// Offsets from the press point. The larger axis decides the flick, and it must
					// exceed 24 pixels: a move of 30 right and 10 down, for example, drops an ice
					// cube.
					mTouchOffsetX = currentX - mTouchX;
					mTouchOffsetY = currentY - mTouchY;

					//FLICK HORIZONTAL MOVE
					if((Math.abs(mTouchOffsetX) > Math.abs(mTouchOffsetY)) && (Math.abs(mTouchOffsetX) > 24))
					{

						// A rightward flick drops ice (spr 10) and a leftward one drops lemon (spr
						// 11); spr is both the type code and the fade time in seconds.
						if(mTouchOffsetX > 0) 
						{
							final Sprite addSprite = new Sprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), this.ice_region, this.getVertexBufferObjectManager());
							addSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), addSprite, 10);//ICE	
							// Disarms the gesture so further moves and the release add nothing
							// more.
							this.ok = false;
							return false;
						}
						else
						{

							final Sprite addSprite = new Sprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), this.lemon_region, this.getVertexBufferObjectManager());
							addSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), addSprite, 11);// LEMON	
							this.ok = false;
							return false;

						}			

					}//FLICK VERTICAL MOVE
					else if((Math.abs(mTouchOffsetY) > Math.abs(mTouchOffsetX)) && (Math.abs(mTouchOffsetY) > 24))
					{

						// MotionEvent Y grows down the screen, so only a downward flick drops a
						// straw. An upward flick leaves ok set, and the release then drops ice.
						if(mTouchOffsetY > 0)
						{

							final Sprite addSprite = new Sprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), this.straw_region, this.getVertexBufferObjectManager());
							addSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), addSprite, 20);//STRAW	
							this.ok = false;
							return false;

						}			

					}
				}


			}	
			else if (pSceneTouchEvent.isActionUp()) 
			{
				// A press released without a qualifying flick, such as a tap, drops one ice cube
				// at the release point.
				if(ok)
					{
					final Sprite addSprite = new Sprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), this.ice_region, this.getVertexBufferObjectManager());
					addSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), addSprite, 10);//ICE
					}
			}

		}//END PHYSIC


		return false;
	}

	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) 
	{

	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {

		// Raw readings in m/s² become both the stored gravity for new pieces and the world's
		// gravity, so tilting the phone steers every falling piece.
		this.mGravityX = pAccelerationData.getX();
		this.mGravityY = pAccelerationData.getY();
		
		// Borrowed from the pool and returned right after the call, so each sensor event allocates
		// no new vector.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);

		//cola ANIMATION
		if(!putcola)
		{
			// The whole tilt block runs only while putcola is false. This branch is drinking: the
			// reading's Y is positive and the glass is still above -670, and once the glass is
			// below -650 the pour ends.
			if((((cola.getY() > -670)&&(-pAccelerationData.getY() < 0))))
			{ 
				if(cola.getY() < -650)
				{finishcola();}	

				// Each event shifts the sprites by -Y, so a reading of 3 moves them 3 units down.
				// The glass's own y is then reset from the foam's at the end of this handler.
				cola.setPosition(cola.getX(),cola.getY() + -pAccelerationData.getY());
				cola2.setPosition(cola2.getX(),cola2.getY() + -pAccelerationData.getY());
				overcola.setPosition(overcola.getX(),overcola.getY() + -pAccelerationData.getY());
				// Turns each sprite by -X only while the result stays inside ±45 degrees.
				if((cola.getRotation()- (pAccelerationData.getX() * 1.0f) > -45) && (cola.getRotation()- (pAccelerationData.getX() * 1.0f) < 45)) cola.setRotation(cola.getRotation()- (pAccelerationData.getX() * 1.0f));
				if((overcola.getRotation()- (pAccelerationData.getX() * 1.0f) > -45) && (overcola.getRotation()- (pAccelerationData.getX() * 1.0f) < 45)) overcola.setRotation(overcola.getRotation()- (pAccelerationData.getX() * 1.0f));
				drinkingcola();
			}
			else
			{

				// Not drinking: the next tilt may restart the sound, and the pour ends if the
				// glass has already sunk below -440.
				drinkplay=true;
			
				if(cola.getY() < -440)
				{finishcola();}
			}

			// Tilted back (Y negative) with the glass above -640: the drinking sound pauses and
			// both sprites are pulled to within ±13 degrees.
			if((((cola.getY() > -640) && (-pAccelerationData.getY() > 0))))
			{
				drinkingnotcola();

				if(cola.getRotation() < -13)cola.setRotation(-13);
				if(cola.getRotation() > 13)cola.setRotation(13);
				
				if(overcola.getRotation() < -13)overcola.setRotation(-13);
				if(overcola.getRotation() > 13)overcola.setRotation(13);
			}

		// Two-step turn: 0.3 of -X while inside ±45, then the remaining 0.7 while also inside ±25.
		// From 0 with X = 2 the glass ends at -2.0; from 30 with X = -2 only the first step
		// applies, and it ends at 30.6.
		if((cola.getRotation()- (pAccelerationData.getX() * 1.0f) > -45) && (cola.getRotation()- (pAccelerationData.getX() * 1.0f) < 45))
		{
			cola.setRotation(cola.getRotation()- (pAccelerationData.getX() * 0.3f));
			if((cola.getRotation()- (pAccelerationData.getX() * 1.0f) > -25) && (cola.getRotation()- (pAccelerationData.getX() * 1.0f) < 25))
				cola.setRotation(cola.getRotation()- (pAccelerationData.getX() * 0.7f));
		}
		
		if((overcola.getRotation()- (pAccelerationData.getX() * 1.0f) > -45) && (overcola.getRotation()- (pAccelerationData.getX() * 1.0f) < 45))
		{
			overcola.setRotation(overcola.getRotation()- (pAccelerationData.getX() * 0.3f));
			if((overcola.getRotation()- (pAccelerationData.getX() * 1.0f) > -25) && (overcola.getRotation()- (pAccelerationData.getX() * 1.0f) < 25))
				overcola.setRotation(cola.getRotation()- (pAccelerationData.getX() * 0.7f));
		}

		
		// Ties the glass to the foam: 340 units below it while the foam is inside the ±45 band and
		// 377 otherwise. With the foam at 550, the glass sits at 210.
		if((overcola.getRotation()- (pAccelerationData.getX() * 1.0f) > -45) && (overcola.getRotation()- (pAccelerationData.getX() * 1.0f) < 45))
		{
		   cola.setPosition(cola.getX(),overcola.getY()-340);
		}
		else
		{
			cola.setPosition(cola.getX(),overcola.getY()-377);
		}
	}

	}

	@Override
	public void onResumeGame()
	{
		super.onResumeGame();
		// Sensor input runs only while the game is resumed, matching disableAccelerationSensor in
		// onPauseGame.
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();		
		this.disableAccelerationSensor();

	}

	// ===========================================================
	// "BODY" 
	// ===========================================================

	private void addSprite(final float pX, final float pY, final Sprite addSprite,final int spr)
	{
		

		

 		final Body body;
		
		// Lemon gets its polygon and ice its cube outline, both with the box fixture. The straw
		// gets a plain box with the soda fixture, so it ignores ice and lemon, and any other code
		// falls back to a box.
		if(spr == 11)body = createLemonBody(this.mPhysicsWorld, addSprite, BodyType.DynamicBody, SODADRINKS_FIXTURE_DEF);
		else if(spr == 20)body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, addSprite, BodyType.DynamicBody, SODA_FIXTURE_DEF);
		else if(spr == 10)body = createIceBody(this.mPhysicsWorld, addSprite, BodyType.DynamicBody, SODADRINKS_FIXTURE_DEF);
			else body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, addSprite, BodyType.DynamicBody, SODADRINKS_FIXTURE_DEF);


		// Standard alpha blending lets the fade make the piece gradually see-through.
		addSprite.setBlendingEnabled(true);
		addSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// fade out over "spr" seconds, then remove
		addSprite.registerEntityModifier(new AlphaModifier(spr,0.65f,0f)
		{
			
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				super.onModifierFinished(pItem);
				
		    	// Fires when alpha reaches 0 after spr seconds: 10 for ice, 11 for lemon and 20
		    	// for a straw.
		    	removeSprite(addSprite);
			}			
		}); 

		this.m_Scene.attachChild(addSprite);
		// Copies the body's position and rotation onto the sprite at each physics step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(addSprite, body, true, true));

		// The starting velocity is the current gravity plus 2 on each axis, so readings of (0.5,
		// 9.0) give (2.5, 11.0); straws skip this and simply fall.
		final Vector2 velocity = Vector2Pool.obtain(this.mGravityX + 2, this.mGravityY + 2);
		if(spr != 20) body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);

		// The counter runs 0, 1 and then resets from 2 to 0, so calls go ColaIce, ColaIce2,
		// ColaIce and so on.
		if(colasoundint > 1) colasoundint = 0;
		
		// alternate between the two ice sounds
		if(colasoundint % 2 == 0)
		{
			ColaIce.play();
		}
		else
		{
			ColaIce2.play();
		}
		colasoundint++;

	}
	

	private void removeSprite(final Sprite pSprite)
	{

		// Physics is torn down first so the world stops driving the sprite, and then the scene
		// changes are queued.
		final PhysicsConnector physicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSprite);

		this.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		this.mPhysicsWorld.destroyBody(physicsConnector.getBody());

		// Detaching is queued to the update thread so the scene's child list does not change while
		// the engine walks it; the fade's finish callback calls this method during an update.
		this.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				ColaActivity.this.m_Scene.unregisterTouchArea(pSprite);
				ColaActivity.this.m_Scene.detachChild(pSprite);	
			}	
		});

        System.gc();
	}

	/**
	 * On a press, hands the touched area to removeSprite and consumes the event; other actions
	 * pass through.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if(pSceneTouchEvent.isActionDown())
		{
			this.removeSprite((AnimatedSprite) pTouchArea);

			return true;
		}

		return false;
	}

	//ads ----------------------------------------------

	private int countads=1;
    private boolean isPauseOn = false; 
		

	private void launchAds() 
	{
		// Each call requests a fresh ad and installs the three callbacks again on the same
		// instance.
		interstitial_Ad.loadAd();
    	interstitial_Ad.setOnAdLoadedCallback(new   OnAdLoaded () { 
        	public   void   adLoaded ()  
        	{ 
 			   // Skips showing while the activity is paused, so a late load does not pop an ad
 			   // over another app.
 			   if(!isPauseOn)showAds();// load success    
  			  
        	} 
    	}); 

	    
	    interstitial_Ad.setOnAdClosedCallback (new  OnAdClosed ()	    { 
	    	@Override 
	    	public   void   onAdClosed () { 
	    	// Clearing the flag makes the next onStop end the process again.
	    	intshowed= false;// ad closed 
	        } 
	    }); 
	    
	    interstitial_Ad.setOnAdErrorCallback (new   OnAdError ()	{ 
	    	@Override 
	    	public   void   adError (String error)	{ 
	    	intshowed= false;// ad error 
	        } 
	    }); 

		
	}
	
	public void showAds()  
	{
		
		// Runs on the UI thread, where the ad's views live. intshowed is set at the same moment,
		// so the onStop caused by the ad does not exit.
		this.runOnUiThread(new Runnable()
		{
			@Override					
			public void run() 
			{		
				interstitial_Ad.showAd();
	    		intshowed= true;
	    	}
		});
		
	}  

	// ===========================================================
	// Hander start Pause
	// ===========================================================
	
    @Override 
    public  void  onPause ()  
    { 
	     // isPauseOn keeps the loaded callback from showing an ad, and the two long sounds pause
	     // with the activity.
	     isPauseOn = true; super .onPause();
	     if(colaSound != null)	    	 this.colaSound.pause();
	     if(foamSound != null)	    	 this.foamSound.pause();
    } 


    @Override 
    public   void  onResume () 
    { 
	     isPauseOn = false; 
	     super .onResume(); 
		    // Resumes the looping foam sound on return; the pour sound stays paused.
		    if(foamSound != null)	    	 this.foamSound.play();


    } 
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private static class Cola extends Sprite
	{

		public Cola(final float pX, final float pY, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
		{
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		}
		
	
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{	
			super.onManagedUpdate(pSecondsElapsed);		
		}					

	}


	/**
	 * Animated sprite that starts looping its frames, 400 ms each, as soon as it is built.
	 */
	private static class Putcola extends AnimatedSprite
	{	
		public Putcola(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
		{
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			
			this.animate(400);
			
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	/**
	 * Loops the three waiting frames at 150 ms each, a 450 ms cycle, from construction on.
	 */
	private static class Waitcola extends AnimatedSprite
	{	
		public Waitcola(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
		{
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			
			this.animate(150);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			
			super.onManagedUpdate(pSecondsElapsed);
		}

	}
	

	/**
	 * Loops the 12 foam frames at 300 ms each, a 3.6 s cycle, starting at construction.
	 */
	private static class Overcola extends AnimatedSprite
	{	
		public Overcola(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
		{
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			
			this.animate(300);
		} 

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{	
			 if (stoptrue)
			{
				
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

	}
	
}
