/*
 * Gives every fragment subclass a permission check with a retry dialog and one shared toast.
 * checkPermission_v4 creates a PermissionsManager on its first call, and that manager's listener
 * shows a PermissionDialog when permissions are denied. Choosing to continue runs
 * checkShouldShowPermission and asks again, while refusing finishes the host activity.
 * showShortToast reuses a single static Toast across all instances, centring it and showing it
 * again with new text. Subclasses must supply onCreateView.
 */
package com.android.dbxd.building.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.dbxd.building.utils.PermissionDialog;
import com.android.dbxd.building.utils.PermissionsManager;

public abstract class BaseFragment extends Fragment {



    protected Context mContext;
    private Dialog waitDialog;
    private PermissionsManager perManager;
    public static final int PAGE_SIZE = 10;
    private PermissionDialog permissionDialog;
    // 最近一次申请被拒的权限：监听和弹框只在第一次调用时创建，重试要用这一次的权限
    private String[] deniedPermissions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    /**
     * Returns the manager's answer for the given permissions; the listener, and the context it
     * shows the dialog in, come from the first call only.
     */
    public boolean checkPermission_v4(final Activity context, String... permission)
    {

        if(perManager == null)
        {
            perManager = new PermissionsManager(getActivity(), new PermissionsManager.PermissionListener()
            {

                @Override
                public void getRequestPermissionCallBack(final String[] permissions, boolean granted)
                {
                    deniedPermissions = permissions;
                    if(!granted)
                    {
                        // The dialog is built once, so later denials show it again with the
                        // listener from that first call.
                        if(permissionDialog == null)
                        {
                            permissionDialog = new PermissionDialog(context, new PermissionDialog.PermissionCheckListener()
                            {
                                @Override
                                public void userChoosed(boolean choose)
                                {
                                    if(choose)
                                    {
                                        //Android 6.0，用户点击了 "禁止" 且 点击了 "不再询问"；应该结束app
                                        checkShouldShowPermission(deniedPermissions);
                                        checkPermission_v4(context, deniedPermissions);
                                    }
                                    else
                                    {
                                        getActivity().finish();
                                    }
                                }
                            });
                        }

                        permissionDialog.show();
                    }
                }
            });
        }

        return perManager.checkPermission(permission);
    }
    public void checkShouldShowPermission(String[] permission)
    {
        // Does nothing until checkPermission_v4 has created the manager; otherwise finishes the
        // host activity when the manager's check returns true.
        if(perManager == null) return;
        boolean shouldShow = perManager.checkShouldShowPermission(permission);
        if(shouldShow)
            getActivity().finish();
    }

   /**
    * Static, so one toast is shared by all instances; it is made from the application context
    * rather than the activity.
    */
   static  Toast toastShort;
   public Toast showShortToast(final String message){
        if (toastShort == null) {
           // 非主线程调用时只是投递，toastShort 此时仍为 null，所以居中和显示也放在投递里
           getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   toastShort = Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
                   toastShort.setGravity(Gravity.CENTER,0,0);
                   toastShort.show();
               }
           });
           // On the main thread runOnUiThread runs the Runnable at once, so this returns the new
           // toast; from another thread it returns null.
           return toastShort;
        }

        else {
            // Later calls replace the text on the shared toast instead of queuing a new one.
            toastShort.setText(message);
            toastShort.setDuration(Toast.LENGTH_SHORT);
        }
        toastShort.setGravity(Gravity.CENTER,0,0);
        toastShort.show();

       return toastShort;
   }

    @Nullable
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void initData() {

    }

}
