/*
 * Event carrying a title and message for a request to see a friend's location, delivered to
 * EventBus subscribers.
 */
package com.hc.friendtrack.event;

public class AskFriendLocationEvent {
    private String title;
    private String message;

    public AskFriendLocationEvent(String title, String message) {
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
