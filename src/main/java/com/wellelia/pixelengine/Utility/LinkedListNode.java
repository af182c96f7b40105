package com.wellelia.pixelengine.Utility;

import com.wellelia.pixelengine.BaseObject;

/**
 * One link of a BaseObjectLinkedList. A removed node keeps its Next, so a walk that has already
 * stepped onto it can go on.
 */
public class LinkedListNode
{
	public BaseObject object;
	public LinkedListNode Next;
	public LinkedListNode Prev;
}
