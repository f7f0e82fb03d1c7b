/*
 * Builds dialogs anchored to the bottom of the screen. zhengshuDialog inflates a certificate list
 * with add, save and cancel buttons, fills the list through CertificateOrderMainAdapter and shows
 * the dialog. setDialog only resizes and places a dialog the caller already has. The click
 * handlers read the ZhengShu and SaveData fields at click time, so a callback registered even
 * after the dialog is shown still runs. Both methods stretch the window to the full display width
 * and use the same bottom animation style.
 */
package com.android.dbxd.building.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.adapter.CertificateOrderMainAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 文件名：DialogUtils.java
 * 描述：弹出框封装
 */
public class DialogUtils {

    /**
     * Run after the add button closes the dialog; when null the button only dismisses.
     */
    ZhengShu zhengShu;

    public void setZhengShu(ZhengShu zhengShu) {
        this.zhengShu = zhengShu;
    }

    public interface ZhengShu {
        public void doZhengShu();
    }

    /**
     * Run before the save button closes the dialog; when null, save just dismisses.
     */
    SaveData saveData;

    public void setSaveData(SaveData saveData) {
        this.saveData = saveData;
    }

    public interface SaveData {
        public void doSaveData();
    }

    /**
     * 底部弹出框
     */
    public Dialog zhengshuDialog(Activity activity, ArrayList<Map<String, Object>> datas) {

        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View detailView = inflater.inflate(R.layout.layout_zhengshu_dilog, null);
        dialog.setContentView(detailView);
        ListView recyclerview_listview = (ListView) detailView.findViewById(R.id.recyclerview_listview);//选择证书查看列表
        Button bt_save = (Button) detailView.findViewById(R.id.bt_save);//保存
        Button bt_cancel = (Button) detailView.findViewById(R.id.bt_cancel);//取消
        RelativeLayout btn_add_book = (RelativeLayout) detailView.findViewById(R.id.btn_add_book);//添加
        CertificateOrderMainAdapter adapter = new CertificateOrderMainAdapter(activity, datas);
        recyclerview_listview.setAdapter(adapter);

        // Dismisses before the callback runs, so whatever the callback opens appears with this
        // dialog already closed.
        btn_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (zhengShu != null)
                    zhengShu.doZhengShu();
            }
        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing; if it throws, dismiss is
                // never reached and the dialog stays open.
                if (saveData != null)
                    saveData.doSaveData();
                dialog.dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //点其他区域消失
        dialog.setCanceledOnTouchOutside(true);

        Window mwindow = dialog.getWindow();

        //底部居中显示
        mwindow.setGravity(Gravity.BOTTOM);

        //添加动画
        mwindow.setWindowAnimations(R.style.BottomDialoganimation);

        //获取当前使用显示器实例
        Display d = activity.getWindowManager().getDefaultDisplay();

        //获取该dialog对应的布局的宽高
        WindowManager.LayoutParams p = mwindow.getAttributes();

        //设置宽高
        p.width = d.getWidth();
        // Height is a fixed 380 passed through UiUtils.DPtoPX, unlike setDialog, which scales by a
        // rate of the display height.
        p.height = UiUtils.DPtoPX(activity, 380);

        //设置宽高到dialog对应的布局中
        mwindow.setAttributes(p);
        // Attributes are applied before show so the dialog appears with its final size and
        // position; the returned dialog lets the caller dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * 底部弹出框
     */
    public static void setDialog(Activity activity, Dialog dialog, float rate) {

        // A null dialog is ignored, and this method never shows the dialog, so the caller must
        // call show itself.
        if (dialog != null) {

            //获取dialog里布局文件的window
            Window mwindow = dialog.getWindow();

            //底部居中显示
            mwindow.setGravity(Gravity.BOTTOM);

            //添加动画
            mwindow.setWindowAnimations(R.style.BottomDialoganimation);

            //获取当前使用显示器实例
            Display d = activity.getWindowManager().getDefaultDisplay();


            //获取该dialog对应的布局的宽高
            WindowManager.LayoutParams p = mwindow.getAttributes();

            //设置宽高
            p.width = d.getWidth();
            // The cast truncates: rate 0.6 on a 1920-pixel-high display gives 1152, and a rate
            // above 1 makes the window taller than the display.
            p.height = (int) (d.getHeight() * rate);

            //设置宽高到dialog对应的布局中
            mwindow.setAttributes(p);
        }
    }
}
