/*
 * Hosts the native game engine in an Android activity and links it to in-app billing, analytics,
 * Google Play Games, sharing and alarm-based local notifications. onCreate fills the static fields
 * me and actInstance, builds a shared GoogleApiClient and binds the billing service, and the
 * static helpers depend on that state, so they work only after onCreate. A purchase either goes
 * from startBuySku to the store screen and back through onActivityResult, or is replayed from the
 * owned-item list. Both paths end in OnPurchaseSuccess, which notifies native code and records an
 * analytics transaction.
 */
package com.elbelio.dinofish;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import com.android.vending.billing.IInAppBillingService;
import com.qualedex.utils.UtilActivity;
import com.ezibyte.social.EziSocialManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance methods handle lifecycle and billing. Static methods can be called without a reference
 * and reach the activity through the static fields.
 */
public class DinoFish extends UtilActivity
{
    static
    {
        // Runs when the class is initialised, before any instance exists, so native methods such
        // as purchaseSuccessJni can be bound.
        System.loadLibrary("cocos2dcpp");
    }


  /**
   * Set to this activity near the end of onCreate and read back through getJavaActivity.
   */
  static public Cocos2dxActivity actInstance;

  /**
   * The context used by every static helper below for intents, system services and analytics. It
   * is assigned first in onCreate so that static calls made during start-up already have it.
   */
  private static Cocos2dxActivity me = null;

  /**
   * Returns actInstance typed as Object, so it returns null if no activity has been created yet.
   */
  public static Object getJavaActivity()
  {
    return actInstance;
  }

  /**
   * One client shared by every sign-in, achievement and share helper. onCreate builds it, but it
   * is not connected until signInGooglePlus.
   */
  private static GoogleApiClient staticGoogleApiClient = null;

  /**
   * Null until onServiceConnected fires, and null again after a disconnect. getSku, startBuySku
   * and consume call it without checking, so they must run only while billing is connected.
   */
  IInAppBillingService mService;

  boolean billingStarted = false;

  /**
   * Each callback updates mService and billingStarted before it calls its hook, so an override
   * already sees the new state.
   */
  ServiceConnection mServiceConn = new ServiceConnection() {
     @Override
     public void onServiceDisconnected(ComponentName name) {
         mService = null;

       billingStarted = false;
       onBillingStop();
     }

     @Override
     public void onServiceConnected(ComponentName name,
        IBinder service)
     {
        // Wraps the raw binder in the billing interface so that its methods can be called across
        // processes.
        mService = IInAppBillingService.Stub.asInterface(service);

       billingStarted = true;
       onBillingStart();
    }

  };

   /**
    * Order matters. me is set first so that static helpers have a context. The billing bind is
    * asynchronous, so mService is still null when onCreate returns.
    */
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

      me = this;
      staticGoogleApiClient = new GoogleApiClient.Builder(this)
              .addApi(Plus.API).addApi(Games.API).build();


    // Log the signing key hash
    String stringPackage = "com.elbelio.dinofish";
		// Logs a Base64 SHA-1 digest of each signing certificate at error level. Lookup and
		// algorithm failures are ignored and do not stop start-up.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					stringPackage, PackageManager.GET_SIGNATURES);

			for (Signature signature : packageInfo.signatures) {
				MessageDigest messageDigest = MessageDigest.getInstance("SHA");
				messageDigest.update(signature.toByteArray());
				Log.e("MY KEY HASH:",
						Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		// init Easi Social with one line of code!
		EziSocialManager.initWithActivity(this, getApplicationContext()
				.getString(R.string.app_id), true, savedInstanceState);

		// The intent names the store package explicitly because bindService rejects implicit
		// intents. BIND_AUTO_CREATE starts the service if it is not already running.
		bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), mServiceConn, Context.BIND_AUTO_CREATE);

		actInstance = this;

		// スクリーンロックしない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }




	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

   // Google Analytics
    @Override
    public void onStart()
    {
       super.onStart();
       EasyTracker.getInstance(this).activityStart(this);

       // Google コンバージョントラッキング
       Intent intent = getIntent();
       Uri uri = intent.getData();
       // Sends one app-view hit per start, carrying any campaign data taken from the launching
       // intent's URI. onNewIntent replaces that intent, so a relaunch through a new link reports
       // the new URI.
       EasyTracker.getInstance(this).send(MapBuilder.createAppView().setAll(getReferrerMapFromUri(uri)).build());
    }
    
