/*
 * Immutable pair of a friend's user name and whether that friend agreed to my request to view
 * their location; Constant.agreeList stores these.
 */
package com.hc.friendtrack.bean;

/**
 * 好友对我的位置查看请求的答复
 */
public class ReplyViewFriendBean {
    private String friendUserName;
    private boolean isAgree;

    public ReplyViewFriendBean(String friendUserName, boolean isAgree) {
        this.friendUserName = friendUserName;
        this.isAgree = isAgree;
    }

    public String getFriendUserName() {
        return friendUserName;
    }

    public boolean isAgree() {
        return isAgree;
    }
}
