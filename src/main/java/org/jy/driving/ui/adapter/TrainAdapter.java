/*
 * Displays String titles paired with drawable resource ids from a separate array, one row per
 * title, and passes the clicked position to the shared listener. Titles come from mData and
 * pictures from imgs, both read at the same position.
 */
package org.jy.driving.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;

public class TrainAdapter extends BaseRVAdapter<TrainAdapter.TrainVH, String> {
    static class TrainVH extends RecyclerView.ViewHolder {
        @BindView(R.id.train_item_tv)
        TextView mTrainItemTv;
        @BindView(R.id.train_item_img)
        ImageView mTrainItemImg;

        public TrainVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set through setImgs before any row is bound and must hold at least as many entries
     * as mData; otherwise binding throws NullPointerException or ArrayIndexOutOfBoundsException.
     */
    private int[] imgs;

    @Override
    public int getItemCount() {
        // The count follows mData only and does not depend on imgs.
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(TrainVH holder, final int position) {
        // imgs[position] pairs with mData.get(position): index 2 shows the third drawable beside
        // the third title.
        holder.mTrainItemImg.setImageResource(imgs[position]);
        holder.mTrainItemTv.setText(mData.get(position));
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public TrainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train, parent, false);
        TrainVH holder = new TrainVH(itemView);
        return holder;
    }

    /**
     * Keeps the caller's array reference without copying it, so later edits to that array appear
     * on the next bind.
     */
    public void setImgs(int[] imgs) {
        this.imgs = imgs;
    }
}
