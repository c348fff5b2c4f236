// Working replacement for EasyPermissions' settings-dialog callback (obfuscated name e, as the app
// implements it): a() is how long (ms) the settings prompt waits for an answer, 0 for no limit;
// b() is told the user declined to open the settings.
package pub.devrel.easypermissions;

public interface e {
    long a();

    void b();
}
