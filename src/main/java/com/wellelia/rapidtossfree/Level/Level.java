/*
 * Runs one play session: it spawns the paper ball, drives the wind and times rapid rounds, with
 * Background supplying its backdrop through setBackgroundImage. update is meant to run once per
 * frame: for places 4 and 5 it spawns snow or leaves on timer275, and in rapid mode (mode 1) it
 * drifts the wind, counts down the 45000 round and, when the round ends, waits endGameTimer before
 * ending the round and showing the over screen. Mode 0 spawns one ball per classicReady flag. The
 * class shares state through the static LevelSettings and the entity manager's availableBall slot.
 */
package com.wellelia.rapidtossfree.Level;

import com.wellelia.pixelengine.AI.ActionMoveToPosition;
import com.wellelia.pixelengine.Entity.EnvironmentObject;
import com.wellelia.pixelengine.Graphics.DrawableAnimation;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Action.ActionActivateTouch;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.wellelia.rapidtossfree.Spawner.SnowSpawner;
import com.wellelia.rapidtossfree.Start;
import com.google.ads.AdRequest;

public class Level {

	/**
	 * Holds the steady wind between drifts; it only advances while changeTimer is up.
	 */
	private Timer windTimer = new Timer(3000);
	/**
	 * Length of a wind drift: WIND_CHANGE, so the drift lands on the picked wind.
	 */
	private Timer changeTimer = new Timer(WIND_CHANGE);
	
	
	/**
	 * Length of a rapid round; when it runs out, update stops the game.
	 */
	public Timer rapidTimer = new Timer(45000);
	/**
	 * Pause between the buzzer and the over screen; set() makes it 5000 for place 2 and 3000 for
	 * other places.
	 */
	private Timer endGameTimer = new Timer(3000);
	
	/**
	 * Wind change per unit of elapsed time during a drift.
	 */
	private float windIncrement = 0;
	
	/**
	 * True from the end of a rapid round until endGameTimer finishes; while true no new ball is
	 * spawned.
	 */
	private boolean isWaiting = false;
	
	public boolean isTutorial = false;

	private static final long WIND_CHANGE = 5000;
	

	
	EnvironmentObject background;
	
	/**
	 * Starts in rapid mode with classicReady set, so switching to mode 0 spawns a ball on the
	 * first frame.
	 */
	public Level() {
		LevelSettings.mode = 1;
		
		LevelSettings.classicReady = true;
		
		rapidTimer.reset();
		endGameTimer.reset();
		
		
		LevelSettings.setWind(Utility.getRandomFloat(-6, 6));
		background = new EnvironmentObject();
		// An elapsed time far past WIND_CHANGE marks the drift as finished, so windTimer runs
		// first and no drift is applied at start.
		changeTimer.setElapsed(999999);
	}
	
	public void set() {
		if (LevelSettings.place == 2) {
			endGameTimer.set(5000);
		} else {
			endGameTimer.set(3000);
		}
		float wind = Utility.getRandomFloat(-6, 6);
		LevelSettings.setWind(wind);
		spawnBall();
	}
	
	public void setBackgroundImage(int id) {
	
		// Wraps the resource id in a new image each call; the scale is 1.72 times half of
		// ImageRes.scale, for example 1.72 when the scale is 2.
		background.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(id));
		background.position.setVector(0, 0, 0);
		background.imageScale.setBaseValue(1.72f * ImageRes.scale/2.f);
		
