/*
 * Wraps one microphone recorder and one streaming playback track. createRecorder has to run before
 * enableEchoCanceler and startRecording, since both use the recorder and the buffer it sizes.
 * startRecording then reads full buffers on a background thread and hands each one to a listener
 * with a timestamp. createTrack and startPlayback prepare output, and writePlayback plays only
 * frames newer than the last one written. The volatile recording flag, shared with the read
 * thread, ends the loop once stopRecording or releaseAll clears it.
 */
package com.brisarel.appstream.utils;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

public class AudioCapture {
    private AudioRecord recorder;
    /**
     * Cleared on the caller's thread and polled by the read loop through isRecording; volatile
     * makes the change visible, so the loop ends after its current read.
     */
    private volatile boolean recording;
    private int bufferSize;
    private byte[] buffer;
    private Thread recordThread;
    private volatile long lastWriteTime;
    private AudioTrack track;
    private AcousticEchoCanceler echoCanceler;


    public boolean isRecording(){
        return recorder!=null&&recording;
    }

    /**
     * Returns null and creates nothing when RECORD_AUDIO is missing; it only starts the permission
     * request, so the caller must call again after the grant. The minimum buffer size for the
     * format is used for the recorder and for every read in startRecording.
     */
    public AudioRecord createRecorder(Activity activity, int sampleRateInHZ, int channelConfig, int audioFormat){
        if(!PermissionUtils.hasPermission(
                activity, Manifest.permission.RECORD_AUDIO)){
            //没有权限，不允许录音
            PermissionUtils.requestPermission(activity,Manifest.permission.RECORD_AUDIO);
            FileLogger.logError("primiWarn","没有录音权限！");
            return null;
        }
        bufferSize= AudioRecord.getMinBufferSize(sampleRateInHZ,channelConfig,audioFormat);
        buffer=new byte[bufferSize];
        recorder=new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRateInHZ,
                channelConfig,
                audioFormat,
                bufferSize);
        return recorder;
    }

    public AudioTrack createTrack(int sampleRateInHZ, int channelConfig, int audioFormat){
        track= new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRateInHZ,
                channelConfig,
                audioFormat,
                AudioTrack.getMinBufferSize(sampleRateInHZ,
                        channelConfig,
                        audioFormat),AudioTrack.MODE_STREAM);
        return track;
    }

    /**
     * Attaches the platform echo canceler to the recorder's audio session, so it must follow
     * createRecorder; true only when the effect exists and reports itself enabled.
     */
    public boolean enableEchoCanceler(){
        if(recorder==null||!AcousticEchoCanceler.isAvailable()){
            return false;
        }
        echoCanceler=AcousticEchoCanceler.create(recorder.getAudioSessionId());
        if(echoCanceler!=null){
            echoCanceler.setEnabled(true);
            return echoCanceler.getEnabled();
        }
        return false;
    }


    public void writePlayback(byte[] data,int size,long createTime){
        //丢弃前置的音频帧
        if(track!=null&&createTime>lastWriteTime){
            lastWriteTime=createTime;
            track.write(data,0,size);
        }
    }


    public void releaseAll(){
        if(recorder!=null){
            recording=false;
            try {
                // A recorder that is not initialized throws here; that exception is ignored, and
                // the recorder is released either way.
                recorder.stop();
            } catch (IllegalStateException e) {

            }
            recorder.release();

        }
        if(echoCanceler!=null){
            echoCanceler.release();
        }
        if(track!=null){
            track.release();
        }
    }

    public void startPlayback(){
        if(track!=null){
            try {
                track.play();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any running capture is stopped and its thread joined first, so two read loops never share
     * the buffer. Returns null when createRecorder has made no recorder.
     */
    public AudioRecord startRecording(AudioDataListener listener){
        if(isRecording()){
            stopRecording();
            if(recordThread!=null){
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if(recorder!=null){
            recorder.startRecording();
            recording=true;
            recordThread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    while(isRecording()){
                        int read=recorder.read(buffer,0,bufferSize);
                        // Partial reads and error codes are skipped. The same buffer is passed
                        // every time and refilled by the next read once the listener returns, so a
                        // listener that keeps the data must copy it.
                        if(read==bufferSize&&listener!=null){
                            listener.onAudioData(buffer,bufferSize,System.currentTimeMillis());
                        }
                    }
                }
            };
            recordThread.start();
            return recorder;
        }

        return null;
    }

    public void stopPlayback(){
        if(track!=null){
            try {
                track.stop();
            } catch (IllegalStateException e) {

            }
        }
    }

    public void stopRecording() {
        // Clearing the flag ends the read loop; the thread is joined later, in startRecording.
        if(isRecording()&&recorder!=null){
            try {
                recorder.stop();
            } catch (IllegalStateException e) {

            }
            recording=false;
        }
    }


    public interface AudioDataListener {
        void onAudioData(byte[] data,int size,long createTime);
    }
}
