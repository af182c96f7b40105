/*
 * Shows the level's wind as a number beside an icon and a stretched arrow. The WindUI draws the
 * absolute wind value itself and owns three child objects, which it draws only when windLevel is
 * not zero. update calls setWind each frame, which mirrors the layout to the side chosen by the
 * sign of windLevel and stretches the arrow body with its size, while set places everything
 * vertically by levelNumber.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;

public class WindUI extends UIObject
{
	UIObject windIcon = new UIObject();
	float windIconPos;
	UIObject arrowBody;
	UIObject arrowHead;
	
	public WindUI(){
		DrawableImage temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.wind_icon));
		windIcon.setImage(temp);
		windIcon.imageScale.setBaseValue(1);
		// Distance of the icon's centre from the view centre, 8 units inside the edge; setWind
		// uses it as positive for negative wind and as negative otherwise.
		windIconPos = ObjectRegistry.contextParameters.viewWidthInGame/2f - windIcon.getScaledHalfWidth() - 8;
		
		DrawableNumber windNumber = ObjectRegistry.superPool.get(DrawableNumber.class);
		windNumber.setStyle(Global.mWhiteNumberTextures);
		// setWind replaces this with the absolute windLevel on every update.
		windNumber.setNumber(2.34f);
		windNumber.setAlignment(DrawableNumber.AlignCenter);
		windNumber.showComma = true;
		setImage(windNumber);
		imageScale.setBaseValue(.8f);
		color.color[3] = 1;
		
		arrowBody = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.arrow_body));
		arrowBody.setImage(temp);
		arrowBody.imageScale.setBaseValue(1);
		
		arrowHead = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.arrow_head));
		arrowHead.setImage(temp);
		arrowHead.imageScale.setBaseValue(1);
		

	}
	
	@Override
	public void scheduleForDraw()
	{
		if(LevelSettings.windLevel != 0)
		{
		windIcon.scheduleForDraw();
		arrowBody.scheduleForDraw();
		arrowHead.scheduleForDraw();
		}
		
		super.scheduleForDraw();
	}
	
	@Override
	public void update()
	{
		super.update();
		setWind();
	}
	
	public void setWind()
	{
		// Body width follows the wind's magnitude: a windLevel of -2 gives an x scale of 1.3.
		arrowBody.imageScale.setBaseValueX(Math.abs(LevelSettings.windLevel)*.65f);
		if (LevelSettings.windLevel < 0)
		{
			arrowBody.horzFlip = true;
			arrowHead.horzFlip = true;
			windIcon.horzFlip = true;
			
			windIcon.position.X = windIconPos;
			position.X = windIcon.position.X;
			// The body's right edge lands 8 units left of the icon's centre, and the head butts
			// against the body's left end, so the arrow extends leftward from the right-hand icon.
			arrowBody.position.X = windIcon.position.X - arrowBody.getScaledHalfWidth() - 8;
			arrowHead.position.X = arrowBody.position.X - arrowBody.getScaledHalfWidth() - arrowHead.getScaledHalfWidth();
		}
		else
		{
			arrowBody.horzFlip = false;
			arrowHead.horzFlip = false;
			windIcon.horzFlip = false;
			windIcon.position.X = -windIconPos;
			position.X = windIcon.position.X;
			// The mirror of the negative case: the icon sits at the left and the arrow extends
			// rightward from it.
			arrowBody.position.X = windIcon.position.X+arrowBody.getScaledHalfWidth() + 8;
			arrowHead.position.X = arrowBody.position.X + arrowBody.getScaledHalfWidth() + arrowHead.getScaledHalfWidth();
		}
		((DrawableNumber)getImage()).setNumber(Math.abs(LevelSettings.windLevel));
	}
	
	public void set()
	{
		
		
		// The icon is at -10 for level 1 and rises 25 units per level.
		windIcon.position.Y = (LevelSettings.levelNumber-1)*25 - 10;
		// The number sits below the icon with a 5-unit gap between their edges.
		position.Y = windIcon.position.Y - windIcon.getScaledHalfHeight() - getScaledHalfHeight() - 5;
		
		arrowBody.position.Y = windIcon.position.Y;
		arrowHead.position.Y = windIcon.position.Y;
		
	}
	
	@Override
	public void reset()
	{
		super.reset();
	}

}
