/*
 * Fixed-text dialog asking for a permission: the positive button reports true to the listener and
 * the negative reports false, after which AlertDialog dismisses itself. Closing the dialog with
 * back reports nothing. The listener must not be null, since both buttons call it directly.
 */
package com.android.dbxd.building.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 权限提示框：告诉用户需要权限，“确定”/“退出”通过 PermissionCheckListener 回调
 */
public class PermissionDialog extends AlertDialog {

    public interface PermissionCheckListener {
        void userChoosed(boolean choose);
    }

    public PermissionDialog(Context context, final PermissionCheckListener listener) {
        super(context);
        setTitle("权限申请");
        setMessage("该功能需要相应权限，请允许后继续使用");
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.userChoosed(true);
            }
        });
        setButton(BUTTON_NEGATIVE, "退出", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.userChoosed(false);
            }
        });
    }
}
