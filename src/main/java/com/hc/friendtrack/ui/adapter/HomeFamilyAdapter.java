/*
 * Adapter for the home friend strip. It reuses FamilyAdapter with its own row layout and shows a
 * row without a user name as the messages entry.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;

import java.util.List;

/**
 * 首页好友栏：第一格是“消息”，后面是好友
 */
public class HomeFamilyAdapter extends FamilyAdapter {

    public HomeFamilyAdapter(List<QueryFriendRes.PageInfoBean.ListBean> list, Context context) {
        super(R.layout.item_home_family, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryFriendRes.PageInfoBean.ListBean item) {
        String name = item.getFriendUsername();
        // TextUtils.isEmpty treats both null and "" as empty, so a blank ListBean shows "消息" and a
        // row named "amy" shows "amy".
        holder.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "消息" : name);
    }
}
