/*
 * Shows a full-screen, swipeable pager of the images whose string list start puts into the Intent.
 * A ShapeHintView subclass draws the page dots: the current page uses white and the others use
 * white_30. If the Intent carries no list, the pager gets no adapter and no hint view.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import com.jude.rollviewpager.Util
import com.jude.rollviewpager.hintview.ShapeHintView
import kotlinx.android.synthetic.main.activity_big_image.*
import org.jy.driving.R
import org.jy.driving.adapter.BigImageRollPagerAdapter
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView

class BigImageActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView {
    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    companion object {
        private var ImagesTag = "big_image_tag"
        fun start(context: Context, images: List<String>) {
            var intent: Intent = Intent(context, BigImageActivity::class.java)
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
            intent.putStringArrayListExtra(ImagesTag, java.util.ArrayList(images))
            context.startActivity(intent)
        }
    }

    override fun needTranslucentStatusBar(): Boolean {
        return false
    }

    private var images: java.util.ArrayList<String> ?= null
    override fun getMyTitle(): String {
        return ""
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hides the status bar for this window before the layout is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_big_image)
        super.onCreate(savedInstanceState)
        images = intent.getStringArrayListExtra(ImagesTag)
        if (images != null) {
            image_roll_pager.setAdapter(BigImageRollPagerAdapter(image_roll_pager, images!!))
            image_roll_pager.setHintView(object : ShapeHintView(this) {
                override fun makeFocusDrawable(): android.graphics.drawable.Drawable {
                    // Each dot is 8dp square with a 4dp corner radius, half its size, so it is
                    // drawn as a circle.
                    val dot_focus = GradientDrawable()
                    dot_focus.setColor(ContextCompat.getColor(context, R.color.white))
                    dot_focus.setCornerRadius(Util.dip2px(context, 4f).toFloat())
                    dot_focus.setSize(Util.dip2px(context, 8f), Util.dip2px(context, 8f))
                    return dot_focus
                }

                override fun makeNormalDrawable(): android.graphics.drawable.Drawable {
                    // Differs from the focus dot only in color.
                    val dot_normal = GradientDrawable()
                    dot_normal.setColor(ContextCompat.getColor(context, R.color.white_30))
                    dot_normal.setCornerRadius(Util.dip2px(context, 4f).toFloat())
                    dot_normal.setSize(Util.dip2px(context, 8f), Util.dip2px(context, 8f))
                    return dot_normal
                }
            })
        }
    }
}
