/*
 * Lists the user's friends and handles location-viewing consent between friends. The list is
 * loaded through the view model into a list that the adapter shares, and it is reloaded when a
 * DeleteFriendEvent arrives. Tapping a friend may open the pay screen, open the friend's location,
 * or send a location request, depending on toll mode, VIP status, the install channel and any
 * consent recorded in Constant.agreeList. Adding a friend runs in two steps: the name entered in
 * the add dialog is kept in addFriendName, the server check runs, and the add call follows only
 * when the check returns 2. Incoming AskFriendLocationEvent messages are taken ahead of other
 * subscribers and shown as dialogs.
 */
package com.hc.friendtrack.ui.activity.family;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.event.AskFriendLocationEvent;
import com.hc.friendtrack.event.DeleteFriendEvent;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.adapter.FamilyAdapter;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyActivity
        extends BaseActivity<MainViewModel> {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    /**
     * Built over the same list instance as the list field, so clearing and refilling that list
     * also changes what the adapter holds.
     */
    private FamilyAdapter adapter;
    /**
     * The dialog shown most recently. Each dialog's buttons dismiss that dialog itself, so a
     * newer one stays open.
     */
    private CustomDialog customDialog;
    /**
     * Holds friends in reverse of the server order. It is filled only when a query succeeds with a
     * non-empty result.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    /**
     * Set when the add dialog is confirmed and read later when the check result comes back as 2,
     * so it must be assigned before checkSendFriendRequest is called.
     */
    private String addFriendName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置ToolBar属性
        title.setTextColor(ContextCompat.getColor(this, R.color.color353535));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorfafafa));
        // In toll mode the add button is shown with a toll-mode label. Otherwise it is hidden, so
        // onViewClicked only receives the tv_add_friend case in toll mode.
        if(APPConfig.isToll()){
            tvAddFriend.setText("去定位好友");
            tvAddFriend.setVisibility(View.VISIBLE);
        } else{
            tvAddFriend.setText("添加好友");
            tvAddFriend.setVisibility(View.GONE);
        }
        // The help dialog opens only when the channel is exactly "vivo2" and the app is not in
        // toll mode. Cancelling that dialog closes the whole activity.
        if(AppInfoUtils.metadata("UMENG_CHANNEL").equals("vivo2")
                &&!APPConfig.isToll()){
            showReadHelpDialog();
        }

    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        adapter = new FamilyAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(manager);
        // Each check returns early, so only one outcome happens per tap. A non-VIP user in toll
        // mode goes to pay. A channel that does not contain "vivo" jumps straight to the location
        // screen. On vivo channels a recorded consent is needed first, or else a request dialog is
        // shown.
        adapter.setOnItemClickListener((adapter, view, position) ->  {
            //判断是否收费模式且是否为vip用户
            if(APPConfig.isToll()&&!APPConfig.isVip()){
                JumpUtils.goPay();
                return ;
            }
            QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
            String friendUsername = listBean.getFriendUsername();
            //如果不为vivo渠道 直接跳转
            if(!AppInfoUtils.metadata("UMENG_CHANNEL").contains("vivo")){
                JumpUtils.goFamilyLocation(listBean);
                return ;
            }
            //好友已同意查看位置则直接跳转
            if (Constant.agreeList.size()!=0) {
                for (int i = 0; i < Constant.agreeList.size(); i++) {
                    ReplyViewFriendBean agreeBean = Constant.agreeList.get(i);
                    // A consent entry is used once: it is removed after the jump, so the next tap
                    // on the same friend asks again. Returning straight after the removal keeps
                    // the loop from iterating over the changed list.
                    if (agreeBean.getFriendUserName().equals(friendUsername)) {
                        JumpUtils.goFamilyLocation(listBean);
                        Constant.agreeList.remove(agreeBean);
                        return;
                    }
                }
            }
            showAskForFriendDialog(friendUsername);
        });

        // Loads the first page. The same call is repeated in onDeleteEvent to refresh the list.
        viewModel.queryFriend(0, 30);
    }

    //好友请求查看我的位置，等待用户处理
    private void showViewFriendLocationDialog(String friendUserName) {
        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend, (dialog, view) -> {
            TextView addFriendResult = view.findViewById(R.id.tv_add_friend_result);
            TextView confirm = view.findViewById(R.id.tv_comfirm);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            addFriendResult.setText("您的好友" + friendUserName + "请求查看您的位置");
            confirm.setText("让他查看");
            cancel.setText("残忍拒绝");
            // The deny button sends "1" and the allow button sends "0". This matches
            // onAskFriendEvent, where "0" in a reply means the friend agreed.
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                viewModel.dealFriendLocationRequest(friendUserName,"1");
                dialog.doDismiss();
            });
            view.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                viewModel.dealFriendLocationRequest(friendUserName,"0");
                dialog.doDismiss();
            });
        });
    }

    //向好友发起查看位置请求
    private void showAskForFriendDialog(String friendUserName) {
        // The request is sent only from the confirm button. This layout has no cancel handler set
        // here.
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, view) -> {
            TextView name = view.findViewById(R.id.tv_name);
            TextView prompt = view.findViewById(R.id.tv_prompt);
            TextView confirm = view.findViewById(R.id.tv_comfirm);
            name.setText(friendUserName);
            prompt.setText("向好友发起查看位置请求");
            confirm.setText("立即发起");
            view.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                viewModel.requestFriendLocation(friendUserName);
                dialog.doDismiss();
            });
        });
    }

    //对方处理你的定位请求
    private void showFriendDealDialog(String friendUserName , boolean isAgree) {
        // The message is the friend name followed by a word for agreed or refused, chosen from
        // isAgree.
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, view) -> {
            TextView okTv = view.findViewById(R.id.tv_ok);
            TextView title = view.findViewById(R.id.dialog_title);
            TextView prompt = view.findViewById(R.id.dialog_prompt);
            title.setText("温馨提示");
            okTv.setText("知道了");
            String agreeText = isAgree ? "同意" : "拒绝";
            prompt.setText(friendUserName+agreeText + "您的位置查看申请");
            okTv.setOnClickListener(v->dialog.doDismiss());
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.queryFriendLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> data = dataResponse.getData().getPageInfo().getList();
                // Collections.reverse changes the response's own list before it is copied in. For
                // example, server order [a, b, c] is shown as [c, b, a]. The title also changes
                // depending on whether any friends came back.
                if (data.size() != 0) {
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.clear();
                    Collections.reverse(data);
                    list.addAll(data);
                    adapter.setNewData(list);
                    title.setText("家人们");
                } else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                    title.setText("已定位");
                }
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });

        viewModel.checkSendFriendLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                int check = dataResponse.getData().getCheck();
                // Values 0 and 1 are refusals and are shown through showAddFriendResultDialog
                // using the same index. Only 2 goes on to the actual add call. Any other value is
                // ignored without a message.
                switch (check) {
                    case 0:
                        showAddFriendResultDialog(0);
                        break;
                    case 1:
                        showAddFriendResultDialog(1);
                        break;
                    case 2:
                        viewModel.addFriend(addFriendName);
                        break;
                }
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });

        viewModel.addFriendLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                // Index 2 is the success entry of the add_friend_result array, so no failure icon
                // is drawn.
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
    }

    /**
     * Runs on the main thread, so the reload and its UI updates are made from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteFriendEvent event) {
        if (event != null) {
            viewModel.queryFriend(0, 30);
        }
    }

    /**
     * Priority 100 lets this subscriber receive the event before lower-priority ones. EventBus
     * allows cancelEventDelivery only from a POSTING subscriber while the event is being
     * delivered. Cancelling the event stops it from reaching other subscribers.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onAskFriendEvent(AskFriendLocationEvent event) {
        EventBus.getDefault().cancelEventDelivery(event);
        if (event != null) {
            String title = event.getTitle();
            String message = event.getMessage();
            // For a request, the message is the asking friend's username. Otherwise the message is
            // expected as "name,flag". For example, "bob,0" splits to ["bob","0"], which gives
            // isAgree true. A message with no comma, such as "bob", leaves isAgree false and uses
            // "bob" as the name.
            if ("TITLT_FRIEND_LOCATION_REQUEST".equals(title)) {
                showViewFriendLocationDialog(message);
            } else {
                boolean isAgree = false;
                String[] split = message.split(",");
                if (split.length == 2) {
                    isAgree = split[1].equals("0");
                }
                showFriendDealDialog(split[0],isAgree);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_family;
    }

    @OnClick({R.id.iv_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_friend:
                //判断是否收费模式且是否为vip用户
                if(APPConfig.isToll()&&!APPConfig.isVip()){
                    JumpUtils.goPay();
                    return ;
                }
                showAddFriendDialog();
                break;
        }
    }

    //阅读使用帮助
    private void showReadHelpDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_first_help, (dialog, view) -> {
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                finish();
                dialog.doDismiss();
            });
            view.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                dialog.doDismiss();
            });
        });
    }


    //添加好友对话框
    private void showAddFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend, (dialog, view) -> {
            TextView title = view.findViewById(R.id.tv_title);
            TextView addFriend = view.findViewById(R.id.tv_add_friend);
            if(APPConfig.isToll()){
                title.setText("定位好友");
            } else{
                title.setText("添加好友");
            }
            EditText editText = view.findViewById(R.id.et_name);
            addFriend.setOnClickListener(v -> {
                addFriendName = editText.getText().toString();
                String userName = APPConfig.getUserName();
                // An empty name or the user's own name shows a toast and keeps the dialog open.
                // Only a valid name is stored, checked on the server, and closes the dialog.
                if (!TextUtils.isEmpty(addFriendName)) {
                    if (addFriendName.equals(userName)) {
                        ToastUtils.showToast("不能添加自己好友");
                        return;
                    }
                    viewModel.checkSendFriendRequest(addFriendName);
                    dialog.doDismiss();
                } else {
                    ToastUtils.showToast("请输入用户名");
                }
            });
        });
    }

    //添加好友结果对话框 result为add_friend_result数组下标 2为发送成功
    private void showAddFriendResultDialog(int result) {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt, (dialog, view) -> {
            TextView tv = view.findViewById(R.id.tv_add_friend_result);
            // result indexes this array directly. The callers pass 0, 1 or 2.
            String[] stringArray = getResources().getStringArray(R.array.add_friend_result);
            //非发送成功
            if (result != 2) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_dialog_failure);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first or the icon would not show at a usable size.
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
            }
            tv.setText(stringArray[result]);
            view.findViewById(R.id.tv_add_friend).setOnClickListener(v -> {
                        dialog.doDismiss();
                    }
            );
        });
    }

}
