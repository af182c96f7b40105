/*
 * Tracks the running score and the high score for the current mode, place and level taken from
 * LevelSettings. In mode 0 each hit adds one point and a miss clears the score. In other modes a
 * hit raises a multiplier that decays over time, and update must be called repeatedly so that the
 * multiplier count drops one step each time its timer expires.
 */
package com.wellelia.rapidtossfree.Level;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.OpenFeint.OF;
import com.wellelia.rapidtossfree.Sound.TossSound;

public class Score
{
    private static final long multTime = 3000;

    public static int score = 0;
    public static int highScore = 0;
    public static int multiplier = 1;
    public static int multiplierCount = 1;
    public static int totalBalls = 0;
    public static int ballsIn = 0;
    
    private static Timer multTimer = new Timer();
    
    public static void reset()
    {
        score = 0;
        multiplier = 1;
        multiplierCount = 1;
        highScore = 0;
        totalBalls = 0;
        ballsIn = 0;
    }

    public static void incrementScore()
    {
        if (LevelSettings.mode == 0)
        {
            score++;
        }
        else
        {
            // Hits add the multiplier rather than one point. Starting from count 1, the third hit
            // brings the count to 4, which earns 2 points.
            multiplierCount++;
            totalBalls++;
            ballsIn++;
            setMultiplier();
            score += multiplier;
        }
        if (score >= highScore)
        {
            highScore = score;
            // The achievement flag also needs a score of at least 6 in mode 0, or 400 in other
            // modes.
            if (score >= (LevelSettings.mode == 0 ? 6 : 400))
            {
                Global.achievedHighScore = true;
            }
        }
        // In mode 0, applause plays on a new or tied high score, or on any multiple of 5.
        if (LevelSettings.mode == 0 && (score >= highScore || score % 5 == 0))
        {
            TossSound.applause();
        }
    }
    
    public static void missed()
    {
        if (LevelSettings.mode == 0)
        {
            // A miss is lamented only for a positive score that is at least 5 or at the high
            // score. A positive score equal to the high score is submitted before the score is
            // cleared.
            if (score > 0 && (score >= 5 || score >= highScore))
            {
                TossSound.aww();
            }
            if (score == highScore && highScore > 0)
            {
                OF.submitScore(highScore, LevelSettings.mode, LevelSettings.place, LevelSettings.levelNumber);
            }
            score = 0;
        }
        else
        {
            // Other modes keep the score and only count the ball, so totalBalls counts every throw
            // while ballsIn counts only hits.
            totalBalls++;
        }
    }

    public static void loadHighScore()
    {
        DebugLog.e("Score","Highscore loaded");
        highScore = ((TossDatabase)ObjectRegistry.gameDatabase).getHighScore(LevelSettings.mode, LevelSettings.place, LevelSettings.levelNumber);
    }

    public static void saveHighScore()
    {
        DebugLog.e("LevelSettings","Highscore saved");
        ((TossDatabase)ObjectRegistry.gameDatabase).saveHighScore(LevelSettings.mode, LevelSettings.place, LevelSettings.levelNumber, highScore);
    }

    public static void update()
    {
        multTimer.update();
        if (multTimer.isTimeUp() && multiplierCount > 1)
        {
            multiplierCount--;
            setMultiplier();
        }
    }

    private static void setMultiplier()
    {
        multTimer.reset();
        multiplier = (multiplierCount / 4) + 1;
        // The interval shrinks as the multiplier grows: 3000 at multiplier 1, 1500 at 2 and 1000
        // at 3.
        multTimer.set(multTime / multiplier);
    }
}
