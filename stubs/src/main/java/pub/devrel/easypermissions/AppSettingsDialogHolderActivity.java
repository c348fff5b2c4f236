// Working replacement for EasyPermissions' AppSettingsDialogHolderActivity: a(e) registers the
// callback that the next AppSettingsDialog reports to.
package pub.devrel.easypermissions;

public final class AppSettingsDialogHolderActivity {
    private static e callback;

    private AppSettingsDialogHolderActivity() {
    }

    public static void a(e settingsCallback) {
        callback = settingsCallback;
    }

    static e callback() {
        return callback;
    }
}
