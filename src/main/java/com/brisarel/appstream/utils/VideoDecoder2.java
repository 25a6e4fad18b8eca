/*
 * Decodes a compressed video stream onto a SurfaceView inside a container view, sizes that view to
 * keep the video's aspect ratio, and maps touches back to video pixel coordinates. initialize
 * creates the codec and the touch handlers, then setDecoderListener configures and starts the
 * codec, once right away and again whenever the surface is created. Callers push data through
 * feedVideoFrame or feedPacket, which queue input without waiting. A separate thread loops
 * drainOutputBuffer, which renders each output frame, paces it when a frame duration is set, and
 * resizes the view on a format change. stopDecoding, restartDecoder and release end or rebuild
 * that thread and codec.
 */
package com.brisarel.appstream.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.PhoneActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.webrtc.DecoderCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * <p> 视频解码器
 */
public class VideoDecoder2 {

    /**
     * Receives the result of captureFrame. When PixelCopy is used, both methods are called on the
     * main thread. onCaptureFailed is called directly on the caller's thread on older systems or
     * when the request throws.
     */
    public interface CaptureCallback {
        void onCaptured(Bitmap b);

        void onCaptureFailed();
    }

    /**
     * Gets, for each pointer, the raw view coordinates and the same point scaled into decoded
     * video pixels, rounded and clamped to the range from 0 to the video size.
     */
    public interface TouchListener {
        void onTouchEvent(int pointId, double layoutX, double layoutY, double videoX, double videoY, int motionEventAction, long eventTime);
    }

    /**
     * Callbacks run on whichever thread triggers them: onFrameRendered on the decode thread,
     * onSizeChanged on the decode or UI thread, and onDecoderReady on the caller of
     * setDecoderListener or in the surface callback.
     */
    public interface DecoderListener {
        void onSizeChanged(int viewWidth, int viewHeight, int videoWidth, int videoHeight);

        void onFrameRendered(boolean isFirstFrame);

        void onDecoderReady();
    }

    private MediaCodec decoder;

    /**
     * Last format passed to startDecoder. It is reused when the decode thread restarts the codec
     * after a state error, and by restartDecoder.
     */
    private MediaFormat format;

    private MediaCodec.BufferInfo bufferInfo;

    /**
     * Timestamp of the last accepted packet in feedPacket. Packets older than it are dropped, and
     * the gap to it sets the frame duration.
     */
    private long lastPacketTimeUs;

    /**
     * Wall-clock time at which the last output frame was released; it is the base for pacing the
     * next one.
     */
    private long lastFrameTimeMs;

    /**
     * Minimum spacing between rendered frames, used by drainOutputBuffer. A value of 0 turns
     * pacing off, and feedVideoFrame always sets 0.
     */
    private long frameDurationMs;

    private Activity activity;

    private Thread decodeThread;

    /**
     * At first these hold the container size in onFormatChanged. They are then overwritten with
     * the target video display size, which adjustSurfaceSize scales up to fill the container.
     */
    private double layoutWidth, layoutHeight;//布局容器宽高

    /**
     * Decoded output size taken from the codec's output format. It stays 0 until the first format
     * change, so until then captureFrame does nothing and every touch maps to 0.
     */
    private double mediaWidth, mediaHeight;

    private View layoutView;

    private SurfaceView surfaceView;

    private DecoderListener listener;

    private long lastTimestampUs;//视频流时间戳

    private String mimeType;

    private final int STATE_IDLE = 0;
    private final int STATE_ACTIVE = 1;
    private final int STATE_PAUSED = 2;

    /**
     * Cleared on stop and on each output format change, so the next rendered frame is reported to
     * the listener as a first frame again.
     */
    private boolean firstFrameShown = false;

    private void setFrameDuration(long duration) {
        frameDurationMs = duration;
    }

