/*
 * Shows a school's coaches, SchoolModule.CoachsBean items from the inherited mData, as rows with
 * photo, name, teaching permit, star rating and experience text. onCreateViewHolder inflates each
 * row, and the CoachVH constructor binds its views before onBindViewHolder fills them. A tap on a
 * row hands its position and the coach's number to the item click listener, when one is set.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.util.widget.RatingBarView;

public class SubscribeCoachAdapter extends BaseRVAdapter<SubscribeCoachAdapter.CoachVH, SchoolModule.CoachsBean> {
    @Override
    public CoachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_coach, parent, false);
        return new CoachVH(view);
    }

    @Override
    public void onBindViewHolder(final CoachVH holder,final int position) {
        final SchoolModule.CoachsBean bean = mData.get(position);
        // Only a null photo falls back to the default avatar here. An empty string is still passed
        // to the image loader, together with the default avatar resource.
        if (bean.getPhoto() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), holder.mSchoolCoachHead, bean.getPhoto(), R.drawable.coach_avatar_default);
        } else {
            holder.mSchoolCoachHead.setImageResource(R.drawable.coach_avatar_default);
        }
        holder.mSchoolCoachName.setText(bean.getName());
        holder.mSchoolCoachTeachPermitted.setText(bean.getTeachPermitted());
        // The overall score goes straight to the custom star widget's setStar, with no cast.
        holder.mSchoolCoachStar.setStar(bean.getOverall());
        // Joins the teaching years and lesson count on two lines, with the 年 and 次 units. For
        // example, 5 and 120 give "5年\n120次".
        holder.mSchoolCoachDes.setText(bean.getTeachDate() + "年\n" + bean.getTeachTimes() + "次");
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is captured at binding time, so the reported coach number belongs to
                    // the row as it was bound.
                    mOnItemClickListener.onItemClick(position, bean.getCoachNum());
                }
            });
    }

    static class CoachVH extends RecyclerView.ViewHolder {
        @BindView(R.id.school_coach_head)
        ImageView mSchoolCoachHead;
        @BindView(R.id.school_coach_name)
        TextView mSchoolCoachName;
        @BindView(R.id.school_coach_star)
        RatingBarView mSchoolCoachStar;
        @BindView(R.id.school_coach_des)
        TextView mSchoolCoachDes;
        @BindView(R.id.school_coach_btn)
        ImageView mSchoolCoachBtn;
        @BindView(R.id.school_coach_teachPermitted)
        TextView mSchoolCoachTeachPermitted;

        public CoachVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
