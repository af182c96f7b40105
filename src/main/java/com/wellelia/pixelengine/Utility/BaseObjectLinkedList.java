package com.wellelia.pixelengine.Utility;

import com.wellelia.pixelengine.BaseObject;

/**
 * A doubly linked list of objects that holds at most its capacity. Callers walk it from getRoot
 * through Next.
 */
public class BaseObjectLinkedList
{
	private final int mCapacity;
	private int mCount = 0;
	private LinkedListNode mRoot;
	private LinkedListNode mTail;
	
	public BaseObjectLinkedList(int capacity)
	{
		mCapacity = capacity;
	}
	
	public LinkedListNode getRoot()
	{
		return mRoot;
	}
	
	public int getCount()
	{
		return mCount;
	}
	
	/**
	 * Appends the object; returns false, leaving the list as it was, when the list is full.
	 */
	public boolean add(BaseObject object)
	{
		if (mCount >= mCapacity)
		{
			return false;
		}
		LinkedListNode node = new LinkedListNode();
		node.object = object;
		node.Prev = mTail;
		if (mTail == null)
		{
			mRoot = node;
		}
		else
		{
			mTail.Next = node;
		}
		mTail = node;
		mCount++;
		return true;
	}
	
	/**
	 * Puts the object in front of the others; returns false when the list is full.
	 */
	public boolean push(BaseObject object)
	{
		if (mRoot == null)
		{
			return add(object);
		}
		if (mCount >= mCapacity)
		{
			return false;
		}
		LinkedListNode node = new LinkedListNode();
		node.object = object;
		node.Next = mRoot;
		mRoot.Prev = node;
		mRoot = node;
		mCount++;
		return true;
	}
	
	/**
	 * Removes the first node holding the object; an object not in the list is ignored.
	 */
	public void remove(BaseObject object)
	{
		for (LinkedListNode node = mRoot; node != null; node = node.Next)
		{
			if (node.object == object)
			{
				remove(node);
				return;
			}
		}
	}
	
	public void remove(LinkedListNode node)
	{
		if (node.Prev == null)
		{
			mRoot = node.Next;
		}
		else
		{
			node.Prev.Next = node.Next;
		}
		if (node.Next == null)
		{
			mTail = node.Prev;
		}
		else
		{
			node.Next.Prev = node.Prev;
		}
		node.Prev = null;
		mCount--;
	}
	
	/**
	 * Empties the list and recycles every object that was in it.
	 */
	public void recycle()
	{
		while (mRoot != null)
		{
			BaseObject object = mRoot.object;
			remove(mRoot);
			object.recycle();
		}
	}
}
