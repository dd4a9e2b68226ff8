/*
 * Shows the details of one driving class and lets the user pick a payment type and apply for it.
 * The class id arrives as an intent extra through start(). initView passes that id to the
 * presenter, which answers through showClassDetail. That callback fills every field, fills the
 * yard picture strip and wires the click listeners. The payType and existFront fields are shared
 * between the two payment toggles and the apply button. The apply button reads payType when it is
 * clicked, so it always uses the most recent selection.
 */
package org.jy.driving.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import kotlinx.android.synthetic.main.activity_class_detail.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jy.driving.R
import org.jy.driving.adapter.ClassImgsAdapter
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.presenter.ClassDetailPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.util.ConfigManager
import org.jy.driving.util.NumToChain

class ClassDetailActivity : BaseActivity<IClassDetailView, ClassDetailPresenter>(), IClassDetailView {

    override fun getMyTitle(): String {
        return "班级详情"
    }

    override fun createPresenter(): ClassDetailPresenter {
        return ClassDetailPresenter()
    }

    override fun createViewer(): IClassDetailView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    companion object {
        /**
         * Intent extra key for the class id; start() writes it and initView reads it.
         */
        private val class_id = "class_id"

        /**
         * Entry point for other screens: the id given here is the one later sent to the presenter
         * and forwarded to ApplyInformationActivity.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ClassDetailActivity::class.java)
            intent.putExtra(class_id, id)
            context.startActivity(intent)
        }
    }

    private var id = ""
    private val adapter = ClassImgsAdapter()
    /**
     * Payment choice sent on apply: 2 means full payment (the default and the full toggle) and 1
     * means the front (down) payment toggle.
     */
    private var payType = 2
    /**
     * Becomes false when the class has no front money, which makes the front payment toggle ignore
     * clicks, so payType can then only be 2.
     */
    private var existFront = true

    /**
     * The layout is set before the base onCreate, and initView runs after both, so the synthetic
     * views exist when the list is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_class_detail)
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        id = intent.getStringExtra(class_id)
        class_detail_imgs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        class_detail_imgs.adapter = adapter
        // Asynchronous request: the screen stays empty until the presenter calls showClassDetail.
        mPresenter.getClassDetail(id)
    }

    @SuppressLint("SetTextI18n")
    override fun showClassDetail(result: ClassDetailModule?) {
        val res = result
        // A null result leaves the screen unfilled and wires no listeners, so the apply button
        // does nothing.
        if (res != null) {

            //首付类型
            if (res.frontMoney == 0.0) {
                // When frontMoney is 0.0, the front option is restyled with the segment background
                // and white text and icon, and existFront turns selection off.
                existFront = false
                class_detail_front_select.backgroundResource = R.drawable.dialog_segment
                class_detail_front_money.textColor = ContextCompat.getColor(this, R.color.white)
                class_detail_front_desc.textColor = ContextCompat.getColor(this, R.color.white)
                class_detail_front_icon.imageResource = R.drawable.class_detail_select_white
                class_detail_front_name.textColor = ContextCompat.getColor(this, R.color.white)
            }

            //班级名称备注
            class_detail_name.text = res.name
            class_detail_remarks.text = res.remarks

            //点击全款
            class_detail_full_select.setOnClickListener {
                class_detail_full_icon.imageResource = R.drawable.class_detail_select
                class_detail_front_icon.imageResource = R.drawable.class_detail_unselect
                payType = 2
            }


            // With existFront false this click is ignored, so payType and the icons keep their
            // full payment state.
            class_detail_front_select.setOnClickListener {
                if (existFront) {
                    class_detail_full_icon.imageResource = R.drawable.class_detail_unselect
                    class_detail_front_icon.imageResource = R.drawable.class_detail_select
                    payType = 1
                }
            }

            //班级金额
            class_detail_full_money.text = res.price.toString()
            class_detail_front_money.text = res.frontMoney.toString()
            class_detail_price.text = res.price.toString()

            //班级含内容
            class_detail_contain.text = res.contain

            //模拟模考
            class_detail_simulate.text = "科目二：${res.simulatePart2}元/次 科目三：${res.simulatePart3}元/次"

            //补考
            class_detail_makeup.text = "科目一：${res.makeupPart1}元/次 科目二：${res.makeupPart2}元/次\n" +
                    "科目三：${res.makeupPart3}元/次"

            //车型
            class_detail_train_type.text = res.trainType
            class_detail_get_on_time.text = "最快${res.getonTime}天上车"
            class_detail_class_hour.text = "科目二：${res.classHourPart2}课时 科目三：${res.classHourPart3}课时"
            // The pickup text is looked up in NumToChain.pickup using pickupType as the key.
            class_detail_pickup.text = NumToChain.pickup[res.pickupType]
            class_detail_train.text = "科目二：${res.trainPart2}人/车 科目三：${res.trainPart3}人/车"

            //拿证周期
            class_detail_take_license.text = "${res.takeLicense}个月"

            //训练场地name
            class_detail_yardName.text = res.yardName

            //场地列表
            if (res.yardPictures == null || res.yardPictures.size == 0) {
                class_detail_imgs_bar.visibility = View.GONE
            } else {
                class_detail_imgs_bar.visibility = View.VISIBLE
                // Only the first four pictures are shown inline. For example, with 6 pictures the
                // adapter gets indices 0 to 3, while the button still opens all 6 in
                // BigImageActivity.
                if (res.yardPictures.size > 4) {
                    adapter.setData(res.yardPictures.subList(0, 4))
                } else {
                    adapter.setData(res.yardPictures)
                }
                adapter.notifyDataSetChanged()
                class_detail_img_btn.setOnClickListener {
                    BigImageActivity.start(this, res.yardPictures)
                }
            }

            //apply
            class_detail_apply.setOnClickListener {
                // No stored token sends the user to login. With a token, user_type "2" shows the
                // "already applied" toast, and any other value opens ApplyInformationActivity.
                if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()) != "2") {
                        // payType is converted to a string here, and inscode comes from the loaded
                        // class detail.
                        ApplyInformationActivity.start(this, payType.toString(), id, res.inscode)
                    } else {
                        showToast("您已报名成功，不可重复报名~")
                    }
                }
            }
        }
    }
}
