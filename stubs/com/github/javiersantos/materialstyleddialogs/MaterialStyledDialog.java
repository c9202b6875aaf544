// Replacement for MaterialStyledDialog (not served by any registry): hands on to the served
// material-dialogs MaterialDialog, with the header colour behind the title.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds a material-dialogs MaterialDialog; setHeaderColor only tints the title text at show(),
 * where the real library paints a coloured header panel, and a colour of 0 is skipped.
 */
public class MaterialStyledDialog {
    public static class Builder {
        private final Context context;
        private final MaterialDialog.Builder dialog;
        private int headerColor;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.title(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            dialog.content(description);
            return this;
        }

        public Builder setIcon(int iconRes) {
            dialog.iconRes(iconRes);
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            headerColor = colorRes;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            dialog.positiveText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            dialog.negativeText(text);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            dialog.onNegative(callback);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable(cancelable);
            return this;
        }

        public MaterialDialog show() {
            if (headerColor != 0) dialog.titleColor(ContextCompat.getColor(context, headerColor));
            return dialog.show();
        }
    }
}
