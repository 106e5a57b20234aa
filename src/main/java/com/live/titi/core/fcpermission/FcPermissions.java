/*
 * requestPermissions checks every permission. If all are held, it reports success at once;
 * otherwise it shows a rationale dialog or goes straight to the system request, which asks again
 * for the whole set. The host must implement PermissionCallbacks and pass its own
 * onRequestPermissionsResult on to the static one here, which splits the grant results and calls
 * exactly one callback.
 */
package com.live.titi.core.fcpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or fragment and reports the outcome to its
 * PermissionCallbacks; a rationale dialog comes first when the system says one is due.
 */
public class FcPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    public static void requestPermissions(final Object host, String rationale, @StringRes int positiveButton,
                                          @StringRes int negativeButton, final int requestCode, final String... perms) {
        // host is treated as an androidx Fragment, or else cast to Activity; the same host is
        // later cast to PermissionCallbacks, so it must be both.
        final Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
                // The |= means one permission needing a rationale is enough to show the dialog for
                // the whole request.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        // An empty perms array also lands here, reporting success with an empty list.
        if (denied.isEmpty()) {
            ((PermissionCallbacks) host).onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else if (showRationale) {
            // The positive button goes on to the system request. The negative one reports every
            // permission as denied, even those already held, without asking the system.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(positiveButton, (dialog, which) ->
                            request(host, activity, perms, requestCode))
                    .setNegativeButton(negativeButton, (dialog, which) ->
                            ((PermissionCallbacks) host).onPermissionDenied(requestCode, Arrays.asList(perms)))
                    .show();
        } else {
            // Passes the whole perms array, not just the missing ones.
            request(host, activity, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // E.g. results [granted, denied] call onPermissionDenied with only the denied one. Empty
        // results, as when the system request is cancelled, also go to onPermissionDenied, with an
        // empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        } else {
            callbacks.onPermissionDenied(requestCode, denied);
        }
    }

    private static void request(Object host, Activity activity, String[] perms, int requestCode) {
        // A fragment asks through its own requestPermissions, so the result comes back to the
        // fragment rather than only to its activity.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }
}
