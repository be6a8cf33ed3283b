/*
 * Tests the friend features end to end against the backend server: the friend strip on the home
 * screen, the add-friend dialog, the full friend list and one friend's location screen. Rows are
 * read by forcing a RecyclerView layout and taking each row's tv_name. The VIP gate is switched by
 * storing a login with an expired or a future expiry. Effects on the backend are checked by
 * searching its state JSON for expected fragments.
 */
package com.hc.friendtrack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.net.res.QueryFriendRes.PageInfoBean.ListBean;
import com.hc.friendtrack.ui.activity.family.FamilyActivity;
import com.hc.friendtrack.ui.activity.family.FamilyLocationActivity;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7, 8, 15, 16: home strip, add friend, friend list, friend location. */
public class FriendTest extends AppTestCase {
    /**
     * Numbers from ME's friend list that appear in several tests.
     */
    private static final String F2 = "13800000002", F4 = "13800000004", F6 = "13800000006";

    @Test
    public void homeStripOpensMessagesThenAFriendBehindTheVipGate() {
        signIn(ME);
        MainActivity home = launchHome();
        // The strip fills asynchronously with one leading messages cell and four friends.
        await(() -> count(home) == 5);
        assertEquals(Arrays.asList("消息", F2, "13800000003", F4, "13800000005"), names(home));
        assertEquals("家人们", text(home, R.id.tv_family_title));
        // The toast containing JumpUtils.NEW_MESSAGE shows that cell 0 tried to route to that
        // path.
        click(cell(home, 0));
        assertTrue(toast().contains(JumpUtils.NEW_MESSAGE));
        // isCharge 1 with expiry 0 fails the gate, so tapping a friend routes to payment and
        // starts no activity.
        storeLogin(1, 0);
        click(cell(home, 1));
        assertTrue(toast().contains(JumpUtils.PAY));
        assertNull(nextStarted());
        // An expiry one minute ahead passes the gate, and the tap opens the friend's location
        // screen.
        storeLogin(1, System.currentTimeMillis() + 60_000);
        click(cell(home, 1));
        assertEquals(F2, opened().getFriendUsername());
    }

    @Test
    public void vivoOpensAFriendOnlyOnceAfterTheyAgreedElseAsks() {
        // On the vivo channel, tapping a friend first shows a confirm dialog naming that friend.
        setChannel("vivo");
        signIn(ME);
        MainActivity home = launchHome();
        await(() -> count(home) == 5);
        click(cell(home, 1));
        assertEquals(F2, dialogText(R.id.tv_name));
        click(dialog().findViewById(R.id.tv_comfirm));
        // Confirming records a location request from ME to F2 in the backend state.
        await(() -> backend.state().contains("\"locationRequests\":[{\"from\":\"" + ME + "\",\"to\":\"" + F2 + "\""));
        // Adds F2's agreement directly to Constant.agreeList.
        Constant.agreeList.add(new ReplyViewFriendBean(F2, true));
        click(cell(home, 1));
        assertEquals(F2, opened().getFriendUsername());
        // Opening the friend consumes the agreement, so the list is empty afterwards.
        assertTrue(Constant.agreeList.isEmpty());
        // Without a new agreement, the same tap shows the dialog again and starts nothing.
        click(cell(home, 1));
        assertNull(nextStarted());
        assertEquals(F2, dialogText(R.id.tv_name));
    }

