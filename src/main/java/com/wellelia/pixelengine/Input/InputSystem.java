package com.wellelia.pixelengine.Input;

import android.view.MotionEvent;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes touches and keys from the UI thread. At the start of each frame the events that came in
 * since the last one replace the last frame's in inputEvents, which the screens read (and may take
 * events out of) during that frame.
 */
public class InputSystem
{
	public final BaseObjectLinkedList inputEvents = new BaseObjectLinkedList(100);
	
	private final ArrayList<BaseObject> mIncoming = new ArrayList<BaseObject>();
	/**
	 * Where each finger now down went down, by pointer id.
	 */
	private final HashMap<Integer, Vector2> mDownPoints = new HashMap<Integer, Vector2>();
	
	public synchronized void onTouchEvent(MotionEvent event)
	{
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		float x = event.getX(index);
		float y = ObjectRegistry.contextParameters.viewHeight - event.getY(index);
		
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				Vector2 down = new Vector2(x, y);
				mDownPoints.put(pointerId, down);
				mIncoming.add(new InputEventPointer(InputEventPointer.InputState.DownEvent, down, x, y));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				Vector2 origin = mDownPoints.remove(pointerId);
				// A finger whose down was forgotten by resetPointers makes no event.
				if (origin != null)
				{
					mIncoming.add(new InputEventPointer(InputEventPointer.InputState.UpEvent, origin, x, y));
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				mDownPoints.clear();
				break;
		}
	}
	
	public synchronized void onKeyDown(int keyCode)
	{
		mIncoming.add(new InputEventKey(keyCode));
	}
	
	/**
	 * Start of a frame.
	 */
	public synchronized void update()
	{
		clearEvents();
		for (BaseObject event : mIncoming)
		{
			inputEvents.add(event);
		}
		mIncoming.clear();
	}
	
	/**
	 * Drops this frame's events, so the screens still to be updated see none.
	 */
	public void clearEvents()
	{
		inputEvents.recycle();
	}
	
	/**
	 * Forgets every finger now down and drops every touch not yet handled, so a touch that left a
	 * screen does nothing in the next.
	 */
	public synchronized void resetPointers()
	{
		mDownPoints.clear();
		for (int i = mIncoming.size() - 1; i >= 0; i--)
		{
			if (mIncoming.get(i) instanceof InputEventPointer)
			{
				mIncoming.remove(i);
			}
		}
		LinkedListNode walker = inputEvents.getRoot();
		while (walker != null)
		{
			LinkedListNode node = walker;
			walker = walker.Next;
			if (node.object instanceof InputEventPointer)
			{
				inputEvents.remove(node);
			}
		}
	}
}
