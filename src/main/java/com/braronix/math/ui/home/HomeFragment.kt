/*
 * Runs the home screen, with a banner carousel, a course header and a course list, as the view
 * side of a course presenter. onCreateView binds the views, then onActivityCreated builds the
 * presenter and adapter and asks for courses and banners. Their callbacks may arrive off the main
 * thread, so they post UI work through runOnUiThread. The bannerReady flag is set by whichever of
 * showCourseInfo or showBanners last filled the banner, and it decides how a banner tap is
 * handled. A VIP code dialog is shown once, remembered through a stored preference.
 */
package com.braronix.math.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.zenvivel.umlibrary.UMPostUtils
import com.braronix.math.CourseCache
import com.braronix.math.R
import com.braronix.math.bean.BannerDo
import com.braronix.math.bean.CourseDo
import com.braronix.math.dialog.VipCodeDialog
import com.braronix.math.mvp.contract.CoursePresenter
import com.braronix.math.mvp.contract.CourseView
import com.braronix.math.mvp.presenter.CoursePresenterImpl
import com.braronix.math.ui.study.CourseAdapter
import com.braronix.math.utils.DimensionUtils
import com.braronix.math.util.PreferenceHelper
import com.bratalia.appwall.AppWallConfig
import com.to.aboomy.banner.Banner
import com.to.aboomy.banner.HolderCreator
import com.to.aboomy.banner.IndicatorView
import com.to.aboomy.banner.ScaleInTransformer

class HomeFragment : Fragment(), CourseView {

    var courseNameView: TextView? = null
        private set
    private var banner: Banner? = null
    private var recyclerView: RecyclerView? = null
    private var headerLayout: ConstraintLayout?=null

    private var button: Button? = null
    var loadingLayout: LinearLayout? = null
        private set
    private var presenter: CoursePresenter? = null

    /**
     * Created in onActivityCreated, so it is null until then, and callers use safe calls.
     */
    var courseAdapter: CourseAdapter? = null
        private set
    private val handler: Handler = Handler()
    /**
     * True when the banner holds server banners, false when it holds the default image plus the
     * course cover; banner clicks branch on it.
     */
    var bannerReady = false
    val defaultImageUrl = "https://images.example/upload/20201229/c9f43bff2d11bc5710250e025eec7804.png"

