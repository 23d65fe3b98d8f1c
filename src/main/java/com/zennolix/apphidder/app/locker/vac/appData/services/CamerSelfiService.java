package com.zennolix.apphidder.app.locker.vac.appData.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;

import com.zennolix.apphidder.app.locker.vac.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture without a screen (preview on a dummy texture) and stores it as
 * "<time>.jpg" in the folder SelfiCameraActivity lists, then stops.
 */
public class CamerSelfiService extends Service {

    private Camera camera;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean FrontRequest = intent.getBooleanExtra("Front_Request", true);
        int QualityMode = intent.getIntExtra("Quality_Mode", 0);
        int Facing = FrontRequest ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int CameraId = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Facing) {
                CameraId = i;
                break;
            }
        }
        if (CameraId == -1) {
            Log.e("CamerSelfiService", "No camera facing " + Facing);
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            camera = Camera.open(CameraId);
            Camera.Parameters parameters = camera.getParameters();
            // Quality mode 0 asks for the best JPEG, any other mode for a smaller file.
            parameters.setJpegQuality(QualityMode == 0 ? 100 : 70);
            camera.setParameters(parameters);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    SavePicture(data);
                    ReleaseCamera();
                    stopSelf();
                }
            });
        } catch (Exception e) {
            Log.e("CamerSelfiService", "Camera failed: " + e);
            ReleaseCamera();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void SavePicture(byte[] data) {
        File folder = new File(getExternalFilesDir(null).getAbsolutePath() + "/." + getString(R.string.app_name_final) + "/Selfi/");
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
            Log.e("CamerSelfiService", "Saved " + file.getAbsolutePath());
        } catch (IOException e) {
            Log.e("CamerSelfiService", "Save failed: " + e);
        }
    }

    private void ReleaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