    @Test
    public void homeAddFriendAsksPermissionThenVipThenSendsTheRequest() {
        signIn(ME);
        MainActivity home = launchHome();
        // Without location permission, the first tap shows the permission dialog, the one
        // containing tv_ok.
        click(home.rlAddFriend);
        assertNotNull(dialog().findViewById(R.id.tv_ok));
        grantLocation();
        storeLogin(1, 0);
        click(home.rlAddFriend);
        assertTrue(toast().contains(JumpUtils.PAY));
        storeLogin(1, System.currentTimeMillis() + 60_000);
        click(home.rlAddFriend);
        // With isCharge 1 stored and the gates passed, the dialog title differs from the 添加好友 seen
        // when no login is stored.
        assertEquals("定位好友", dialogText(R.id.tv_title));
        // For 13900000000 the third add_friend_result string is shown, and the backend records a
        // friend request from ME.
        assertEquals(result(2), addFriend("13900000000"));
        assertTrue(backend.state().contains("\"friendRequests\":[{\"from\":\"" + ME + "\",\"to\":\"13900000000\""));
    }

    @Test
    public void homeAddFriendChecksLocallyThenAsksTheBackend() {
        signIn(ME);
        grantLocation();
        MainActivity home = launchHome();
        click(home.rlAddFriend);
        // With location granted and no stored login, the dialog opens without a VIP check.
        assertEquals("添加好友", dialogText(R.id.tv_title));
        // Each pair is an input and the toast local validation shows before any request: empty,
        // too short, and the user's own number.
        String[][] local = {{"", "请输入用户名"}, {"12345", "请输入正确的手机号"}, {ME, "不能添加自己好友"}};
        for (String[] c : local) {
            type(c[0]);
            assertEquals(c[1], toast());
        }
        // 13700000000 gets the first result string with no left icon. F2, already a friend, gets
        // the second string with an icon.
        assertEquals(result(0), addFriend("13700000000"));
        assertNull(icon());
        click(home.rlAddFriend);
        assertEquals(result(1), addFriend(F2));
        assertNotNull(icon());
    }

    @Test
    public void familyListShowsEveryFriendReversedBehindTheVipGate() {
        signIn(ME);
        storeLogin(1, 0);
        MainActivity home = launchHome();
        click(home.tvFamilyMore);
        Activity family = launch(FamilyActivity.class, nextStarted());
        await(() -> count(family) == 5);
        // All five friends appear in reverse order. The home strip shows four starting from F2, so
        // F6 appears there only after one of them is deleted.
        assertEquals(Arrays.asList(F6, "13800000005", F4, "13800000003", F2), names(family));
        assertEquals("家人们", text(family, R.id.title));
        // The add button stays visible while the list has friends.
        assertEquals(View.VISIBLE, family.findViewById(R.id.tv_add_friend).getVisibility());
        click(cell(family, 0));
        assertTrue(toast().contains(JumpUtils.PAY));
        storeLogin(1, System.currentTimeMillis() + 60_000);
        click(family.findViewById(R.id.tv_add_friend));
        // Adding F6, already a friend, gives the second result string. Once VIP, tapping row 0
        // opens F6's screen.
        assertEquals(result(1), addFriend(F6));
        click(cell(family, 0));
        assertEquals(F6, opened().getFriendUsername());
    }

    @Test
    public void withoutFriendsHomeAndListShowTheEmptyState() {
        // This number has no friends in the backend data, so the strip holds only its leading cell
        // and both titles read 已定位.
        signIn("13900000000");
        MainActivity home = launchHome();
        await(() -> count(home) == 1);
        assertEquals("已定位", text(home, R.id.tv_family_title));
        click(home.tvFamilyMore);
        Activity family = launch(FamilyActivity.class, nextStarted());
        await(() -> "已定位".equals(text(family, R.id.title)));
        assertEquals(View.VISIBLE, family.findViewById(R.id.ll_empty_data).getVisibility());
        // An empty list shows the empty-state view and hides the add button.
        assertEquals(View.GONE, family.findViewById(R.id.tv_add_friend).getVisibility());
    }

