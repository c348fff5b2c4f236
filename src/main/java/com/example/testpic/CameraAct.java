/*
 * Full-screen camera screen that drives a CameraContainer for photos and video and lets the user
 * confirm or retake a captured photo. onCreate binds the views, hides the bottom corner layouts
 * and the settings button, and sets the save folder and flash OFF. onClick dispatches by view id
 * to flash cycling, shutter, record toggle, camera switch, photo/video mode switch, retake and
 * confirm. The container calls back onPictureSaved, which stores a .jpg path in
 * PictureStore.selectedPaths and shows a preview. It also calls onCaptureEnd, which re-enables the
 * shutter. videoMode and recording carry UI state from one click to the next.
 */
package com.example.testpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.linj.album.view.FilterImageView;
import com.linj.camera.view.CameraContainer;
import com.linj.camera.view.CameraView;

import util.file.FileUtils;

import java.io.File;
import java.util.List;

public class CameraAct extends Activity implements View.OnClickListener,
		CameraContainer.TakePictureListener {
	private View headerBar;
	private View bottomBar;
	private CameraContainer cameraContainer;
	private FilterImageView thumbnailButton;
	private ImageButton shutterCameraButton;
	private ImageButton shutterRecordButton;
	private FrameLayout bottomLeftLayout;
	private ImageView flashModeButton;
	private ImageButton switchModeButton;
	private ImageView settingButton;
	private ImageView videoIcon;
	private ImageView photoPreview;
	private RelativeLayout photoLayout;
	private RelativeLayout bottomRightLayout;
	private ImageButton photoButton;
	private Button enterButton;
	private ImageView switchCameraButton;
	private String rootPath;
	/**
	 * True while the record shutter is shown; only the mode button changes it.
	 */
	private boolean videoMode = false;
	/**
	 * Set from the result of startRecord, so a start that fails leaves it false and the next tap
	 * tries again.
	 */
	private boolean recording = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.camera);
		headerBar = findViewById(R.id.camera_header_bar);
		bottomBar = findViewById(R.id.camera_bottom_bar);
		cameraContainer = (CameraContainer) findViewById(R.id.container);
		thumbnailButton = (FilterImageView) findViewById(R.id.btn_thumbnail);
		videoIcon = (ImageView) findViewById(R.id.videoicon);
		shutterCameraButton = (ImageButton) findViewById(R.id.btn_shutter_camera);
		shutterRecordButton = (ImageButton) findViewById(R.id.btn_shutter_record);
		switchCameraButton = (ImageView) findViewById(R.id.btn_switch_camera);
		flashModeButton = (ImageView) findViewById(R.id.btn_flash_mode);
		switchModeButton = (ImageButton) findViewById(R.id.btn_switch_mode);
		settingButton = (ImageView) findViewById(R.id.btn_other_setting);
		photoPreview = (ImageView) findViewById(R.id.im_photo);
		bottomLeftLayout = (FrameLayout) findViewById(R.id.fl_bottom_left);
		bottomRightLayout = (RelativeLayout) findViewById(R.id.rl_bottom_right);
		photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		photoButton = (ImageButton) findViewById(R.id.btn_photo);
		enterButton = (Button) findViewById(R.id.photo_bt_enter);
		bottomRightLayout.setVisibility(View.GONE);
		bottomLeftLayout.setVisibility(View.GONE);
		settingButton.setVisibility(View.GONE);

		thumbnailButton.setOnClickListener(this);
		shutterCameraButton.setOnClickListener(this);
		shutterRecordButton.setOnClickListener(this);
		flashModeButton.setOnClickListener(this);
		switchModeButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);

		// Folder name handed to the container; onPictureSaved looks up the same folder through
		// FileUtils.getFolderPath with this value.
		rootPath = "test";

		cameraContainer.setRootPath(rootPath);
		cameraContainer.setFlashMode(CameraView.FlashMode.OFF);
		// The icon must match the initial mode so that the first tap, OFF to AUTO, shows the right
		// icon.
		flashModeButton.setImageResource(R.drawable.btn_flash_off);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// A flash mode outside these four leaves both the mode and the icon unchanged.
		if (id == R.id.btn_flash_mode) {
			// Cycle ON -> OFF -> AUTO -> TORCH -> ON
			if (cameraContainer.getFlashMode() == CameraView.FlashMode.ON) {
				cameraContainer.setFlashMode(CameraView.FlashMode.OFF);
				flashModeButton.setImageResource(R.drawable.btn_flash_off);
			} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.OFF) {
				cameraContainer.setFlashMode(CameraView.FlashMode.AUTO);
				flashModeButton.setImageResource(R.drawable.btn_flash_auto);
			} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.AUTO) {
				cameraContainer.setFlashMode(CameraView.FlashMode.TORCH);
				flashModeButton.setImageResource(R.drawable.btn_flash_torch);
			} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.TORCH) {
				cameraContainer.setFlashMode(CameraView.FlashMode.ON);
				flashModeButton.setImageResource(R.drawable.btn_flash_on);
			}
		} else if (id == R.id.btn_shutter_camera) {
			// Stays unclickable until onCaptureEnd, so repeated taps cannot start a second
			// capture.
			shutterCameraButton.setClickable(false);
			cameraContainer.takePicture(this);
		} else if (id == R.id.btn_shutter_record) {
			// A second tap while recording stops the recording and restores the record icon.
			if (recording) {
				resetShutterRecord();
			} else {
				recording = cameraContainer.startRecord();
				if (recording) {
					shutterRecordButton.setBackgroundResource(R.drawable.btn_shutter_recording);
				}
			}
		} else if (id == R.id.btn_switch_camera) {
			cameraContainer.switchCamera();
		} else if (id == R.id.btn_other_setting) {
			cameraContainer.setWaterMark();
		} else if (id == R.id.btn_switch_mode) {
			// Both branches toggle the same three views and the flag in opposite directions, so a
			// change to one must be mirrored in the other.
			if (!videoMode) {
				switchModeButton.setImageResource(R.drawable.ic_switch_video);
				shutterCameraButton.setVisibility(View.GONE);
				shutterRecordButton.setVisibility(View.VISIBLE);
				headerBar.setVisibility(View.GONE);
				videoMode = true;
				cameraContainer.switchMode(5);
			} else {
				switchModeButton.setImageResource(R.drawable.ic_switch_camera);
				shutterCameraButton.setVisibility(View.VISIBLE);
				shutterRecordButton.setVisibility(View.GONE);
				headerBar.setVisibility(View.VISIBLE);
				videoMode = false;
				cameraContainer.switchMode(0);
			}
		} else if (id == R.id.btn_photo) {
			// Retake: calls PictureStore.clear(), hides the preview, restores both bars and
			// re-enables the container that onPictureSaved disabled.
			PictureStore.clear();
			photoPreview.setVisibility(View.GONE);
			photoLayout.setVisibility(View.GONE);

			headerBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			cameraContainer.setEnabled(true);
		} else if (id == R.id.photo_bt_enter) {
			// Confirm only finishes; unlike retake it does not call PictureStore.clear().
			finish();
		}
	}

	/**
	 * Stops recording with this activity as the listener, then resets the flag and icon; only the
	 * record button reaches it.
	 */
	private void resetShutterRecord() {
		cameraContainer.stopRecord(this);
		recording = false;
		shutterRecordButton.setBackgroundResource(R.drawable.btn_shutter_record);
	}

	@Override
	public void onPictureSaved(Bitmap bitmap, boolean recycle) {
		if (bitmap != null) {
			
			List<File> files = FileUtils.listFiles(FileUtils.getFolderPath(
							this, 2, rootPath), ".jpg");
			
			// Only the first listed file is added; nothing is added when the list is null or
			// empty.
			if (files != null && files.size() > 0)
				PictureStore.selectedPaths.add(files.get(0).getAbsolutePath());

			photoPreview.setImageBitmap(bitmap);
			photoPreview.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.VISIBLE);

			headerBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);

			// Disabled while the preview is shown; the retake button enables it again.
			cameraContainer.setEnabled(false);
		}
	}

	@Override
	public void onCaptureEnd(Bitmap bitmap) {
		shutterCameraButton.setClickable(true);
	}

}
