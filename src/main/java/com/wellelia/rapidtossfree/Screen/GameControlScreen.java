/*
 * Turns raw input into game actions on each update. It walks the input system's shared event list
 * and turns every pointer-up event into a pooled EventThrow for the event manager. A back key
 * pauses the engine thread and ends the game. Both kinds of handled event are removed from the
 * shared list; other events are left in place. activate and deactivate set mIsActive and add or
 * remove the screen on the UI layer, and the flag stops them from doing either twice.
 */
package com.wellelia.rapidtossfree.Screen;

import android.view.KeyEvent;

import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Events.EventThrow;
import com.wellelia.rapidtossfree.Level.LevelSettings;

public class GameControlScreen extends Screen 
{
	@Override
	public void doScreenAction(int mAction) 
	{
		
	}

	@Override
	public void activate() 
	{
		if (!mIsActive)
		{
			ObjectRegistry.screenManager.addToUILayer(this);
			mIsActive = true;
		}
	}

	@Override
	public void deactivate() 
	{
		if (mIsActive)
		{
			mIsActive = false;
			
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}

	@Override
	public void allocate() 
	{
	}
	
	@Override
	public void deallocate() 
	{
	}
	
	@Override
	public void reset() 
	{
	}
	
	@Override
	public void update()
	{
		LinkedListNode walker = ObjectRegistry.inputSystem.inputEvents.getRoot();
		LinkedListNode current = null;
		
		while (walker != null)
		{
			current = walker;
			// The walker moves on before current can be removed, so taking current out of the list
			// does not cut the traversal short.
			walker = walker.Next;

			if (current.object instanceof InputEventPointer)
			{
				InputEventPointer ptr = (InputEventPointer)current.object;
				// Only the up event produces a throw; other pointer states stay in the list
				// untouched.
				if (ptr.state.equals(InputEventPointer.InputState.UpEvent))
				{
					// The event comes from the shared pool and is filled from the pointer before
					// it is queued, so each release yields one fresh EventThrow.
					EventThrow tEvent = ObjectRegistry.superPool.get(EventThrow.class);
					tEvent.set(ptr);
					ObjectRegistry.eventManager.add(tEvent);									
					
					ObjectRegistry.inputSystem.inputEvents.remove(current);
				}
			}
			
			// This check runs on the same node even after a pointer was removed above; a pointer
			// object never matches InputEventKey, so nothing is handled twice.
			if (current.object instanceof InputEventKey)
			{
				InputEventKey key = (InputEventKey)current.object;
				if (key.mKeyCode == KeyEvent.KEYCODE_BACK)
				{
					ObjectRegistry.inputSystem.inputEvents.remove(current);
					// The engine thread is paused before LevelSettings.endGame() runs.
					ObjectRegistry.engineThread.pauseGame();
					LevelSettings.endGame();
				}
			}
		}		
	}
	@Override
	public void scheduleForDraw()
	{
	}
	@Override
	public void preloadTextures() 
	{
	}
}
