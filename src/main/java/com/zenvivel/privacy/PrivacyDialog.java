/*
 * Builds the consent dialog's view in code: the content text, then a blue link. setListener must
 * be called before the user taps a button, since both buttons call the listener directly.
 */
package com.zenvivel.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The privacy consent dialog: the content, a link to PrivacyPolicyActivity, refuse and agree.
 * Either button closes it and tells the listener.
 */
public class PrivacyDialog {
    public interface Listener {
        void onRefused();

        void onAgreed();
    }

    private final Context context;
    private final String content;
    private Listener listener;

    public PrivacyDialog(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        layout.setPadding(48, 24, 48, 0);
        TextView text = new TextView(context);
        text.setText(content);
        layout.addView(text);
        TextView link = new TextView(context);
        link.setText("《隐私政策》");
        link.setTextColor(0xFF3E7BE0);
        // The link starts PrivacyPolicyActivity over the dialog, and the dialog stays open for a
        // choice.
        link.setOnClickListener(v -> context.startActivity(new Intent(context, PrivacyPolicyActivity.class)));
        layout.addView(link);
        // setCancelable false means back and outside taps cannot dismiss it; only refuse or agree
        // closes it.
        new AlertDialog.Builder(context)
                .setTitle("隐私政策")
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> listener.onRefused())
                .setPositiveButton("同意", (dialog, which) -> listener.onAgreed())
                .show();
    }
}