    /**
     * The visibility change is posted to the view's queue because callers, including the decode
     * thread, may not be on the UI thread.
     */
    private void setSurfaceVisibility(int visibility) {
        if (surfaceView == null) {
            return;
        }
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                surfaceView.setVisibility(visibility);
            }
        });
    }

    /**
     * Returns false without touching the codec when the previous decode thread already reports
     * interrupted, when there is no codec, or when configuring fails. Otherwise it interrupts the
     * old thread, which leaves its loop at its next check. It then resets and reconfigures the
     * codec on the surface and starts a fresh thread. When this is called from the decode thread
     * itself after an error, the current thread is the one interrupted, so it ends and the new
     * thread takes over.
     */
    private synchronized boolean startDecoder(MediaFormat mediaFormat) {
        boolean ret = true;

        if (decodeThread != null) {
            if (decodeThread.isInterrupted()) {
                return false;
            } else {
                decodeThread.interrupt();
            }
        }
        if (decoder != null) {
            format = mediaFormat;
            setSurfaceVisibility(View.VISIBLE);
            try {
                decoder.reset();

                // Vendor-specific low-latency request keys are added only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    // 设备端开启低时延
                    mediaFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
                    mediaFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
                }

                // The SurfaceView's surface is the codec output, so releaseOutputBuffer with true
                // draws frames straight onto the screen.
                decoder.configure(mediaFormat, surfaceView.getHolder().getSurface(), null, 0);
                decoder.start();

                decodeThread = new Thread() {
                    @Override
                    public void run() {
                        // Besides an interrupt, the loop also stops once the host activity is
                        // finishing or destroyed.
                        while (!isInterrupted() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            drainOutputBuffer();
                        }
                    }
                };
                decodeThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Dequeues an input buffer without waiting; if none is free, the frame is dropped. The bytes
     * of buf are copied in, which advances its position. The presentation time queued is
     * System.nanoTime divided by 1000. An IllegalStateException, as when the codec is stopped or
     * released, is swallowed.
     */
    private void queueVideoBuffer(ByteBuffer buf, long timestampUs) {
        int len = buf.remaining();
        if (len == 0) {
            return;
        }
        try {
            int inputBufferIndex = decoder.dequeueInputBuffer(0);

            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = decoder.getInputBuffers()[inputBufferIndex];
                if (inputBuffer != null) {
                    inputBuffer.put(buf);
                    decoder.queueInputBuffer(inputBufferIndex, 0, len, System.nanoTime() / 1000, 0);
                }
            }
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Queues a byte array in the same non-blocking way. A null or empty array is skipped, and here
     * the presentation time is System.nanoTime without division.
     */
    private void queueRawData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            int inputBufferId = decoder.dequeueInputBuffer(0);
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = decoder.getInputBuffers()[inputBufferId];
                if (inputBuffer != null) {
                    inputBuffer.put(data);
                    decoder.queueInputBuffer(inputBufferId, 0, data.length, System.nanoTime(), 0);
                }
            }
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Runs once per decode-thread iteration and blocks with no timeout until the codec yields an
     * output buffer or a status code. A frame is paced against lastFrameTimeMs and rendered to the
     * surface. It is then reported to the listener and to the current DecoderCallback with its
     * presentation time. A format change resets the first-frame flag and resizes the view. Other
     * status codes, such as try-again, are ignored and the loop simply calls again.
     */
    private void drainOutputBuffer() {
        if (decoder != null && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            try {
                int outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, -1);

                if (outputBufferId >= 0) {
                    long waitTimeMs = frameDurationMs;
                    if (waitTimeMs != 0) {
                        long nowMs = System.currentTimeMillis();
                        long nextFrameTimeMs = lastFrameTimeMs + waitTimeMs;
                        long sleepTimeMs = nextFrameTimeMs - nowMs;   //下一帧时间到现在的差值为睡眠时间
                        // Example: with lastFrameTimeMs at 1000, a duration of 33 and now at 1010,
                        // the thread sleeps 23 ms. If more than 33 ms have already passed, it does
                        // not sleep.
                        if (sleepTimeMs > 0) {
                            Thread.sleep(sleepTimeMs);
                        }
                    }
                    //更新时间戳
                    lastFrameTimeMs = System.currentTimeMillis();
                    // Passing true renders the buffer onto the SurfaceView and returns it to the
                    // codec.
                    decoder.releaseOutputBuffer(outputBufferId, true);

                    if (listener != null) {
                        // 解码到第一帧数据时，通知监听器
                        boolean isFirstFrame = !firstFrameShown;
                        listener.onFrameRendered(isFirstFrame);
                        if (!firstFrameShown) {
                            firstFrameShown = true;
                        }
                    }
                    // The callback is read under callbackLock because feedVideoFrame replaces it
                    // from another thread.
                    synchronized (callbackLock) {
                        if (decoderCallback != null) {
                            decoderCallback.OnDecodedFrame(bufferInfo.presentationTimeUs);
                        }
                    }
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    firstFrameShown = false;
                    onFormatChanged();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // On codec-state errors the decoder is restarted with the last configured format,
                // unless this thread was interrupted because it is stopped or already replaced.
                if (!Thread.currentThread().isInterrupted()) {
                    startDecoder(format);
                }
            } catch (InterruptedException ignored) {
                // An interrupt during the pacing sleep is restored on the thread, so the run
                // loop's isInterrupted check ends the loop.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调整视频显示尺寸，使其在容器内正确显示
     *
     * 该方法负责根据容器和视频的实际尺寸调整SurfaceView的大小，确保视频内容按比例适配容器，
     * 避免拉伸或变形。通过比较容器与视频的比例关系，计算出最适合的显示尺寸。
     */
    private void adjustSurfaceSize() {
        // Here layoutWidth and layoutHeight hold the target video size set by onFormatChanged, and
        // only their ratio matters. Example: container 2000x1080 with target 1280x720 gives a
        // width of 1280*1080/720 = 1920, under 2000, so the surface becomes 1920x1080. Container
        // 1080x2000 with target 1080x607 gives a width of 3558, too wide, so the surface becomes
        // 1080 wide and 607*1080/1080 = 607 high.
        try {
            Log.i("tempWH", layoutWidth + ":" + layoutHeight);
            Log.i("videoLayoutWH", layoutView.getWidth() + ":" + layoutView.getHeight());

            // The view's own LayoutParams object is changed here and then posted for reapplication
            // on the UI thread, because this can run on the decode thread.
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            //以容器高度计算容器内视频的宽度
            double computedVideoWidth = layoutWidth * layoutView.getHeight();
            int videoWidth = (int) (computedVideoWidth / layoutHeight);
            //以容器宽度计算容器内视频的高度
            double computedVideoHeight = layoutHeight * layoutView.getWidth();
            int videoHeight = (int) (computedVideoHeight / layoutWidth);
            if (videoWidth < layoutView.getWidth()) {
                //按高度填满，宽度自适应视频比例
                lp.width = videoWidth;
                lp.height = layoutView.getHeight();
            } else {
                //按宽度填满，高度自适应视频比例
                lp.width = layoutView.getWidth();
                lp.height = videoHeight;
            }

            applyLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当视频格式发生变化时调用，用于调整视频播放区域的尺寸和布局。
     * 这个方法确保视频内容在布局容器中正确显示，保持原始的宽高比，同时适应容器的尺寸。
     */
    private synchronized void onFormatChanged() {
        // Runs on the decode thread on a codec format change, and on the UI thread through
        // requestLayoutUpdate. Being synchronized keeps it from overlapping with startDecoder and
        // the other synchronized methods.
        layoutWidth = layoutView.getWidth();
        layoutHeight = layoutView.getHeight();
        try {
            MediaFormat outputFormat = decoder.getOutputFormat();
            mediaWidth = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
            mediaHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            if (mediaWidth <= 0 || mediaHeight <= 0) {
                Log.i("MediaHWErr", "width=" + mediaWidth + " and height=" + mediaHeight);
                return;//宽高无效时不调整布局
            }
            Log.i("mediaWH", mediaWidth + ":" + mediaHeight);
            if (listener != null) {
                // The listener gets the surface's current pixel size, before any resize below,
                // together with the decoded size.
                listener.onSizeChanged(surfaceView.getWidth(), surfaceView.getHeight(), (int) mediaWidth, (int) mediaHeight);
            }
            // Picks the target display size. A video smaller than the container in both directions
            // keeps its own size; otherwise it is scaled to the container's height or width.
            // Example: a 1080x2000 container with 1920x1080 video takes the width branch, giving a
            // height of 1080*1080/1920 = 607.
            if (mediaHeight < layoutHeight && mediaWidth < layoutWidth) {
                Log.i("fixType", "mediaRes<layoutRes");
                //如果视频分辨率视频内容小于容器宽高，视频显示原始大小
                layoutWidth = mediaWidth;
                layoutHeight = mediaHeight;
            } else if (mediaHeight >= layoutHeight) {
                Log.i("fixType", "mediaH>layoutH");
                //计算容器高度与视频高度的比例，比例乘视频内容宽度
                int computedMediaWidth = (int) (mediaWidth * (layoutHeight / mediaHeight));
                // When the scaled size already equals the container, the resize is skipped and the
                // surface keeps its current layout.
                if (layoutWidth == computedMediaWidth) {
                    return;//宽度无变化，不需要走适配逻辑
                }
                layoutWidth = computedMediaWidth;
            } else if (mediaWidth >= layoutWidth) {
                Log.i("fixType", "mediaW>layoutW");
                //计算容器宽度与视频宽度的比例，比例乘视频内容高度
                int computedMediaHeight = (int) (mediaHeight * (layoutWidth / mediaWidth));
                if (layoutHeight == computedMediaHeight) {
                    return;//高度无变化，不需要走适配逻辑
                }
                layoutHeight = computedMediaHeight;
            } else {
                //无需适配的方向
                return;
            }
            adjustSurfaceSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted so the layout change happens on the UI thread, whichever thread computed it.
     */
    private void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (surfaceView != null) {
            surfaceView.post(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * The codec object is kept after stop, so restartDecoder or the next surface creation can
     * configure it again. The surface is hidden only if stop succeeds.
     */
    public synchronized void stopDecoding() {
        firstFrameShown = false;
        if (decodeThread != null) {
            decodeThread.interrupt();
        }
        if (decoder != null) {
            try {
                decoder.stop();
                setSurfaceVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置视频解码器的监听器，并添加Surface回调以处理解码器状态变化
     */
    public synchronized void setDecoderListener(DecoderListener decoderListener) {
        this.listener = decoderListener;
        // 添加Surface回调，监听Surface状态变化
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // Surface创建时，启动解码器
                boolean success = startDecoder(MediaFormat.createVideoFormat(mimeType, 128, 128));
                if (decoderListener != null && success) {
                    decoderListener.onDecoderReady(); // 通知监听器解码器已准备就绪
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // 尝试立即启动解码器（Surface可能尚未就绪）
        boolean success = startDecoder(MediaFormat.createVideoFormat(mimeType, 128, 128));
        if (listener != null && success) {
            listener.onDecoderReady(); // 通知解码器就绪
        }
    }

    /**
     * 视频画面截屏功能
     * @param cb 抓图结果回调
     */
    public synchronized void captureFrame(CaptureCallback cb) {
        // Nothing happens, and cb is never called, until a format change has set a positive video
        // size. The bitmap has the decoded size, and PixelCopy scales the surface content into it.
        if (mediaWidth > 0 && mediaHeight > 0) {
            // 创建同尺寸位图（ARGB_8888格式）
            Bitmap b = Bitmap.createBitmap((int) mediaWidth, (int) mediaHeight, Bitmap.Config.ARGB_8888);
            // Android 7.0+使用官方PixelCopy API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // If request() throws, the failure callback is called.
                    PixelCopy.request(surfaceView, b, (copyResult) -> {
                        if (copyResult == PixelCopy.SUCCESS) {
                            cb.onCaptured(b);
                        } else {
                            cb.onCaptureFailed();
                        }
                    }, new Handler(Looper.getMainLooper()));
                } catch (Exception e) {
                    cb.onCaptureFailed();
                }
            } else {
                // 旧版本设备直接回调失败
                cb.onCaptureFailed();
            }
        }
    }

    /**
     * 视频解码器初始化
     * @param hostActivity 解码器所在的活动
     * @param layout 解码器的布局视图
     * @param mime 视频编码的MIME类型
     * @param listener 触摸事件监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    public synchronized void initialize(Activity hostActivity, View layout, String mime,
            final TouchListener listener)
            throws IOException {

        // A second call while a codec exists changes nothing. If createDecoderByType throws
        // IOException, the views and activity stay stored but decoder stays null, so a later call
        // runs the setup again.
        if (decoder == null) { // 检查解码器是否已经初始化

            mimeType = mime; // 设置MIME类型
            layoutView = layout; // 设置布局视图
            surfaceView = layoutView.findViewById(R.id.videoSurfaceView); // 获取内部的SurfaceView
            activity = hostActivity; // 保存解码器所在的活动

            // 设置Surface为可见
            setSurfaceVisibility(View.VISIBLE);

            // With a touch listener, both the SurfaceView and its container get handlers, and each
            // returns true so the event is consumed. Without one, no touch handling is installed.
            if (listener != null) { // 检查触摸事件监听器是否非空

                surfaceView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        TouchEventHelper.dispatchPointers(event, new TouchEventHelper.TouchListener() {
                            @Override
                            public void onPointers(List<TouchEventHelper.TouchPointer> touchPointers) {
                                for (int i = 0; i < touchPointers.size(); i++) {
                                    TouchEventHelper.TouchPointer pointer = touchPointers.get(i);
                                    // 原始坐标转换逻辑
                                    int xl = pointer.getX();
                                    int yl = pointer.getY();
                                    int point = pointer.getPointerId();
                                    int action = pointer.getAction();
                                    long time = pointer.getTime();
                                    double xd = xl;
                                    // Scales view pixels to video pixels. Example: a 1080-wide
                                    // view showing 1920-wide video maps x 540 to 960. Results are
                                    // clamped to the video size here and raised to 0 when negative
                                    // before reporting.
                                    double xv = (xd * (mediaWidth / v.getWidth())); // 根据视频宽度转换
                                    double yd = yl;
                                    double yv = (yd * (mediaHeight / v.getHeight())); // 根据视频高度转换
                                    if (xv > mediaWidth) {
                                        xv = mediaWidth; // 不超过视频实际宽度
                                    }
                                    if (yv > mediaHeight) {
                                        yv = mediaHeight; // 不超过视频实际高度
                                    }
                                    xv = Math.round(xv);
                                    yv = Math.round(yv);
                                    listener.onTouchEvent(point, xd, yd, xv < 0 ? 0 : xv, yv < 0 ? 0 : yv, action, time);
                                }

                            }
                        });
                        return true; // 处理了触摸事件，返回true
                    }
                });

                // 设置布局视图的触摸事件监听器，以处理触摸坐标转换
                layoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        TouchEventHelper.dispatchPointers(event, new TouchEventHelper.TouchListener() {
                            @Override
                            public void onPointers(List<TouchEventHelper.TouchPointer> touchPointers) {
                                for (int i = 0; i < touchPointers.size(); i++) {
                                    TouchEventHelper.TouchPointer pointer = touchPointers.get(i);
                                    int xl = pointer.getX();
                                    int yl = pointer.getY();
                                    int point = pointer.getPointerId();
                                    int action = pointer.getAction();
                                    long time = pointer.getTime();

                                    int surfaceWidth = surfaceView.getWidth();
                                    int surfaceHeight = surfaceView.getHeight();
                                    // 转换布局坐标到视频坐标
                                    double xd = xl;
                                    // Touches on the container are first shifted by half the spare
                                    // space around the surface, which is the offset of a centered
                                    // surface, and then scaled. Example: container 2000 wide,
                                    // surface 1920 and video 1280 turn x 1000 into (1000 - 40) *
                                    // 1280 / 1920 = 640. Points in the side bands come out
                                    // negative and are reported as 0.
                                    double xv = (xd - (((double) (v.getWidth() - surfaceWidth) / 2))) * (mediaWidth / surfaceWidth);
                                    double yd = yl;
                                    double yv = (yd - (((double) (v.getHeight() - surfaceHeight) / 2))) * (mediaHeight / surfaceHeight);
                                    if (xv > mediaWidth) {
                                        xv = mediaWidth; // 不超过视频实际宽度
                                    }
                                    if (yv > mediaHeight) {
                                        yv = mediaHeight; // 不超过视频实际高度
                                    }
                                    xv = Math.round(xv);
                                    yv = Math.round(yv);
                                    listener.onTouchEvent(point, xd, yd, xv < 0 ? 0 : xv, yv < 0 ? 0 : yv, action, time);

                                }
                            }
                        });
                        return true; // 处理了触摸事件，返回true
                    }
                });

            }

            // The same BufferInfo is reused by every drainOutputBuffer call, which fills it before
            // presentationTimeUs is read.
            if (bufferInfo == null) {
                // 创建MediaCodec.BufferInfo对象，用于视频数据的元数据
                bufferInfo = new MediaCodec.BufferInfo();
            }
            decoder = MediaCodec.createDecoderByType(mime); // 最终创建MediaCodec解码器
        }

    }

    public boolean isFirstFrameShown() {
        return firstFrameShown;
    }

    /**
     * Interrupts the decode thread and frees the codec. With decoder null afterwards, the feed
     * methods skip queueing, restartDecoder does nothing, and initialize can create a new codec.
     */
    public synchronized void release() {
        if (decodeThread != null) {
            decodeThread.interrupt();
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    /**
     * Set by feedVideoFrame and read by the decode thread, both only under callbackLock. It
     * receives the presentation time of each rendered frame.
     */
    private DecoderCallback decoderCallback;
    private final Object callbackLock = new Object();

    /**
     * 喂送视频帧数据到解码器，运用了锁来确保线程安全性
     * @param buffer 视频帧数据的ByteBuffer
     * @param timestampUs 视频帧的时间戳，以微秒为单位
     * @param cb 解码后的帧回调
     */
    public void feedVideoFrame(ByteBuffer buffer, long timestampUs, DecoderCallback cb) {
        if (timestampUs < lastTimestampUs) {
            lastTimestampUs = timestampUs;
        }
        if (decoder != null) {
            queueVideoBuffer(buffer, timestampUs);
        }
        // 不限制帧间隔
        setFrameDuration(0);
        lastTimestampUs = timestampUs;
        // Each call replaces the callback, so the latest caller's callback receives every frame
        // rendered from then on.
        synchronized (callbackLock) {
            decoderCallback = cb;
        }
    }

    /**
     * Ignored while PhoneActivity.webrtcEnabled is set. A packet whose pts is below the last one
     * is dropped, while an equal one passes. The gap minus one becomes the pacing duration, so pts
     * 100 after 67 gives 32.
     */
    public void feedPacket(byte[] data,long pts) {
        if(PhoneActivity.webrtcEnabled) {
            return;
        }

        if (pts < lastPacketTimeUs) {
            return;
        }
        if (decoder != null) {
            queueRawData(data);
        }
        setFrameDuration(pts-lastPacketTimeUs-1);
        lastPacketTimeUs = pts;
    }

    /**
     * Behaves like stopDecoding; the codec object stays for restartDecoder.
     */
    public synchronized void resetDecoder() {
        firstFrameShown = false;
        stopDecoding();
    }

    /**
     * Reconfigures the codec with the last format used, which still carries the vendor keys added
     * on the previous start.
     */
    public synchronized void restartDecoder() {
        if (decoder != null) {
            startDecoder(format);
        }
    }

    /**
     * 请求布局更新
     *
     * 该方法通过post将一个Runnable对象投递到视图队列中执行，
     * 在其中调用onFormatChanged方法重新计算视频显示区域
     */
    public void requestLayoutUpdate() {
        // Does nothing before initialize has set the container view.
        if (layoutView != null) {
            layoutView.post(new Runnable() {
                @Override
                public void run() {
                    onFormatChanged();
                }
            });
        }
    }

}
