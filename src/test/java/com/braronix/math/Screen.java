package com.braronix.math;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braronix.math.databinding.ItemCourselistBinding;
import com.braronix.math.ui.main.MainActivity;
import com.braronix.math.ui.study.CourseAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Reads what is on screen, and waits for work on other threads as the main looper runs.
 */
public final class Screen {
    private Screen() {
    }

    /** The shown texts under a view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not visible are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view under root that shows this text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares with any CharSequence, including spanned text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page of the main pager that is of this type. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // null when no page of this type has been added.
        return null;
    }

    /** The course list's row at this position, bound as the RecyclerView would. */
    public static ItemCourselistBinding row(CourseAdapter adapter, int position) {
        // The FrameLayout only serves as the parent for inflation. The holder is never attached to
        // a RecyclerView.
        CourseAdapter.CourseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        adapter.onBindViewHolder(holder, position);
        return holder.getBinding();
    }

    /** The latest dialog's texts, "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing decides whether any text is read.
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses wall-clock time because background threads run in real time. The 20 ms sleep gives
        // them time to work, and each idle delivers what they posted.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
