/*
 * Holds the game's process-wide state in static fields, along with the calls that change it:
 * screen references, ad banner layout values, place unlock flags and prices, and the number glyph
 * textures. preload and allocate fill the texture library and the glyph arrays. reposition
 * recomputes the ad band and then has each menu and game screen lay itself out again. Server
 * requests go through postDataInBackground and the Tapjoy balance through a notifier; their
 * answers are written back into these same fields and persisted through TossDatabase, or replaced
 * by its saved copy when a request fails. getFish must run after UDID is set, because unlockPlace
 * and disableAd send its result.
 */
package com.wellelia.rapidtossfree;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellelia.pixelengine.Callbacks.PostDataCallback;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Server.Server;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.TFixedSizeArray;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Fake3DMagic.FakeCollision;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Screen.DialogScreen;
import com.wellelia.rapidtossfree.Screen.EffectScreen;
import com.wellelia.rapidtossfree.Screen.GameControlScreen;
import com.wellelia.rapidtossfree.Screen.GameScreen;
import com.wellelia.rapidtossfree.Screen.MenuBackgroundScreen;
import com.wellelia.rapidtossfree.Screen.MenuClassicScreen;
import com.wellelia.rapidtossfree.Screen.MenuPlaceScreen;
import com.wellelia.rapidtossfree.Screen.MenuRapidScreen;
import com.wellelia.rapidtossfree.Screen.MenuScreen;
import com.wellelia.rapidtossfree.Screen.PreviewScreen;
import com.wellelia.rapidtossfree.Screen.RapidOverScreen;
import com.wellelia.rapidtossfree.Screen.TutorialScreen;
import com.google.ads.AdRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Global
{
    public static final int NUM_PREVIEW_THROWS = 10;

    /**
     * MD5 digest set by getFish from a fixed prefix and UDID; it is sent alongside UDID in the
     * unlockPlace and disableAd requests.
     */
    public static String fish;
    /**
     * Device identity sent as UID in every server request here; it must be assigned before getFish
     * and before any of the server calls.
     */
    public static String UDID;

    public static int soundPlayCount = 0;
    public static boolean isSoundOn = false;
    public static boolean isNewPromo = false;
    public static boolean isLowRes = false;
    /**
     * When true, reposition skips calculateAdDemension, so the ad band keeps whatever
     * removeAdBanner left. It is written from server replies in disableAd and getUnlockInfo, and
     * on the UI thread by enableAd and removeAdBanner.
     */
    public static boolean isAdDisabled = false;

    /**
     * adHeight and top are in game units, while screenSpaceTop is in pixels; calculateAdDemension
     * sets all three from the banner, and removeAdBanner resets them to full screen.
     */
    public static float adHeight = 0;
    public static float screenSpaceTop = 0;
    public static float top = 0;

    /**
     * reposition tests only gameScreen for null, so the other six screens it calls must be
     * assigned whenever gameScreen is.
     */
    public static GameScreen gameScreen = null;
    public static MenuScreen menuScreen = null;
    public static DialogScreen dialogScreen = null;
    public static MenuRapidScreen menuRapidScreen = null;
    public static MenuPlaceScreen menuPlaceScreen = null;
    public static MenuClassicScreen menuClassicScreen = null;
    public static MenuBackgroundScreen menuBackgroundScreen = null;
    public static RapidOverScreen rapidOverScreen = null;
    public static TutorialScreen tutorialScreen = null;
    public static EffectScreen effectScreen;
    public static PreviewScreen previewScreen;
    public static GameControlScreen gameControlScreen;

    public static Screen lastScreen;

    /**
     * The arrays below are sized NUM_PLACE + 1 so that a place number indexes them directly;
     * places run from 1 to NUM_PLACE and index 0 is never used.
     */
    public static int NUM_PLACE = 5; // Please ensure this is changed when you add places
    /**
     * Tapjoy point balance, written only when getRapidPoints succeeds.
     */
    public static int rapidPoints = 0;
    /**
     * Server replies replace this array with one sized from the reply, so its length can differ
     * from NUM_PLACE + 1; the debug logs read indexes 1 to 5.
     */
    public static boolean isPlaceUnlock[] = new boolean[NUM_PLACE + 1]; // Ensure that NUM_PLACE is equal to the number of places in array
    public static int placePrices[] = new int[NUM_PLACE + 1]; // Ensure that NUM_PLACE is equal to the number of places in array

    /**
     * Sixteen glyphs each, filled by allocate: digits 0 to 9 sit at their own index, then plus,
     * minus, comma, x, dot and percent at 10 to 15.
     */
    public static TFixedSizeArray<PrimativeImage> mBlackNumberTextures;
    public static TFixedSizeArray<PrimativeImage> mWhiteNumberTextures;

    /**
     * Set by getRapidPoints according to whether the Tapjoy balance request succeeded.
     */
    public static boolean isConnectedToInternet = false;
    public static boolean isTapJoyEnabled = false;
    public static boolean isPreviewEnabled = false;
    public static boolean isGenericPlatform = false;
    public static boolean achievedHighScore = false;

    public static FakeCollision fakeCollision;


    /**
     * Place 1 keeps the default price of 0, place 2 costs 25, and places 3 to 5 cost 50 each.
     */
    static
    {
        placePrices[2] = 25;
        placePrices[3] = 50;
        placePrices[4] = 50;
        placePrices[5] = 50;
    }

    /**
     * Calls allocateTexture for all 32 glyph textures without keeping the returned images. It also
     * marks places 1 and 2 as unlocked until saved data or a server reply replaces the flags.
     */
    public static void preload()
    {
        // White number textures
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_0);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_1);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_2);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_3);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_4);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_5);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_6);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_7);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_8);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_9);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_plus);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_minus);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_comma);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_x);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_dot);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_percent);

        // Black number textures
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_0);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_1);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_2);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_3);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_4);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_5);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_6);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_7);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_8);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_9);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_plus);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_minus);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_comma);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_x);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_dot);
        ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_percent);

        // Set initial loads of places to be unlocked. This will be overriden once placesUnlocked data is loaded
        isPlaceUnlock[1] = true;
        isPlaceUnlock[2] = true;
    }

    /**
     * Requests the same 32 textures as preload but keeps the returned images, so each array index
     * follows the glyph order given on the fields. The capacity of 16 matches the 16 adds per
     * colour.
     */
    public static void allocate()
    {
        mWhiteNumberTextures = new TFixedSizeArray<PrimativeImage>(16);
        mBlackNumberTextures = new TFixedSizeArray<PrimativeImage>(16);

        // White number textures
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_0));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_1));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_2));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_3));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_4));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_5));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_6));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_7));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_8));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_9));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_plus));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_minus));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_comma));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_x));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_dot));
        mWhiteNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_white_percent));

        // Black number textures
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_0));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_1));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_2));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_3));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_4));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_5));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_6));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_7));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_8));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_9));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_plus));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_minus));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_comma));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_x));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_dot));
        mBlackNumberTextures.add(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.num_black_percent));

        // trueScale is the inverse of gameScale; for example, a gameScale of 2 gives 0.5.
        ImageRes.trueScale = 1f / ObjectRegistry.contextParameters.gameScale;
    }

    /**
     * Recomputes the ad band unless ads are disabled, then calls reposition on seven screens.
     * While gameScreen is still null, only a log line is written.
     */
    public static void reposition()
    {
        if (!isAdDisabled)
            calculateAdDemension();

        if (gameScreen == null)
        {
            DebugLog.e("Global Reposition", "Screens Null!");
        }
        else
        {
            Global.gameScreen.reposition();
            Global.menuScreen.reposition();
            Global.menuRapidScreen.reposition();
            Global.menuPlaceScreen.reposition();
            Global.menuClassicScreen.reposition();
            Global.tutorialScreen.reposition();
            Global.menuBackgroundScreen.reposition();
        }
    }

    public static void calculateAdDemension()
    {
        // Ad banner is 50dp tall; convert to pixels, then to game units
        float scale = ObjectRegistry.contextParameters.density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: a density of 1.5 gives 75.5,
        // which is stored as 75.
        float adHeightPixels = (int) (50 * scale + 0.5f);
        // For example, 75 pixels with a gameScale of 1.5 gives 50 game units.
        adHeight = adHeightPixels / ObjectRegistry.contextParameters.gameScale;

        // top drops from the half view height by the band, so 400 minus 50 gives 350;
        // screenSpaceTop does the same in pixels, so 800 minus 75 gives 725.
        top = ObjectRegistry.contextParameters.halfViewHeightInGame - adHeight;
        screenSpaceTop = ObjectRegistry.contextParameters.viewHeight - adHeightPixels;

        DebugLog.e("Global.reposition()", "screenSpaceTop:" + screenSpaceTop + " top:" + top + " HalfViewHeightInGame:" + ObjectRegistry.contextParameters.halfViewHeightInGame
                + " ViewHeight:" + ObjectRegistry.contextParameters.viewHeight);
    }

    /**
     * Asks Tapjoy for the balance; the notifier runs later, so rapidPoints and
     * isConnectedToInternet change after this returns. On failure, rapidPoints keeps its old
     * value.
     */
    public static void getRapidPoints()
    {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier()
        {

            public void getUpdatePoints(String currencyName, int pointTotal)
            {
                Global.rapidPoints = pointTotal;
                isConnectedToInternet = true;
                DebugLog.e("getRapidPoints", "rapdPoints:" + pointTotal);
            }

            public void getUpdatePointsFailed(String error)
            {
                DebugLog.e("getRapidPoints", "Error:" + error);
                isConnectedToInternet = false;
            }
        });
    }

    /**
     * Fetches the ad flag and the place unlock flags for UDID and saves them locally; on failure
     * it restores the saved flags instead. In both cases LevelSettings.place falls back to 1 if
     * that place is not unlocked.
     */
    public static void getUnlockInfo()
    {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("UID", UDID));

        String URL = "http://www.game-server.example/RapidToss/getUnlockInfo.php";

        // Get unlock info from the server
        Server.postDataInBackground(nameValuePairs, URL, new PostDataCallback()
        {
            public void successResponse(String[] result)
            {
                // In the reply, result[1] is the ad flag and result[2] onward are places 1 upward,
                // so result[i] lands at index i - 1 and index 0 stays false. A seven-item reply
                // gives an array of six covering places 1 to 5, which is the least the log below
                // needs.
                isPlaceUnlock = new boolean[result.length - 1];
                for (int i = 2; i < result.length; i++)
                    isPlaceUnlock[i - 1] = result[i].equals("1");

                // Just in case the place the player is at is not unlock (Or the database have issues), reset the place
                if (!isPlaceUnlock[LevelSettings.place]) {
                    LevelSettings.place = 1;
                }

                ((TossDatabase) (ObjectRegistry.gameDatabase)).saveUnlockInfo();

                // The server can only turn ads back on here. If ads are disabled and the reply is
                // anything but "1", ads are re-enabled and "0" is saved; a reply of "1" while ads
                // are showing changes nothing.
                boolean tempAd = false;

                if (result[1].equals("1"))
                    tempAd = true;

                if (isAdDisabled && !tempAd)
                {
                    isAdDisabled = tempAd;
                    enableAd();
                    ObjectRegistry.gameDatabase.updateSetting("isAdDisabled", (isAdDisabled) ? "1" : "0");
                }

                DebugLog.e("GetUnlockInfo", "Success:" + isPlaceUnlock[1] + ", " + isPlaceUnlock[2] + ", " + isPlaceUnlock[3] + ", " + isPlaceUnlock[4] + ", " + isPlaceUnlock[5]);
            }

            // The local flags replace the server's, and the ad setting is left as it is.
            public void failConnectResponse(String error)
            {
                ((TossDatabase) (ObjectRegistry.gameDatabase)).loadUnlockInfo();

                if (!isPlaceUnlock[LevelSettings.place]) {
                    LevelSettings.place = 1;
                }

                DebugLog.e("GetUnlockInfo", "Error getting unlock info from Server. Using local info.");
                DebugLog.e("GetUnlockInfo", "LocalDB:" + isPlaceUnlock[1] + ", " + isPlaceUnlock[2] + ", " + isPlaceUnlock[3] + ", " + isPlaceUnlock[4] + ", " + isPlaceUnlock[5]);
            }
        });
    }

    /**
     * The view work runs on the UI thread, as Android requires. isAdDisabled is cleared there too,
     * so when this is called off the UI thread the flag may flip only after the call returns.
     */
    public static void enableAd()
    {
        ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                isAdDisabled = false;
                Start.mAdView.loadAd(new AdRequest());
            }
        });
    }

    /**
     * Sends UDID, fish and the place number; fish must already have been set by getFish.
     */
    public static void unlockPlace(final int place)
    {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("UID", UDID));
        nameValuePairs.add(new BasicNameValuePair("fish", fish));
        nameValuePairs.add(new BasicNameValuePair("place", String.valueOf(place)));

        String URL = "http://www.game-server.example/RapidToss/unlockPlace.php";

        // Ask the server to unlock the place
        Server.postDataInBackground(nameValuePairs, URL, new PostDataCallback()
        {
            public void successResponse(String[] result)
            {
                // Unlike getUnlockInfo, this reply carries no ad flag: result[i] maps straight to
                // place i, and the array is as long as the reply.
                isPlaceUnlock = new boolean[result.length];
                for (int i = 1; i < result.length; i++)
                    isPlaceUnlock[i] = result[i].equals("1");

                // Only on success does the chosen place become current and the place menu reset;
                // on failure the place stays unchanged and the local flags are reloaded.
                LevelSettings.place = place;
                menuPlaceScreen.reset();
                ((TossDatabase) (ObjectRegistry.gameDatabase)).saveUnlockInfo();
                DebugLog.e("unlockPlace", "Success:" + isPlaceUnlock[1] + ", " + isPlaceUnlock[2] + ", " + isPlaceUnlock[3] + ", " + isPlaceUnlock[4] + ", " + isPlaceUnlock[5]);
            }

            public void failConnectResponse(String error)
            {
                ((TossDatabase) (ObjectRegistry.gameDatabase)).loadUnlockInfo();
                DebugLog.e("unlockPlace", "Error:" + error);
                DebugLog.e("unlockPlace", "LocalDB:" + isPlaceUnlock[1] + ", " + isPlaceUnlock[2] + ", " + isPlaceUnlock[3] + ", " + isPlaceUnlock[4] + ", " + isPlaceUnlock[5]);
            }
        });
    }

    /**
     * Asks the server to turn ads off for UDID using fish. On success, the reply flag is saved as
     * the isAdDisabled setting whatever its value, and only a "1" removes the banner.
     */
    public static void disableAd()
    {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("UID", UDID));
        nameValuePairs.add(new BasicNameValuePair("fish", fish));

        String URL = "http://www.game-server.example/RapidToss/disableAd.php";

        // Ask the server to disable ads
        Server.postDataInBackground(nameValuePairs, URL, new PostDataCallback()
        {
            public void successResponse(String[] result)
            {
                isAdDisabled = result[1].equals("1");
                ObjectRegistry.gameDatabase.updateSetting("isAdDisabled", (isAdDisabled) ? "1" : "0");
                DebugLog.e("disableAd()", "Success:" + isAdDisabled + result[1]);
                ((TossDatabase) (ObjectRegistry.gameDatabase)).saveUnlockInfo();

                // Banner removal changes views, so it is posted to the UI thread. removeAdBanner
                // sets isAdDisabled before reposition runs, so reposition skips
                // calculateAdDemension and keeps the full-screen values.
                ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (isAdDisabled)
                        {
                            Start.mAdView = null;
                            removeAdBanner();

                            Global.reposition();
                        }
                    }
                });
            }

            // Failure only logs; the flag, the setting and the banner all stay unchanged.
            public void failConnectResponse(String error)
            {
                DebugLog.e("disableAd", "Error communicating with Acme Server to disable Ad.");
            }
        });
    }

    /**
     * Takes the banner out of the layout and gives its band to the game; the screens take it up
     * at their next reposition.
     */
    public static void removeAdBanner()
    {
        // Set first so that a later reposition does not recompute the band from the banner height.
        Global.isAdDisabled = true;
        Activity context = ((Activity) ObjectRegistry.context);
        LinearLayout layout = (LinearLayout) context.findViewById(R.id.adview);
        // This changes the view hierarchy, so it must run on the UI thread, as disableAd arranges.
        layout.setVisibility(View.GONE);
        layout.removeAllViews();

        // These are the values calculateAdDemension would give for a zero-height band: top equals
        // halfViewHeightInGame and screenSpaceTop equals viewHeight.
        Global.adHeight = 0;
        Global.top = ObjectRegistry.contextParameters.halfViewHeightInGame;
        Global.screenSpaceTop = ObjectRegistry.contextParameters.viewHeight;
    }

    /**
     * Offers the full game; the dialog's yes opens its store page.
     */
    public static void buy()
    {
        dialogScreen.setMessage(DialogScreen.BUY_GAME, 0, 0);
        dialogScreen.activate();
    }

    public static void getFish()
    {
        // If UDID is null, Java string joining appends "null" rather than failing, so the digest
        // is still produced.
        String encode = "SALT_PLACEHOLDER" + UDID;
        fish = Utility.md5Hash(encode);
    }

    /**
     * Shows the rate dialog only when every gate below passes. It reads numRateAsked and
     * rateTimeStamp from GameSetting but writes neither, and both must parse as numbers or the
     * Integer and Float constructors throw NumberFormatException.
     */
    public static void showRateMe()
    {
        if (Global.isTapJoyEnabled) // With TapJoy, ask after 7 levels in places 3-5
        {
            // The Tapjoy branch also requires the current place to be unlocked before anything
            // else is checked.
            if (isPlaceUnlock[LevelSettings.place])
            {
                int levelCleared = ((TossDatabase) (ObjectRegistry.gameDatabase)).getNumberOfLevelsCleared();

                if (achievedHighScore && levelCleared >= 7)
                {
                    Integer numRateAsked = new Integer(ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "numRateAsked"));

                    // Caps prompts: once numRateAsked reaches 4, this branch never shows the
                    // dialog again.
                    if ((LevelSettings.place == 3 || LevelSettings.place == 4 || LevelSettings.place == 5)
                            && numRateAsked < 4)
                    {
                        Float timeStamp = new Float(ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "rateTimeStamp"));
                        // currentTimeMillis / 60000 is long division, so time is in whole minutes
                        // and rateTimeStamp must be stored in minutes too. For example, a stored
                        // 1000 and a current 2500 give 1500 minutes, which is 25 hours, over 24,
                        // so the dialog shows.
                        float currentTime = System.currentTimeMillis() / 60000,
                                time = currentTime - timeStamp;
                        float hours = time / 60;

                        if (hours > 24)
                        {
                            dialogScreen.setMessage(DialogScreen.RATE_GAME, 0, 0);
                            dialogScreen.activate();
                        }
                    }
                }
            }
        }
        else // Otherwise ask after 10 levels in any place
        {
            // Without Tapjoy, any place qualifies, but ten cleared levels are needed instead of
            // seven.
            int levelCleared = ((TossDatabase) (ObjectRegistry.gameDatabase)).getNumberOfLevelsCleared();

            if (achievedHighScore && levelCleared >= 10)
            {
                Integer numRateAsked = new Integer(ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "numRateAsked"));

                if (numRateAsked < 4)
                {
                    Float timeStamp = new Float(ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "rateTimeStamp"));
                    // This uses the same minute-based gap as the Tapjoy branch; exactly 1440
                    // minutes is 24.0 hours, which does not pass the strict greater-than test.
                    float currentTime = System.currentTimeMillis() / 60000,
                            time = currentTime - timeStamp;
                    float hours = time / 60;

                    if (hours > 24)
                    {
                        dialogScreen.setMessage(DialogScreen.RATE_GAME, 0, 0);
                        dialogScreen.activate();
                    }
                }
            }
        }
    }
}
