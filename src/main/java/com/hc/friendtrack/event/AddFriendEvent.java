/*
 * Event carrying the title and message of a push message; PushMessageReceiver posts one on
 * EventBus for each received message.
 */
package com.hc.friendtrack.event;

public class AddFriendEvent {
    private String title;
    private String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
