/*
 * Shows one modal dialog on the UI layer and, once one of the message codes below has been chosen,
 * acts on the player's answer. allocate builds every image and button once. setMessage then picks
 * which of them sit in drawableObjectList, so it must run before the first activate; otherwise all
 * five buttons added by allocate are drawn together. Each button carries a ScreenActionCallback
 * holding this screen and 0 or 1, the two states doScreenAction tells apart. Depending on the
 * current message, doScreenAction opens the Tapjoy offer wall, spends points, opens a store page,
 * or records rate and preview state in TossDatabase. setMessage keeps the previous message, amount
 * and place, so a preview message can sit on top of another dialog and then give it back.
 */
package com.wellelia.rapidtossfree.Screen;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.wellelia.rapidtossfree.Spawner.PaperSpawner;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;

public class DialogScreen extends Screen
{
	/**
	 * Message codes read by setMessage and doScreenAction. Any other value leaves only the panel
	 * drawn, because setMessage removes every other piece and its switch adds none.
	 */
	public static final int OFFER_MSG = 0;
	public static final int SPEND_MSG = 1;
	public static final int POINTS_EARNED_MSG = 2;
	public static final int INTERNET_MSG = 3;
	public static final int OFFER_AD_MSG = 4;
	public static final int DISABLE_AD_MSG = 5;
	public static final int BUY_GAME = 6;
	public static final int RATE_GAME = 7;
	public static final int PREVIEW_MSG = 8;
	public static final int PREVIEW_MSG_ONLY = 9;
	
	private ButtonCallback noButton;
	private ButtonCallback yesButton;
	private ButtonCallback rateButton;
	private ButtonCallback laterButton;
	/**
	 * Public because the spend callbacks pass it to PaperSpawner as the spot the papers come from.
	 */
	public ButtonCallback okButton;
	/**
	 * Shows the current amount through a pooled DrawableNumber; only some messages add it to the
	 * draw list.
	 */
	private UIObject points;
	private UIObject panel;
	private UIObject msg1;
	private UIObject msg2;
	
	private int message;
	/**
	 * Number of points passed to spendTapPoints when the player confirms a spend or ad-disable
	 * message.
	 */
	private int amount;
	/**
	 * The prev fields hold whatever setMessage replaced on its last call; dismissing PREVIEW_MSG
	 * uses them to show the earlier dialog again.
	 */
	public int prevAmount;
	/**
	 * Used as a direct index into Global.isPlaceUnlock and passed to Global.unlockPlace after a
	 * successful spend, with no minus one.
	 */
	private int place;
	public int prevPlace;
	public int prevMsg;
	
