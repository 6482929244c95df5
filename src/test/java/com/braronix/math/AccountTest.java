/*
 * Robolectric tests of the account flows: login state, nickname editing, the profile form, server
 * refusals, and the VIP code and buy screens. StandInServer.start runs before each test. Each test
 * expects to begin with the guest that App.onCreate signed in, with nickname 用户1 and state LOGIN.
 * Helpers start activities, fill fields and click buttons, and Screen.waitFor waits for server
 * round trips that finish off the main thread. reset clears userInfoDone so that one test's form
 * completion does not leak into the next.
 */
package com.braronix.math;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.manager.AccountManager;
import com.braronix.math.manager.AccountManager.LoginStateEnum;
import com.braronix.math.server.StandInServer;
import com.braronix.math.ui.Setting.*;
import com.braronix.math.ui.main.MainActivity;
import com.braronix.math.ui.my.ConvertVipActivity;
import com.braronix.math.ui.pay.BuyActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Passed to MakeUserInfoActivity as the phone extra; make waits until the held nickname equals
     * it.
     */
    static final String PHONE = "13800000000";
    private final AccountManager am = AccountManager.getInstance();

    /** The user is the guest that the app signed in at its start. */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        App.userInfoDone = false;
    }

    /**
     * Replaces the held user with id u1 and the given validity through saveUser, so both the table
     * and App.sUserInfoEntity change.
     */
    private void signIn(long validity) {
        PermissionUserEntitiy u = new PermissionUserEntitiy();
        u.userId = "u1";
        u.userValidityTime = validity;
        am.saveUser(u);
    }

    /**
     * Reads the memory copy, not the table; tests call loadUser first when they need what was
     * stored.
     */
    static PermissionUserEntitiy user() {
        return App.sUserInfoEntity.getData();
    }

    /**
     * Text of the latest toast Robolectric recorded, or null if none was shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * setup drives the activity through create, start, resume and visible.
     */
    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Opens the nickname screen, types the name and presses OK, leaving the result to the caller.
     */
    static Activity nickName(String name) {
        Activity a = start(SetNickNameActivity.class);
        type(a, R.id.nickname_txt, name);
        a.findViewById(R.id.ok_btn).performClick();
        return a;
    }

    /**
     * The field is expected to show the current nickname with the cursor at its end, and clear to
     * empty it.
     */
    @Test
    public void nickNameShownCursorAtEndClearEmpties() {
        Activity a = start(SetNickNameActivity.class);
        EditText name = a.findViewById(R.id.nickname_txt);
        assertEquals("用户1", name.getText().toString());
        // 3 is the length of 用户1, so the selection sits after its last character.
        assertEquals(3, name.getSelectionStart());
        a.findViewById(R.id.clear_btn).performClick();
        assertEquals("", name.getText().toString());
    }

    /**
     * A valid name is expected to finish the screen once the server accepts it.
     */
    @Test
    public void nickNameSavesGoodNameAndCloses() throws Exception {
        Activity a = nickName("大熊_2");
        Screen.waitFor(a::isFinishing);
        // Reloads from the table, so the assertion checks what saveUser stored and not only the
        // memory copy.
        am.loadUser();
        assertEquals("大熊_2", user().userNickName);
    }

    /**
     * An emoji is expected to be refused with a toast, while the screen stays open and the
     * nickname stays 用户1.
     */
    @Test
    public void nickNameRefusesEmojiAndStays() throws Exception {
        Activity a = nickName("熊😀");
        Screen.waitFor(() -> toast() != null);
        assertEquals("更新失败,请确定输入内容有效,不支持表情等非法字符", toast());
        assertFalse(a.isFinishing());
        assertEquals("用户1", user().userNickName);
    }

    /**
     * Opens the profile form with a from target and PHONE. The form is expected to save PHONE as
     * the nickname first, which make waits for.
     */
    static Activity make(String from) throws Exception {
        Intent i = new Intent().putExtra("from", from).putExtra("phone", PHONE);
        Activity a = Robolectric.buildActivity(MakeUserInfoActivity.class, i).setup().get();
        Screen.waitFor(() -> PHONE.equals(user().userNickName));
        return a;
    }

    /**
     * Moves the main looper one second of fake time ahead, letting delayed posts run.
     */
    static void idle1s() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
    }

    /**
     * Resource id of the drawable that the view's background was created from.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * A selected button has the selected drawable and white text; an unselected one has the other
     * drawable and grey text.
     */
    static void assertGender(TextView on, TextView off) {
        assertEquals(R.drawable.bg_gender_selected, bg(on));
        assertEquals(R.drawable.bg_gender_unselected, bg(off));
        assertEquals(0xffffffff, on.getCurrentTextColor());
        assertEquals(0xff999999, off.getCurrentTextColor());
    }

    /**
     * Clicking either sex swaps the look of both buttons.
     */
    @Test
    public void genderButtonsSwap() throws Exception {
        Activity a = make("home");
        TextView boy = a.findViewById(R.id.txt_boy), girl = a.findViewById(R.id.txt_girl);
        girl.performClick();
        assertGender(girl, boy);
        boy.performClick();
        assertGender(boy, girl);
    }

    /**
     * Class name of the next activity started from a, or null. Each call consumes one recorded
     * start.
     */
    static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Each case pairs a from value with the activity expected next: pay opens BuyActivity, home
     * opens MainActivity, and course opens nothing.
     */
    @Test
    public void okWelcomesThenSavesAndGoesOn() throws Exception {
        for (String[] c : new String[][] {
                {"pay", BuyActivity.class.getName()}, {"home", MainActivity.class.getName()}, {"course", null}}) {
            Activity a = make(c[0]);
            String name = "熊" + c[0];
            type(a, R.id.edit_name, name);
            a.findViewById(R.id.txt_girl).performClick();
            a.findViewById(R.id.ok_btn).performClick();
            // The welcome toast appears on OK, before the one-second wait lets the form save and
            // move on.
            assertTrue(toast().endsWith("欢迎您的加入!"));
            idle1s();
            Screen.waitFor(() -> name.equals(user().userNickName));
            // Choosing txt_girl is expected to store sex 2.
            assertEquals(Integer.valueOf(2), user().userSex);
            assertTrue(a.isFinishing() && App.userInfoDone);
            // c[0] is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], next(a));
        }
    }

    /**
     * An empty name only toasts and starts nothing. Skip then leaves without saving the typed name
     * or the chosen sex, keeping PHONE and a null sex, and opens ConvertVipActivity because from
     * is vip.
     */
    @Test
    public void emptyNameToastsSkipGoesOnUnsaved() throws Exception {
        Activity a = make("vip");
        a.findViewById(R.id.ok_btn).performClick();
        assertEquals("昵称不可为空", toast());
        idle1s();
        assertNull(next(a));
        type(a, R.id.edit_name, "熊");
        a.findViewById(R.id.txt_girl).performClick();
        a.findViewById(R.id.skip_txt).performClick();
        assertTrue(a.isFinishing() && App.userInfoDone);
        assertEquals(ConvertVipActivity.class.getName(), next(a));
        assertEquals(PHONE, user().userNickName);
        assertNull(user().userSex);
    }

    /**
     * The guest starts as LOGIN. A validity one minute ahead gives VIP, and clearing the held user
     * gives UNLOGIN.
     */
    @Test
    public void loginState() {
        assertEquals(LoginStateEnum.LOGIN, am.getLoginState());
        signIn(System.currentTimeMillis() + 60_000);
        assertEquals(LoginStateEnum.VIP, am.getLoginState());
        // Clears only the memory copy; the table still holds u1.
        App.sUserInfoEntity = null;
        assertEquals(LoginStateEnum.UNLOGIN, am.getLoginState());
    }

    /**
     * The server is expected to refuse an empty nickname, and its message reaches queryError on
     * the main thread.
     */
    @Test
    public void refusalReachesQueryError() throws Exception {
        // A one-element array, so that the anonymous callback can write the result.
        String[] got = {null};
        am.updateUserInfo("", "", App.context, new AccountManager.QueryCallback() {
            public void querySuccess(String json) { got[0] = "ok"; }
            public void queryError(String msg) { got[0] = msg; }
        });
        Screen.waitFor(() -> got[0] != null);
        assertEquals("昵称不合法", got[0]);
    }

    /**
     * First child of the content frame, which is the root view that each activity set.
     */
    static View content(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Child 1 is the redeem button. Neither a refused code nor pressing buy moves the state off
     * LOGIN.
     */
    @Test
    public void codeRefusedBuyingNoVip() {
        ((ViewGroup) content(start(ConvertVipActivity.class))).getChildAt(1).performClick();
        assertEquals("兑换码无效", toast());
        content(start(BuyActivity.class)).performClick();
        assertEquals(LoginStateEnum.LOGIN, am.getLoginState());
    }
}
