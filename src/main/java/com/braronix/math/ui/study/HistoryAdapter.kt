/*
 * Shows a list of CourseDo entries using the same item_courselist row layout as the course list.
 * Assigning courseList also rebuilds courseUrls, which holds each course's video URL in the same
 * order. That URL list is passed along with the clicked course when the presenter opens playback.
 * Accounts that are not VIP always see a VIP label here, whatever the course; VIP accounts see no
 * label.
 */
package com.braronix.math.ui.study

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
import com.braronix.math.R
import com.braronix.math.bean.CourseDo
import com.braronix.math.databinding.ItemCourselistBinding
import com.braronix.math.manager.AccountManager
import com.braronix.math.mvp.contract.CoursePresenter

import java.util.ArrayList

class HistoryAdapter(
    cxt: Activity,
    coursePresent: CoursePresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var activity: Activity = cxt

    var courseList = ArrayList<CourseDo>()
        set(value) {
            field = ArrayList<CourseDo>()
            courseUrls = ArrayList<String>()
            field = value
            for (course in value) {
                courseUrls.add(course.courseVideoUrl)
            }
        }
    /**
     * Index i holds the video URL of courseList item i. Assigning this list directly can break
     * that alignment.
     */
    var courseUrls = ArrayList<String>()
    internal var coursePresent: CoursePresenter? = coursePresent

    override fun getItemCount(): Int {
        // courseList is non-nullable, so the count is simply its size.
        return if (courseList != null && courseList!!.size > 0) {
            courseList!!.size
        } else {
            0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as CourseViewHolder, position)

    }

    fun createViewHolder(parent: ViewGroup): CourseViewHolder {
        val binding = DataBindingUtil.inflate<ItemCourselistBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_courselist,
            parent,
            false
        )
        return CourseViewHolder(binding)
    }


    fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // The position is captured at bind time, and the click handler reuses it.
        holder.binding.course = courseList!![position]
        Glide.with(activity).load(courseList!![position].courseCoverImageUrl)
            .into(holder.binding.coverImage);
        if (AccountManager.getInstance().loginState == AccountManager.LoginStateEnum.VIP) {
            holder.binding.freeTxt.visibility = View.GONE
        } else {
            holder.binding.freeTxt.visibility = View.VISIBLE
            // Unlike the course list, no free flag is checked here.
            holder.binding.freeTxt.text = "VIP"
            holder.binding.freeTxt.setTextColor(Color.parseColor("#E97423"))
        }
        holder.binding.itemLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                holder.binding.itemLayout.isClickable = false
                // Sends the full URL list together with the clicked course and its index, which
                // also matches that course's entry in courseUrls.
                coursePresent?.jumpplay(
                    activity,
                    courseList!![position],
                    position,
                    courseUrls
                )
                UMPostUtils.onEvent(
                    activity,
                    "study_recored_video_click"
                );
                // Re-enables the row after 1000 ms, ending the block on repeated clicks that
                // started when the row was clicked.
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
        // Forces the binding to apply now so the row does not show stale data when it is drawn.
        holder.binding.executePendingBindings()
    }


    inner class CourseViewHolder(val binding: ItemCourselistBinding) :
        RecyclerView.ViewHolder(binding.root)
}
