/*
 * Counts today's steps from the cumulative step-counter sensor. getTodayStep registers one shared
 * listener per SensorManager and reads the latest sensor value, which is kept in a static field.
 * The listener writes the day and a baseline reading to SPUtils whenever the day changes or the
 * counter drops below the baseline. The result is the latest reading minus that baseline, or 0
 * until the current registration delivers its first reading.
 */
package com.hc.friendtrack.utils.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.utils.SPUtils;

/**
 * 今日步数：计步传感器的累计值减去当天第一次读数（存在 SPUtils 的 step_day / step_base）
 */
public class StepUtil {
    private static SensorManager registeredOn;
    /**
     * -1 means no reading has arrived since the last registration, because counter values from the
     * sensor are never negative.
     */
    private static float counter = -1;

    private static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            counter = event.values[0];
            String today = DateUtil.getToday();
            float base = (float) SPUtils.getParam("step_base", 0f);
            // 新的一天或手机重启（计数归零）时重新记录基数
            if (!today.equals(SPUtils.getParam("step_day", "")) || counter < base) {
                SPUtils.setParam("step_day", today);
                SPUtils.setParam("step_base", counter);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static int getTodayStep(Context context) {
        // 只注册一次（换了 SensorManager 时重新注册）
        SensorManager sm = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sm != null && sm != registeredOn) {
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor != null && sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                registeredOn = sm;
                // Resetting after registering makes getTodayStep return 0 until this sensor sends
                // its first event.
                counter = -1;
            }
        }
        if (counter < 0 || !DateUtil.getToday().equals(SPUtils.getParam("step_day", ""))) {
            return 0;
        }
        // Example: base 1000 and counter 1250 give 250. The float difference is truncated toward
        // zero.
        return (int) (counter - (float) SPUtils.getParam("step_base", 0f));
    }
}
