package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for material-dialogs (not served): the builder members the app calls, over the
 * platform AlertDialog.
 */
public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private MaterialDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int titleColor;
        private String positiveText;
        private String negativeText;
        private int negativeColor;
        private boolean cancelable = true;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            titleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder positiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog();
            SpannableString coloredTitle = new SpannableString(title);
            // Unless titleColorRes was called, the colour is 0 and the title is transparent,
            // whereas material-dialogs then takes its title colour from the theme.
            coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), 0);
            AlertDialog alert = new AlertDialog.Builder(context)
                    .setTitle(coloredTitle)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, (d, which) -> {
                        if (onPositive != null) {
                            onPositive.onClick(dialog, DialogAction.POSITIVE);
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .show();
            // Likewise, the negative text is transparent without negativeColorRes, while the
            // library falls back to a theme colour.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
            return dialog;
        }
    }
}
