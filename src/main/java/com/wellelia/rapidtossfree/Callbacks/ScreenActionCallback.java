/*
 * Forwards a screen action code to a Screen when the callback fires; set lets one instance be
 * pointed at a new screen and action, and both firing methods do nothing while the screen is null.
 */
package com.wellelia.rapidtossfree.Callbacks;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Screens.Screen;

public class ScreenActionCallback extends GenericCallback
{
    private int mAction;
    private Screen mScreen;
    
    public ScreenActionCallback(Screen actionScreen, int action)
    {
        mScreen = actionScreen;
        mAction = action;
    }
    
    public void set(Screen actionScreen, int action)
    {
        mScreen = actionScreen;
        mAction = action;
    }

    @Override
    public void doCallback()
    {
        if (mScreen != null)
        {
            mScreen.doScreenAction(mAction);
        }
    }
    
    /**
     * Passes the given code instead of the stored one, and leaves the stored action unchanged.
     */
    public void doCallback(int action)
    {
        if (mScreen != null)
        {
            mScreen.doScreenAction(action);
        }
    }
}
