/*
 * Builds and shows a titled list dialog with optional OK and Cancel buttons. The dialog it creates
 * is kept in a static field, so cancelDialog or the Cancel button can close it from anywhere. Each
 * call to showListViewDialog replaces that field, so only the most recently shown dialog can be
 * closed this way.
 */
package com.android.dbxd.building.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.adapter.ListViewOneLineTextAdapter;

public class NoticeDialog {
	private static AlertDialog dialog;
	
	public static void showListViewDialog(Context context,String title,String[] strings,AdapterView.OnItemClickListener onItemClickListener,MListener okButton,boolean enabledCancelButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dPopupView = inflater.inflate(R.layout.dialog_listview, null);// 加载布局
		
		TextView dialog_title = (TextView) dPopupView
				.findViewById(R.id.textview_dialog_title);

		
		ListView listView = (ListView) dPopupView
				.findViewById(R.id.listview_dialog_listview);

		Button ok_button = (Button) dPopupView.findViewById(R.id.button_ok);
		Button cancel_button = (Button) dPopupView
				.findViewById(R.id.button_cancel);
		
		dialog_title.setText(title);
		ListViewOneLineTextAdapter listViewOneLineTextAdapter = new ListViewOneLineTextAdapter(context, strings);
		listView.setAdapter(listViewOneLineTextAdapter);
		listView.setOnItemClickListener(onItemClickListener);
		// OK runs only the caller's listener, and the dialog stays open unless that listener
		// closes it, for example through cancelDialog.
		if (okButton!=null) {
			ok_button.setVisibility(View.VISIBLE);
			ok_button.setText(okButton.msg);
			ok_button.setOnClickListener(okButton.onClickListener);
		}
		if (enabledCancelButton) {
			cancel_button.setVisibility(View.VISIBLE);
			cancel_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The static field is read at click time, so this closes whichever dialog was
					// shown last.
					if (dialog != null&&dialog.isShowing()) {
						dialog.cancel();
					}
				}
			});
		}

		builder.setView(dPopupView);
		dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.dialog_no_black_background);
		// Sets the same view again with 80 px of bottom spacing, replacing the view given to the
		// builder.
		dialog.setView(dPopupView, 0, 0, 0, 80);
		dialog.show();

	}

    /**
     * Being a non-static inner class, an instance can only be created through an enclosing
     * NoticeDialog instance; msg becomes the OK button's label.
     */
    public  class MListener {
    	public String msg;
		public View.OnClickListener onClickListener;
		public MListener(){
			
		}
		public MListener(String msg,View.OnClickListener onClickListener){
			this.msg = msg;
			this.onClickListener = onClickListener;
		}
	}
	
	public static void cancelDialog(){
		if (NoticeDialog.dialog != null&&NoticeDialog.dialog.isShowing()) {
			NoticeDialog.dialog.cancel();
		}
	}

}
