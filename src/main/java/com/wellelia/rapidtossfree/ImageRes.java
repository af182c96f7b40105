/*
 * Holds the drawable resource ids and the draw scale for the game's images, chosen from
 * Global.isLowRes. setResources fills every id field from either the _s drawables or the full-size
 * ones, and other code then reads the static fields directly. Until setResources runs, every id
 * field is 0 and scale is 1. trueScale is never assigned here.
 */
package com.wellelia.rapidtossfree;

public class ImageRes
{
    /**
     * Paired with the chosen image set: 2 when the _s drawables are loaded and 1 for the full-size
     * set.
     */
    public static float scale = 1;
    /**
     * setResources never assigns this, so it keeps 1 unless other code changes it.
     */
    public static float trueScale = 1;
    
    
    public static int logo;
    public static int frontBin;
    public static int backBin;
    public static int windIcon;
    public static int trophyIcon;
    public static int binIcon;
    public static int starIcon;
    public static int clockIcon;
    public static int clockhand;
    public static int tutorialWind;
    
    public static int tutorialTarget;
    public static int tutorialFlick;
    public static int tutorialFlickRapid;
    public static int hudPanel;
    public static int rippedPaper;
    public static int arrowHead;
    public static int arrowBody;
    public static int tutorialArrow;
    public static int roundOver;
    public static int tutorialBestScore;
    public static int tutorialCurrentScore;
    public static int tutorialMultiplier;
    public static int tutorialTimeLeft;
    public static int unlockPlace;
    public static int dialog;

    /**
     * Reads Global.isLowRes, so that flag must be set before this is called. Calling it again
     * after the flag changes swaps the scale and every id together. Both branches assign the same
     * fields, so a new image needs a line in each branch or it stays 0 in one mode.
     */
    public static void setResources()
    {
        if(Global.isLowRes)
        {
            scale = 2;
        }
        else
        {
            scale = 1;
        }
        // Tests the same flag as the scale choice above, so scale 2 always goes with the _s
        // drawables and scale 1 with the full-size ones.
        if(Global.isLowRes)
        {
            logo = R.drawable.rapid_toss_s;
            frontBin = R.drawable.frontbin_s;
            backBin = R.drawable.backbin_s;
            windIcon = R.drawable.wind_icon_s;
            trophyIcon = R.drawable.trophy_icon_s;
            binIcon = R.drawable.bin_icon_s;
            starIcon = R.drawable.star_s;
            clockIcon= R.drawable.clock_icon_s;
            clockhand = R.drawable.clock_hand_s;
            tutorialWind = R.drawable.tutorial_wind_s;
            
            tutorialTarget = R.drawable.tutorial_target_s;
            tutorialFlick = R.drawable.tutorial_flick_s;
            tutorialFlickRapid = R.drawable.tutorial_flick_rapid_s;
            hudPanel = R.drawable.hud_panel_s;
            rippedPaper = R.drawable.ripped_paper_s;
            arrowHead = R.drawable.arrow_head_s;
            arrowBody = R.drawable.arrow_body_s;
            tutorialArrow = R.drawable.tutorial_arrow_s;
            roundOver = R.drawable.round_over_s;

            tutorialBestScore = R.drawable.tutorial_best_score_s;
            tutorialCurrentScore = R.drawable.tutorial_current_score_s;
            // The multiplier tutorial image comes from the tutorial_bonus drawable, whose name
            // does not match the field.
            tutorialMultiplier = R.drawable.tutorial_bonus_s;
            tutorialTimeLeft = R.drawable.tutorial_time_left_s;
            unlockPlace = R.drawable.unlock_place_s;
            dialog = R.drawable.dialog_s;
        }
        else
        {
            logo = R.drawable.rapid_toss;
            frontBin = R.drawable.frontbin;
            backBin = R.drawable.backbin;
            windIcon = R.drawable.wind_icon;
            trophyIcon = R.drawable.trophy_icon;
            binIcon = R.drawable.bin_icon;
            starIcon = R.drawable.star;
            clockIcon= R.drawable.clock_icon;
            clockhand = R.drawable.clock_hand;
            tutorialWind = R.drawable.tutorial_wind;
            
            tutorialTarget = R.drawable.tutorial_target;
            tutorialFlick = R.drawable.tutorial_flick;
            tutorialFlickRapid = R.drawable.tutorial_flick_rapid;
            hudPanel = R.drawable.hud_panel;
            rippedPaper = R.drawable.ripped_paper;
            arrowHead = R.drawable.arrow_head;
            arrowBody = R.drawable.arrow_body;
            tutorialArrow = R.drawable.tutorial_arrow;
            roundOver = R.drawable.round_over;

            tutorialBestScore = R.drawable.tutorial_best_score;
            tutorialCurrentScore = R.drawable.tutorial_current_score;
            tutorialMultiplier = R.drawable.tutorial_bonus;
            tutorialTimeLeft = R.drawable.tutorial_time_left;
            unlockPlace = R.drawable.unlock_place;
            dialog = R.drawable.dialog;
        }
    }

}
