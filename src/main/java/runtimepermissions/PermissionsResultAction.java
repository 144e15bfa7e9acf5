package runtimepermissions;

/**
 * What to do once the permissions asked through PermissionsManager are known.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
