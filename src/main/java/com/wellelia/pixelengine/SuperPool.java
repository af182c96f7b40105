package com.wellelia.pixelengine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pools of ready-made objects, one per class, so play does not allocate. A pool's first size comes
 * from the SuperPool table of the game database (uniqueKey "pool-ClassName"); an empty pool makes a
 * new object rather than fail.
 */
public class SuperPool
{
	private static final int DEFAULT_SIZE = 10;
	
	private final HashMap<Class<?>, ArrayList<BaseObject>> mPools = new HashMap<Class<?>, ArrayList<BaseObject>>();
	
	/**
	 * Fills the class's pool up to its size. Allocating a class twice does not grow it further.
	 */
	public synchronized void allocate(String poolName, Class<? extends BaseObject> type)
	{
		Integer size = ObjectRegistry.gameDatabase.getIntDataFromTable("SuperPool", "size", "uniqueKey", poolName + "-" + type.getSimpleName());
		ArrayList<BaseObject> pool = getPool(type);
		for (int i = pool.size(); i < ((size == null) ? DEFAULT_SIZE : size); i++)
		{
			pool.add(newInstance(type));
		}
	}
	
	/**
	 * Hands out a cleared object of the class.
	 */
	public synchronized <T extends BaseObject> T get(Class<T> type)
	{
		ArrayList<BaseObject> pool = getPool(type);
		T object = pool.isEmpty() ? newInstance(type) : type.cast(pool.remove(pool.size() - 1));
		object.reset();
		return object;
	}
	
	/**
	 * Takes a recycled object back into its class's pool, once. Objects of classes without a pool
	 * are left to the garbage collector.
	 */
	synchronized void release(BaseObject object)
	{
		ArrayList<BaseObject> pool = mPools.get(object.getClass());
		if (pool != null && !pool.contains(object))
		{
			pool.add(object);
		}
	}
	
	private ArrayList<BaseObject> getPool(Class<?> type)
	{
		ArrayList<BaseObject> pool = mPools.get(type);
		if (pool == null)
		{
			pool = new ArrayList<BaseObject>();
			mPools.put(type, pool);
		}
		return pool;
	}
	
	private static <T> T newInstance(Class<T> type)
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("SuperPool cannot make " + type.getName(), e);
		}
	}
}
