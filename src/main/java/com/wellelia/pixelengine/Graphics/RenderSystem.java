package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw queue. Objects schedule their images during a frame, in drawing order, each placed in
 * view pixels (centre, y growing upwards from the bottom); when the frame is drawn the queue
 * becomes the drawn frame and a new one starts.
 */
public class RenderSystem
{
	/**
	 * One image as it is drawn.
	 */
	public static class RenderElement
	{
		public PrimativeImage image;
		public float x;
		public float y;
		public float width;
		public float height;
		public float rotation;
		public boolean horzFlip;
		public final float[] color = new float[4];
	}
	
	private ArrayList<RenderElement> mQueue = new ArrayList<RenderElement>();
	private List<RenderElement> mDrawnFrame = new ArrayList<RenderElement>();
	
	/**
	 * Queues the image at the owner's place, moved offsetX scaled game units along X.
	 */
	public synchronized void scheduleForDraw(PrimativeImage image, DrawableObject owner, float offsetX)
	{
		ContextParameters parameters = ObjectRegistry.contextParameters;
		RenderElement element = new RenderElement();
		element.image = image;
		if (owner instanceof UIObject && ((UIObject) owner).isScreenSpace)
		{
			element.x = owner.position.X + offsetX * parameters.gameScale;
			element.y = owner.position.Y;
		}
		else
		{
			element.x = (owner.position.X + offsetX) * parameters.gameScale + parameters.halfViewWidth;
			element.y = owner.position.Y * parameters.gameScale + parameters.halfViewHeight;
		}
		element.width = image.getWidth() * owner.imageScale.getX() * parameters.gameScale;
		element.height = image.getHeight() * owner.imageScale.getBase() * parameters.gameScale;
		element.rotation = owner.rotation;
		element.horzFlip = owner.horzFlip;
		System.arraycopy(owner.color.color, 0, element.color, 0, 4);
		mQueue.add(element);
	}
	
	synchronized void swap()
	{
		mDrawnFrame = mQueue;
		mQueue = new ArrayList<RenderElement>();
	}
	
	/**
	 * What the last drawn frame showed, back to front.
	 */
	public synchronized List<RenderElement> getDrawnFrame()
	{
		return mDrawnFrame;
	}
}