    /**
     * A null URI gives an empty map. If utm_source is present, the full URL is parsed for campaign
     * fields. Otherwise a URI with authority h gives &cm=referral and &cs=h, and a URI with
     * neither gives an empty map.
     */
    Map<String, String> getReferrerMapFromUri(Uri uri) {
        MapBuilder paramMap = new MapBuilder();

        // If no URI, return an empty Map.
        if (uri == null) {
            return paramMap.build();
        }

        // Add defined campaign parameters to the Map.
        if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
            paramMap.setCampaignParamsFromUrl(uri.toString());          
        } else if (uri.getAuthority() != null) {
            paramMap.set("&cm", "referral");
            paramMap.set("&cs", uri.getAuthority());
        }
        return paramMap.build();
    }
    
    /**
     * The query key whose presence chooses full campaign parsing over the referral fallback.
     */
    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";




    @Override
    public void onStop()
    {
       super.onStop();
       EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
	protected void onResume() {
		super.onResume();
		EziSocialManager.applicationResumed();
		// Uses the intent that onNewIntent keeps current, so a notification that reopens the
		// running activity is still processed.
		KonectNotificationsAPI.processIntent(this.getIntent());
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent that first created the activity.
		setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		EziSocialManager.applicationPaused();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EziSocialManager.applicationDestroyed();

    	if (mServiceConn != null)
    	{
        	unbindService(mServiceConn);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    		// Returns before super and the social manager run, so neither of them sees a result
    		// that arrives without data.
    		if(data == null)
    		{
    			return;
    		}

		super.onActivityResult(requestCode, resultCode, data);
		EziSocialManager.onActivityResult(requestCode, resultCode, data);


    	// 1001 is the request code that startBuySku uses to launch the purchase screen. Only an OK
    	// result is parsed, and it is forwarded with itemConsume true. A JSON failure is only
    	// printed, and no purchase callback is made.
    	if (requestCode == 1001) {
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

        if (resultCode == RESULT_OK) {
            try {
                JSONObject jo = new JSONObject(purchaseData);
                String orderId = jo.getString("orderId");
                String packageName = jo.getString("packageName");
                String sku = jo.getString("productId");
                long purchaseTime = jo.getLong("purchaseTime");
                int purchaseState = jo.getInt("purchaseState");
                String developerPayload = jo.getString("developerPayload");
                String purchaseToken = jo.getString("purchaseToken");
                OnPurchaseSuccess(true, orderId, packageName, sku, Long.toString(purchaseTime), purchaseState, developerPayload, purchaseToken);

				} catch (JSONException e) {
            e.printStackTrace();
        }
    	}
		}
}

//---------------------------------------------------------------------
// Common
//---------------------------------------------------------------------
    public static String getIMEI()
    {
        // Falls back to the ANDROID_ID setting when telephony reports no device id. startBuySku
        // uses the result to seed its developer payload.
        TelephonyManager tm = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = tm.getDeviceId();
        if (deviceid == null)
        {
            deviceid = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceid;
    }


//---------------------------------------------------------------------
// In App Billing
//---------------------------------------------------------------------

  protected boolean isBillingStarted() {
    return billingStarted;
  }


  /**
   * Empty hooks that subclasses can override to react when billing becomes available or is lost.
   */
  protected void onBillingStart() {

  }

  protected void onBillingStop() {

  }


  protected ArrayList<String> loadPurchasedItems(String packageName) {
    // Passes the current stub along, and the stub may still be null before the binding completes.
    return BillingHelper.loadPurchasedItems(mService, packageName);
  }
  

 public boolean getSku2(String sku)
 {
 	return true;
 }
    

 /**
  * Reports whether sku is among the owned in-app items. The two bundle lists are parallel, so data
  * entry i describes the SKU at item index i, and the first match returns true. For example, owned
  * SKUs [a, b] with sku b return true on the second pass.
  */
 public boolean getSku(String sku)
 {
   	Log.e("dinofish", "java getSku");
 		Bundle ownedItems = null;

		// アイテムを確認
      try 
      {
        // Queries in-app items with API version 3. A null continuation token fetches only the
        // first page.
        ownedItems = mService.getPurchases(3,
                         getPackageName(), "inapp", null);
      } 
      catch (RemoteException e)
      {
        e.printStackTrace();
      }

				// サーバーとのデータを取得
        ArrayList<String> ownedSkus =
           ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String>  purchaseDataList =
           ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

				Log.e("dinofish", "java getSku 2");
				// 未コンシュームデータが存在する場合がある
        int loop;

        if(purchaseDataList.size() > 0)
        {
        	for(loop=0; loop < purchaseDataList.size(); loop++)
        	{
		        	Log.e("dinofish", "response sku :::: " + purchaseDataList.get(loop));
		        	Log.e("dinofish", "response sku productID :::: " + ownedSkus.get(loop));

		        	if (sku.equals(ownedSkus.get(loop)))
					  {
		        		Log.e("dinofish", "response sku product id is test2 ");
		        		return true;
		        	}
        	}
        }
					
      	Log.e("dinofish", "java getSku false");
      	return false;    	
}


  /**
   * Fetches the owned items, builds a developer payload and asks for a buy intent. It then either
   * launches the purchase screen or, for response 7, replays every owned purchase.
   */
  public void startBuySku(String sku)
  {
Log.e("dinofish", "java startBuySku");
 		Bundle ownedItems = null;

		// アイテムを確認
      try 
      {
        ownedItems = mService.getPurchases(3,
                         getPackageName(), "inapp", null);
      } 
      catch (RemoteException e)
      {
        e.printStackTrace();
      }

        ArrayList<String>  purchaseDataList =
           ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

        int loop;

        // 未コンシュームデータが存在する場合がある
        if(purchaseDataList.size() > 0)
        {
        	for(loop=0; loop < purchaseDataList.size(); loop++)
        	{
		        	Log.e("dinofish", "response sku :::: " + purchaseDataList.get(loop));
        	}
        }

   // The seed joins the device id, the current milliseconds and a random number from 0 to 9999998,
   // so two requests made in the same millisecond usually still differ.
   long utc = System.currentTimeMillis();
        Random rnd = new Random();
        int ran = rnd.nextInt(9999999);
        String payloadSeed = getIMEI() + Long.toString(utc) + Integer.toString(ran);
        StringBuffer sb = new StringBuffer();

    MessageDigest md5;
      try
      {
        md5 = MessageDigest.getInstance("MD5");
        md5.reset();
        md5.update(payloadSeed.getBytes());
        byte[ ] hash = md5.digest();
        int cnt = hash.length;
        // Writes each byte as two hex digits, high nibble first. The & 0xf masks undo sign
        // extension, so byte -1 becomes "ff" and byte 10 becomes "0a". The 16-byte MD5 digest
        // therefore always gives 32 characters.
        for( int i = 0; i < cnt; ++i )
        {
            sb.append(Integer.toHexString((hash[i]>>4)&0xf));
            sb.append(Integer.toHexString(hash[i]&0xf));
        }

      }
      catch (NoSuchAlgorithmException e)
      {
            // byte配列からhash値へ変換失敗
            e.printStackTrace();
      }

          Bundle buyIntentBundle = null;
          try
          {
          	 buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "inapp", sb.toString());
          }
          catch (RemoteException e)
          {
              e.printStackTrace();
              // The attempt ends here, and nothing is reported to native code.
              return;
          }
          int response = buyIntentBundle.getInt("RESPONSE_CODE");
         Log.e("dinofish", "response " + Integer.toString(response));
          String data = buyIntentBundle.getString("INAPP_PURCHASE_DATA");
         Log.e("dinofish", "response data :::: " + data);


          // The result of the purchase screen comes back to onActivityResult under request code
          // 1001.
          if (response == 0) {
        	  // 購入画面を表示
              PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
              try {
                  startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
              } catch (IntentSender.SendIntentException e) {
                  e.printStackTrace();
              }

          } else if (response == 7) {
              // Replays all owned purchases, not only the requested sku, each with itemConsume
              // true. Entries whose JSON fails to parse are skipped after the error is printed.
              if(purchaseDataList.size() > 0)
              {
              	for(int i=0; i < purchaseDataList.size(); i++)
              	{
	                   String purchaseData = purchaseDataList.get(i);
					        	Log.e("dinofish", "response sku :::: " + purchaseDataList.get(i));

	                   try {
	                       JSONObject jo = new JSONObject(purchaseData);
	                       
	                       String orderId = jo.getString("orderId");
	                       String packageName = jo.getString("packageName");
	                       String purchasedSku = jo.getString("productId");
	                       long purchaseTime = jo.getLong("purchaseTime");
	                       int purchaseState = jo.getInt("purchaseState");
	                       String developerPayload = jo.getString("developerPayload");
	                       String purchaseToken = jo.getString("purchaseToken");

	                       OnPurchaseSuccess(true, orderId, packageName, purchasedSku, Long.toString(purchaseTime), purchaseState, developerPayload, purchaseToken);
	                       
	                   } catch (JSONException e) {
	                       e.printStackTrace();
	                   }
              	}
              }
          }



}
  


//消費
 public int consume(String sku)
 {
// Returns the service's response code, or -1 if the consume call throws. The token comes from the
// purchase JSON of the matching entry. If several entries match, the last one wins; if none match,
// the token keeps its initial value and the call is still made.
Log.e("dinofish", "consume");
 	  	Bundle ownedItems = null;

		// アイテムを確認
      try 
      {
        ownedItems = mService.getPurchases(3,
                         getPackageName(), "inapp", null);
      } 
      catch (RemoteException e)
      {
Log.e("dinofish", "consume exception");
        e.printStackTrace();
      }

Log.e("dinofish", "consume2");

Log.e("dinofish", "consume2");

				String token = "";
				ArrayList<String> ownedSkus =
           ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String>  purchaseDataList =
           ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");


				if(purchaseDataList.size() > 0)
        {
		        for(int i=0; i < purchaseDataList.size(); i++)
		        {
		        	Log.e("dinofish", "response sku :::: " + purchaseDataList.get(i));

		        	// skuデータからトークンを取得
		        	if (sku.equals(ownedSkus.get(i)))
					{
Log.e("dinofish", "consume2-1");
						try
						{
Log.e("dinofish", "consume2-2");
							JSONObject jsonData = new JSONObject(purchaseDataList.get(i));
Log.e("dinofish", "consume2-3");
							token = jsonData.getString("purchaseToken");
Log.e("dinofish", "token found");
						}
						catch (JSONException e)
						{
					        e.printStackTrace();
						 }
					 }
	        }
        }
				
				int tmpResp = -1;

				Log.e("dinofish", "consume3");

				try
				{
					Log.e("dinofish", "consume consume Purchase");
					tmpResp = mService.consumePurchase(3, getPackageName(), token);
				}
				catch (RemoteException e) 
				{
Log.e("dinofish", "consume3 exception");
					e.printStackTrace();
				}

				return tmpResp;
}
  

//---------------------------------------------------------------------
// Purchased
//---------------------------------------------------------------------
  public native void purchaseSuccessJni(boolean itemConsume, String orderId, String packageName, String sku, String purchaseTime,int purchaseState, String developerPayload, String purchaseToken);


  /**
   * Notifies native code first, then sends an analytics transaction and one item hit linked by
   * orderId. Price 0.99, zero tax and shipping, and USD are fixed, so every SKU is reported at the
   * same price.
   */
  protected void OnPurchaseSuccess(boolean itemConsume, String orderId, String packageName, String sku, String purchaseTime,int purchaseState, String developerPayload, String purchaseToken) {
	  Log.e("dinofish", "OnPurchaseSuccess");
	  purchaseSuccessJni(itemConsume, orderId, packageName, sku, purchaseTime, purchaseState, developerPayload, purchaseToken);
	  Log.e("dinofish", sku.concat(" was purchased"));
	  // analytics購入トラッキング
      EasyTracker easyTracker = EasyTracker.getInstance(me);
      easyTracker.send(MapBuilder.createTransaction(orderId, "In-App Store", 0.99, 0.00, 0.00, "USD").build());
      easyTracker.send(MapBuilder.createItem(orderId, sku, sku, sku, 0.99, 1L, "USD").build());
  }



//---------------------------------------------------------------------
// Google Service
//---------------------------------------------------------------------

	public static void signInGooglePlus() {
	        // Connection completes asynchronously, so checkGooglePlusConnection can still return
	        // false right after this call.
	        staticGoogleApiClient.connect();
	}

	public static void signOutGooglePlus() {
		    // Clears the default account while still connected, then disconnects. When not
		    // connected it does nothing.
		    if(staticGoogleApiClient.isConnected()) {
		    	Plus.AccountApi.clearDefaultAccount(staticGoogleApiClient);
		    	staticGoogleApiClient.disconnect();
		    }
	}

	public static void disconnectGooglePlus() {
		    // Unlike signOutGooglePlus, this leaves the default account set.
		    staticGoogleApiClient.disconnect();
	}

	public static boolean checkGooglePlusConnection() {
		return staticGoogleApiClient.isConnected();
	}









//---------------------------------------------------------------------
// Social Native fucntions
//---------------------------------------------------------------------

	public static void shareGooglePlus() {
		// Starts a text share with a store link under request code 0. Its result reaches
		// onActivityResult only if it carries data, and 0 never enters the billing branch.
		Intent shareIntent = new PlusShare.Builder(me)
				.setType("text/plain")
				.setText("Let's Play Coco the Fish!")
				.setContentUrl(
						Uri.parse("https://play.google.com/store/apps/details?id=com.elbelio.dinofish"))
				.getIntent();

		me.startActivityForResult(shareIntent, 0);
	}

	public static void unlockAchievement(String achievement) {
		// Unlock requests made while disconnected are dropped, not queued.
		if (staticGoogleApiClient.isConnected()) {
			Games.Achievements.unlock(staticGoogleApiClient, achievement);
		}
	}
	
	public static void displayAchievement() {
		if (staticGoogleApiClient.isConnected()) {
			me.startActivityForResult(Games.Achievements
					.getAchievementsIntent(staticGoogleApiClient), 0);
		}
	}

	public static void launchUrl(String path) {
		// startActivity throws if no app can handle the parsed URI.
		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		me.startActivity(i);
	}

    //analytics
	

  public static void eventTrackStageRetry(String stageNum) { 
      // Each event helper sends one hit with a fixed category and action, the caller's string as
      // label, and value 1.
      EasyTracker easyTracker = EasyTracker.getInstance(me);
	  easyTracker.send(MapBuilder.createEvent("Gameplay",
			  								  "Retry",
			  								  stageNum,
	              							  1L).build());
  }
  
  public static void eventTrackStageContinue(String stageNum) { 
      EasyTracker easyTracker = EasyTracker.getInstance(me);
      easyTracker.send(MapBuilder.createEvent("Purchase",
			  								  "Continue",
			  								  stageNum,
	              							  1L).build());
  }
  
  public static void eventTrackChapterUnlock(String chapterNum) {
	  EasyTracker easyTracker = EasyTracker.getInstance(me);
	  easyTracker.send(MapBuilder.createEvent("Purchase",
			  								   "ChapterUnlock",
			  								   chapterNum,
	              							   1L).build());
  }
  
  public static void eventTrackBuyHeart(String stageNum) { 
	  EasyTracker easyTracker = EasyTracker.getInstance(me);
	  easyTracker.send(MapBuilder.createEvent("Purchase",
			  								  "Heart",
			  								  stageNum,
	              							  1L).build());
  }
  
  public static void eventTrackClickChapterUnlockType(String stationNum, int type) {
	  EasyTracker easyTracker = EasyTracker.getInstance(me);
	  String unlockType;
	  
	  // Any value other than 1 or 2, including 0 or a negative number, is reported as Purchase
	  // Unlock. Unlike the other events, the station goes in the action and the unlock type goes
	  // in the label.
	  if (type==1) {
		  unlockType = "Ask Friend";
	  } else if (type==2) {
		  unlockType = "Collect Star";
	  } else {
		  unlockType = "Purchase Unlock";
	  }
	  
	  easyTracker.send(MapBuilder.createEvent("ChapterUnlockTypeButtonClick",
			  								  stationNum,
			  								  // Event label and value
			  								  unlockType,
	              							  1L)
	              						.build());
  }
  
  public static void screenTrack(String screenName) {
      EasyTracker easyTracker = EasyTracker.getInstance(me);
      // set stores the name on the tracker, so it also applies to later hits until it is changed.
      easyTracker.set(Fields.SCREEN_NAME, screenName);
      easyTracker.send(MapBuilder
    		          .createAppView().build());
  }

  public static int getAppVersion() {
	  // Returned unchanged if the package lookup fails.
	  int result = 1;
	  try {
		PackageInfo pInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
		result = pInfo.versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	  return result;
  }
  
  public static void showLocalNotification(String message, int interval, int tag)
  {
    Log.v("UtilActivity", "showLocalNotification");
    
    PendingIntent sender = getPendingIntent(message,tag);
    
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // interval is in seconds from now, so 3600 fires one hour later. Scheduling the same tag again
    // replaces the earlier alarm.
    calendar.add(Calendar.SECOND, interval);
    
    AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	    
  }

  public static void cancelLocalNotification(int tag)
  {
    Log.v("UtilActivity", "cancelLocalNotification");

    // A null message is fine here because extras play no part in PendingIntent matching. The tag
    // and the receiver class alone find the alarm.
    PendingIntent sender = getPendingIntent(null, tag);
    
    AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
    am.cancel(sender);
  }
  
  private static PendingIntent getPendingIntent(String message, int tag)
  {
    Intent i = new Intent(me.getApplicationContext() , LocalNotificationReceiver.class);
    i.putExtra("notification_id", tag);
    i.putExtra("message", message);
    
    // The tag is the request code, so each tag gets its own PendingIntent. FLAG_UPDATE_CURRENT
    // replaces the extras of an existing one, so the latest message is delivered.
    PendingIntent sender = PendingIntent.getBroadcast(me, tag, i, PendingIntent.FLAG_UPDATE_CURRENT);
    return sender;
  }
  

 
}
