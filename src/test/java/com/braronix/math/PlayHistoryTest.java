/*
 * Covers PlayerActivity and the study history page. Locked courses stop after their trial and open
 * BuyActivity, while free courses and VIP users play on. Reaching the end moves to the next URL,
 * and on the last URL it closes the player. Played courses are recorded, read back from the
 * database after the application's onCreate runs again, and cleared. play builds a CourseDo from
 * the free flag and the first URL and passes it to a new PlayerActivity along with the whole URL
 * list. setUp starts StandInServer and empties CourseCache's course list, so the history starts
 * empty in each test.
 */
package com.braronix.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.braronix.math.bean.CourseDo;
import com.braronix.math.db.database.PicturebookDatabase;
import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.manager.AccountManager;
import com.braronix.math.server.StandInServer;
import com.braronix.math.ui.home.HomeFragment;
import com.braronix.math.ui.main.MainActivity;
import com.braronix.math.ui.pay.BuyActivity;
import com.braronix.math.ui.play.PlaybackProgressConsumer;
import com.braronix.math.ui.play.PlayerActivity;
import com.braronix.math.ui.study.CourseAdapter;
import com.braronix.math.ui.study.StudyHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CourseCache.Companion.getInstance().getCourses().clear();
    }

    private static PlayerActivity play(boolean free, String... urls) {
        CourseDo course = new CourseDo();
        course.setFree(free);
        // The course carries the first URL, and "urls" carries the whole playlist that
        // finishPlayback steps through.
        course.setCourseVideoUrl(urls[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("course", course)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(urls)));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aLockedCoursePausesAfterItsTrialAndOpensBuying() throws Exception {
        PlayerActivity player = play(false, "http://videos.example/3.mp4");
        // Seeking to 31,000 ms moves playback past the point where a locked course stops. The wait
        // idles the looper until a start is queued, and by then playback is paused.
        player.getPlayer().seekTo(31_000);
        Screen.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(BuyActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertFalse(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void aFreeCourseOrAVipUserPlaysOn() {
        PlayerActivity free = play(true, "http://videos.example/1.mp4");
        free.getPlayer().seekTo(31_000);
        // Calling accept directly runs one progress check right away, at the position just seeked
        // to.
        new PlaybackProgressConsumer(free).accept(0L);
        assertTrue(free.getPlayer().getPlayWhenReady());

        // A user valid for one more minute counts as VIP, so even the locked course keeps playing
        // and opens nothing.
        PermissionUserEntitiy vip = new PermissionUserEntitiy();
        vip.userId = "u1";
        vip.userValidityTime = System.currentTimeMillis() + 60_000;
        AccountManager.getInstance().saveUser(vip);
        PlayerActivity locked = play(false, "http://videos.example/3.mp4");
        locked.getPlayer().seekTo(31_000);
        new PlaybackProgressConsumer(locked).accept(0L);
        assertTrue(locked.getPlayer().getPlayWhenReady());
        assertNull(shadowOf(locked).getNextStartedActivity());
    }

    @Test
    public void theEndPlaysTheNextVideoAndTheLastClosesThePlayer() {
        PlayerActivity player = play(true, "http://videos.example/1.mp4", "http://videos.example/2.mp4");
        // The first end switches the player to the second URL and keeps the activity open. The
        // second end, on the last URL, finishes the activity.
        player.finishPlayback();
        assertEquals("http://videos.example/2.mp4",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertFalse(player.isFinishing());
        player.finishPlayback();
        assertTrue(player.isFinishing());

        PlayerActivity other = play(true, "http://videos.example/1.mp4");
        other.findViewById(R.id.player_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void playedCoursesShowNewestFirstStayAfterARestartAndClear() throws Exception {
        // The guest id is read up front, so the test can check it survives the restart and can
        // look up the stored history under it.
        String guest = AccountManager.getInstance().getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StudyHistoryFragment history = Screen.page(main, StudyHistoryFragment.class);
        CourseAdapter courses = Screen.page(main, HomeFragment.class).getCourseAdapter();
        Screen.waitFor(() -> courses.getItemCount() == 4);
        // Rows 2, 0 and then 2 again each start PlayerActivity and record their course. The later
        // assertion expects just two names with row 2's course first, so the repeat moves it to
        // the front rather than adding it twice.
        for (int position : new int[]{2, 0, 2}) {
            Screen.row(courses, position).itemLayout.performClick();
            assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A restart reads the history back from the database.
        CourseCache.Companion.getInstance().getCourses().clear();
        // Running the application's onCreate again with the cache emptied makes the history come
        // from the database alone. The guest id must stay the same, or the stored rows would not
        // be found.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(guest, AccountManager.getInstance().getUserId());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View page = history.getView();
        assertEquals(Arrays.asList("10以内的减法", "认识数字1-10"), names(history.getAdapter().getCourseList()));
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty_msg).getVisibility());

        // Clean asks for confirmation first. The positive button empties the adapter, shows a
        // toast and the empty message, and deletes the "historylist" row stored for the guest.
        page.findViewById(R.id.tv_clean).performClick();
        assertTrue(Screen.dialogText().contains("确认删除"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> history.getAdapter().getItemCount() == 0);
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty_msg).getVisibility());
        assertNull(PicturebookDatabase.getDatabase(main).JsonDao().getJsonByType("historylist", guest));

        // With no history, 清除 asks nothing.
        ShadowAlertDialog.reset();
        page.findViewById(R.id.tv_clean).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Maps courses to their names in list order, so the history's order can be compared as plain
     * strings.
     */
    private static ArrayList<String> names(ArrayList<CourseDo> courses) {
        ArrayList<String> names = new ArrayList<>();
        for (CourseDo course : courses) {
            names.add(course.getCourseName());
        }
        return names;
    }
}
