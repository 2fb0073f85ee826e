/*
 * A no-argument action that starts a launch through a shared PermissionLauncher, chosen by the int
 * given at construction. Values 0 and 1 each build a MediaRequest for MediaType.INSTANCE and
 * launch it; any other value launches the camera permission string instead. Calls through a() and
 * invoke() behave the same and return Unit.
 */
package app.wallet.ui3;

import functions.Action;
import launchers.PermissionLauncher;
import media.MediaType;
import requests.MediaRequest;
import kotlin.Unit;

public final class CameraPermissionAction implements Action, y4.a_2 {

    @Override
    public final Object a() {
        return invoke();
    }


    public final int $action;
    public final PermissionLauncher $permissionLauncher;

    public CameraPermissionAction(PermissionLauncher permissionLauncher, int action) {
        this.$action = action;
        this.$permissionLauncher = permissionLauncher;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 build a new MediaRequest on every call, so no request object is shared
        // between launches.
        switch (this.$action) {
            case 0:
                MediaType pickVisualMedia = MediaType.INSTANCE;
                MediaRequest pickVisualMediaRequest = new MediaRequest();
                pickVisualMediaRequest.mediaType = pickVisualMedia;
                this.$permissionLauncher.launch(pickVisualMediaRequest);
                break;
            case 1:
                MediaType pickVisualMedia2 = MediaType.INSTANCE;
                MediaRequest pickVisualMediaRequest2 = new MediaRequest();
                pickVisualMediaRequest2.mediaType = pickVisualMedia2;
                this.$permissionLauncher.launch(pickVisualMediaRequest2);
                break;
            default:
                // This branch hands the launcher a plain permission String rather than a
                // MediaRequest.
                this.$permissionLauncher.launch("android.permission.CAMERA");
                break;
        }
        return Unit.INSTANCE;
    }
}
