// Stand-in for the linj camera's CameraView (a device): the camera preview, here a black view, and
// the flash modes the camera can be set to.
package com.linj.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CameraView extends View {
    public enum FlashMode {
        ON, OFF, AUTO, TORCH
    }

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
