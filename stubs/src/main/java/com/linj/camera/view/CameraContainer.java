// Stand-in for the linj camera's CameraContainer (a device): a black preview whose shutter hands
// back a blank white picture. The picture is also saved as a .jpg in the image folder under the
// root path (util.file.FileUtils.getFolderPath(context, 2, rootPath)), where CameraAct looks for it.
// Recording "records" nothing and hands back a blank thumbnail.
package com.linj.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import util.file.FileUtils;

public class CameraContainer extends FrameLayout {
    private static final int IMAGE_FOLDER = 2;
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String rootPath = "";
    private CameraView.FlashMode flashMode = CameraView.FlashMode.OFF;
    private boolean frontCamera;
    private int mode;
    private boolean waterMark;
    private boolean recording;

    public CameraContainer(Context context) {
        super(context);
        addView(new CameraView(context));
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new CameraView(context));
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setFlashMode(CameraView.FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    public CameraView.FlashMode getFlashMode() {
        return flashMode;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * 0 takes pictures, 5 records video.
     */
    public void switchMode(int mode) {
        this.mode = mode;
    }

    public void setWaterMark() {
        waterMark = !waterMark;
    }

    public void takePicture(final TakePictureListener listener) {
        final Bitmap picture = blankPicture();
        save(picture);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCaptureEnd(picture);
                listener.onPictureSaved(picture, false);
            }
        });
    }

    public boolean startRecord() {
        recording = true;
        return true;
    }

    public void stopRecord(final TakePictureListener listener) {
        if (!recording) {
            return;
        }
        recording = false;
        final Bitmap thumbnail = blankPicture();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureSaved(thumbnail, true);
            }
        });
    }

    private static Bitmap blankPicture() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private void save(Bitmap picture) {
        File file = new File(FileUtils.getFolderPath(getContext(), IMAGE_FOLDER, rootPath),
                System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("CameraContainer", "cannot save " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Told when a shot ends (onCaptureEnd) and when its picture, or a video's thumbnail (isVideo),
     * is ready (onPictureSaved).
     */
    public interface TakePictureListener {
        void onPictureSaved(Bitmap bitmap, boolean isVideo);

        void onCaptureEnd(Bitmap bitmap);
    }
}
