/*
 * Receives push messaging events from the GCM base service and passes each one to the Konect
 * notifications SDK. Registration and unregistration ids are passed on, and incoming messages are
 * processed as notifications. The single sender id comes from the SDK, and errors are ignored.
 */
package com.elbelio.dinofish;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

public class GCMIntentService extends GCMBaseIntentService
{
	@Override
    protected void onError(Context context, String errorId)
	{
	}
	
	@Override
    protected String[] getSenderIds(Context context)
	{
		String sdkSenderId = KonectNotificationsAPI.getSenderId();
		String[] senderIds = {sdkSenderId};
		return senderIds;
	}
    
	@Override
    protected void onRegistered(Context context, String registrationId)
	{
		KonectNotificationsAPI.onRegistered(context, registrationId);
	}
	
	@Override
    protected void onUnregistered(Context context, String registrationId)
	{
		KonectNotificationsAPI.onUnregistered(context, registrationId);
	}
    
	@Override
    protected void onMessage(Context context, Intent intent)
	{
		KonectNotificationsAPI.processNotifications(context, intent);
	}
}
