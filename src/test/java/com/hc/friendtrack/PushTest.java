/*
 * Drives push messages and reminders through the app and checks the dialogs they leave on screen.
 * openHome signs in and launches MainActivity before every test. push sends a broadcast shaped
 * like the push SDK's custom message and idles, and shown collects one view's text from the
 * dialogs still showing, in the order they were shown. The reminder tests write reminder times,
 * run TimeService through create and destroy, and read the resulting dialogs.
 */
package com.hc.friendtrack;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hc.friendtrack.service.TimeService;
import com.hc.friendtrack.ui.activity.family.FamilyActivity;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 9 and 10: push messages and health reminders reach the screens as dialogs. */
public class PushTest extends AppTestCase {
    private static final String BOB = "13800000002";
    private MainActivity home;

    @Before
    public void openHome() {
        signIn(ME);
        home = launchHome();
    }

    /** As the push SDK delivers a custom message: a broadcast to the app's receiver. */
    private void push(String title, String message) {
        // Both setPackage and the category are the app's package name, so only the app's own
        // receiver matches. The title selects the kind of message and the message carries its
        // data.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message));
        idle();
    }

    /** The text of view id in every dialog showing that has it. */
    private static List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        // getShownDialogs also keeps dialogs already dismissed, hence the isShowing check. Dialogs
        // without the view give null and are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView view = d.findViewById(id);
            if (d.isShowing() && view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void friendRequestDialogOpensNewMessages() {
        push("TITLE_ADD_FRIEND", BOB);
        assertEquals(BOB, dialogText(R.id.tv_name));
        click(dialog().findViewById(R.id.tv_comfirm));
        assertTrue(toast().contains("Path = [" + JumpUtils.NEW_MESSAGE + "]"));
        assertNull(dialog());
    }

    @Test
    public void agreedFriendRequestReloadsTheStrip() {
        // With the home activity as owner, this is the same view model the screen uses. The first
        // load must land before its value can serve as the baseline, and the test then waits for a
        // different object, not merely a non-null one.
        MainViewModel vm = new ViewModelProvider(home).get(MainViewModel.class);
        await(() -> vm.queryFriendLiveData.getValue() != null);
        Object loaded = vm.queryFriendLiveData.getValue();
        push("TITLE_ACCEPT_FRIEND_REQUEST", BOB + ",0");
        assertEquals(BOB + "同意您的位置查看申请", dialogText(R.id.dialog_prompt));
        await(() -> vm.queryFriendLiveData.getValue() != loaded);
    }

    @Test
    public void locationRequestAnswersReachTheBackend() {
        push("TITLT_FRIEND_LOCATION_REQUEST", BOB);
        assertEquals("您的好友" + BOB + "请求查看您的位置", dialogText(R.id.tv_add_friend_result));
        click(dialog().findViewById(R.id.tv_comfirm));
        push("TITLT_FRIEND_LOCATION_REQUEST", "13800000003");
        assertEquals("残忍拒绝", dialogText(R.id.tv_cancel));
        click(dialog().findViewById(R.id.tv_cancel));
        assertNull(dialog());
        // Confirming stores status "0" and refusing stores status "1", each from ME to the sender,
        // so both answers must appear in the backend's state.
        await(() -> backend.state().contains("{\"from\":\"" + ME + "\",\"to\":\"" + BOB + "\",\"status\":\"0\"}")
                && backend.state().contains("{\"from\":\"" + ME + "\",\"to\":\"13800000003\",\"status\":\"1\"}"));
    }

    @Test
    public void onlyAnAgreedLocationRequestIsKept() {
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", BOB + ",0");
        assertEquals(BOB + "同意您的位置查看申请", dialogText(R.id.dialog_prompt));
        // A ",1" suffix is a refusal. Only the agreed answer is kept in Constant.agreeList, as a
        // single entry for BOB.
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "13800000003,1");
        assertEquals("13800000003拒绝您的位置查看申请", dialogText(R.id.dialog_prompt));
        assertEquals(1, Constant.agreeList.size());
        assertEquals(BOB, Constant.agreeList.get(0).getFriendUserName());
    }

    @Test
    public void familyScreenTakesLocationEventsFirst() {
        FamilyActivity family = launch(FamilyActivity.class, new Intent(app, FamilyActivity.class));
        push("TITLT_FRIEND_LOCATION_REQUEST", BOB);
        // With the family screen in front, the request shows exactly once, and that dialog's base
        // context is the family activity rather than home.
        assertEquals(Collections.singletonList("您的好友" + BOB + "请求查看您的位置"), shown(R.id.tv_add_friend_result));
        assertSame(family, ((ContextWrapper) dialog().getContext()).getBaseContext());
    }

    @Test
    public void messagesThatDoNotParseShowRefusalsOrNothing() {
        // Messages without the comma and status suffix come out as refusals and add nothing to
        // agreeList. Below, an empty message, an unknown title or a null title shows no new dialog
        // at all.
        push("TITLE_ACCEPT_FRIEND_REQUEST", BOB);
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "13800000003");
        assertEquals(Arrays.asList(BOB + "拒绝您的位置查看申请", "13800000003拒绝您的位置查看申请"), shown(R.id.dialog_prompt));
        assertTrue(Constant.agreeList.isEmpty());
        Dialog last = ShadowDialog.getLatestDialog();
        push("TITLE_ADD_FRIEND", "");
        push("TITLE_UNKNOWN", BOB);
        push(null, BOB);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** HH:mm minutes from now, after waiting out the end of the current minute. */
    private static String minute(int fromNow) throws InterruptedException {
        // This is the milliseconds left in the current minute. Under five seconds, the call sleeps
        // into the next minute so the formatted time and the reminder check fall in the same
        // minute. For example, at 12:00:57.000 left is 3000, so minute(0) sleeps and returns
        // 12:01.
        long left = 60_000 - System.currentTimeMillis() % 60_000;
        if (left < 5_000) {
            Thread.sleep(left);
        }
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromNow * 60_000L));
    }

    @Test
    public void dueReminderTimesShowOnHome() throws InterruptedException {
        String now = minute(0);
        // The water list holds the previous minute and the current one, with a space after the
        // comma, and only the current entry is expected to show.
        SPUtils.setParam("water_remind_time", minute(-1) + ", " + now);
        SPUtils.setParam("medicine_remind_time", now);
        Robolectric.buildService(TimeService.class).create().destroy();
        assertEquals(Arrays.asList("喝水提醒", "吃药提醒"), shown(R.id.dialog_title));
        assertEquals(Arrays.asList("您设置" + now + "的喝水提醒时间已到", "您设置" + now + "的吃药提醒时间已到"), shown(R.id.dialog_prompt));
    }

    @Test
    public void reminderTimesNotDuePostNothing() throws InterruptedException {
        // One minute ahead and one behind: neither matches the current minute, so no dialog is
        // expected.
        SPUtils.setParam("water_remind_time", minute(1) + "," + minute(-1));
        Robolectric.buildService(TimeService.class).create().destroy();
        assertEquals(Collections.emptyList(), shown(R.id.dialog_title));
    }
}
