package com.android.dbxd.building.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

/**
 * Question dialog with a title, a message and two buttons; each button runs the listener given
 * for it (the listeners dismiss the dialog themselves).
 */
public class CancelDialog extends Dialog {

    public CancelDialog(Context context, String title, String cancelText, String okText, String message,
                        int theme, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        super(context, theme);
        setContentView(R.layout.dialog_cancel);
        ((TextView) findViewById(R.id.tv_cancel_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_cancel_dialog_message)).setText(message);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(cancelListener);
        TextView ok = (TextView) findViewById(R.id.tv_cancel_dialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(okListener);
    }
}
