package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.ObjectManager;

/**
 * The plain entity manager: one list of environment objects, updated and drawn in order.
 */
public class EntityManagerSimple extends ObjectManager
{
	protected BaseObjectLinkedList environmentList;
	
	public EntityManagerSimple()
	{
		super();
		environmentList = mObjects;
	}
	
	public EntityManagerSimple(int capacity)
	{
		super(capacity);
		environmentList = mObjects;
	}
}
