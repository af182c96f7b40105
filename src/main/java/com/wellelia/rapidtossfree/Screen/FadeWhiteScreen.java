/*
 * Transition screen that fades a full-screen white panel to opaque over fadeTime. At full white it
 * runs the stored callback, then waits 200 ms and fades back out over 500 ms. When that second
 * fade completes, the screen deactivates itself. allocate must run before activate, since it
 * creates the panel.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;

public class FadeWhiteScreen extends Screen {
	private UIObject panel;
	private int fadeTime = 1000;

	private GenericCallback callback;
	
	public FadeWhiteScreen() {
		
	}
	
	public void setCallback(GenericCallback callback) {
		this.callback = callback;
	}


	public void activate() {
		// The guard keeps repeated activation from adding the screen to the transition layer twice
		// or stacking fades.
		if (!mIsActive) {
			ObjectRegistry.screenManager.addToTransitionLayer(this);
			mIsActive = true;
			
			panel.color.color[3] = 0f;
			
			FadeEffect fade = ObjectRegistry.superPool.get(FadeEffect.class);
			fade.setTimeToFinish(fadeTime);
			fade.setEndOpacity(1.0f);
			fade.setCallback(new GenericCallback() {

				@Override
				public void doCallback() {
					
					// The callback is cleared after it runs, so each activation needs a fresh
					// setCallback.
					callback.doCallback();
					callback = null;
					FadeEffect fade = ObjectRegistry.superPool.get(FadeEffect.class);
					fade.setWaitTime(200);
					fade.setTimeToFinish(500);
					fade.setEndOpacity(0.0f);
					fade.setCallback(new GenericCallback() {

						@Override
						public void doCallback() {
							FadeWhiteScreen.this.deactivate();
						}
					});
					
					panel.addEffect(fade);
				}
				
			});
			panel.addEffect(fade);
		}
	}

	public void deactivate() {		
		if (mIsActive) {
			mIsActive = false; 
	        ObjectRegistry.screenManager.removeFromTransitionLayer(this);
		}	
	}

	public void reset() {

	}

	public void update() {
		panel.update();
	}

	public void doScreenAction(int id) {
		
	}

	public void scheduleForDraw() {
		panel.scheduleForDraw();
	}

	public void preloadTextures() {
		ObjectRegistry.libraryPrimative.allocateTexture("white");
	}

	public void allocate() {
		panel = new UIObject();
		panel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("white"));
		// The scale stretches the image to twice the view width; for example, a view 800 wide and
		// an image 32 wide give a scale of 50.
		panel.imageScale.setBaseValue(ObjectRegistry.contextParameters.viewWidthInGame / panel.getWidth() * 2);
		
		panel.setPosition(0, 0, 1);
		
	}

	public void deallocate() {
		
	}

	public void setFadeTime(int fadeTime) {
		this.fadeTime = fadeTime;
	}

	@Override
	public boolean doBackButton() {
		return false;
	}

}
