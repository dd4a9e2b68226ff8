/*
 * Lists a school's coaches, inflating item_school_coach and filling each row with an avatar, name,
 * star rating and a two-line description from the entry. The avatar is loaded from the photo URL
 * with the default avatar drawable passed to the loader. When there is no photo, the avatar is set
 * to that default directly. A set click listener receives the row position and the coach number.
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

/**
 * 教练列表适配器
 */

public class CoachAdapter extends BaseRVAdapter<CoachAdapter.CoachVH, SchoolModule.CoachsBean> {
    @Override
    public CoachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_coach, parent, false);
        return new CoachVH(view);
    }

    @Override
    public void onBindViewHolder(CoachVH holder, int position) {
        final SchoolModule.CoachsBean bean = mData.get(position);
        // Without a photo nothing loads, so the default avatar is set directly.
        if (bean.getPhoto() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), holder.mSchoolCoachHead, bean.getPhoto(), R.drawable.coach_avatar_default);
        } else {
            holder.mSchoolCoachHead.setImageResource(R.drawable.coach_avatar_default);
        }
        holder.mSchoolCoachName.setText(bean.getName());
        // The entry's overall value goes straight to the rating view with no conversion.
        holder.mSchoolCoachStar.setStar(bean.getOverall());
        // The getTeachPermitted value fills the first line, and getTeachDate followed by 年 fills
        // the second; values X and 5 show as X, a line break, then 5年.
        holder.mSchoolCoachDes.setText(bean.getTeachPermitted() + "\n" + bean.getTeachDate() + "年");
        if (mOnItemClickListener != null) {
            // The listener receives the coach number rather than a row value, and can use it to
            // look up that coach.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position, bean.getCoachNum()));
        }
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

        public CoachVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
