/*
 * Read-only holder for the my-bookings overview: a missed-appointment tip, the cancel notice in
 * hours, and a per-date lesson count in each ListBean.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 功能：我的预约(按日期)的实体bean
 */
public class SubscribeListDateModule extends CommonModule {

    /**
     * breakTimesTips : 爽约提示，可为空
     * cancelHours : 2 (需提前几小时取消)
     * list : [{"subscribe_date":"2018-05-01","count":2}]
     */

    private String breakTimesTips;
    private int cancelHours;
    private List<ListBean> list;

    public String getBreakTimesTips() {
        return breakTimesTips;
    }

    public int getCancelHours() {
        return cancelHours;
    }

    /**
     * Returns the list object itself, not a copy. It is null, not empty, if it was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static, so instances can be made without an outer SubscribeListDateModule; subscribe_date
     * keeps its underscore name in both field and getter.
     */
    public static class ListBean {
        /**
         * subscribe_date : 2018-05-01
         * count : 2 (当天课程数)
         */

        private String subscribe_date;
        private int count;

        public String getSubscribe_date() {
            return subscribe_date;
        }

        public int getCount() {
            return count;
        }
    }
}
