/*
 * Turns OrderModule entries into RecyclerView rows. Each row shows a header, a collapsible detail
 * bar and a comment button. onBindViewHolder fills an OrderVH from mData at the given position.
 * The arrow's rotation is the only record of whether a row is expanded.
 */
package org.jy.driving.adapter;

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
import org.jy.driving.module.db_module.OrderModule;

public class OrderAdapter extends BaseRVAdapter<OrderAdapter.OrderVH, OrderModule> {

	@Override
	public OrderVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
		return new OrderVH(view);
	}

	@Override
	public void onBindViewHolder(OrderVH holder, final int position) {
		final OrderModule dataBean = mData.get(position);

		// 评论状态处理
		if (dataBean.getEvaluated() == 1) {
			holder.mOrderItemFinish.setVisibility(View.VISIBLE);
			holder.mOrderItemComment.setVisibility(View.GONE);
		} else {
			holder.mOrderItemFinish.setVisibility(View.GONE);
			holder.mOrderItemComment.setVisibility(View.VISIBLE);
		}
		// 订单项头部视图
		holder.mOrderItemId.setText("");
		holder.mOrderItemId.setText(R.string.order_text);
		// Appends the part after the first underscore, so "A_1024_x" gives "1024". An id with no
		// underscore has no element 1 and throws ArrayIndexOutOfBoundsException.
		holder.mOrderItemId.append(dataBean.getOrderId().split("_")[1]);
		holder.mOrderItemUp.setText(
				"￥" + dataBean.getFee() + "\n" + dataBean.getProjectName());

		// 订单项中部数据内容
		String payType = "";
		// Codes 1 to 4 each pick a label. Any other code leaves payType empty, so the first line
		// of the detail text is blank.
		switch (dataBean.getPayType()) {
			case 1:
				payType = "学员卡";
				break;
			case 2:
				payType = "现金";
				break;
			case 3:
				payType = "微信";
				break;
			case 4:
				payType = "支付宝";
				break;
		}
		holder.mOrderItemDown.setText(payType + "\n" + dataBean.getPayTime() + "\n" + dataBean
				.getStudyTime() + "\n" + dataBean.getRecordId() + "\n" + dataBean.getCoachName()
				+ "\n" + dataBean.getLicnum());
		// 可折叠
		holder.mOrderItemImg.setOnClickListener(v -> {
			// Rotation 0 means collapsed. The first tap shows the detail bar and turns the arrow
			// 180 degrees; the next tap reverses both.
			if (holder.mOrderItemImg.getRotation() == 0) {
				holder.mOrderItemDownBar.setVisibility(View.VISIBLE);
				holder.mOrderItemImg.setRotation(180f);
			} else {
				holder.mOrderItemDownBar.setVisibility(View.GONE);
				holder.mOrderItemImg.setRotation(0f);
			}
		});

		// The listener is checked at bind time, so one set later reaches a row only when that row
		// is bound again. The callback gets the full order id, not the trimmed part shown in the
		// header.
		if (mOnItemClickListener != null) {

			holder.mOrderItemComment.setOnClickListener(v -> {
				mOnItemClickListener.onItemClick(position, dataBean.getOrderId());
			});

		}
	}

	static class OrderVH extends RecyclerView.ViewHolder {
		@BindView(R.id.order_item_finish)
		ImageView mOrderItemFinish;
		@BindView(R.id.order_item_id)
		TextView mOrderItemId;
		@BindView(R.id.order_item_comment)
		LinearLayout mOrderItemComment;
		@BindView(R.id.order_item_up)
		TextView mOrderItemUp;
		@BindView(R.id.order_item_img)
		ImageView mOrderItemImg;
		@BindView(R.id.order_item_down)
		TextView mOrderItemDown;
		@BindView(R.id.order_item_down_bar)
		LinearLayout mOrderItemDownBar;

		public OrderVH(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);

		}

	}

}
