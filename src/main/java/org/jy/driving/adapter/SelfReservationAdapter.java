/*
 * Shows a learner's coach reservations in a RecyclerView, one row per SelfReservationModule in the
 * inherited mData. onCreateViewHolder inflates a row, and the holder's constructor binds its
 * views. onBindViewHolder fills the row with the coach photo, name, rating, phone and schedule
 * text. The adapter-wide classStatus, set through setClassStatus, chooses which action the row
 * button offers; that choice is stored per holder in clickStatus, so a button click reports it
 * along with the reservation and evaluation ids. Taps on the phone area go to a separate
 * OnItemTelListener.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SelfReservationModule;

public class SelfReservationAdapter extends BaseRVAdapter<SelfReservationAdapter.SelfReservationVH, SelfReservationModule> {

    /**
     * Selects the button mode for every row. 0 offers cancel when the item allows it, 1 offers
     * review actions, and any other value leaves the button bar and clickStatus as they were.
     */
    private int classStatus = 0;

    /**
     * Optional. When it is null, binding attaches no phone click handler.
     */
    protected OnItemTelListener mOnItemTelListener;

    @Override
    public SelfReservationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_reservation, parent, false);
        return new SelfReservationVH(view);
    }


    @Override
    public void onBindViewHolder(final SelfReservationVH holder, final int position) {
        final SelfReservationModule dataBean = mData.get(position);
        // Both null and empty photo strings skip loading and show the default avatar instead.
        if (dataBean.getPhoto() != null && !dataBean.getPhoto().isEmpty()){
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(), holder.mReservationItemHead, dataBean.getPhoto(), R.drawable.coach_avatar_default);
        } else {
            holder.mReservationItemHead.setImageResource(R.drawable.coach_avatar_default);
        }
        holder.mReservationItemName.setText(dataBean.getCoachName());
        // The overall score is cast because RatingBar.setRating takes a float.
        holder.mReservationItemStar.setRating((float) dataBean.getOverall());
        holder.mReservationItemPhone.setText(dataBean.getMobile());
        if (mOnItemTelListener != null)
            holder.mReservationItemTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and dataBean are captured at binding time, so a tap reports the
                    // mobile number of the item this row was bound to.
                    mOnItemTelListener.onItemTel(position, dataBean.getMobile());
                }
            });
        // The course text has two lines: date and time slot joined by a space, then the schedule
        // name. For example, date D, times T and name N give "D T\nN".
        holder.mReservationItemCourse.setText(dataBean.getScheduleDate() + " " + dataBean.getTimes() + "\n" + dataBean.getScheduleName());

        switch (classStatus) {
            case 0:
                if (dataBean.isCancelButton()) {//取消
                    holder.mReservationItemBar.setVisibility(View.VISIBLE);
                    holder.mReservationItemCancel.setBackgroundResource(R.drawable.solid_radius);
                    holder.mReservationItemCancel.setText("取消");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
                    // clickStatus 0 marks the button as cancel. When the item has no cancel
                    // button, the bar is hidden and clickStatus keeps its earlier value.
                    holder.clickStatus = 0;
                } else
                    holder.mReservationItemBar.setVisibility(View.GONE);
                break;
            // In mode 1 the bar is always visible. An evaluated item gets a transparent button for
            // viewing its review (clickStatus 1); any other item gets the filled button for
            // writing one (clickStatus 2).
            case 1:
                holder.mReservationItemBar.setVisibility(View.VISIBLE);
                if (dataBean.isEvaluated()) { //已评论
                    holder.mReservationItemCancel.setBackgroundResource(R.color.transparent);
                    holder.mReservationItemCancel.setText("查看点评");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre));
                    holder.clickStatus = 1;
                } else {//未评论
                    holder.mReservationItemCancel.setBackgroundResource(R.drawable.solid_radius);
                    holder.mReservationItemCancel.setText("点评");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
                    holder.clickStatus = 2;
                }
                break;
            default:
                break;
        }

        if (mOnItemClickListener != null)
            holder.mReservationItemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.clickStatus is read when the click happens, not at binding, so the
                    // listener gets the mode last set on this holder. The id and evaluate id are
                    // read from mData at the captured position.
                    mOnItemClickListener.onItemClick(position, holder.clickStatus, mData.get(position).getId(), mData.get(position).getEvaluateId());
                }
            });
    }

    /**
     * Only rows bound after this call use the new mode; rows already bound keep their look until
     * they are bound again.
     */
    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    static class SelfReservationVH extends RecyclerView.ViewHolder {
        @BindView(R.id.reservation_item_head)
        ImageView mReservationItemHead;
        @BindView(R.id.reservation_item_name)
        TextView mReservationItemName;
        @BindView(R.id.reservation_item_star)
        RatingBar mReservationItemStar;
        @BindView(R.id.reservation_item_status)
        TextView mReservationItemStatus;
        @BindView(R.id.reservation_item_phone)
        TextView mReservationItemPhone;
        @BindView(R.id.reservation_item_course)
        TextView mReservationItemCourse;
        @BindView(R.id.reservation_item_cancel)
        Button mReservationItemCancel;
        @BindView(R.id.reservation_item_bar)
        LinearLayout mReservationItemBar;
        @BindView(R.id.reservation_item_tel)
        LinearLayout mReservationItemTel;
        /**
         * Stays -1 until a binding sets 0, 1 or 2. It is passed as the second argument to
         * onItemClick.
         */
        private int clickStatus = -1;

        public SelfReservationVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. This must happen here, before
            // onBindViewHolder touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set this before rows are bound, because the phone handler is attached only during binding.
     */
    public void setOnItemTelListener(OnItemTelListener mOnItemTelListener) {
        this.mOnItemTelListener = mOnItemTelListener;
    }

    /**
     * Callback for taps on a row's phone area. When it is called from onBindViewHolder, extra
     * holds only the mobile number.
     */
    public interface OnItemTelListener {
        void onItemTel(int position, Object... extra);
    }
}
