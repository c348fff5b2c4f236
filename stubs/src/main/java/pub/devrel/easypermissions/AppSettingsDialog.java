// Working replacement for EasyPermissions' AppSettingsDialog: asks whether to open this app's
// system settings page to grant the permissions that were permanently denied. Yes opens it (result
// comes back to the activity under request code 16061); no, or no answer within the registered
// callback's a() milliseconds, tells the callback registered with AppSettingsDialogHolderActivity.a.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Shows the prompt as an AlertDialog on the activity; a main-looper timer dismisses it after the
 * callback's a() milliseconds, and the answered flag keeps b() from running twice.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final e callback = AppSettingsDialogHolderActivity.callback();
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] answered = new boolean[1];
        // Title and message are fixed here; the library's Builder lets callers set both.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Permissions required")
                .setMessage("Some permissions this app needs were denied. Open the app settings to allow them?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answered[0] = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answered[0] = true;
                        if (callback != null) {
                            callback.b();
                        }
                    }
                })
                .create();
        dialog.show();
        long timeout = callback != null ? callback.a() : 0;
        if (timeout > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!answered[0] && dialog.isShowing()) {
                        answered[0] = true;
                        dialog.dismiss();
                        callback.b();
                    }
                }
            }, timeout);
        }
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
