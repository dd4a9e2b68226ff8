/*
 * Shows each RegionModule's name as a RecyclerView row. When a listener is set, a tap reports the
 * region's position, its name and its id as text.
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
import org.jy.driving.module.db_module.RegionModule;

public class RegionAdapter extends BaseRVAdapter<RegionAdapter.RegionVH, RegionModule> {

	@Override
	public RegionVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
		return new RegionVH(view);
	}

	@Override
	public void onBindViewHolder(RegionVH holder, final int position) {
		RegionModule dataBean = mData.get(position);
		holder.mCityItemName.setText(dataBean.getName());

		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(v -> {
				// A negative id is sent as an empty string, so -1 gives "" and 12 gives "12". The
				// position and dataBean are those of the bind that set this listener.
				mOnItemClickListener.onItemClick(position,
						dataBean.getName(), dataBean.getId() < 0 ? "" : String.valueOf(dataBean.getId()));
			});
		}
	}

	static class RegionVH extends RecyclerView.ViewHolder {
		@BindView(R.id.city_item_name)
		TextView mCityItemName;

		public RegionVH(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}
}
