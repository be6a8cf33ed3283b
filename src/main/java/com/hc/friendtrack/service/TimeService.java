/*
 * Service that checks reminder times once a minute on the main thread. The Runnable calls check(),
 * then schedules itself for the start of the next minute. check() compares the current HH:mm with
 * the comma-separated times stored under the water and medicine keys and posts a
 * HealthReminderEvent on a match.
 */
package com.hc.friendtrack.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.hc.friendtrack.event.HealthReminderEvent;
import com.hc.friendtrack.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每分钟检查一次喝水/吃药提醒时间（SPUtils 中逗号分隔的 HH:mm），到点发 HealthReminderEvent
 */
public class TimeService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last minute checked, so an early or repeated run in the same minute posts nothing twice.
     */
    private String lastMinute;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            check();
            // 下一次在下一分钟开始时检查
            handler.postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs one check at once and starts the self-scheduling loop.
        checkTask.run();
    }

    private void check() {
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        if (now.equals(lastMinute)) {
            return;
        }
        lastMinute = now;
        remind("water_remind_time", true, now);
        remind("medicine_remind_time", false, now);
    }

    private void remind(String key, boolean isWater, String now) {
        String times = (String) SPUtils.getParam(key, "");
        // Entries are trimmed, so "08:00, 12:30" matches both times. An empty setting gives one
        // empty entry that never matches. Each key posts at most one event per minute.
        for (String time : times.split(",")) {
            if (now.equals(time.trim())) {
                EventBus.getDefault().post(new HealthReminderEvent(isWater, now));
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending run stops the loop after the service is destroyed.
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
