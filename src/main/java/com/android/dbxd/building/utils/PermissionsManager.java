/*
 * Checks runtime permissions and, for any that are missing, hands the request to a headless
 * fragment added to the activity. checkPermission answers true at once when all are granted.
 * Otherwise it returns false, and the fragment asks the system in onCreate, then removes itself
 * and passes one combined flag to the listener. checkShouldShowPermission is separate and never
 * requests anything.
 */
package com.android.dbxd.building.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限向系统申请，用户作答后通过 PermissionListener 回调结果
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 0x101;
    private static final String TAG = "PermissionsManager";

    private final FragmentActivity activity;
    private final PermissionListener listener;

    public interface PermissionListener {
        void getRequestPermissionCallBack(String[] permissions, boolean granted);
    }

    public PermissionsManager(FragmentActivity activity, PermissionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 全部已授权返回 true；否则申请缺少的权限并返回 false，结果稍后回调
     */
    public boolean checkPermission(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected; these, not the full list, are what
            // the system is asked for and what the callback later receives.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // A headless fragment receives the system's answer, so the host needs no forwarding.
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", denied.toArray(new String[0]));
        fragment.setArguments(args);
        // Set directly rather than through arguments, so a fragment the system rebuilds after
        // recreation has no manager, and the null check below drops its result.
        fragment.manager = this;
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return false;
    }

    /**
     * 有被拒绝且系统不再弹出申请（用户勾选了“不再询问”）的权限时返回 true
     */
    public boolean checkShouldShowPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // Returns on the first permission that is denied and has no rationale to show; an
                // empty array gives false.
                return true;
            }
        }
        return false;
    }

    public static class RequestFragment extends Fragment {
        PermissionsManager manager;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result counts as denied. Otherwise a single denial, such as one in three
            // results, makes the whole flag false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (manager != null) {
                manager.listener.getRequestPermissionCallBack(permissions, granted);
            }
        }
    }
}
