// Stand-in for Kongzue DialogV2, used because Maven Central does not serve it.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** 用给定布局显示一个真实的 Android 对话框 */
public class CustomDialog {
    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        customDialog.dialog.setContentView(rootView);
        if (bindView != null) {
            bindView.onBind(customDialog, rootView);
        }
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
