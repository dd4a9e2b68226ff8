/*
 * Binds self-apply order records to list rows. Each row's status label, its visible panel and its
 * fee caption are chosen from the pair payStatus and payType. Both caption lists are read by fixed
 * index inside onBindViewHolder, so reordering them changes what rows show. The cancel, continue
 * and refund buttons report to the base adapter's item-click listener with a negative action code
 * and the order id.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.SelfApplyOrderModule

class ApplyOrderAdapter:BaseRVAdapter<ApplyOrderAdapter.ApplyOrderVH,SelfApplyOrderModule>(){

    /**
     * Fee captions read by index: 0 is an unpaid deposit, 1 an unpaid full total, 2 a paid full
     * total and 3 a paid deposit. For example, payStatus 2 with payType 1 reads index 3.
     */
    val totalStatus: List<String> = arrayListOf("待支付预付定金：","待支付订单总价：","支付订单总价：","支付预定金：")
    /**
     * Status labels read by index: payStatus 1 reads index 3, 2 reads 0, 3 reads 1 and 4 reads 2.
     * The index is not payStatus minus one, so the mapping lives in the when branches below.
     */
    val typeFee: List<String> = arrayListOf("支付成功","报名成功","退款成功","待支付")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyOrderVH {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add the view twice.
        val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_self_apply,parent,false)
        return ApplyOrderVH(view)
    }

    override fun onBindViewHolder(holder: ApplyOrderVH, position: Int) {

        val itemView= holder!!.itemView

        // mData is the list held by BaseRVAdapter; position comes from RecyclerView and is
        // expected to be within its bounds.
        val data  = mData[position]

        itemView.findViewById<TextView>(R.id.apply_item_name).text     = data.classTypeName
        itemView.findViewById<TextView>(R.id.apply_item_yard).text     = data.yardName
        // The order id and the class-type price go into one TextView, split across two lines by
        // the newline.
        itemView.findViewById<TextView>(R.id.apply_item_order).text    = "${data.orderId}\n￥${data.classTypePrice}"
        itemView.findViewById<TextView>(R.id.apply_item_fee).text      = "￥${data.totalFee}"
        // Only payStatus values 1 to 4 are handled. Any other value sets none of the status views,
        // so they keep whatever an earlier bind of this recycled row left.
        when(data.payStatus){
            1->{
                // 1-未支付
                itemView.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.apply_item_type).text = typeFee[3]
                // Unpaid orders show the upper panel and hide the lower one. The three paid-style
                // states below hide the upper panel.
                itemView.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                // A payType other than 1 or 2 leaves the caption unchanged. The same holds in
                // every payStatus branch.
                when(data.payType){
                    1->{
                        // 1-预付定金
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[0]
                    }
                    2->{
                        // 2-全款
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[1]
                    }
                }
            }
            2->{
                // 2-已支付
                itemView.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.apply_item_type).text = typeFee[0]
                itemView.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.VISIBLE
                when(data.payType){
                    1->{
                        // 1-预付定金
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[3]
                        // A paid deposit shows the hint and its icon telling the user to pay the
                        // rest at enrollment. The full-payment branch hides both.
                        itemView.findViewById<ImageView>(R.id.apply_item_hint_icon).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.apply_item_hint).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.apply_item_hint).text = "去驾校报名时补交尾款！"
                    }
                    2->{
                        // 2-全款
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[2]
                        itemView.findViewById<TextView>(R.id.apply_item_hint).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.apply_item_hint_icon).visibility = View.GONE
                    }
                }
            }
            3->{
                // 3-已报名
                itemView.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.apply_item_type).text = typeFee[1]
                // Enrolled and refunded rows hide both panels, so only the label, the caption and
                // the top fields remain visible.
                itemView.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                when(data.payType){
                    1->{
                        // 1-预付定金
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[3]
                    }
                    2->{
                        // 2-全款
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[2]
                    }
                }
            }
            4->{
                // 4-已退款
                itemView.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.apply_item_type).text = typeFee[2]
                itemView.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                when(data.payType){
                    1->{
                        // 1-预付定金
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[3]
                    }
                    2->{
                        // 2-全款
                        itemView.findViewById<TextView>(R.id.apply_item_total_fee).text = totalStatus[2]
                    }
                }
            }
        }

        // Listeners are attached only if a listener exists at bind time. Action codes are -1 for
        // cancel, -2 for continue and -3 for refund, each passed with the position and data.id, so
        // the handler can tell which button was pressed without reading the views.
        if(mOnItemClickListener!=null){
            itemView.findViewById<TextView>(R.id.apply_item_cancel).setOnClickListener{
                mOnItemClickListener!!.onItemClick(position,-1,data.id)
            }
            itemView.findViewById<TextView>(R.id.apply_item_continue).setOnClickListener{
                mOnItemClickListener!!.onItemClick(position,-2,data.id)
            }
            itemView.findViewById<TextView>(R.id.apply_item_refund).setOnClickListener{
                mOnItemClickListener!!.onItemClick(position,-3,data.id)
            }
        }
    }

    class ApplyOrderVH(item: View) : RecyclerView.ViewHolder(item)
}
