package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;

import java.util.List;

/**
 * 好友列表
 */
public class FamilyAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

    public FamilyAdapter(List<QueryFriendRes.PageInfoBean.ListBean> list, Context context) {
        super(R.layout.item_family, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryFriendRes.PageInfoBean.ListBean item) {
        holder.setText(R.id.tv_name, item.getFriendUsername());
    }
}
