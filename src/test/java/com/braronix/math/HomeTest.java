/*
 * Drives MainActivity's home page against StandInServer. It covers the course list and its free
 * and VIP labels, the banner pages, the header and app-wall buttons, the VIP code dialog, and a
 * home whose server is down. setUp starts the server and empties the cached course list, so each
 * home loads its courses afresh. openHome builds MainActivity and takes the HomeFragment from its
 * fragment manager. label binds one adapter row on its own, and tapBanner clicks a page made
 * straight from the banner's inner ViewPager.
 */
package com.braronix.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.manager.AccountManager;
import com.braronix.math.server.StandInServer;
import com.braronix.math.ui.home.HomeFragment;
import com.braronix.math.ui.main.MainActivity;
import com.braronix.math.ui.my.ConvertVipActivity;
import com.braronix.math.ui.my.VipHelpActivity;
import com.braronix.math.ui.play.PlayerActivity;
import com.braronix.math.ui.study.StudyHistoryFragment;
import com.bratalia.appwall.AppWallActivity;
import com.to.aboomy.banner.Banner;
import com.zenvivel.privacy.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by openHome; the label and tapBanner helpers read these fields, so a test must call
     * openHome before using them.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Clearing the list keeps one test's loaded courses from feeding the next test's home.
        CourseCache.Companion.setCourseList(null);
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = Screen.page(main, HomeFragment.class);
    }

    private String label(int position) {
        // Screen.row binds a fresh row on each call, so a change in account state shows without
        // rebinding the home. A hidden label reads as "", which lets a test assert that the label
        // is gone.
        TextView label = Screen.row(home.getCourseAdapter(), position).freeTxt;
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /** Taps banner page `position` and gives the activity it started. */
    private Intent tapBanner(int position) throws Exception {
        // The banner's first child is cast to its ViewPager. instantiateItem builds the page view
        // for the position without scrolling, and the started intent is then read off the
        // activity's shadow.
        ViewPager pager = (ViewPager) ((Banner) home.getView().findViewById(R.id.banner_view)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheServersCoursesWithTheirLabels() throws Exception {
        openHome();
        // The list and the banner load apart from each other, off the main thread. Screen.waitFor
        // idles the main looper between checks until the adapter has four rows and the banner is
        // ready.
        Screen.waitFor(() -> home.getCourseAdapter().getItemCount() == 4 && home.getBannerReady());
        assertEquals("认识数字1-10", home.getCourseNameView().getText().toString());
        assertEquals(View.GONE, home.getLoadingLayout().getVisibility());
        assertEquals("免费", label(0));
        assertEquals("VIP", label(2));

        // A user whose validity time is one minute ahead counts as VIP, so both rows lose their
        // label.
        PermissionUserEntitiy vip = new PermissionUserEntitiy();
        vip.userId = "u1";
        vip.userValidityTime = System.currentTimeMillis() + 60_000;
        AccountManager.getInstance().saveUser(vip);
        assertEquals("", label(0));
        assertEquals("", label(2));
    }

    @Test
    public void bannerTapsFollowTheServersLinksThenTheFixedPages() throws Exception {
        openHome();
        Screen.waitFor(() -> home.getBannerReady());
        // Before any course is shown, banner page 1 opens the server's link as an ACTION_VIEW on
        // that URL.
        Intent link = tapBanner(1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://courses.example/vip", link.getDataString());

        // Showing the first cached course's info sets bannerReady back to false. Once that
        // happens, the pages are fixed: page 0 resolves to VipHelpActivity through the package
        // manager, and page 1 names PrivacyPolicyActivity directly.
        home.showCourseInfo(CourseCache.Companion.getCourseList().getDataList().getData().get(0));
        Screen.waitFor(() -> !home.getBannerReady());
        Intent help = tapBanner(0);
        assertEquals(VipHelpActivity.class.getName(),
                main.getPackageManager().resolveActivity(help, 0).activityInfo.name);
        assertEquals(PrivacyPolicyActivity.class.getName(), tapBanner(1).getComponent().getClassName());
    }

    @Test
    public void headerPlaysItsCourseAndTheButtonOpensTheAppWall() throws Exception {
        openHome();
        Screen.waitFor(() -> home.getCourseAdapter().getItemCount() == 4);
        // The header starts PlayerActivity at position 0, with all four course URLs as its
        // playlist.
        home.getView().findViewById(R.id.constraintLayout).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals(4, play.getStringArrayListExtra("urls").size());

        home.getView().findViewById(R.id.button).performClick();
        assertEquals(AppWallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipCodeDialogShowsOnTheFirstHomeOnly() {
        openHome();
        // The first home shows the code dialog. Its positive button starts ConvertVipActivity with
        // from set to "home".
        assertTrue(Screen.dialogText().contains("去兑换"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent convert = shadowOf(main).getNextStartedActivity();
        assertEquals(ConvertVipActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals("home", convert.getStringExtra("from"));

        // After the reset, a second MainActivity in the same test shows no dialog, so the
        // shown-once state outlives the first activity.
        ShadowAlertDialog.reset();
        openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withTheServerDownTheLoadingViewHidesOverAnEmptyList() throws Exception {
        // With the server stopped before home opens, the load fails, yet the loading layout still
        // hides and the list stays empty. The finally block restarts the server even when an
        // assertion fails.
        StandInServer.stop();
        try {
            openHome();
            Screen.waitFor(() -> home.getLoadingLayout().getVisibility() == View.GONE);
            assertEquals(0, home.getCourseAdapter().getItemCount());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void answersAndPagingBeforeAttachOrAfterLeavingDoNothing() {
        // Neither fragment is ever attached. The test passes as long as these calls return without
        // throwing.
        new HomeFragment().showCourses();
        new StudyHistoryFragment().setUserVisibleHint(true);
    }
}
