/*
 * Runs the intruder selfie flow under Robolectric. The activity starts the camera service, and the
 * test runs that service by hand from the captured intent. The activity's list is then reloaded
 * and emptied through the delete dialog. Cameras come from ShadowCamera entries, and the @Before
 * step makes background work synchronous, so results show once the main looper is idled.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.zennolix.apphidder.app.locker.vac.appData.activity.SelfiCameraActivity;
import com.zennolix.apphidder.app.locker.vac.appData.services.CamerSelfiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** The intruder selfie screen takes a selfie through the camera service, lists it and deletes all. */
@RunWith(RobolectricTestRunner.class)
public class SelfieTest {

    @Before
    public void grantPermissionsAndClearCameras() {
        // Camera and storage permissions are granted before any screen or service is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask work runs on the calling thread, so background loading finishes inside the
        // call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Camera info is shadow state, cleared here so each test registers only the cameras it
        // wants; the second test registers none.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void selfieIsTakenListedAndDeletedAfterYes() {
        // Camera 0 is registered as front-facing, and the service is expected to open exactly that
        // id.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<SelfiCameraActivity> controller = Robolectric.buildActivity(SelfiCameraActivity.class).setup();
        SelfiCameraActivity activity = controller.get();
        // Idling lets the list load posted to the main thread finish before the empty placeholder
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty).getVisibility());

        activity.findViewById(R.id.tvTakeSelfie).performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and start id 1.
        CamerSelfiService service = Robolectric.buildService(CamerSelfiService.class, start).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Pausing and resuming reloads the list, which now holds the one picture the service
        // saved.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.rvSelfiList.getVisibility());
        assertEquals(1, activity.rvSelfiList.getAdapter().getItemCount());
        assertTrue(activity.selfieGetTakeLists.get(0).getFileName().endsWith(".jpg"));

        activity.findViewById(R.id.tvDeletePhoto).performClick();
        // The negative button keeps the files and the list as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(activity.FilePathSelfie()).exists());
        assertEquals(View.VISIBLE, activity.rvSelfiList.getVisibility());

        activity.findViewById(R.id.tvDeletePhoto).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button deletes the path from FilePathSelfie, dismisses the dialog and shows
        // the empty placeholder again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(activity.FilePathSelfie()).exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void serviceWithoutFrontCameraStopsWithoutPicture() {
        // With the front camera requested but no camera registered, the service stops itself and
        // the selfie folder under the external files directory is never created.
        CamerSelfiService service = Robolectric.buildService(CamerSelfiService.class,
                new Intent().putExtra("Front_Request", true)).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(new File(service.getExternalFilesDir(null), ".Smart Applock/Selfi").exists());
    }
}
