/*
 * EventBus event from TimeService: isWater is true for a water reminder and false for a medicine
 * one, and time is the matching HH:mm minute.
 */
package com.hc.friendtrack.event;

public class HealthReminderEvent {
    private boolean isWater;
    private String time;

    public HealthReminderEvent(boolean isWater, String time) {
        this.isWater = isWater;
        this.time = time;
    }

    public boolean isWater() {
        return isWater;
    }

    public String getTime() {
        return time;
    }
}