    /**
     * Copies the cached course list into the adapter on the UI thread, then redraws the whole
     * list.
     */
    override fun showCourses() {
        activity?.runOnUiThread(Runnable {
            courseAdapter?.courseList = CourseCache.courseList
            courseAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * Unlike notifyAdapterChanged, this does not switch threads and must be called on the UI
     * thread.
     */
    fun notifyCourseChanged() {
        courseAdapter?.notifyDataSetChanged()
    }

    fun notifyAdapterChanged() {
        // Skips the refresh when the fragment is detached, because requireActivity would throw.
        if (isAdded)
            requireActivity().runOnUiThread(Runnable {
                courseAdapter?.notifyDataSetChanged()
            })
    }


    /**
     * Runs after onCreateView, so recyclerView is already bound when the adapter is attached here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = CoursePresenterImpl(this, requireContext())
        courseAdapter = CourseAdapter(requireActivity(), presenter as CoursePresenterImpl)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = courseAdapter
        (presenter as CoursePresenterImpl?)?.queryCourse()
        (presenter as CoursePresenterImpl?)?.queryBanner()
        // Shows the VIP code dialog only once: the flag is written right after showing, so later
        // launches skip it whatever the user does in the dialog.
        if (!PreferenceHelper.getBoolean("isshowvipcodedialog", false)) {
            val dialog = VipCodeDialog(requireContext(), "home")
            dialog.show()
            PreferenceHelper.putBoolean("isshowvipcodedialog", true)
            UMPostUtils.onEvent(requireContext(), "fp_vip_pop_show")
            UMPostUtils.onEvent(requireContext(), "vip_pop_show")

        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        recyclerView = root.findViewById(R.id.list_view)
        courseNameView = root.findViewById(R.id.text_view)
        val coverImageView = root.findViewById<ImageView>(R.id.cover)
        headerLayout = root.findViewById<ConstraintLayout>(R.id.constraintLayout)
        button = root.findViewById(R.id.button)
        loadingLayout = root.findViewById(R.id.content)
        // Header and button share one click listener class, told apart by the 0 or 1 passed in.
        headerLayout?.setOnClickListener(HomeClickListener(0, this))
        button?.setOnClickListener(HomeClickListener(1, this))
        banner = root.findViewById(R.id.banner_view)

        val builder = AppWallConfig.mBuilder()
        builder.list("推荐列表")
        builder.backColor("#ffffff")
        builder.titleColor("#60A2FF")
        builder.bmpPrivacy(R.drawable.privacy_back)
        return root
    }


    /**
     * Rebuilds the banner from a list of image URLs. Each call sets a fresh indicator, the image
     * holder creator, 10dp page margins and a scale transition, then hands over the pages.
     */
    private fun refreshBannerView(pages: ArrayList<String>) {
        val indicatorView = IndicatorView(activity)
                .setIndicatorColor(Color.DKGRAY)
                .setIndicatorSelectorColor(Color.WHITE)
        banner?.setIndicator(indicatorView)
                ?.setHolderCreator(BannerImageCreator())
                ?.setPageMargin(DimensionUtils.dipToPx(activity, 10.0), DimensionUtils.dipToPx(activity, 10.0))
                ?.setPageTransformer(true, ScaleInTransformer())
                ?.setPages(pages)
        // 设置监听
        banner?.setOuterPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(index: Int) {}
        })
    }

    public fun onBannerPageSelected(index: Int) {
    }

    /**
     * The json argument is ignored; only the loading overlay is hidden.
     */
    override fun hideLoadingView(json: String) {
        activity?.runOnUiThread { loadingLayout?.visibility = View.GONE }
    }

    override fun showLoadingView() {
        activity?.runOnUiThread { loadingLayout?.visibility = View.VISIBLE }
    }

    /**
     * Fills the banner with two fixed pages, the default image at position 0 and the course cover
     * at 1. It clears bannerReady so clicks use the position-based branch in BannerImageCreator.
     */
    override fun showCourseInfo(courseDo: CourseDo) {
        activity?.runOnUiThread {

            var bannerImages: ArrayList<String> = ArrayList()
            bannerImages.add(defaultImageUrl)
            bannerImages.add(courseDo.getCourseCoverImageUrl())
            bannerReady = false
            refreshBannerView(bannerImages)

            courseNameView?.text = courseDo.getCourseName()
        }
    }



    /**
     * Builds the URL list in server order, so page index i matches the i-th BannerDo, and sets
     * bannerReady so clicks go to the presenter by position. For example, with three banners where
     * the second has action type EVERYDAY_API, onBannerPageSelected receives 1.
     */
    override fun showBanners(bannerList: List<BannerDo>) {
        activity?.runOnUiThread {
            var bannerImages: ArrayList<String> = ArrayList()
            var i = 0
            for (bd in bannerList) {
                bannerImages.add(i, bd.getBannerImageUrl())
                if (bd.getBannerActionType() == "EVERYDAY_API")
                    onBannerPageSelected(i)

                i++

            }
            bannerReady = true
            refreshBannerView(bannerImages)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Makes one image view per banner page, loading the page's URL as a bitmap stretched to fill,
     * and attaches a click handler bound to that page's position.
     */
    inner class BannerImageCreator : HolderCreator {
        override fun createView(
                context: Context,
                position: Int,
                banner: Any
        ): View {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(imageView).asBitmap().load(banner).into(imageView)


            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // With server banners, the presenter resolves the action for this position.
                    if (bannerReady) {
                        presenter?.let {
                            (it as CoursePresenterImpl).launchActionType(
                                    requireActivity(),
                                    position
                            )
                        }
                    } else {

                        // With the default pair, position 0 opens VipHelpActivity through a scheme
                        // URI built from the package name, and position 1 opens the user
                        // agreement; other positions do nothing here.
                        val currentPresenter = presenter
                        if (currentPresenter != null) {
                            val act = requireActivity()
                            when (position) {
                                0 -> {
                                    act.startActivity(
                                            Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("scheme://" + act.packageName + "/VipHelpActivity")
                                            )
                                    )
                                    UMPostUtils.onEvent(
                                            act,
                                            "how_get_vip_banner_click"
                                    )
                                }
                                1 -> {
                                    (currentPresenter as CoursePresenterImpl).launchUserAgreement(act)
                                    UMPostUtils.onEvent(act, "recommend_banner_click")
                                }
                                else -> {

                                }
                            }
                        }
                    }
                    // This event is logged for every tap, whichever branch ran.
                    UMPostUtils.onEvent(
                            activity!!,
                            "banner_click"
                    )

                }

            })
            return imageView
        }
    }

}
