/*
 * Broadcast receiver that turns each custom push message into an AddFriendEvent on EventBus.
 * Screens that subscribe through BaseActivity pick the event up.
 */
package com.hc.friendtrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光自定义消息 -> AddFriendEvent(title, message)
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Only custom-message broadcasts that carry extras pass; any other action is ignored.
        if (extras == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        // Every such message becomes an AddFriendEvent whatever its content. Title or message is
        // null when the push lacks that extra.
        EventBus.getDefault().post(new AddFriendEvent(extras.getString(JPushInterface.EXTRA_TITLE),
                extras.getString(JPushInterface.EXTRA_MESSAGE)));
    }
}
