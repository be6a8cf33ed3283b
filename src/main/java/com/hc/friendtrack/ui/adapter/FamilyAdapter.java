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
        this(R.layout.item_family, list);
    }

    protected FamilyAdapter(int layoutResId, List<QueryFriendRes.PageInfoBean.ListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryFriendRes.PageInfoBean.ListBean item) {
        holder.setText(R.id.tv_name, item.getFriendUsername());
    }

    /**
     * The screens refill the list this adapter holds and pass it again; BRVAH 3 ignores a list it
     * already holds (2.x redrew it), so redraw here or the rows keep their old friends.
     */
    @Override
    public void setNewInstance(List<QueryFriendRes.PageInfoBean.ListBean> list) {
        if (list != null && list == getData()) {
            notifyDataSetChanged();
        } else {
            super.setNewInstance(list);
        }
    }
}
