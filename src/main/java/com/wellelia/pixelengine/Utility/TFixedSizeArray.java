package com.wellelia.pixelengine.Utility;

import java.util.ArrayList;

/**
 * An array that holds at most the capacity it was made with.
 */
public class TFixedSizeArray<T>
{
	private final ArrayList<T> mItems;
	private final int mCapacity;
	
	public TFixedSizeArray(int capacity)
	{
		mCapacity = capacity;
		mItems = new ArrayList<T>(capacity);
	}
	
	/**
	 * Returns false, adding nothing, when the array is full.
	 */
	public boolean add(T item)
	{
		if (mItems.size() >= mCapacity)
		{
			return false;
		}
		return mItems.add(item);
	}
	
	public T get(int index)
	{
		return mItems.get(index);
	}
}
