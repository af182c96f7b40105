package com.wellelia.pixelengine.Utility;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.DrawableObject;

/**
 * Owns a list of objects: adds and removes them, updates and draws them in order, and recycles
 * them all at once.
 */
public class ObjectManager extends BaseObject
{
	protected final BaseObjectLinkedList mObjects;
	
	public ObjectManager()
	{
		this(100);
	}
	
	public ObjectManager(int capacity)
	{
		mObjects = new BaseObjectLinkedList(capacity);
	}
	
	public synchronized void add(BaseObject object)
	{
		object.mManager = this;
		mObjects.add(object);
	}
	
	public synchronized void remove(BaseObject object)
	{
		object.mManager = null;
		mObjects.remove(object);
	}
	
	@Override
	public void update()
	{
		LinkedListNode walker = mObjects.getRoot();
		while (walker != null)
		{
			BaseObject object = walker.object;
			// Next is read first, so an object that removes itself does not end the walk.
			walker = walker.Next;
			object.update();
		}
	}
	
	public void scheduleForDraw()
	{
		LinkedListNode walker = mObjects.getRoot();
		while (walker != null)
		{
			BaseObject object = walker.object;
			walker = walker.Next;
			if (object instanceof DrawableObject)
			{
				((DrawableObject) object).scheduleForDraw();
			}
		}
	}
	
	/**
	 * Recycles every object the manager holds; the manager itself stays in use.
	 */
	@Override
	public void recycle()
	{
		mObjects.recycle();
	}
}
