/*
 * Supplies rows for a list of Course items, each showing name, description, subject, total time
 * and a thumbnail loaded through ImageCacheManager. getView inflates or reuses a row and gets a
 * ViewHolder cached in the view's tag. It then fills the holder from the course at that position
 * and installs a click handler that passes the course's file path and id to the hosting
 * MainActivity. The list starts empty and is replaced wholesale by setList.
 */
package org.jy.driving.ui.examination.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.base.cache.ImageCacheManager;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.ui.examination.bean.Course;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.ConfigManager;

public class SubjectTwoAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<Course> mCourses;
    private Drawable mDefaultDrawable;

    public SubjectTwoAdapter(Activity activity) {
        this.mActivity = activity;
        mCourses = new ArrayList<>();
        mDefaultDrawable = activity.getResources().getDrawable(R.mipmap.icon_defout_img);
    }

    /**
     * The holder lives in the view's tag, so a recycled row reuses its looked-up views and keeps
     * its last image request.
     */
    private ViewHolder getViewHolder(View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public int getCount() {
        return mCourses.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout params are not applied.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_subject_two, null);
        }

        ViewHolder holder = getViewHolder(convertView);

        Course course = mCourses.get(position);

        convertView.setOnClickListener(v -> {
            // The cast needs the adapter's activity to be a MainActivity at click time. An
            // isEnough of 1 opens the check-time dialog; any other value goes to testLogin, both
            // with the course's file path and id.
            if (ConfigManager.getUser().getIsEnough() == 1) {
                ((MainActivity) mActivity).showCheckTimeDialog(course.getFilePath(), course.getId());
            } else {
                ((MainActivity) mActivity).testLogin(course.getFilePath(), course.getId());

            }
        });

        holder.mCourseName.setText(course.getName());
        holder.mCourseDetail.setText(course.getDescribe());

        // Subject and total time are numbers, turned into strings so setText treats them as text.
        holder.mCourseComment.setText(String.valueOf(course.getSubject()));
        holder.mCourseSee.setText(String.valueOf(course.getTotalTime()));

        // 图片显示
        if (!StringUtils.isEmpty(course.getThumb())) {
            // A row with a thumbnail URL starts a load and keeps its container in the holder, so a
            // later bind without a URL can cancel it.
            holder.mCourseImg.setTag(course.getThumb());
            holder.imageRequest = ImageCacheManager.loadImage(course.getThumb(),
                    ImageCacheManager.getImageListener(course.getThumb(), holder.mCourseImg, mDefaultDrawable));
        } else {
            // With no URL, any pending request left from this recycled row's previous course is
            // cancelled. The tag is cleared so the row shows only the default drawable.
            if (holder.imageRequest != null) {
                holder.imageRequest.cancelRequest();
                holder.imageRequest = null;
            }
            holder.mCourseImg.setTag(null);
            holder.mCourseImg.setImageDrawable(mDefaultDrawable);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.course_img)
        ImageView mCourseImg;
        @BindView(R.id.course_detail)
        TextView mCourseDetail;
        @BindView(R.id.course_comment)
        TextView mCourseComment;
        @BindView(R.id.course_name)
        TextView mCourseName;
        @BindView(R.id.course_see)
        TextView mCourseSee;
        public ImageLoader.ImageContainer imageRequest;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The list is stored, not copied; callers must call notifyDataSetChanged afterwards for the
     * list to redraw.
     */
    public void setList(ArrayList<Course> mCourses) {
        this.mCourses = mCourses;
    }
}
