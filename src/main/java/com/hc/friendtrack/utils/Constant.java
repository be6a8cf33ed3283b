/*
 * Global holder of the friends who replied to my location request, kept as a static list shared
 * across the app.
 */
package com.hc.friendtrack.utils;

import com.hc.friendtrack.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * 已同意我查看位置的好友（vivo 渠道使用）
     */
    public static List<ReplyViewFriendBean> agreeList = new ArrayList<>();
}
