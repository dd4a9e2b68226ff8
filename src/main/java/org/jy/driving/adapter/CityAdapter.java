/*
 * Lists cities by name, inflating item_city for each holder and filling it from the BaseRVAdapter
 * list. When a listener is set, tapping a row passes it the row's position, the city name and the
 * city id as a string, in that order.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.db_module.CityModule;

/**
 * 城市列表适配器
 */

public class CityAdapter extends BaseRVAdapter<CityAdapter.CityVH, CityModule> {
    @Override
    public CityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new CityVH(view);
    }

    @Override
    public void onBindViewHolder(CityVH holder, int position) {
        final CityModule dataBean = mData.get(position);
        holder.mCityItemName.setText(dataBean.getName());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The id is turned into a string, so a receiver reads objects[0] as the name and
                // objects[1] as the id, both as strings.
                mOnItemClickListener.onItemClick(position, dataBean.getName(), String.valueOf(dataBean.getId()));
            });
        }
    }


    static class CityVH extends RecyclerView.ViewHolder {

        @BindView(R.id.city_item_name)
        TextView mCityItemName;

        public CityVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
