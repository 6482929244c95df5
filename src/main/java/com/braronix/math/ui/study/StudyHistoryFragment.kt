/*
 * Lists the user's study history from the shared CourseCache in a RecyclerView through
 * HistoryAdapter, and lets the user wipe it. Whenever the page becomes visible, the list is
 * reloaded from the cache, with the newest entry first when there is more than one. The clear
 * button asks for confirmation. It then deletes the stored history rows on a background thread
 * and, on success, empties both the cache and the adapter on the main thread. After every list
 * change, updateEmptyVisibility switches the empty-state label. The presenter is built only to be
 * handed to the adapter, and all CourseView callbacks here are empty.
 */
package com.braronix.math.ui.study

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.braronix.math.App
import com.braronix.math.CourseCache
import com.braronix.math.R
import com.braronix.math.bean.BannerDo
import com.braronix.math.bean.CourseDo
import com.braronix.math.db.database.PicturebookDatabase
import com.braronix.math.mvp.contract.CoursePresenter
import com.braronix.math.mvp.contract.CourseView
import com.braronix.math.mvp.presenter.CoursePresenterImpl

import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudyHistoryFragment : Fragment(), CourseView {

    private val gson = Gson()
    private var clearButton: TextView? = null
    private var emptyView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var presenter: CoursePresenter? = null
    /**
     * Readable from outside but set only in onCreateView, so it stays null until the view exists.
     * refresh and updateEmptyVisibility do nothing before then.
     */
    var adapter: HistoryAdapter? = null
        private set

    /**
     * Shows the empty label when the adapter has zero items and hides it otherwise. It does
     * nothing while the adapter is still null.
     */
    private fun updateEmptyVisibility() {
        if (adapter == null) return
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Entry point for other code to redraw the whole list. It is ignored while the fragment is not
     * attached to an activity.
     */
    fun refresh() {
        if (!isAdded) return
        adapter?.notifyDataSetChanged()
        updateEmptyVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_study_history, container, false)
        clearButton = view.findViewById(R.id.tv_clean)
        recyclerView = view.findViewById(R.id.rv)
        emptyView = view.findViewById(R.id.tv_empty_msg)
        clearButton?.setOnClickListener {
            // The dialog opens only when the cache holds at least one course. With a null or empty
            // cache, the click does nothing.
            if (CourseCache.instance.courses != null && CourseCache.instance.courses.size > 0) {
                val builder = MaterialDialog.Builder(requireActivity()).apply {
                    title("确认删除")
                    titleColorRes(R.color.dialog_accent)
                    positiveText("确认")
                    negativeText("取消")
                    // Back presses and outside taps cannot dismiss the dialog, so only its two
                    // buttons close it.
                    cancelable(false)
                    negativeColorRes(R.color.dialog_accent)
                    onPositive(object : MaterialDialog.SingleButtonCallback {
                        // The delete runs on the io scheduler and its result is delivered on the
                        // main thread, which lets onComplete touch views.
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // Removes the stored study history of the current user
                            PicturebookDatabase.getDatabase(App.context).JsonDao()
                                .delJsonByType("historylist", App.sUserInfoEntity.data.userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : CompletableObserver {
                                    override fun onSubscribe(d: Disposable) {}
                                    // The in-memory state is emptied only after the database
                                    // delete completes. The cache is cleared first, then the
                                    // adapter gets a fresh empty list, then the list and empty
                                    // label are redrawn.
                                    override fun onComplete() {
                                        CourseCache.instance.courses.clear()
                                        Toast.makeText(App.context, "清除成功！", Toast.LENGTH_LONG).show()
                                        adapter?.courseList = ArrayList<CourseDo>()
                                        adapter?.notifyDataSetChanged()
                                        updateEmptyVisibility()
                                    }
                                    // On failure nothing changes: the cache and the list keep
                                    // their entries and no message is shown.
                                    override fun onError(e: Throwable) {}
                                })
                        }
                    })
                }
                builder.show()
            }
        }
        // This fragment serves as the presenter's view. The cast is needed because HistoryAdapter
        // is given the concrete CoursePresenterImpl type.
        presenter = CoursePresenterImpl(this, requireContext())
        adapter = HistoryAdapter(requireActivity(), presenter as CoursePresenterImpl)
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView?.adapter = adapter
        return view
    }

    /**
     * Runs each time the hosting pager reports this page as shown. For example, a cache of [A, B,
     * C] is shown as [C, B, A], while an empty or one-item cache is assigned as it is.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (CourseCache.instance.courses != null && CourseCache.instance.courses.size > 1) {
                adapter?.courseList = CourseCache.instance.courses.reversed() as ArrayList<CourseDo>
            } else {
                adapter?.courseList = CourseCache.instance.courses
            }
            adapter?.notifyDataSetChanged()
            updateEmptyVisibility()
            // An analytics event is logged on every time the page becomes visible.
            UMPostUtils.onEvent(App.context, "study_recored_show")
        }
    }

    /**
     * The fragment implements CourseView only to satisfy the presenter, so every callback ignores
     * its result.
     */
    override fun hideLoadingView(json: String) {}
    override fun showCourseInfo(courseEntity: CourseDo) {}
    override fun showCourses() {}
    override fun showLoadingView() {}
    override fun showBanners(list: List<BannerDo>) {}
    override fun onDestroyView() { super.onDestroyView() }
}
