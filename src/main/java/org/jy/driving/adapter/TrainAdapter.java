/*
 * Shows one row per string in mData and forwards row clicks to mOnItemClickListener. Each row
 * pairs the text at a position with the drawable id at the same index in imgs. setImgs must be
 * called before rows bind, with at least as many ids as there are strings.
 */
package org.jy.driving.adapter;

import android.support.annotation.NonNull;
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

    private int [] imgs;

    @NonNull
    @Override
    public TrainVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train, parent, false);
        return new TrainVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainVH holder, int position) {
        // One index serves both arrays, so imgs[2] is shown beside mData.get(2).
        holder.mTrainItemImg.setImageResource(imgs[position]);
        holder.mTrainItemTv.setText(mData.get(position));
        // When no listener is set, no click handler is attached here.
        if (mOnItemClickListener!=null) {
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    static class TrainVH extends RecyclerView.ViewHolder {
        @BindView(R.id.train_item_img)
        ImageView mTrainItemImg;
        @BindView(R.id.train_item_tv)
        TextView mTrainItemTv;
        public TrainVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setImgs(int[] imgs) {
        this.imgs = imgs;
    }
}
