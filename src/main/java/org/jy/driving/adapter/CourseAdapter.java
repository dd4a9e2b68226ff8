/*
 * Lists courses, one row per item in the base adapter's data list, with the project name, a
 * coloured status label, three hour figures and study-time records. The records area is hidden
 * when there are no records and lists all of them when there are one or two. With three or more,
 * it shows the first two plus an arrow that toggles the full list. The arrow's rotation holds the
 * expanded state, and each click rebuilds the text from the item's record list.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CourseModule;

/**
 * description : 课程Adapter
 */

public class CourseAdapter extends BaseRVAdapter<CourseAdapter.CourseVH, CourseModule> {
    @Override
    public CourseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseVH(view);
    }

    @Override
    public void onBindViewHolder(CourseVH holder, int position) {
        final CourseModule dataBean = mData.get(position);
        holder.mCourseItemProjectName.setText(dataBean.getProject_name());
        // Status 0 and status 1 share one colour and differ only in their label, and status 2 uses
        // another colour. Any other value leaves the text and colour from the holder's previous
        // bind.
        switch (dataBean.getStatus()){
            case 0:
                holder.mCourseItemStatus.setText("未完成");
                holder.mCourseItemStatus.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre));
                break;
            case 1:
                holder.mCourseItemStatus.setText("待完成");
                holder.mCourseItemStatus.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre));
                break;
            case 2:
                holder.mCourseItemStatus.setText("已完成");
                holder.mCourseItemStatus.setTextColor(ContextCompat.getColor(BaseApplication.getInstance() ,R.color.bar_left));
                break;
        }
        // Builds three lines, each figure followed by the same hour unit; for example, 4, 2 and 1
        // give "4 小时", "2 小时" and "1 小时" on separate lines.
        holder.mCourseItemTime.setText(dataBean.getClass_hour() + " 小时\n" + dataBean.getMileage() + " 小时\n" + dataBean.getValidtime() + " 小时");
        // With one or two records, all of them are listed, separated by newlines with none after
        // the last. The arrow is hidden because nothing is cut off.
        if (dataBean.getClass_record().size() > 0 && dataBean.getClass_record().size() < 3) {
            holder.mCourseItemRecord.setVisibility(View.VISIBLE);
            holder.mCourseItemRecordMore.setVisibility(View.GONE);
            holder.mCourseItemRecordTv.setText("");
            for (int i = 0; i < dataBean.getClass_record().size(); i++) {
                holder.mCourseItemRecordTv.append(dataBean.getClass_record().get(i).getStudyTime());
                if (i!=dataBean.getClass_record().size()-1){
                    holder.mCourseItemRecordTv.append("\n");
                }
            }

        } else if (dataBean.getClass_record().size() > 2) {
            holder.mCourseItemRecord.setVisibility(View.VISIBLE);
            holder.mCourseItemRecordTv.setText("");
            // With three or more records, only the first two are listed, joined by a single
            // newline.
            for (int i = 0; i < 2; i++) {
                holder.mCourseItemRecordTv.append(dataBean.getClass_record().get(i).getStudyTime());
                if (i!=1){
                    holder.mCourseItemRecordTv.append("\n");
                }
            }
            // The arrow is shown only when more than two records exist.
            holder.mCourseItemRecordMore.setVisibility(View.VISIBLE);
        }else if (dataBean.getClass_record().size() < 1){
            holder.mCourseItemRecord.setVisibility(View.GONE);
        }
        // Rotation 180 means expanded. A click at 180 collapses to the first two records and
        // resets the rotation to 0, and any other rotation lists every record and sets it to 180.
        // The text is cleared first so that each click rebuilds it rather than adding to it.
        holder.mCourseItemRecordMore.setOnClickListener(view -> {
            holder.mCourseItemRecordTv.setText("");
            if (holder.mCourseItemRecordMore.getRotation()==180){
                for (int i = 0; i < 2; i++) {
                    holder.mCourseItemRecordTv.append(dataBean.getClass_record().get(i).getStudyTime());
                    if (i!=1){
                        holder.mCourseItemRecordTv.append("\n");
                    }
                }
                holder.mCourseItemRecordMore.setRotation(0);
            }else {
                for (int i = 0; i < dataBean.getClass_record().size(); i++) {
                    holder.mCourseItemRecordTv.append(dataBean.getClass_record().get(i).getStudyTime());
                    if (i!=dataBean.getClass_record().size()-1){
                        holder.mCourseItemRecordTv.append("\n");
                    }
                }
                holder.mCourseItemRecordMore.setRotation(180);
            }

        });
    }

    static class CourseVH extends RecyclerView.ViewHolder {
        @BindView(R.id.course_item_project_name)
        TextView mCourseItemProjectName;
        @BindView(R.id.course_item_status)
        TextView mCourseItemStatus;
        @BindView(R.id.course_item_time)
        TextView mCourseItemTime;
        @BindView(R.id.course_item_record_tv)
        TextView mCourseItemRecordTv;
        @BindView(R.id.course_item_record_more)
        ImageView mCourseItemRecordMore;
        @BindView(R.id.course_item_record)
        LinearLayout mCourseItemRecord;

        public CourseVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
