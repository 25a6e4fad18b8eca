/*
 * Drives one camera2 device for preview, video encoding and still pictures. openCamera picks the
 * first camera with the requested lens facing and keeps its characteristics, which chooseSize and
 * getOutputSizes2 read, so those need an earlier open. Each mode builds a new capture session on
 * the open device: setPreviewTexture streams to a TextureView, startEncoding to a VideoEncoder
 * input surface plus the preview, and takePicture captures one JPEG into an ImageReader. Stopping
 * encoding or finishing a picture rebuilds the preview session when a TextureView is set.
 * Callbacks run on a Handler bound to the main looper.
 */
package com.brisarel.appstream.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brisarel.appstream.config.ServerUrls;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

public class CameraHelper {
    private Context context;
    private CameraManager cameraManager;
    private Handler handler;
    private CameraDevice cameraDevice;
    private CameraCharacteristics characteristics;
    /**
     * Lens facing of the open or opening device, compared with CameraCharacteristics LENS_FACING
     * values; takePicture picks the JPEG rotation from it.
     */
    private int facing;
    private ImageReader imageReader;

    public CameraHelper(Context context){
        this.context=context;
        handler=new Handler(context.getMainLooper());
        this.cameraManager= (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void closeCamera(){
        stopEncoding();
        if(cameraDevice!=null){
            cameraDevice.close();
            cameraDevice=null;
        }
    }

    /**
     * Does nothing without an open device or with an invalid surface. A new session replaces the
     * device's previous one, so the earlier preview, encoding or picture stream stops. For
     * templates other than preview the TextureView is added as a second output, sized as in
     * setPreviewTexture, so the screen still shows frames while they go to the main surface.
     */
    public void startPreview(Surface surface,int template){
        if(cameraDevice!=null&&surface.isValid()){
            try {
                ArrayList<Surface> outputs=new ArrayList<>();
                outputs.add(surface);
                Surface textureSurface=null;
                //非预览模板时，同时输出到预览的TextureView
                if(template!=CameraDevice.TEMPLATE_PREVIEW&&textureView!=null){
                    Size previewSize=chooseSize(SurfaceTexture.class,textureView.getWidth(),textureView.getHeight());
                    textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(),previewSize.getHeight());
                    textureSurface=new Surface(textureView.getSurfaceTexture());
                    outputs.add(textureSurface);
                }

                final Surface finalSurface=textureSurface;


                cameraDevice.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        try {
                            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(template);
                            builder.addTarget(surface);
                            if(finalSurface!=null){
                                builder.addTarget(finalSurface);
                            }
                            // A repeating request keeps frames flowing to every target until
                            // another session replaces it.
                            session.setRepeatingRequest(builder.build(), new CameraCaptureSession.CaptureCallback() {
                            },handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                    }
                },handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Size[] getOutputSizes2(Class klass){
        // Reads the characteristics stored by openCamera; before any camera was examined they are
        // null and this throws a NullPointerException.
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(klass);
        return sizes;
    }

    /**
     * Takes the first size, in the order the configuration map lists them, that fits inside width
     * by height, else the last size. For 1920x1080, 1280x720, 640x480 and a 1000x800 limit, the
     * first two are too wide, so 640x480 is returned; with a 320x240 limit nothing fits and
     * 640x480 is returned too.
     */
    public Size chooseSize(Class klass,int width,int height){
        Size[] sizes = getOutputSizes2(klass);
        for (int i = 0; i < sizes.length; i++) {
            if(sizes[i].getWidth()<=width&&sizes[i].getHeight()<=height){
                return sizes[i];
            }
        }
        return sizes[sizes.length-1];
    }

    private VideoEncoder encoder;
    private CameraDevice.StateCallback stateCallback;
    private boolean encoding=false;

    public boolean isEncoding(){
        return encoding;
    }
    /**
     * Without the camera permission it only starts the request and returns, and the callback is
     * never called. An open device with the same facing is handed to the callback at once; a
     * different facing closes it first. Otherwise only the first camera with a matching
     * LENS_FACING is opened, and if none matches nothing is opened and the callback is not called.
     */
    public void openCamera(int facing, CameraDevice.StateCallback callback) {
        if(ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
            PermissionUtils.requestPermission((Activity) context,Manifest.permission.CAMERA);
            return;
        }

        if(cameraDevice!=null){
            if(facing==this.facing){
                callback.onOpened(cameraDevice);
                return;
            }
            closeCamera();
        }


        this.facing=facing;
        this.stateCallback=callback;
        String[] list= null;
        try {
            list = cameraManager.getCameraIdList();
            for (int i = 0; i < list.length; i++) {
                // Overwritten for each camera examined; after a match it holds that camera's data,
                // which later size lookups depend on.
                characteristics = cameraManager.getCameraCharacteristics(list[i]);
                int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != facing) {
                    continue;
                }
                CameraDevice.StateCallback cb=new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(@NonNull CameraDevice camera) {
                        // Stored before the caller hears of it, so the caller can start a preview
                        // from onOpened.
                        cameraDevice=camera;
                        callback.onOpened(camera);
                    }

                    @Override
                    public void onDisconnected(@NonNull CameraDevice camera) {
                        callback.onDisconnected(camera);
                    }

                    // On error the device is closed, the caller is told, and for a device error
                    // reopening is tried with the same facing and callback.
                    @Override
                    public void onError(@NonNull CameraDevice camera, int error) {
                        closeCamera();
                        callback.onError(camera,error);
                        if(error==CameraDevice.StateCallback.ERROR_CAMERA_DEVICE){
                            openCamera(facing,callback);
                        }
                    }
                };
                cameraManager.openCamera(list[i],cb, handler);
                break;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private TextureView textureView;
    /**
     * Returns silently while the SurfaceTexture is not yet available. The buffer size is set
     * before the Surface is made so frames arrive at a size the camera supports for this view.
     */
    public void setPreviewTexture(TextureView textureView) {
        if(textureView==null||textureView.getSurfaceTexture()==null){
            return;
        }
        this.textureView=textureView;

        Size previewSize = chooseSize(SurfaceTexture.class, textureView.getWidth(), textureView.getHeight());

        textureView.getSurfaceTexture().setDefaultBufferSize(
                previewSize.getWidth(),
                previewSize.getHeight());

        startPreview(new Surface(textureView.getSurfaceTexture()),CameraDevice.TEMPLATE_PREVIEW);
    }

    /**
     * Stops and releases the encoder, then, when a TextureView is known, opens a plain preview
     * session again so the screen keeps showing frames.
     */
    public void stopEncoding(){
        encoding=false;
        try {
            if(encoder!=null){
                encoder.stopEncoding();
                encoder.release();
            }
            if(textureView!=null){
                setPreviewTexture(textureView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored when no device is open or encoding already runs. Width and height are replaced by
     * the chosen MediaCodec size so the encoder gets a size the camera can produce.
     */
    public void startEncoding(int width,int height,int fps,int keyFPS,int bps,
                              VideoEncoder.OutputCallback listener){
        if(cameraDevice==null){
            return;
        }
        if(encoding){
            return;
        }
        Size size=chooseSize(MediaCodec.class, width, height);
        width=size.getWidth();
        height=size.getHeight();
        encoder=new VideoEncoder(ServerUrls.avcMimeType,width,height,fps,keyFPS,bps,listener);
        startPreview(encoder.getInputSurface(),CameraDevice.TEMPLATE_RECORD);
        encoding=true;
    }


    /**
     * Takes one JPEG and passes its bytes to the callback; nothing happens without an open device
     * or a callback. Encoding stops first because the session below holds only the reader's
     * surface.
     */
    public void takePicture(int maxWidth, int maxHeight, PictureCallback callback) {
        if(cameraDevice!=null&&callback!=null){
            try {
                if(isEncoding()){
                    stopEncoding();
                }
                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                if(facing==CameraCharacteristics.LENS_FACING_BACK){
                    //后置摄像头旋转90
                    builder.set(CaptureRequest.JPEG_ORIENTATION,90);
                }else if(facing==CameraCharacteristics.LENS_FACING_FRONT){
                    // Front camera pictures are rotated 270 degrees.
                    builder.set(CaptureRequest.JPEG_ORIENTATION,270);
                }

                Size size;
                // A zero width or height means no limit, so the first listed JPEG size is used.
                if(maxWidth==0||maxHeight==0){
                    size = getOutputSizes2(ImageReader.class)[0];
                }else {
                    size=chooseSize(ImageReader.class,maxWidth,maxHeight);
                }

                if(imageReader!=null){
                    imageReader.close();
                }
                // The earlier reader is closed first; the new one holds at most one image, enough
                // for a single capture.
                imageReader=ImageReader.newInstance(size.getWidth(),size.getHeight(), ImageFormat.JPEG,1);
                Handler h=handler;
                imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        // The image is copied off the main-looper thread, and the callback runs on
                        // this new thread, not on the main thread.
                        Thread thread=new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Image image = reader.acquireNextImage();
                                    // For JPEG the whole compressed picture is in the first plane;
                                    // the image is closed after copying so the reader can take
                                    // another.
                                    Image.Plane plane = image.getPlanes()[0];
                                    ByteBuffer buffer = plane.getBuffer();
                                    byte[] bytes=new byte[buffer.remaining()];
                                    buffer.get(bytes);
                                    image.close();
                                    callback.onPictureTaken(bytes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        thread.start();
                    }
                },h);
                builder.addTarget(imageReader.getSurface());
                CaptureRequest request = builder.build();
                cameraDevice.createCaptureSession(Collections.singletonList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        try {
                            session.capture(request, new CameraCaptureSession.CaptureCallback() {
                                @Override
                                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                                    super.onCaptureCompleted(session, request, result);
                                    // Once the still is done the preview session is rebuilt, which
                                    // replaces this one-shot session.
                                    if(textureView!=null){
                                        setPreviewTexture(textureView);
                                    }
                                }

                                @Override
                                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                                    super.onCaptureFailed(session, request, failure);
                                }
                            },handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                    }
                },handler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public interface PictureCallback{
        void onPictureTaken(byte[] data);
    }

}
