/*
 * Handles incoming Firebase messages by reading only their data payload. A message with both
 * "title" and "body" is shown as a notification. A message with "islem" is republished on the
 * default EventBus as a sticky ProgressEvent. The two checks are independent, so one message can
 * trigger both.
 */
package com.velroto.mobilapp.servisler;

import app.util.Utils;

import app.helpers.AppUtils;
import app.progress.ProgressEvent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map are skipped entirely.
        if (remoteMessage.getData().size() > 0 ) {
            Utils.logInfo("MyFirebaseMsgService","Mesaj data: " + remoteMessage.getData());
            if(remoteMessage.getData().get("title")!=null && remoteMessage.getData().get("body")!=null)
                AppUtils.instance.showNotification( remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage);

            if(remoteMessage.getData().get("islem")!=null){
                Utils.logInfo("konumaa1","-"+remoteMessage.getData().get("islem"));
                // Posting sticky keeps the latest ProgressEvent, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(new ProgressEvent(remoteMessage.getData().get("islem")));
            }

        }

    }


}
