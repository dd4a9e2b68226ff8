/*
 * Connects each @BindView field of ReservationFragment to its view in the inflated layout and
 * clears those fields again. The constructor looks up every id in source; the quoted field name is
 * used in ButterKnife's error when a view is missing or has another type. unbind then nulls the
 * same fields and drops the target.
 */
package org.jy.driving.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.lanlenex.driving.R;

public class ReservationFragment_ViewBinding implements Unbinder {
    private ReservationFragment target;

    @UiThread
    public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
        this.target = target;

        target.mFmTitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'mFmTitle'", TextView.class);
        target.mReservationDate = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.reservation_date, "field 'mReservationDate'", TabLayout.class);
        target.mReservationSubject = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.reservation_subject, "field 'mReservationSubject'", TabLayout.class);
        target.mReservationRv = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.reservation_rv, "field 'mReservationRv'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.reservation_sw, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
        target.mNoDataLl = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
        target.mNoDataButton = Utils.findRequiredViewAsType(source, R.id.no_data_button, "field 'mNoDataButton'", Button.class);
        target.mReservationBespeak = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.reservation_bespeak, "field 'mReservationBespeak'", TextView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
        target.mNoDataCommon = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReservationFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding stops holding the fragment. The nulling below
        // leaves the fragment with no references to the destroyed views.
        this.target = null;

        target.mFmTitle = null;
        target.mReservationDate = null;
        target.mReservationSubject = null;
        target.mReservationRv = null;
        target.mSwipeRefresh = null;
        target.mNoDataLl = null;
        target.mNoDataButton = null;
        target.mReservationBespeak = null;
        target.mNoDataTv = null;
        target.mNoData = null;
        target.mNoDataCommonButton = null;
        target.mNoDataCommon = null;
    }
}
