/*
 * Lists tags in a RecyclerView followed by one trailing add item, and tracks which tags the user
 * has toggled. mSet holds selected adapter positions, and a click toggles membership. Deselecting
 * a tag whose id is negative removes it and renumbers mSet. Binding colors each tag by that state,
 * and getSelect maps mSet back to TagModule objects.
 */
package org.jy.driving.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.util.DensityUtil;
import org.jy.driving.util.TagsBgUtil;

public class TagsAdapter extends BaseRVAdapter<RecyclerView.ViewHolder, TagModule>{

    private Set<Integer> mSet;

    public TagsAdapter() {
        mSet = new HashSet<>();
        selectData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        View img = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_tag, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Under a FlexboxLayoutManager, equal min and max heights pin the tag row to exactly 33dp.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexBoxLp = (FlexboxLayoutManager.LayoutParams) view.getLayoutParams();
            flexBoxLp.setMaxHeight(DensityUtil.dip2px(parent.getContext(), 33));
            flexBoxLp.setMinHeight(DensityUtil.dip2px(parent.getContext(), 33));
        }

        ViewGroup.LayoutParams imgLp = view.getLayoutParams();
        if (imgLp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexBoxLp = (FlexboxLayoutManager.LayoutParams) view.getLayoutParams();
            flexBoxLp.setMaxHeight(DensityUtil.dip2px(parent.getContext(), 33));
            flexBoxLp.setMinHeight(DensityUtil.dip2px(parent.getContext(), 33));
        }

        return viewType == 1 ? new TagsVH(view) : new TagAddVH(img);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing add position only reports its position to the click listener.
        if (mData==null || position >= mData.size()) {
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(position);
            });
            return;

        } else {
            TagsVH vh = ((TagsVH) holder);
            vh.mTagsTv.setText(mData.get(position).getName());
            holder.itemView.setOnClickListener(v->{
                // Clicking a selected tag deselects it, and clicking an unselected one selects it;
                // both paths redraw the whole list.
                if (mSet.contains(position)) {
                    mSet.remove(position);
                    // Tags with negative ids are dropped from the list once deselected, not just
                    // uncolored.
                    if (mData.get(position).getId()<0) {
                        removeItem(position);
                        // Positions after the removed tag shift down by one, so mSet keeps
                        // pointing at the same tags.
                        Set<Integer> shifted = new HashSet<>();
                        // For example, removing position 2 with mSet {1, 4} yields {1, 3}.
                        for (Integer i : mSet) {
                            shifted.add(i > position ? i - 1 : i);
                        }
                        mSet = shifted;
                    }
                    notifyDataSetChanged();
                } else {
                    mSet.add(position);
                    notifyDataSetChanged();
                }
            });

            // Only a tag that is unselected and has a non-negative id gets the plain look;
            // negative-id tags always show a colored background.
            if (!mSet.contains(position) && mData.get(position).getId()>=0) {
                vh.mTagsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.bar_left));
                vh.mTagsTv.setBackgroundResource(R.drawable.comment_tran);
            } else {
                // Backgrounds cycle by position: with 5 entries in TagsBgUtil.tags, position 7
                // uses index 2.
                vh.mTagsTv.setBackgroundResource(TagsBgUtil.tags[position%TagsBgUtil.tags.length]);
                vh.mTagsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last tag are type 0, the add item; with 3 tags, position 3 is type 0.
        return mData!=null && position >= mData.size() ? 0 : 1;
    }

    private List<TagModule> selectData;

    /**
     * Each call refills and returns the same list object, and its order follows HashSet iteration,
     * not position order.
     */
    public List<TagModule> getSelect() {
        selectData.clear();
        for (Integer i: mSet) {
            selectData.add(mData.get(i));
        }

        return selectData;
    }

    /**
     * The value is stored as a position, so it selects whichever tag sits at that index.
     */
    public void setSelect(int id) {
        mSet.add(id);
    }

    @Override
    public int getItemCount() {
        // Adds one slot beyond the base count for the trailing add item.
        return super.getItemCount()+1;
    }

    static class TagsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tags_tv)
        TextView mTagsTv;
        public TagsVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TagAddVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tags_add)
        ImageView mTagsAdd;

        public TagAddVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private <T extends View> void test(View itemView, int id) {
        itemView.findViewById(id);
    }
}
