/*
 * Shows the courses held in a CourseListEntity in a RecyclerView, with one item_courselist row per
 * entry. Each row binds its course through data binding, loads the cover with Glide, and shows a
 * label that depends on the account's login state and the course's free flag. Clicking a row asks
 * the presenter to open playback for that course, records an analytics event, and disables the row
 * for one second. courseList has to be assigned before any row can appear.
 */
package com.braronix.math.ui.study

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.braronix.math.R
import com.braronix.math.bean.CourseListEntity
import com.braronix.math.databinding.ItemCourselistBinding
import com.braronix.math.manager.AccountManager
import com.braronix.math.mvp.contract.CoursePresenter
import com.braronix.math.ui.play.PlayerActivity

class CourseAdapter(
    act: Activity,
    coursePresent: CoursePresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until a caller assigns it. getItemCount reports 0 while it is null, so no row is
     * bound without it.
     */
    var courseList: CourseListEntity? = null
    internal var activity: Activity = act
    private val gson = Gson()
    internal var coursePresent: CoursePresenter? = coursePresent
    fun setOnJumpPlayerListener(listener: PlayerActivity.JumpPlayerListener) {
    }

    fun setJumpPlayerListener(listener: PlayerActivity.JumpPlayerListener?) {

    }

    override fun getItemCount(): Int {
        // If reading the nested list size throws for any reason, the list is treated as empty.
        try {
            return if (courseList != null && courseList!!.dataList.data.size > 0) {
                courseList!!.dataList.data.size
            } else {
                0
            }
        } catch (e: Exception) {
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createViewHolder is the only source of holders, and it always
        // builds a CourseViewHolder.
        onBindViewHolder(holder as CourseViewHolder, position)

    }

    fun createViewHolder(parent: ViewGroup): CourseViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<ItemCourselistBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_courselist,
            parent,
            false
        )
        return CourseViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    fun onBindViewHolder(holder: CourseViewHolder, position: Int) {

        holder.binding.course = courseList!!.dataList.data[position]
        Glide.with(activity).load(courseList!!.dataList.data[position].courseCoverImageUrl)
            .into(holder.binding.coverImage);
        // VIP accounts see no label. Other accounts see 免费 in green for free courses and VIP in
        // orange for all other courses.
        if (AccountManager.getInstance().loginState == AccountManager.LoginStateEnum.VIP) {
            holder.binding.freeTxt.visibility = View.GONE
        } else {
            holder.binding.freeTxt.visibility = View.VISIBLE
            if ((AccountManager.getInstance().loginState != AccountManager.LoginStateEnum.VIP) && (courseList!!.dataList.data[position].isFree)) {
                holder.binding.freeTxt.text = "免费"
                holder.binding.freeTxt.setTextColor(Color.parseColor("#3EB37F"))
            } else {
                holder.binding.freeTxt.text = "VIP"
                holder.binding.freeTxt.setTextColor(Color.parseColor("#E97423"))
            }
        }
        // The position is captured at bind time, and the listener uses that index when the row is
        // clicked.
        holder.binding.itemLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Disabling the row until the delayed Runnable runs blocks a second click within
                // 1000 ms from opening playback twice.
                holder.binding.itemLayout.isClickable = false
                coursePresent?.jumpplay(
                    activity,
                    courseList!!.dataList.data[position],
                    position
                )
                UMPostUtils.onEvent(activity, "fp_video_click")
                // The no-argument Handler posts to the looper of the thread that handles the
                // click, which here is the UI thread that owns the view.
                Handler().postDelayed(
                    object : Runnable {
                        override fun run() {
                            holder.binding.itemLayout.isClickable = true
                        }
                    },
                    1000
                )
            }
        })
        // Applies the new binding at once, so a recycled row never shows the previous course's
        // data.
        holder.binding.executePendingBindings()
    }


    inner class CourseViewHolder(val binding: ItemCourselistBinding) :
        RecyclerView.ViewHolder(binding.root)
}
