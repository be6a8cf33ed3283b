package com.hc.friendtrack.bean;

/**
 * 好友对我的位置查看请求的答复
 */
public class ReplyViewFriendBean {
    private String firendUserName;
    private boolean isAgree;

    public ReplyViewFriendBean(String firendUserName, boolean isAgree) {
        this.firendUserName = firendUserName;
        this.isAgree = isAgree;
    }

    public String getFirendUserName() {
        return firendUserName;
    }

    public boolean isAgree() {
        return isAgree;
    }
}
