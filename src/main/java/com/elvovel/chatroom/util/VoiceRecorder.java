/*
 * Records microphone audio as AAC in an MPEG-4 file at the path given by setOutputPath. start
 * builds and prepares a fresh MediaRecorder and returns the output path, or null if preparing
 * fails. A recording then ends either in cancel, which deletes the file, or in stopAndValidate,
 * which keeps the file only if it has content. The recording flag follows these calls and is read
 * through isRecording.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.format.Time;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VoiceRecorder {
    static final String category = "voice";
    static final String fileSuffix = ".aac";
    MediaRecorder recorder;
    private boolean recording = false;
    private String outputPath = null;
    private long startTime;
    private File outputFile;
    private String lastPath = null;

    /**
     * The name is the first 15 characters of Time's string form for the current moment, followed
     * by suffix and .aac.
     */
    private String buildFileName(String suffix) {
        Time time = new Time();
        time.setToNow();
        String fileName = time.toString().substring(0, 15) + suffix
                + fileSuffix;
        return fileName;
    }

    /**
     * outputPath must be set first: new File(null) throws NullPointerException, which the
     * IOException handler below does not catch.
     */
    public String start(Context context) {
        String path = null;
        outputFile = null;
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Sampling is 44.1 kHz at 96 kbit/s; the retry below repeats these settings exactly.
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            outputFile = new File(outputPath);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recording = true;
            // If start throws IllegalStateException, the recorder is rebuilt with the same
            // settings and started once more; a second failure propagates to the caller.
            try {
                recorder.start();
            } catch (IllegalStateException e) {
                recorder.release();
                recorder = null;
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(44100);
                recorder.setAudioEncodingBitRate(96000);
                recorder.setOutputFile(outputFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            }

        } catch (IOException e) {
            recorder.release();
            recorder = null;
            recording = false;
            outputFile = null;
        }
        // startTime is stamped even when preparing failed and null is returned.
        startTime = new Date().getTime();

        if (outputFile != null) {
            path = outputFile.getAbsolutePath();
        }
        return path;
    }

    /**
     * If stop throws, the release, the reset to null and the delete are skipped, and only the
     * recording flag is cleared.
     */
    public void cancel() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;

                if (outputFile != null && outputFile.exists() && !outputFile.isDirectory()) {
                    outputFile.delete();
                }

            } catch (RuntimeException e) {
            }
            recording = false;
        }
    }

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    /**
     * Returns 0 when the file exists and has bytes, or when no recorder is active. Returns -1 when
     * the file is missing or empty, and an empty file is deleted. Exceptions from stop are not
     * caught.
     */
    public int stopAndValidate() {
        if (recorder != null) {
            int result = -1;
            recording = false;
            recorder.stop();
            recorder.release();
            recorder = null;
            if (outputFile != null && outputFile.exists() && outputFile.isFile()) {
                if (outputFile.length() != 0) {
                    result = 0;
                } else {
                    outputFile.delete();
                }
            }
            return result;
        } else {
            return 0;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getLastPath() {
        return lastPath;
    }

    // 析构函数中释放资源
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }
}