		background.position.Y = 12;
		
	}
	
	public void update() {
		
		if (LevelSettings.gameStarted && LevelSettings.place == 4) {
			if (ObjectRegistry.timeSystem.timer275.isTimeUp()) {
				SnowSpawner.spawn(SnowSpawner.SNOW);
			}
		} else if (LevelSettings.gameStarted && LevelSettings.place == 5) {
			if (ObjectRegistry.timeSystem.timer275.isTimeUp()) {
				SnowSpawner.spawn(SnowSpawner.LEAF);
			}
		}	
		
		if (!isTutorial) {
			// Runs even after gameStarted is cleared, which is how the end-of-round pause keeps
			// counting.
			if (isWaiting) {
				endGameTimer.update();
				if (endGameTimer.isTimeUp()) {
					isWaiting = false;
					rapidTimer.reset();
					endGameTimer.reset();
					LevelSettings.endRapidRound();
					Global.rapidOverScreen.activate();
				}
			}
			
			if (LevelSettings.gameStarted) {
				if (LevelSettings.mode == 0) {
					if (LevelSettings.classicReady) {
						float wind = Utility.getRandomFloat(-6, 6);
						LevelSettings.setWind(wind);
						spawnBall();
						
						LevelSettings.classicReady = false;
					}
				} else if (LevelSettings.mode == 1) {
					
					// Update wind
					// ============
					if (changeTimer.isTimeUp()) {
						// With the drift over, the wind holds for windTimer's 3000 before a new
						// target is picked, so each cycle is about 8000: 5000 drifting plus 3000
						// steady.
						windTimer.update();
					} else {
						changeTimer.update();
						// Steps the wind toward the target each frame, for example from 2 toward
						// -4 by -0.0012 per unit of elapsed time.
						LevelSettings.setWind(LevelSettings.windLevel + (windIncrement * TimeSystem.ElapsedTime));
					}
					
					// Rapid round time counter
					// ========================
					rapidTimer.update();
					if (rapidTimer.isTimeUp()) {
						LevelSettings.gameStarted = false;
						isWaiting = true;
						TossSound.buzzer();

						if (!Global.isAdDisabled) {
							// The ad view is touched only through the activity's UI thread, as
							// Android requires for views, since update runs elsewhere.
							ObjectRegistry.gameActivity.runOnUiThread(new  Runnable() {
								public void run () {
									Start.mAdView.loadAd(new AdRequest());
								}
							});
						}
					}
					
					
					
					if (windTimer.isTimeUp()) {
						float wind = Utility.getRandomFloat(-6, 6);
						// Spreads the gap over WIND_CHANGE; for example, a current wind of 2 and a
						// target of -4 gives (-4 - 2) / 5000 = -0.0012.
						windIncrement = (wind - LevelSettings.windLevel) / WIND_CHANGE;
						changeTimer.reset();
						windTimer.reset();
					}
							
					
					
					// Skips the spawn on the frame the round ends, since isWaiting was just set.
					if (!isWaiting) {
						spawnBall();
					}
				}
			}
		}
	}
	
	/**
	 * Does nothing while a ball is still waiting in availableBall, so at most one unthrown ball
	 * exists, however often update calls it.
	 */
	private void spawnBall() {
		MyEntityManager entityManager = ((MyEntityManager)ObjectRegistry.entityManager);
		if (entityManager != null) {
			if (entityManager.availableBall == null) {
				EntityBall ent = ObjectRegistry.superPool.get(EntityBall.class);
				
				DrawableAnimation anime = ObjectRegistry.libraryAnimation.getAnimationNew(R.drawable.paper_ball_1);
				anime.isLoopReverse = false;
				anime.setTimePerFrame(70);
				anime.pause();
				
				ent.setImage(anime);
				ent.entityScale.setBaseValue(0.75f);
				ent.imageScale.setBaseValue(0.75f);
				
				// Starts the ball half its scaled height below the origin; the action then moves
				// it to the same distance above the origin over 100.
				ent.setPosition(0, -ent.getScaledHalfHeight(), 0);
				
				ent.color.color[3] = 0.75f;
				
				
				ActionMoveToPosition action = new ActionMoveToPosition();
				action.setTarget(0, ent.getScaledHalfHeight());
				action.setDuration(100);
				
				ent.addAIAction(action);
				

				
				// Queued after the move, presumably so the ball can be touched once it reaches its
				// resting point; it targets that same point.
				ActionActivateTouch touch = new ActionActivateTouch();
				touch.setTarget(0, ent.getScaledHalfHeight());
				ent.addAIAction(touch);

				entityManager.availableBall = ent;
				
				ObjectRegistry.entityManager.add(ent);
			}
		}
	}
	
	/**
	 * Leaves endGameTimer at the length set() last chose; only set() changes it.
	 */
	public void reset() {
		windTimer.reset();
		rapidTimer.reset();
		endGameTimer.reset();
		
		isWaiting = false;
		
		changeTimer.setElapsed(999999);
		
		LevelSettings.setWind(Utility.getRandomFloat(-6, 6));
	}
	
	public void scheduleForDraw() {
		if (background != null) {
			background.scheduleForDraw();
		}
	}
}
