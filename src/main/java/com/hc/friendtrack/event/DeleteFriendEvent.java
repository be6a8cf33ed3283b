/*
 * EventBus event with no fields; its type alone is the signal to subscribers.
 */
package com.hc.friendtrack.event;

public class DeleteFriendEvent {
}
