/*
 * Shows a looping demo of the bin-toss game behind a prompt with an accept button and a later
 * button. allocate builds the backdrop, the buttons, the title and a three-part bin: a front bin
 * that moves left and right, plus a back image and a shadow that each get an ActionCopyXMovement
 * tied to the front bin. activate loads six stage backgrounds, writes demo values into the shared
 * LevelSettings and saves the previous mode, which deactivate restores before it frees those
 * textures and recycles the ball and foreground lists. Each update advances every entity, queues
 * preview throws and, every windTimer period, changes the wind and the background.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.pixelengine.Entity.EnvironmentObject;
import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Action.ActionCopyXMovement;
import com.wellelia.rapidtossfree.Action.ActionMoveLeftRight;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityBin;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Events.EventPreviewThrow;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.MyGameThread;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.wellelia.rapidtossfree.Spawner.SnowSpawner;

public class PreviewScreen extends Screen {
	private ButtonCallback yesButton, laterButton;
	/**
	 * Z depth of all three bin parts, also copied into LevelSettings.targetDistance in activate.
	 */
	private final int DISTANCE = 1000;
	/**
	 * Balls are drawn in two passes around the front bin, chosen by each ball's isBehindBin flag.
	 */
	public BaseObjectLinkedList ballList;
	private EntityBin binFront;
	private EntityFake3D binBack;
	private EntityFake3D binShadow;
	/**
	 * Holds LevelSettings.mode from before activation so deactivate can put it back after the demo
	 * forces mode 1.
	 */
	private int savedMode = 0;
	private UIObject title;
	
	
	/**
	 * Filled in activate and chosen by imageCounter modulo the array length, six here.
	 */
	private DrawableImage[] backgrounds = new DrawableImage[6];
	/**
	 * Only ever incremented and never reset, so the background carries over between activations;
	 * indexes 2 and 4 also turn on leaf and snow spawning.
	 */
	private int imageCounter =0;

	public BaseObjectLinkedList foregroundList;
	private DrawableObject background;
	public WindUI windUI;
	
	/**
	 * Each expiry in update picks a new random wind and moves to the next background.
	 */
	Timer windTimer = new Timer(5000);

	public PreviewScreen() {
		
		
	}

	public void set() {
		

	}

	@Override
	public void activate() {
		
		// The guard stops a second activation from reallocating textures or overwriting savedMode
		// with the demo's own mode 1.
		if (!isActive()) {
			backgrounds[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage2", 1024, 1024));
			backgrounds[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage3", 1024, 1024));
			
			backgrounds[2] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage51", 600, 600));
			backgrounds[3] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage55", 1024, 1024));
			
			
			backgrounds[4] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage41", 1024, 1024));
			backgrounds[5] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("stage42", 1024, 1024));
			// Applied here as well as in update so the screen opens on the current background
			// rather than the paper image set in allocate.
			background.setImage(backgrounds[imageCounter %backgrounds.length]);
			
			
			

			LevelSettings.targetDistance = DISTANCE;

			LevelSettings.airTime = 2.2f; // weird way of setting speed, but valid
			LevelSettings.setWind(LevelSettings.windLevel);
			// Worked example: targetDistance 1000 and airTime 2.2 give 2200 * (1 + 1000/850) /
			// 4.84 = 2200 * 2.176 / 4.84, about 989.3.
			LevelSettings.gravityForce = 2200 * (1 + LevelSettings.targetDistance / 850f) / (LevelSettings.airTime * LevelSettings.airTime);

			LevelSettings.bin = binFront;

			// Save the previous mode before overwriting it; deactivate restores it from
			// savedMode.
			savedMode = LevelSettings.mode;
			LevelSettings.mode = 1;
			
			windUI.set();

			// Marks textures as not ready; the callback below sets MyGameThread.startPreview once
			// the renderer runs it after its requested texture load.
			ObjectRegistry.gameRenderer.TexturesReady = false;

			ObjectRegistry.gameRenderer.requestTextureLoadCallback(new GenericCallback() {
				@Override
				public void doCallback() {
					MyGameThread.startPreview = true;
				}
			});
		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			// Everything up to requestDeleteTextures runs only for an active screen; the recycling
			// after it runs on every call.
			ObjectRegistry.screenManager.removeFromUILayer(this);

			TossSound.select();

			LevelSettings.mode = savedMode;

			Score.reset();
			
			// These names must match the six passed to allocateTexture in activate, or a texture
			// would stay allocated.
			ObjectRegistry.libraryPrimative.deallocateTexture("stage2");
			ObjectRegistry.libraryPrimative.deallocateTexture("stage3");
			ObjectRegistry.libraryPrimative.deallocateTexture("stage41");
			ObjectRegistry.libraryPrimative.deallocateTexture("stage42");
			ObjectRegistry.libraryPrimative.deallocateTexture("stage51");
			ObjectRegistry.libraryPrimative.deallocateTexture("stage55");
			


			ObjectRegistry.gameRenderer.requestDeleteTextures();
		}
		
		// Recycling is outside the isActive guard, so balls and foreground effects are cleared
		// even if the screen was already inactive.
		ballList.recycle();

		foregroundList.recycle();
		
		windTimer.reset();
		
		// Any active rapidOverScreen is closed together with this screen.
		if(Global.rapidOverScreen != null && Global.rapidOverScreen.isActive())
			Global.rapidOverScreen.deactivate();
	}

	@Override
	public void reposition() {
		
		// Places the title so its top edge sits 5 units above Global.top, while allocate puts it
		// 10 units below that.
		if(title != null)
			title.setPosition(0, Global.top - (title.getScaledHalfHeight()) + 5, 0);
	}

	@Override
	public void allocate() {

		windUI = new WindUI();

		ballList = new BaseObjectLinkedList(6);
		foregroundList = new BaseObjectLinkedList(30);

		// The pooled background starts with the paper image; activate and update swap in stage
		// images later.
		background = ObjectRegistry.superPool.get(EnvironmentObject.class);
		background.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("paperbg"));
		background.position.setVector(0, 0, 0);
		background.imageScale.setBaseValue(1);
		drawableObjectList.add(background);

		DrawableObject preview = ObjectRegistry.superPool.get(EnvironmentObject.class);
		preview.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("preview_paper"));
		preview.position.setVector(0, 0, 0);
		// Scales the preview overlay so that its scale is the view width divided by the
		// background's width.
		preview.imageScale.setBaseValue( ObjectRegistry.contextParameters.viewWidthInGame / background.getWidth());
		drawableObjectList.add(preview);

		yesButton = new ButtonCallback();
		// Slot 2 reuses the pressed image from slot 1 and slot 3 is left null.
		DrawableImage[] buttonImages = new DrawableImage[4];
		buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_ok_up"));
		buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_ok_down"));
		buttonImages[2] = buttonImages[1];
		yesButton.setButtonImageState(buttonImages);
		// Action code 1 reaches doScreenAction as the accept choice.
		yesButton.setCallback(new ScreenActionCallback(this, 1));
		// Bottom-right corner: 7 units in from the right edge and with the button's bottom 70
		// units above the bottom edge.
		yesButton.setPosition(ObjectRegistry.contextParameters.halfViewWidthInGame - yesButton.getScaledHalfWidth() - 7, -ObjectRegistry.contextParameters.halfViewHeightInGame + 70 + yesButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(yesButton);

		laterButton = new ButtonCallback();
		buttonImages = new DrawableImage[4];
		buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_later_up"));
		buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_later_down"));
		buttonImages[2] = buttonImages[1];
		laterButton.setButtonImageState(buttonImages);
		// Action code 0 reaches doScreenAction as the decline choice.
		laterButton.setCallback(new ScreenActionCallback(this, 0));
		laterButton.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + laterButton.getScaledHalfWidth() + 7, -ObjectRegistry.contextParameters.halfViewHeightInGame + 70 + laterButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(laterButton);

		binFront = ObjectRegistry.superPool.get(EntityBin.class);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage("frontbin");
		binFront.setImage(image);
		binFront.entityScale.setBaseValue(1.85f);
		binFront.imageScale.setBaseValue(1.85f);
		// A Y of half the scaled height puts the bin's bottom at 0; Z puts it at DISTANCE.
		binFront.setPosition(0, binFront.getScaledHalfHeight(), DISTANCE);

		ActionMoveLeftRight moveLeftRight = ObjectRegistry.superPool.get(ActionMoveLeftRight.class);
		moveLeftRight.setSpeed(75);
		binFront.addAIAction(moveLeftRight);

		// Width is 1.4 times the scaled half width and height is the scaled height less 100.
		binFront.binWidth = binFront.getScaledHalfWidth() * 1.4f;
		binFront.binHeight = binFront.getScaledHeight() - 100;

		binBack = ObjectRegistry.superPool.get(EntityFake3D.class);
		image = ObjectRegistry.libraryDrawableImage.getRecyclableImage("backbin");
		binBack.setImage(image);
		binBack.entityScale.setBaseValue(1.85f);
		binBack.imageScale.setBaseValue(1.85f);
		binBack.setPosition(0, binBack.getScaledHalfHeight(), DISTANCE);

		ActionCopyXMovement copyX = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
		copyX.setCopy(binFront);
		binBack.addAIAction(copyX);

		// shadow
		binShadow = ObjectRegistry.superPool.get(EntityFake3D.class);
		image = ObjectRegistry.libraryDrawableImage.getRecyclableImage("bin_shadow");
		binShadow.setImage(image);
		binShadow.entityScale.setBaseValue(1.85f);
		binShadow.imageScale.setBaseValue(1.85f);
		// Puts the shadow's centre 15 units below the front bin's bottom edge.
		binShadow.setPosition(0, binFront.position.Y - binFront.getScaledHalfHeight() - 15, DISTANCE);
		// Alpha of 0.7 makes the shadow partly transparent.
		binShadow.color.color[3] = .7f;

		ActionCopyXMovement copyX1 = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
		copyX1.setCopy(binFront);
		binShadow.addAIAction(copyX1);
		ProcessDepth.setCameraAngle(33);

		title = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("promo_msg"));
		title.setImage(image);
		title.imageScale.setBaseValue(1);
		title.setPosition(0, Global.top - (title.getScaledHalfHeight()) - 10, 0);
		drawableObjectList.add(title);
		

	}

	@Override
	public void deallocate() {
		

	}

	@Override
	public void preloadTextures() {
		ObjectRegistry.libraryPrimative.allocateTexture("promo_msg");
		ObjectRegistry.libraryPrimative.allocateTexture("preview_paper");
	}

	@Override
	public void reset() {
		

	}

	@Override
	public void scheduleForDraw() {
		
		// Draw order sets layering: screen objects, shadow, back bin, wind UI, balls behind the
		// bin, front bin, balls in front, then foreground effects.
		drawableObjectList.scheduleForDraw();
		
		binShadow.scheduleForDraw();
		binBack.scheduleForDraw();
		windUI.scheduleForDraw();
		
		
	
		LinkedListNode walker = ballList.getRoot();
		while(walker != null) {
			EntityBall entity = (EntityBall)walker.object;

			// The walker moves on before the entity is used, and null entries are skipped.
			walker = walker.Next;

			if (entity != null && entity.isBehindBin) {
				entity.scheduleForDraw();
			}
		}
		
		binFront.scheduleForDraw();
		
		walker = ballList.getRoot();
		while(walker != null) {
			EntityBall entity = (EntityBall)walker.object;

			walker = walker.Next;

			if (entity != null && !entity.isBehindBin) {
				entity.scheduleForDraw();
			}
		}

		walker = foregroundList.getRoot();
		while(walker != null) {
			Entity entity = (Entity)walker.object;

			walker = walker.Next;

			// Unlike the ball loops, foreground entries are used without a null check.
			entity.scheduleForDraw();

		}

		
	
	}

	@Override
	public void update() {
		windUI.update();
		drawableObjectList.update();

		binFront.update();
		binBack.update();
		binShadow.update();

		LinkedListNode walker = ballList.getRoot();
		while(walker != null) {
			EntityBall entity = (EntityBall)walker.object;

			walker = walker.Next;

			if (entity != null) {
				entity.update();
			}
		}

		walker = foregroundList.getRoot();
		while(walker != null) {
			Entity entity = (Entity)walker.object;

			walker = walker.Next;
			entity.update();
		}


		windTimer.update();
		// Example: with imageCounter at 1, the pre-increment below makes it 2, which selects
		// stage51 and starts leaf spawning.
		if (windTimer.isTimeUp()) {
			windTimer.reset();
			LevelSettings.setWind(Utility.getRandomFloat(-5, 5));
			windUI.set();
			
			background.setImage(backgrounds[++imageCounter %backgrounds.length]);
			
			
			
		}
		
		
		// Adds one EventPreviewThrow each time the shared timer1000 reports time up, so the demo
		// keeps throwing with no input.
		if (ObjectRegistry.timeSystem.timer1000.isTimeUp()) {
			ObjectRegistry.eventManager.add(ObjectRegistry.superPool.get(EventPreviewThrow.class));
		}
		
		if( (imageCounter %backgrounds.length  ==2) && (ObjectRegistry.timeSystem.timer275.isTimeUp())) {
			
			EnvironmentalEntity leaf = SnowSpawner.spawn(SnowSpawner.LEAF);
			// Removing before adding makes sure the spawned leaf is in the list only once, even if
			// it was already there.
			foregroundList.remove(leaf);
			foregroundList.add(leaf);
			
			
		}else if( (imageCounter %backgrounds.length  ==4) && (ObjectRegistry.timeSystem.timer275.isTimeUp())) {
			
			// Snow follows the same remove-then-add pattern as the leaves, on the timer275 ticks
			// while index 4 is shown.
			EnvironmentalEntity snow = SnowSpawner.spawn(SnowSpawner.SNOW);
			foregroundList.remove(snow);
			foregroundList.add(snow);
		}
		
		
		
		
		
	
	}

	@Override
	public void doScreenAction(int action) {
		// Ignores button callbacks that arrive after the screen was deactivated.
		if (isActive()) {
			if (action == 1) {
				// Only action 1, from yesButton, calls Global.buy; any other value is tracked as a
				// decline.
				Global.buy();

				ObjectRegistry.analytics.trackEvent("Accept Buy");

			} else {
				ObjectRegistry.analytics.trackEvent("Decline Buy");
			}
			back();
			deactivate();
		}
	}

	@Override
	public boolean doBackButton() {
		// Returns true after deactivating, reporting to the caller that the back press was handled
		// by this screen.
		back();
		deactivate();
		return true;
	}

	private void back() {
	}



}