    @Test
    public void friendLocationCentresTheMapOnTheLatestRecordAndShares() {
        signIn(ME);
        Activity screen = friendScreen();
        assertEquals(F2 + "的位置", text(screen, R.id.tv_title));
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        await(() -> map.getOverlays().size() == 1);
        // The map is centred on the latest record's coordinates at zoom 18, with one overlay.
        assertEquals("LatLng(39.915119, 116.403963)", map.getMapStatus().target.toString());
        assertEquals(18f, map.getMapStatus().zoom, 0f);
        click(screen.findViewById(R.id.iv_share));
        // The share chooser wraps the send intent in EXTRA_INTENT, and its text is the record's
        // address.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("北京市东城区东长安街天安门", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deletingAFriendClosesTheScreenAndTheListsReload() {
        signIn(ME);
        MainActivity home = launchHome();
        click(home.tvFamilyMore);
        Activity family = launch(FamilyActivity.class, nextStarted());
        await(() -> count(family) == 5);
        // Row 2 of the reversed list is F4.
        click(cell(family, 2));
        Activity screen = launch(FamilyLocationActivity.class, nextStarted());
        click(screen.findViewById(R.id.iv_delete_friend));
        click(dialog().findViewById(R.id.tv_comfirm));
        await(screen::isFinishing);
        // The list reloads with four rows, and the home strip then fills its fourth slot with F6.
        await(() -> count(family) == 4);
        assertFalse(names(family).contains(F4));
        await(() -> names(home).contains(F6));
        assertFalse(names(home).contains(F4));
        // Deleting the friend also removes friend request 13 from the backend state.
        assertFalse(backend.state().contains("\"friendRequestId\":\"13\""));
    }

    @Test
    public void anUnknownCallerSeesTheBackendsMessage() {
        // With nobody signed in, the backend's 请先登录 message is shown as a toast, once for home and
        // once for the friend screen.
        launchHome();
        await(() -> "请先登录".equals(toast()));
        Activity screen = friendScreen();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", toast());
        click(screen.findViewById(R.id.iv_share));
        // With no location loaded, share only shows a toast.
        assertEquals("请先进行定位才能分享位置", toast());
    }

    /** Opened as JumpUtils opens it. */
    private Activity friendScreen() {
        // Only friendUsername is set; Gson leaves every other field at its default.
        ListBean f2 = new Gson().fromJson("{\"friendUsername\":\"" + F2 + "\"}", ListBean.class);
        return launch(FamilyLocationActivity.class, new Intent(app, FamilyLocationActivity.class).putExtra("listBean", f2));
    }

    private ListBean opened() {
        Intent intent = nextStarted();
        // Checks that the started activity is the friend location screen, then returns the
        // ListBean extra it carries.
        assertEquals(FamilyLocationActivity.class.getName(), intent.getComponent().getClassName());
        return (ListBean) intent.getSerializableExtra("listBean");
    }

    private String result(int index) {
        // Reads the text from the app's resources, so the tests follow the resource strings rather
        // than copies of them.
        return app.getResources().getStringArray(R.array.add_friend_result)[index];
    }

    private static void type(String name) {
        ((EditText) dialog().findViewById(R.id.et_name)).setText(name);
        // tv_add_friend in the dialog submits the typed name.
        click(dialog().findViewById(R.id.tv_add_friend));
    }

    /** Types in the add dialog; returns the result dialog's text. */
    private String addFriend(String name) {
        type(name);
        // After the backend answers, a result dialog replaces the add dialog; finding
        // tv_add_friend_result in the latest dialog detects that.
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_add_friend_result) != null);
        return dialogText(R.id.tv_add_friend_result);
    }

    private static Drawable icon() {
        // Index 0 of getCompoundDrawables is the left drawable, and null means there is no icon.
        return ((TextView) dialog().findViewById(R.id.tv_add_friend_result)).getCompoundDrawables()[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static View cell(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Measures and lays the list out in a 1080 by 1080 box so the RecyclerView binds its view
        // holders. Without a layout, findViewHolderForAdapterPosition returns null.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        // count is read again on each pass, and each cell call lays the list out again.
        for (int i = 0; i < count(a); i++) {
            names.add(((TextView) cell(a, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
