/*
 * Drives the legacy Camera and MediaRecorder APIs to show a portrait preview on a SurfaceView and
 * record MP4 clips. create() must be called first: it measures the screen and registers a surface
 * callback. That callback opens the back camera, picks a preview-sized video resolution and
 * creates the recorder when the surface appears, and releases both when it goes away. The camera,
 * recorder and chosen width/height are shared by every method, and startRecord needs the surface
 * to have been created. When the maximum duration is reached, onInfo reopens the back camera and a
 * fresh recorder through stopRecord, then calls the listener.
 */
package com.mivivan.spiderletter.utils;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.log.XLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraUtils implements MediaRecorder.OnInfoListener {

    /**
     * Log tag for the chosen video size written in getVideoSize.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * preview surface
     */
    private SurfaceView surfaceView;

    /**
     * camera manager
     */
    private Camera camera;

    /**
     * media recorder
     */
    private MediaRecorder mediaRecorder;

    /**
     * back-camera: 0
     * front-camera: 1
     */
    private int backOrFront = 0;

    /**
     * Real display size in pixels from getScreenSize, used both as the full-screen target ratio
     * and as the upper bound on preview height.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Video resolution handed to the recorder; these stay 0 until getVideoSize finds a size, and
     * keep their old values if no size qualifies.
     */
    private int width;
    private int height;
    private Context context;

    /**
     * Target aspect ratio for getVideoSize; FULL_SCREEN uses screen height over width instead of a
     * fixed ratio.
     */
    public enum VideoSize{
        FULL_SCREEN, SIXTEEN_NINE_SCREEN, FOUR_THREE_SCREEN, ONE_ONE_SCREEN
    }

    private VideoSize videoSize = VideoSize.FULL_SCREEN;

    /**
     * The context is stored before getScreenSize runs, since that method needs it to reach the
     * WindowManager.
     */
    public void create(SurfaceView surfaceView, Context context){
        this.context = context;
        this.surfaceView = surfaceView;

        // Push-buffer type is what older Android versions require for a surface fed by the camera
        // preview.
        this.surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceView.setKeepScreenOn(true);

        getScreenSize();

        callback = new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) {

                // Camera.open() with no index opens the first back-facing camera, so backOrFront
                // is reset to match.
                camera = Camera.open();
                backOrFront = 0;

                // This must come after the camera is opened because it reads the camera's
                // supported preview sizes.
                getVideoSize();

                mediaRecorder = new MediaRecorder();
            }

            @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // This runs on every surface change, re-binding the preview and restoring
                // continuous focus.
                doChange(holder);

                focus();
            }

            @Override public void surfaceDestroyed(SurfaceHolder holder) {
                // The recorder and the camera are released here.
                if (null != mediaRecorder) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                if (null != camera) {
                    camera.release();
                    camera = null;
                }
            }
        };


        // Nothing is opened yet; the camera and recorder appear only when the surface is created.
        this.surfaceView.getHolder().addCallback(callback);

    }

    private SurfaceHolder.Callback callback;

    /**
     * The 90° display rotation gives an upright portrait preview. If setPreviewDisplay throws,
     * startPreview is skipped and the preview stays blank.
     */
    private void doChange(SurfaceHolder holder){
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);

            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the camera list for the first camera facing opposite to the one backOrFront says is
     * open, swaps to it and stops. If no such camera exists, the loop ends with nothing changed.
     * The recorder is left as is and picks up the new camera on the next startRecord.
     */
    public void changeCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras(); //get cameras number

        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            Camera.getCameraInfo( camIdx, cameraInfo ); //get camerainfo
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && backOrFront == 0 ) {
                //change back-camera to front-camera
                camera.stopPreview();//stop preview
                camera.release();//release the current camera
                camera = null;
                //get the opposite camera
                camera = Camera.open( camIdx );
                try {
                    camera.setPreviewDisplay(surfaceView.getHolder());
                    camera.setDisplayOrientation(90);
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
                backOrFront = 1;
                camera.startPreview();//open the preview
                break;
            }else if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backOrFront == 1 ){
                // change front-camera to back-camera
                camera.stopPreview();//stop preview
                camera.release();//release the current camera
                camera = null;
                camera = Camera.open( camIdx );
                try {
                    camera.setPreviewDisplay(surfaceView.getHolder());
                    camera.setDisplayOrientation(90);
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
                camera.startPreview();//open the preview
                backOrFront = 0;
                break;
            }
        }
    }

    /**
     * open flash
     */
    public void openFlash() {
        try {
            // Torch mode keeps the light on steadily, which suits video rather than a single
            // flash.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {

        }
    }


    /**
     * close flash
     */
    public void closeFlash() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop a record
     */
    public void stopRecord() {
        // The camera was unlocked and handed to the recorder, so both are released and then
        // rebuilt. The back camera is reopened with a new recorder and preview, so another
        // startRecord can follow without recreating the surface. A front-camera choice is not
        // kept.
        if (mediaRecorder != null && camera != null) {
            //release mediaRecorder and locked camera
            mediaRecorder.release();
            camera.release();
            mediaRecorder = null;
            camera = Camera.open();
            backOrFront = 0;
            mediaRecorder = new MediaRecorder();
            doChange(surfaceView.getHolder());
        }
    }

    /**
     * Releases both but leaves the fields set and reopens nothing, unlike stopRecord and destroy.
     */
    public void stop() {
        if (mediaRecorder != null && camera != null) {
            //release mediaRecorder and locked camera
            mediaRecorder.release();
            camera.release();
        }
    }


    /**
     * end the process
     */
    public void destroy() {
        // Clearing the fields makes later stopRecord, destroy and surfaceDestroyed calls skip the
        // release through their null checks.
        if (mediaRecorder != null && camera != null) {
            //release mediaRecorder and locked camera
            mediaRecorder.release();
            camera.release();
            mediaRecorder = null;
            camera = null;
        }
    }


    /**
     * Needs the camera and recorder from surfaceCreated. The camera is unlocked so the recorder
     * can take it over, and MediaRecorder requires the setters in this order: sources, then output
     * format, then encoders and sizes, then prepare and start. For example, path "/v", name "a"
     * and maxSeconds 15 give the file /v/a.mp4 and a limit of 15000 ms.
     */
    public void startRecord(String path, String name, int maxSeconds, OnCameraListener cameraListener) {
        this.onCameraListener = cameraListener;

        //unlock camera
        camera.unlock();

        //SET CAMERA
        mediaRecorder.setCamera(camera);

        // SET MIC
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

        //SET VIDEO DEVICE
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        //SET OUTPUT FORMAT
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        //SET AUDIO ENCODING TYPE
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        //SET VIDEO ENCODING TYPE
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        //SET AUDIO AND VIDEO PARAMETERS
        mediaRecorder.setVideoEncodingBitRate(10*1024*1024);
        // 10*1024*1024 is 10,485,760 bits per second. The size is the preview size chosen in
        // getVideoSize.
        mediaRecorder.setVideoSize(width, height);

        //SET RECORD LENGTH
        mediaRecorder.setMaxDuration(maxSeconds * 1000);
        // onInfo below receives the max-duration event that ends the clip.
        mediaRecorder.setOnInfoListener(this);

        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        //SET OUTPUT FILE
        mediaRecorder.setOutputFile(path + File.separator + name + ".mp4");

        // Any old file with the same name is deleted before prepare, so the recording always
        // starts in a fresh file.
        File videoFile = new File(path + File.separator + name + ".mp4");
        if (videoFile.exists()) videoFile.delete();

        mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

        //SET ORIENTATION HINT
        mediaRecorder.setOrientationHint(90);
        // If prepare throws an IOException, start is never reached and no recording runs.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 19 and later getRealSize includes the system bars; on older versions getSize gives
     * the usable area only.
     */
    public void getScreenSize(){
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wmManager.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) display.getRealSize(point);
        else display.getSize(point);

        screenHeight = point.y;
        screenWidth = point.x;
    }

    public void getVideoSize(){

        // Locking takes back a camera that a recording may have unlocked, before its parameters
        // are read.
        camera.lock();
        List<Camera.Size> supportedSizes = camera.getParameters().getSupportedPreviewSizes();
        if (supportedSizes == null) {
            // When the camera reports no preview sizes, the high-quality camcorder profile's frame
            // size is used instead.
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            width = profile.videoFrameWidth;
            height = profile.videoFrameHeight;
            return;
        }

        // Preview sizes are landscape (width > height) while the screen is measured in portrait,
        // so height over width makes the two comparable. For example, a 1080x1920 screen gives
        // 1.777, which exactly matches a 1280x720 preview.
        float ratio = (float) screenHeight / screenWidth;
        if (videoSize == VideoSize.ONE_ONE_SCREEN) ratio = 1;
        else if (videoSize == VideoSize.FOUR_THREE_SCREEN) ratio = 4f / 3f;
        else if (videoSize == VideoSize.SIXTEEN_NINE_SCREEN) ratio = 16f / 9f;

        // pick the preview size closest to the target ratio, preferring the taller one on ties
        int index = -1;
        // `with` holds the best relative deviation |r/ratio − 1| seen so far, and -1 marks that no
        // candidate has been accepted yet.
        float with = -1f;
        for (int i = 0; i < supportedSizes.size(); i++) {
            // Sizes taller than the screen are never picked.
            if (supportedSizes.get(i).height > screenHeight) continue;

            float r = (float) supportedSizes.get(i).width / supportedSizes.get(i).height;
            if (with == -1f) {
                with = Math.abs(r / ratio - 1f);
                index = i;
                continue;
            }

            if (with > Math.abs(r / ratio - 1f)) {
                with = Math.abs(r / ratio - 1f);
                index = i;
                continue;
            }

            if (with == Math.abs(r / ratio - 1f)) {
                // On an equal deviation, a later size of the same or greater height replaces the
                // current pick.
                if (supportedSizes.get(i).height >= supportedSizes.get(index).height) {
                    with = Math.abs(r / ratio - 1f);
                    index = i;
                }
            }
        }

        if (index != -1) {
            width = supportedSizes.get(index).width;
            height = supportedSizes.get(index).height;
        }

        XLog.d(TAG, "width = " + width + " height = " + height);
    }

    /**
     * Recomputes the size at once, so it needs the camera opened by surfaceCreated.
     */
    public void setVideoSize(VideoSize videoSize){
        this.videoSize = videoSize;
        getVideoSize();
    }

    public void focus(){
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        camera.setParameters(parameters);
        camera.cancelAutoFocus();//let continuous focus take over
    }

    public interface OnCameraListener{

        void onRecordFinish();
    }

    private OnCameraListener onCameraListener;

    /**
     * Only the max-duration event is handled; other info codes are ignored.
     */
    @Override public void onInfo(MediaRecorder mr, int what, int extra) {
        // stopRecord releases the recorder and camera and reopens both before the listener runs.
        if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
            stopRecord();

            if (onCameraListener != null) onCameraListener.onRecordFinish();
        }
    }
}
