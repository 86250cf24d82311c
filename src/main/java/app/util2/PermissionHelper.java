/*
 * Startup calls record the action kind, activity and target in static fields, then either act at
 * once or show a rationale dialog whose button requests the needed permission. dispatchPending
 * later replays the recorded action from those fields. showSettingsPrompt offers the app's system
 * settings page instead. Because all state is static, each start call overwrites any earlier
 * recorded action.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.PdfViewActivity;

import app.listener.PlaybackListener;
import app.meeting.ui.DialogUtils;

/**
 * Permission dialog and action dispatcher for dialing and PDF viewing.
 */
public class PermissionHelper {

    /**
     * Either pdf or phone; dispatchPending reads it to choose which recorded action to repeat.
     */
    public static String type;
    /**
     * Replaced by each start call and used by the later dispatch and the dialogs.
     */
    public static Activity activity;
    /**
     * The PDF URL for pdf, or the phone number for phone.
     */
    public static String target;
    public static String fileName;
    /**
     * Set true when the settings page is opened; nothing in this class resets it.
     */
    public static boolean settingsOpened;

    public static void startPdf(Activity act, String url, String name) {
        type = "pdf";
        activity = act;
        target = url;
        fileName = name;
        // With permission the PDF opens at once; otherwise only the request is made, leaving the
        // recorded fields for dispatchPending.
        if(AppApplication.hasWriteStoragePermission(act)) {
            openPdf();
        } else {
            DialogUtils.showConfirmDialogWithButtons(act, activity.getResources().getString(R.string.permission_save),
                "", "我知道了", new PlaybackListener() {

                @Override
                public void onStart() {
                    // Uses the stored activity, which is act unless another start call replaced it
                    // before the button was pressed.
                    AppApplication.requestPermission(PermissionHelper.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                @Override
                public void onStop() {

                }
            });
        }
    }

    public static void startDial(Activity act, String phoneNumber) {
        type = "phone";
        activity = act;
        target = phoneNumber;
        // Gated on the read-phone-state permission. ACTION_DIAL then only pre-fills the dialer and
        // places no call.
        if(AppApplication.hasReadPhoneStatePermission(act)) {
            dialPhone();
        } else {
            DialogUtils.showConfirmDialogWithButtons(act, activity.getResources().getString(R.string.permission_phone),
                "", "我知道了", new PlaybackListener() {

                @Override
                public void onStart() {
                    AppApplication.requestPermission(PermissionHelper.getActivity(), Manifest.permission.READ_PHONE_STATE);
                }

                @Override
                public void onStop() {

                }
            });
        }
    }

    /**
     * Replays the action recorded by the last start call. Before any start call type is null, so
     * nothing happens.
     */
    public static void dispatchPending() {

        if ("pdf".equals(type)) {

            openPdf(); // open PDF
        } else if ("phone".equals(type)) {

            dialPhone(); // open phone
        }
    }

    public static void showSettingsPrompt() {
        showPermissionDialog();
    }

    public static void openPdf() {
        PdfViewActivity.start(activity, target, fileName);
    }

    public static void dialPhone() {
        // Example: a target of 12345 gives tel:12345.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target));
        activity.startActivity(phoneIntent);
    }

    public static void openAppSettings(final Activity activity) {
        settingsOpened = true;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Newer devices get the app-details settings screen for this package; the else branch
        // targets the older settings activity by class name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * Looks for a running process at foreground importance whose name matches this app's process
     * name. Unlike the NotificationRouter version, it ignores task order.
     */
    public static boolean isAppInForeground(final Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        for(ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (process.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The confirm button opens the app's settings page; cancel does nothing.
     */
    public static void showPermissionDialog() {
        DialogUtils.showConfirmDialogWithButtons(activity,
            "您可以在设置页面进行授权",
            "取消",
            "去设置",
            new PlaybackListener() {

                @Override
                public void onStart() {
                    openAppSettings(PermissionHelper.getActivity());
                }

                @Override
                public void onStop() {

                }

            }
        );
    }

    public static Activity getActivity() {
        return activity;
    }
}
