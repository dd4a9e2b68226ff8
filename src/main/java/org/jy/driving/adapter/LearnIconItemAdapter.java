/*
 * Shows a list of image names as picture cells, loading each one from the app's assets under a
 * fixed folder with a .webp suffix. LearnIconAdapter fills one of these for each row's preview
 * grid.
 */
package org.jy.driving.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.util.ImageAssetsUtil;

public class LearnIconItemAdapter extends BaseRVAdapter<LearnIconItemAdapter.LearnIconItemVH, String> {
    @Override
    public LearnIconItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_learn_icon, viewGroup, false);
        LearnIconItemVH learnIconItemVH = new LearnIconItemVH(view);
        return learnIconItemVH;
    }

    @Override
    public void onBindViewHolder(@NonNull LearnIconItemVH learnIconItemVH, int position) {
        // The name becomes an asset path, so "x" loads "webp_v2/x.webp".
        ImageAssetsUtil.loadAssetsImg(learnIconItemVH.mLearnIconItemItemImg, "webp_v2/" + mData.get(position) + ".webp");

        if (mOnItemClickListener != null) {
            // The position is captured at bind time and passed on as the clicked index.
            learnIconItemVH.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the cells at four, one row of the outer four-column grid. Two names show 2 cells,
        // and seven names show 4.
        return mData.size() > 3 ? 4 : mData.size();
    }

    static class LearnIconItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.learn_icon_item_item_img)
        ImageView mLearnIconItemItemImg;

        public LearnIconItemVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
