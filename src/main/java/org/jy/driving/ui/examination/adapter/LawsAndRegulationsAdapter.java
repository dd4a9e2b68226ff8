/*
 * Shows one category's topic names in a ListView. The owner sets the names and the finished course
 * ids. getView then derives each row's course id from the category's first id plus the row
 * position, shows the finished mark when that id is among the finished ids, and on a tap starts
 * WebViewActivity with that id and the title. Neither setter refreshes the list, so the owner must
 * call notifyDataSetChanged after them.
 */
package org.jy.driving.ui.examination.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.jy.driving.R;
import org.jy.driving.ui.examination.WebViewActivity;

/**
 * The topics of one knowledge category (1 to 7, as LawsAndRegulationsActivity numbers them). The
 * topics are courses 1 to 35 in the order the seven lists give them, each with the study time
 * WebViewActivity requires for its id; a row opens its course there and is marked when the
 * server counts the course as finished.
 */
public class LawsAndRegulationsAdapter extends BaseAdapter {
    /** Course id of the first topic of categories 1 to 7 (index 0 unused). */
    private static final int[] FIRST_COURSE_ID = {0, 1, 9, 15, 19, 20, 22, 33};

    private final Activity mActivity;
    /**
     * Indexes FIRST_COURSE_ID, so it must lie between 1 and 7. A value above 7 throws
     * ArrayIndexOutOfBoundsException in courseId.
     */
    private final int mType;
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Starts empty, so before setIds is called no row shows the finished mark.
     */
    private String[] mIds = new String[0];

    public LawsAndRegulationsAdapter(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    /** The topic names of the category, in their course order. */
    public void setList(ArrayList<String> list) {
        // Stores the list itself, not a copy. It must not be null, since getCount calls size on
        // it.
        mList = list;
    }

    /** Ids of the courses the user has finished. */
    public void setIds(String[] ids) {
        // Must not be null, because getView wraps it with Arrays.asList. An empty array marks no
        // row.
        mIds = ids;
    }

    private int courseId(int position) {
        // Example: category 3, third row (position 2) gives 15 + 2 = 17.
        return FIRST_COURSE_ID[mType] + position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the course id, so ListView item-click callbacks receive the course id rather
        // than the position.
        return courseId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listener and mark, which is why both are set again below on
        // every call.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_laws_and_regulations, parent, false);
        }
        // Computed once and captured as a final value so the click lambda opens this row's course
        // even after the row is recycled.
        final int courseId = courseId(position);
        final String title = mList.get(position);
        ((TextView) convertView.findViewById(R.id.law_name)).setText(title);
        // Matches by string, so finished ids must look exactly like String.valueOf output, e.g.
        // "17" with no spaces. VISIBLE and GONE are both set so a recycled row never keeps a stale
        // mark.
        convertView.findViewById(R.id.law_finished).setVisibility(
                Arrays.asList(mIds).contains(String.valueOf(courseId)) ? View.VISIBLE : View.GONE);
        // Replaced on every bind, so a reused row view always opens the course it currently shows.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("title", title);
            mActivity.startActivity(intent);
        });
        return convertView;
    }
}
