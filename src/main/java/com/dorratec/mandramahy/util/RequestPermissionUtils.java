package com.dorratec.mandramahy.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.dorratec.mandramahy.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Storage/media permission check before work that reads and saves media.
 */
public class RequestPermissionUtils {
    public static final int REQUEST_CODE = 0x1001;

    /**
     * True when the permissions are held. Otherwise asks for them and returns false; the activity
     * (an EasyPermissions.PermissionCallbacks that forwards onRequestPermissionsResult) goes on in
     * onPermissionsGranted or onPermissionsDenied.
     */
    public static boolean requestPermission(Activity activity) {
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Apps write to Movies/ and Download/ without a permission from Android 11 on
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (EasyPermissions.hasPermissions(activity, perms)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.app_permissions_tip), REQUEST_CODE, perms);
        return false;
    }
}
