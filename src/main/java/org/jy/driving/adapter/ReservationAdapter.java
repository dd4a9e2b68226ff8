/*
 * Lists ReservationModule slots as RecyclerView rows and keeps one row marked as selected.
 * selectPosition is the shared state. onBindViewHolder draws the selected icon only on the row
 * whose position equals it. A tap on a row updates it and rebinds every row, so the old mark
 * disappears.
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

import org.jy.driving.R;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.util.LogUtil;

public class ReservationAdapter extends BaseRVAdapter<ReservationAdapter.ReservationViewHolder, ReservationModule> {

	//记录选中的位置
	private int selectPosition = 0;

	@Override
	public ReservationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation, parent, false);
		return new ReservationViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ReservationViewHolder holder, final int position) {
		final ReservationModule dataBean = mData.get(position);

		holder.mReserveItemCoach.setText(dataBean.getCoachName());
		holder.mReserveItemComplete.setText("已约" + dataBean.getSubPlaces() + "个名额");
		holder.mReserveItemPlaces.setText("剩余" + dataBean.getPlaces() + "个名额");
		// Both branches set an image, so a recycled holder never keeps the previous row's mark.
		if (position == selectPosition) {
			holder.mReserveItemSelect.setImageResource(R.drawable.reservation_selected);
		} else {
			holder.mReserveItemSelect.setImageResource(R.drawable.reservation_no_selected);
		}
		holder.mReserveItemNumber.setText("车牌：" + dataBean.getLicnum());
		holder.mReserveItemLesson.setText("课程时间：" + dataBean.getScheduledate() + " " + dataBean.getTimes());
		holder.mReserveItemContent.setText("课程内容：" + dataBean.getProjectName());

		if (mOnItemClickListener != null) {
			// 点击回调
			holder.itemView.setOnClickListener(v -> {
				// The listener hears of the tap before the mark moves. The position is the one
				// from the bind that installed this lambda.
				mOnItemClickListener.onItemClick(position, dataBean.getId());

				//更新位置
				selectPosition = position;
				// A full rebind is needed because the row that lost the mark must redraw too.
				notifyDataSetChanged();

				LogUtil.d("position", "" + selectPosition);

			});
		}
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * Only stores the value. Rows show it the next time they are bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	static class ReservationViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.reserve_item_coach)
		TextView mReserveItemCoach;
		@BindView(R.id.reserve_item_places)
		TextView mReserveItemPlaces;
		@BindView(R.id.reserve_item_select)
		ImageView mReserveItemSelect;
		@BindView(R.id.reserve_item_number)
		TextView mReserveItemNumber;
		@BindView(R.id.reserve_item_lesson)
		TextView mReserveItemLesson;
		@BindView(R.id.reserve_item_content)
		TextView mReserveItemContent;
		@BindView(R.id.reserve_item_complete)
		TextView mReserveItemComplete;

		public ReservationViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}
}
