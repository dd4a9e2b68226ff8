/*
 * Lists the class types handed over by the caller and opens the detail screen for the class that
 * is tapped. The list travels as a Serializable intent extra from start() to onCreate, where it is
 * cast back and given to ClassTypeAdapter. This screen makes no network request of its own: its
 * presenter is the plain BasePresenter, and every row comes from the extra. Tapping an item passes
 * the first value of the click payload to ClassDetailActivity as the class id.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_class_type.*
import org.jy.driving.R
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.adapter.ClassTypeAdapter
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView

class ClassTypeActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView {

    override fun getMyTitle(): String {
        return "学车班型"
    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    companion object {
        private val classTypeListTag = "class_type_list_tag"

        fun start(context: Context, data: List<SchoolModule.ClassTypesBean>) {
            val intent = Intent(context, ClassTypeActivity::class.java)
            // The list is written as Serializable and read back in onCreate as an ArrayList. A
            // list whose runtime type is not an ArrayList would make that cast throw when the
            // screen opens.
            intent.putExtra(classTypeListTag, data as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * lateinit: it is assigned in onCreate before the adapter uses it, so reading it earlier would
     * throw.
     */
    private lateinit var classTypeList: MutableList<SchoolModule.ClassTypesBean>
    private val classTypeAdapter = ClassTypeAdapter()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_class_type)
        super.onCreate(savedInstanceState)
        classTypeList = intent.getSerializableExtra(classTypeListTag)
                as ArrayList<SchoolModule.ClassTypesBean>
        class_type_rv.layoutManager = LinearLayoutManager(this)
        class_type_rv.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        classTypeAdapter.setData(classTypeList)
        class_type_rv.adapter = classTypeAdapter
        classTypeAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener{
            override fun onItemClick(index: Int, data: Array<out Any>) {
                // data[0] is converted to a string and used as the class id that
                // ClassDetailActivity sends to its presenter.
                ClassDetailActivity.start(this@ClassTypeActivity,data[0].toString())
            }
        })
    }
}