	@Override
	public void allocate()
	{
		// The panel is added here and never removed by setMessage, so it is drawn behind every
		// message.
		panel = new UIObject();
		panel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.dialog)));
		panel.setPosition(0, 0, 0);
		panel.imageScale.setBaseValue(ImageRes.scale);
		drawableObjectList.add(panel);
		
		// msg1 and msg2 are only set up here; setMessage swaps their images and decides whether
		// they are drawn.
		msg1 = new UIObject();
		DrawableImage msg = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_1));		
		msg1.setImage(msg);
		msg1.position.X = 0;
		// Puts msg1's center so that its edge lies 70 units in from the panel's matching edge,
		// using scaled half heights for both.
		msg1.position.Y = panel.getScaledHalfHeight() - msg1.getScaledHalfHeight() - 70;
		
		msg2 = new UIObject();
		DrawableImage msg2img = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_2));		
		msg2.setImage(msg2img);
		msg2.position.X = 0;
		// Stacks msg2 right after msg1 with a 10 unit gap: msg1's center, minus its half height,
		// minus 10, minus msg2's half height.
		msg2.position.Y = msg1.position.Y - msg1.getScaledHalfHeight() - 10 - msg2.getScaledHalfHeight();
		
		points = new UIObject();
		// Left aligned with commas, so the value grows away from the anchor set below and large
		// amounts stay readable.
		DrawableNumber pn = ObjectRegistry.superPool.get(DrawableNumber.class);
		pn.setStyle(Global.mBlackNumberTextures);
		pn.setNumber(0);
		pn.setAlignment(DrawableNumber.AlignLeft);
		pn.showComma = true;
		points.setImage(pn);
		points.imageScale.setBaseValue(1);
		// Offer-style placement: 47 units right of msg1's center, with the top lined up 3 units
		// inside msg1's edge. setMessage repeats this for the two offer messages and moves it for
		// the others.
		points.position.X = msg1.position.X + 47;
		points.position.Y = msg1.position.Y + msg1.getScaledHalfHeight() - points.getHalfHeight() - 3;
		
		noButton = new ButtonCallback();
		// Four state slots, of which three are filled: slot 2 reuses the pressed image and slot 3
		// stays null. The same pattern repeats for every button below.
		DrawableImage[] bImage = new DrawableImage[4];
		bImage[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_no_up));
		bImage[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_no_down));
		bImage[2] = bImage[1];
		noButton.setButtonImageState(bImage);
		// State 0 takes the dismiss path in doScreenAction.
		noButton.setCallback(new ScreenActionCallback(this, 0));
		// Bottom left corner of the panel, 30 units from the side and 70 from the bottom edge,
		// measured with scaled half sizes.
		noButton.setPosition(-panel.getScaledHalfWidth() + noButton.getScaledHalfWidth() + 30, -panel.getScaledHalfHeight() + 70 + noButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(noButton);
		
		yesButton = new ButtonCallback();
		bImage = new DrawableImage[4];
		bImage[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_yes_up));
		bImage[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_yes_down));
		bImage[2] = bImage[1];
		yesButton.setButtonImageState(bImage);
		yesButton.setCallback(new ScreenActionCallback(this, 1));
		yesButton.setPosition(panel.getScaledHalfWidth() - yesButton.getScaledHalfWidth() - 30, -panel.getScaledHalfHeight() + 70 + noButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(yesButton);
		
		laterButton = new ButtonCallback();
		bImage = new DrawableImage[4];
		bImage[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_later_up));
		bImage[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_later_down));
		bImage[2] = bImage[1];
		laterButton.setButtonImageState(bImage);
		// Shares the no button's spot and state. setMessage never adds both, so they do not
		// overlap on screen.
		laterButton.setCallback(new ScreenActionCallback(this, 0));
		laterButton.setPosition(-panel.getScaledHalfWidth() + laterButton.getScaledHalfWidth() + 30, -panel.getScaledHalfHeight() + 70 + laterButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(laterButton);
		
		rateButton = new ButtonCallback();
		bImage = new DrawableImage[4];
		bImage[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rate_up));
		bImage[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rate_down));
		bImage[2] = bImage[1];
		rateButton.setButtonImageState(bImage);
		// Same spot and state as the yes button; only the rate message uses this pair.
		rateButton.setCallback(new ScreenActionCallback(this, 1));
		rateButton.setPosition(panel.getScaledHalfWidth() - rateButton.getScaledHalfWidth() - 30, -panel.getScaledHalfHeight() + 70 + rateButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(rateButton);
		
		okButton = new ButtonCallback();
		bImage = new DrawableImage[4];
		bImage[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_ok_up));
		bImage[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_ok_down));
		bImage[2] = bImage[1];
		okButton.setButtonImageState(bImage);
		okButton.setCallback(new ScreenActionCallback(this, 0));
		// Centered across the panel on the same row as the other buttons, with a depth of 100
		// where the others use 0.
		okButton.setPosition(0, -panel.getScaledHalfHeight() + 70 + okButton.getScaledHalfHeight(), 100);
		drawableObjectList.add(okButton);
		
	}
	
	public void activate()
	{
		// The guard keeps the screen from being added to the UI layer twice when activate is
		// called again while it is up.
		if (!isActive())
		{
			ObjectRegistry.screenManager.addToUILayer(this);
		}
	}

	public void deactivate()
	{
		// The guard keeps removeFromUILayer from running for a screen that is not on the layer.
		if (isActive())
		{
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}
	
	@Override
	public void deallocate()
	{
	}

	@Override
	public void doScreenAction(int state)
	{
		// Presses that arrive while the dialog is not shown are ignored entirely, and deactivate
		// is not reached.
		if (isActive())
		{	
			if (state == 1)
			{
				// Both offer messages open the same offer wall; the only difference between them
				// is the image setMessage chose.
				if (message == DialogScreen.OFFER_AD_MSG || message == DialogScreen.OFFER_MSG)
				{
					TapjoyConnect.getTapjoyConnectInstance().showOffers();
					TossSound.pageFlip();
				}
				else if (message == DialogScreen.SPEND_MSG)
				{	
					// The spend runs asynchronously. doScreenAction goes straight on to play the
					// select sound and deactivate, and the result arrives later in one of the two
					// handlers.
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier()
					{
						
						@Override
						public void getSpendPointsResponse(String currencyName, int pointTotal)
						{							
							// Replaces the local balance with the total reported back rather than
							// subtracting amount locally.
							Global.rapidPoints = pointTotal;
							// Sets the flag before calling unlockPlace, so the place already
							// counts as unlocked by the time unlockPlace runs.
							Global.isPlaceUnlock[place] = true;
							Global.unlockPlace(place);
							
							TossSound.spendMoney();
							TossSound.applause();
							// 40 papers are added to the effect screen's draw list at the OK
							// button's spot; 2000 is passed through to PaperSpawner unchanged.
							PaperSpawner.spawnPapers(40, Global.effectScreen.drawableObjectList, okButton, 2000);
							
							DebugLog.e("DialogScreen", "Spend Successful: totalPoints:" + pointTotal);
						}
						
						@Override
						public void getSpendPointsResponseFailed(String error)
						{
							// Goes through Global.dialogScreen to show the internet message and
							// bring the dialog back. Because this is another setMessage call, the
							// prev fields shift to the spend message that failed.
							Global.dialogScreen.setMessage(DialogScreen.INTERNET_MSG, 0, 0);
							Global.dialogScreen.activate();
							
							DebugLog.e("DialogScreen", "Error Spending points:" + error);
						}
					});	
					
					TossSound.select();
				}
				else if (message == DialogScreen.DISABLE_AD_MSG)
				{	
					// Same flow as the spend branch above, except that success calls
					// Global.disableAd instead of unlocking a place.
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier()
					{
						
						@Override
						public void getSpendPointsResponse(String currencyName, int pointTotal)
						{							
							Global.rapidPoints = pointTotal;
							Global.disableAd();
							
							TossSound.spendMoney();
							TossSound.applause();
							PaperSpawner.spawnPapers(40, Global.effectScreen.drawableObjectList, okButton, 2000);
							
							DebugLog.e("DialogScreen", "Spend Successful: totalPoints:" + pointTotal);
						}
						
						@Override
						public void getSpendPointsResponseFailed(String error)
						{
							Global.dialogScreen.setMessage(DialogScreen.INTERNET_MSG, 0, 0);
							Global.dialogScreen.activate();
							
							DebugLog.e("DialogScreen", "Error Spending points:" + error);
						}
					});	
					
					TossSound.select();
				}
				else if (message == DialogScreen.BUY_GAME)
				{
					// The store is picked from the platform string. Platforms with no matching
					// branch open nothing, yet the dialog still closes below.
					if(PixelEngineSettings.Platform.equals("android"))
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// This listing uses the package id without the free suffix, unlike the
						// rate branch, which points at this package.
						intent.setData(Uri.parse("market://details?id=com.wellelia.rapidtoss"));     
						ObjectRegistry.context.startActivity(intent);  
					}
					else if (PixelEngineSettings.Platform.equals("amazon"))
					{  					
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.wellelia.rapidtoss"));     
						ObjectRegistry.context.startActivity(intent); 
					}
					else if (PixelEngineSettings.Platform.equals("slideme"))
					{                                                                                             
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=com.wellelia.rapidtoss"));     
						ObjectRegistry.context.startActivity(intent); 
					}
				}
				else if (message == DialogScreen.RATE_GAME)
				{
					// Opens this package's own listing. One platform has no URL branch and instead
					// sends an intent with a store-specific action and an extra.
					if(PixelEngineSettings.Platform.equals("android"))
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=com.wellelia.rapidtossfree"));     
						ObjectRegistry.context.startActivity(intent);  
					}
					else if (PixelEngineSettings.Platform.equals("amazon"))
					{  					
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.wellelia.rapidtossfree"));     
						ObjectRegistry.context.startActivity(intent); 
					}
					else if (PixelEngineSettings.Platform.equals("nook"))
					{  					
						Intent i = new Intent();
					    i.setAction("com.bn.sdk.shop.details");
					    i.putExtra("product_details_ean", "2940043859907");

					    ObjectRegistry.context.startActivity(i); 
					}
					else if (PixelEngineSettings.Platform.equals("slideme"))
					{                                                                                             
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://slideme.org/application/rapid-toss#fivestar-form-node-176473"));     
						ObjectRegistry.context.startActivity(intent); 
					}
					
					// Written after any press on the rate button, even when no platform branch
					// matched and nothing was opened.
					ObjectRegistry.gameDatabase.updateSetting("numRateAsked", "10");
				}
			}
			else
			{
				// Every dismiss plays the select sound; only the three messages below also touch
				// the database.
				TossSound.select();
				// Choosing later on the rate prompt bumps the stored ask count, whereas rating
				// writes a fixed value in the branch above.
				if (message == RATE_GAME)
				{
					((TossDatabase)ObjectRegistry.gameDatabase).incrementNumRateAsked();
				}
				else if (message == PREVIEW_MSG)
				{
					((TossDatabase)ObjectRegistry.gameDatabase).setPreviewMessageShown(this.prevPlace);
					setMessage(prevMsg, prevAmount, prevPlace);
					return;
				}
				else if (message == PREVIEW_MSG_ONLY)
				{
					((TossDatabase)ObjectRegistry.gameDatabase).setPreviewMessageShown(this.place);
				}
			}
			
			// All paths reach this line except the preview restore, which returned above.
			deactivate();
		}
	}

	@Override
	public void preloadTextures()
	{
		// Allocates every texture that allocate and setMessage ask for, so switching messages
		// later does not load anything new.
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_1);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_2);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.unlock_msg);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_yes_up);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_yes_down);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_no_up);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_no_down);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_ok_up);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_ok_down);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.unlock_place);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.earn_points_msg);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.internet_msg);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.ad_msg);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.money_pile);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.buy_msg);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.review_msg);	
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.preview_msg_1);	
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.preview_msg_2);	
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_later_up);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_later_down);	
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rate_up);		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rate_down);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.dialog);
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
	}

	@Override
	public void update()
	{
		drawableObjectList.update();
		
		// Reads the engine's shared input list. Next is saved before handling, so the walk would
		// go on even if a node were unlinked.
		LinkedListNode child = ObjectRegistry.inputSystem.inputEvents.getRoot();
    	LinkedListNode current;
    	while (child != null)
		{
    		current = child;
    		child = child.Next;
    		
        	if (current.object instanceof InputEventKey)
        	{
        		InputEventKey event = (InputEventKey)current.object;
        		// The back key ends the game and closes the dialog whatever message is shown. The
        		// event is not removed from the list, so other screens reading the same list still
        		// see it.
        		if (event.mKeyCode == KeyEvent.KEYCODE_BACK)
        		{
        			LevelSettings.endGame();
        			deactivate();
        		}
        	}
		}
	}
	
	public void setMessage(int msg, int amount, int place)
	{
		// Only one level of history is kept. Two setMessage calls in a row make the first
		// message's values the prev ones and lose anything older.
		this.prevPlace = this.place;
		this.prevAmount = this.amount;
		this.prevMsg = message;
		
		this.place = place;
		this.amount = amount;
		this.message = msg;
		
		((DrawableNumber)points.getImage()).setNumber(amount);
		
		// Every optional piece is removed first, so each case below starts from just the panel and
		// adds only its own set.
		drawableObjectList.remove(msg1);
		drawableObjectList.remove(msg2);
		drawableObjectList.remove(points);
		drawableObjectList.remove(yesButton);
		drawableObjectList.remove(noButton);
		drawableObjectList.remove(okButton);
		drawableObjectList.remove(laterButton);
		drawableObjectList.remove(rateButton);
        
		switch (msg)
		{
		// The points object is moved but not added here, so no amount appears with the internet
		// message.
		case INTERNET_MSG: //Internet
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.internet_msg)));
			
			points.position.X = msg1.position.X + 115;
			points.position.Y = msg1.position.Y + 2;
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(okButton);
			break;
		// Same placement for points as in allocate, with the offer wording in msg2 and yes/no
		// buttons.
		case OFFER_MSG: //Offer
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_1)));
			
			points.position.X = msg1.position.X + 47;
			points.position.Y = msg1.position.Y + msg1.getScaledHalfHeight() - points.getHalfHeight() - 3;
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_2)));
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(noButton);
			drawableObjectList.add(yesButton);
			drawableObjectList.add(points);
			break;
		// Same layout as OFFER_MSG with a different first image; the yes button does the same
		// thing for both.
		case OFFER_AD_MSG: //Offer to disable ads
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.ad_msg)));
			
			points.position.X = msg1.position.X + 47;
			points.position.Y = msg1.position.Y + msg1.getScaledHalfHeight() - points.getHalfHeight() - 3;
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.offer_msg_2)));
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(noButton);
			drawableObjectList.add(yesButton);
			drawableObjectList.add(points);
			break;
		// Same layout as SPEND_MSG. The two differ only in what a yes press does in
		// doScreenAction.
		case DISABLE_AD_MSG: //Disable Ad
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.unlock_msg)));				
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.money_pile)));
			
			points.position.X = msg1.position.X + 115;
			points.position.Y = msg1.position.Y + 2;
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(noButton);
			drawableObjectList.add(yesButton);
			drawableObjectList.add(points);
			break;
		case SPEND_MSG: //Spend
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.unlock_msg)));				
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.money_pile)));
			
			points.position.X = msg1.position.X + 115;
			points.position.Y = msg1.position.Y + 2;
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(noButton);
			drawableObjectList.add(yesButton);
			drawableObjectList.add(points);
			break;
		// Shows the amount with only an OK button, so any press just closes the dialog.
		case POINTS_EARNED_MSG: //Points earned
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.earn_points_msg)));				
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.money_pile)));
			
			points.position.X = msg1.position.X + 115;
			points.position.Y = msg1.position.Y + 2;
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(okButton);
			drawableObjectList.add(points);
			break;
		// No amount is drawn, so the amount passed in has no visible effect for this message.
		case BUY_GAME: //Buy Game
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.buy_msg)));				
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(noButton);
			drawableObjectList.add(yesButton);
			break;
		// Uses the later/rate pair in place of no/yes; the states are the same, and doScreenAction
		// acts on them for RATE_GAME.
		case RATE_GAME: //Rate
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.review_msg)));

			drawableObjectList.add(msg1);
			drawableObjectList.add(laterButton);
			drawableObjectList.add(rateButton);
			break;
		// Both preview codes use the same layout; what happens when the dialog is dismissed is
		// decided in doScreenAction.
		case PREVIEW_MSG:
		case PREVIEW_MSG_ONLY:
			msg1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.preview_msg_1)));			
			msg2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.preview_msg_2)));			
			
			drawableObjectList.add(msg1);
			drawableObjectList.add(msg2);
			drawableObjectList.add(okButton);
			break;
		}
	}
}
