/*
 * Gson-mapped data of the friend/checkSend reply, holding a single int field named check.
 */
package com.hc.friendtrack.net.res;

public class CheckSendFriendRes {
    private int check;

    public int getCheck() {
        return check;
    }
}
