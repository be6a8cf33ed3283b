/*
 * Gson-mapped reply of friend/query. The friends of one page sit in pageInfo.list as ListBean
 * rows.
 */
package com.hc.friendtrack.net.res;

import java.io.Serializable;
import java.util.List;

public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable so that JumpUtils.goFamilyLocation can put a row into an Intent extra. The
         * public no-argument constructor lets the row be built empty, as for the message cell of
         * HomeFamilyAdapter.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String friendUsername;
            private String friendRequestId;

            public ListBean() {
            }

            public String getId() {
                return id;
            }

            public String getFriendUsername() {
                return friendUsername;
            }

            public String getFriendRequestId() {
                return friendRequestId;
            }
        }
    }
}
