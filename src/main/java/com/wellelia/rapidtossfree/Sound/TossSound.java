/*
 * Loads every game sound once into the shared sound library, keyed by its raw resource id, and
 * plays those sounds on demand from static trigger methods. preload must run before any trigger,
 * because it both registers the loaded sounds and builds the int arrays that hitGround and wayOff
 * pick from at random. Each trigger looks its sound up by resource id, passes
 * Global.soundPlayCount and then increments it, so every trigger shares one counter. The
 * ball-driven triggers choose between two sounds by the ball's isOnFire flag, and wayOff chooses
 * its sound set from LevelSettings.place and levelNumber.
 */
package com.wellelia.rapidtossfree.Sound;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;

/**
 * All members are static, so the class holds one process-wide set of sound tables shared by every
 * caller.
 */
public class TossSound
{
    /**
     * Each array holds R.raw resource ids, not loaded sound handles; the play calls turn an id
     * into a sound through soundLibrary.getSound. All of the arrays stay null until preload runs.
     */
    private static int[] hitGroundSound;
    private static int[] officeMissSound;
    private static int[] garageMissSound;
    private static int[] moonMissSound;
    private static int[] gravityMissSound;
    private static int[] winterMissSound;
    private static int[] autumnMissSound;
    
	/**
	 * Each addSound pairs a resource id with the value soundSystem.load returns for it, so later
	 * getSound calls can use the same R.raw constant as the key. Every id placed in an array below
	 * is registered here first; an id added to an array without its addSound line would have no
	 * entry under it for getSound to find.
	 */
	public static void preload()
    {
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_floor, ObjectRegistry.soundSystem.load(R.raw.ball_floor));
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_floor2, ObjectRegistry.soundSystem.load(R.raw.ball_floor2));
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_floor3, ObjectRegistry.soundSystem.load(R.raw.ball_floor3));
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_bin, ObjectRegistry.soundSystem.load(R.raw.ball_bin));
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_bin_rim, ObjectRegistry.soundSystem.load(R.raw.ball_bin_rim));
		ObjectRegistry.soundLibrary.addSound(R.raw.ball_bin_bottom, ObjectRegistry.soundSystem.load(R.raw.ball_bin_bottom));
        ObjectRegistry.soundLibrary.addSound(R.raw.page_flip, ObjectRegistry.soundSystem.load(R.raw.page_flip));
        ObjectRegistry.soundLibrary.addSound(R.raw.press, ObjectRegistry.soundSystem.load(R.raw.press));
        ObjectRegistry.soundLibrary.addSound(R.raw.crumple, ObjectRegistry.soundSystem.load(R.raw.crumple));
        ObjectRegistry.soundLibrary.addSound(R.raw.buzzer, ObjectRegistry.soundSystem.load(R.raw.buzzer));
        ObjectRegistry.soundLibrary.addSound(R.raw.applause, ObjectRegistry.soundSystem.load(R.raw.applause));
        ObjectRegistry.soundLibrary.addSound(R.raw.group_aww, ObjectRegistry.soundSystem.load(R.raw.group_aww));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.car_alarm, ObjectRegistry.soundSystem.load(R.raw.car_alarm));
        ObjectRegistry.soundLibrary.addSound(R.raw.car_breaks, ObjectRegistry.soundSystem.load(R.raw.car_breaks));
        ObjectRegistry.soundLibrary.addSound(R.raw.car_horn, ObjectRegistry.soundSystem.load(R.raw.car_horn));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.ouch_female, ObjectRegistry.soundSystem.load(R.raw.ouch_female));
        ObjectRegistry.soundLibrary.addSound(R.raw.ouch_male, ObjectRegistry.soundSystem.load(R.raw.ouch_male));
        ObjectRegistry.soundLibrary.addSound(R.raw.female_sarcastic, ObjectRegistry.soundSystem.load(R.raw.female_sarcastic));
        ObjectRegistry.soundLibrary.addSound(R.raw.female_unlucky, ObjectRegistry.soundSystem.load(R.raw.female_unlucky));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.houston_problem, ObjectRegistry.soundSystem.load(R.raw.houston_problem));
        ObjectRegistry.soundLibrary.addSound(R.raw.alien1, ObjectRegistry.soundSystem.load(R.raw.alien1));
        ObjectRegistry.soundLibrary.addSound(R.raw.alien2, ObjectRegistry.soundSystem.load(R.raw.alien2));
        ObjectRegistry.soundLibrary.addSound(R.raw.alien3, ObjectRegistry.soundSystem.load(R.raw.alien3));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.woosh, ObjectRegistry.soundSystem.load(R.raw.woosh));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.fire_ball, ObjectRegistry.soundSystem.load(R.raw.fire_ball));
        ObjectRegistry.soundLibrary.addSound(R.raw.fire_impact, ObjectRegistry.soundSystem.load(R.raw.fire_impact));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.sleigh_bells, ObjectRegistry.soundSystem.load(R.raw.sleigh_bells));
        ObjectRegistry.soundLibrary.addSound(R.raw.footstep_snow, ObjectRegistry.soundSystem.load(R.raw.footstep_snow));
        ObjectRegistry.soundLibrary.addSound(R.raw.moose, ObjectRegistry.soundSystem.load(R.raw.moose));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.select, ObjectRegistry.soundSystem.load(R.raw.select));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.siren, ObjectRegistry.soundSystem.load(R.raw.siren));
        ObjectRegistry.soundLibrary.addSound(R.raw.fire_alarm, ObjectRegistry.soundSystem.load(R.raw.fire_alarm));
        ObjectRegistry.soundLibrary.addSound(R.raw.robot, ObjectRegistry.soundSystem.load(R.raw.robot));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.cashregister, ObjectRegistry.soundSystem.load(R.raw.cashregister));
        
        ObjectRegistry.soundLibrary.addSound(R.raw.bird_chirp, ObjectRegistry.soundSystem.load(R.raw.bird_chirp));
        ObjectRegistry.soundLibrary.addSound(R.raw.wind_leaf, ObjectRegistry.soundSystem.load(R.raw.wind_leaf));
        ObjectRegistry.soundLibrary.addSound(R.raw.leaf_rake, ObjectRegistry.soundSystem.load(R.raw.leaf_rake));
        
        // Each array's size must match the upper bound passed to Utility.getRandomInt where that
        // array is read: 4 for the office and moon sets, 3 for the rest.
        officeMissSound = new int[4];
        officeMissSound[0] = R.raw.ouch_female;
        officeMissSound[1] = R.raw.ouch_male;
        officeMissSound[2] = R.raw.female_sarcastic;
        officeMissSound[3] = R.raw.female_unlucky;
        
        garageMissSound = new int[3];
        garageMissSound[0] = R.raw.car_alarm;
        garageMissSound[1] = R.raw.car_horn;
        garageMissSound[2] = R.raw.car_breaks;
        
        moonMissSound = new int[4];
        moonMissSound[0] = R.raw.alien1;
        moonMissSound[1] = R.raw.alien2;
        moonMissSound[2] = R.raw.alien3;
        moonMissSound[3] = R.raw.houston_problem;
        
        hitGroundSound = new int[3];
        hitGroundSound[0] = R.raw.ball_floor;
        hitGroundSound[1] = R.raw.ball_floor2;
        hitGroundSound[2] = R.raw.ball_floor3;
        
        winterMissSound = new int[3];
        winterMissSound[0] = R.raw.moose;
        winterMissSound[1] = R.raw.footstep_snow;
        winterMissSound[2] = R.raw.sleigh_bells;
        
        autumnMissSound = new int[3];
        autumnMissSound[0] = R.raw.bird_chirp;
        autumnMissSound[1] = R.raw.wind_leaf;
        autumnMissSound[2] = R.raw.leaf_rake;
        
        gravityMissSound = new int[3];
        gravityMissSound[0] = R.raw.siren;
        gravityMissSound[1] = R.raw.fire_alarm;
        gravityMissSound[2] = R.raw.robot;
    }
    
    public static void allocate()
    {
        
    }
    
	/**
	 * Picks one of the three floor sounds at random; the bound 3 matches hitGroundSound's length.
	 * Worked numbers for the fourth play argument: a velocityY of -1300 gives 1300/2600 = 0.5,
	 * while 5200 gives 2.0 and is clamped to 1.0. Math.abs makes upward and downward speeds count
	 * alike.
	 */
	public static void hitGround(EntityFake3D ball)
	{
	    int soundID = Utility.getRandomInt(0, 3);
	    // volume scales with the ball's vertical speed, capped at full volume
	    ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(hitGroundSound[soundID]), false, Global.soundPlayCount++, Math.min(Math.abs(ball.velocityY / 2600f), 1.0f), 1.0f);
	}
	
	/**
	 * Only isOnFire is read from the ball. A burning ball plays fire_impact at .75 in the fourth
	 * argument, and any other ball plays the normal bin-bottom sound at 1.
	 */
	public static void hitBinBottom(EntityBall ball)
	{
		if (ball.isOnFire)
		{
			// Global.soundPlayCount++ hands play the current count and then raises it, so every
			// call in this class advances the same shared counter once per sound played.
			ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.fire_impact), false, Global.soundPlayCount++, .75f, 1.0f);
		}
		else 
		{
			ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.ball_bin_bottom), false, Global.soundPlayCount++, 1f, 1f);	
		}
	}
	
	/**
	 * The rim, bin wall, page flip, button press and crumple triggers each play one fixed sound,
	 * with 1f in both the fourth and fifth arguments.
	 */
	public static void hitRim()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.ball_bin_rim), false, Global.soundPlayCount++, 1f, 1f);
	}
	
	public static void hitBinWall()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.ball_bin), false, Global.soundPlayCount++, 1f, 1f);
	}
	
	public static void pageFlip()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.page_flip), false, Global.soundPlayCount++, 1f, 1f);
	}
	
	public static void buttonPress()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.press), false, Global.soundPlayCount++, 1f, 1f);
	}
	
	public static void crumple()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.crumple), false, Global.soundPlayCount++, 1f, 1f);
	}
	
	/**
	 * The buzzer, applause and aww triggers differ from the fixed-sound triggers above only by
	 * lower fourth arguments: .65, .8 and .8.
	 */
	public static void buzzer()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.buzzer), false, Global.soundPlayCount++, .65f, 1f);
	}
	
	public static void applause()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.applause), false, Global.soundPlayCount++, .8f, 1f);
	}
	
	public static void aww()
	{
		ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.group_aww), false, Global.soundPlayCount++, .8f, 1f);
	}
	
    // plays a random miss sound matching the current place; level 5 of place 1 uses the garage set
    public static void wayOff()
    {
        // Only places 1 through 5 are handled; any other place value falls through every branch
        // and plays nothing. Within place 1, level 5 takes the garage set and every other level
        // takes the office set. The inner else-if test for level 5 is always true once it is
        // reached.
        if (LevelSettings.place == 1)
        {
            if (LevelSettings.levelNumber != 5)
            {
                // The office set has four entries, hence the bound 4.
                int soundID = Utility.getRandomInt(0, 4);
                ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(officeMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
            }
            else if (LevelSettings.levelNumber == 5)
            {
                // The garage set has three entries, so the bound drops to 3 here.
                int soundID = Utility.getRandomInt(0, 3);
                ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(garageMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
            }
        }
        else if (LevelSettings.place == 2)
        {
            // The moon set also has four entries, so it uses the same bound as the office set.
            int soundID = Utility.getRandomInt(0, 4);
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(moonMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
            
        }
        else if (LevelSettings.place == 3)
        {
            // Places 3, 4 and 5 each read a three-entry set with bound 3. Every miss sound in
            // wayOff plays at the same .7 fourth argument.
            int soundID = Utility.getRandomInt(0, 3);
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(gravityMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
        }
        else if (LevelSettings.place == 4)
        {
            int soundID = Utility.getRandomInt(0, 3);
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(winterMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
        }
        else if (LevelSettings.place == 5)
        {
            int soundID = Utility.getRandomInt(0, 3);
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(autumnMissSound[soundID]), false, Global.soundPlayCount++, .7f, 1f);
        }
    }
    
    /**
     * Uses the same isOnFire split as hitBinBottom: fire_ball for a burning ball, woosh otherwise,
     * both at 1f.
     */
    public static void ballThrow(EntityBall ball)
    {
        if (ball.isOnFire)
        {
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.fire_ball), false, Global.soundPlayCount++, 1f, 1f);
        }
        else 
        {
            ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.woosh), false, Global.soundPlayCount++, 1f, 1f);
        }
    }
    
    /**
     * The menu select sound plays at .7 in the fourth argument, lower than the 1f used for
     * spendMoney's cash register.
     */
    public static void select()
    {
        ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.select), false, Global.soundPlayCount++, .7f, 1f);
        
    }

    public static void spendMoney()
    {
        ObjectRegistry.soundSystem.play(ObjectRegistry.soundLibrary.getSound(R.raw.cashregister), false, Global.soundPlayCount++, 1f, 1f);
        
    }
}
