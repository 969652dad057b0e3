/*
 * Runs video jobs off the main thread and reports back through VideoTrimListener. Each public
 * method wraps its work in a Job and passes it to runJob. runJob calls onStartTrim on the calling
 * thread, runs the job on a new thread, and then posts exactly one of onFinishTrim or onCancel to
 * the main looper.
 */
package com.mivivan.spiderletter.widget;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.mivivan.spiderletter.model.DubbingModel;

import cn.droidlover.xdroidmvp.log.XLog;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;

/**
 * 视频处理。剪辑用 isoparser 在本机完成；压缩和字幕配音合成交给 ffmpeg（mobile-ffmpeg），
 * 失败时回调 onCancel。都在工作线程执行，回调在主线程：先 onStartTrim，再 onFinishTrim(输出路径) 或 onCancel。
 */
public class VideoTrimmerUtil {

    /**
     * Bound to the main looper, so results reach the listener on the UI thread whatever thread ran
     * the job.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private interface Job {
        boolean run() throws Exception;
    }

    /**
     * A job that returns false and a job that throws both end in onCancel. The exception is only
     * logged.
     */
    private static void runJob(String out, VideoTrimListener listener, Job job) {
        listener.onStartTrim();
        new Thread(() -> {
            boolean ok;
            try {
                ok = job.run();
            } catch (Exception e) {
                XLog.e("VideoTrimmerUtil", "failed: " + e);
                ok = false;
            }
            // Copied into a final local because the posted lambda cannot capture ok, which is
            // assigned twice.
            final boolean done = ok;
            mainHandler.post(() -> {
                if (done) {
                    listener.onFinishTrim(out);
                } else {
                    listener.onCancel();
                }
            });
        }).start();
    }

    /**
     * 截取 [startMs, endMs) 一段写到 out。视频轨的起点前移到最近的关键帧，其余轨按同一时刻截取。
     */
    public static void trim(String src, String out, long startMs, long endMs, VideoTrimListener listener) {
        runJob(out, listener, () -> {
            List<Track> tracks = MovieCreator.build(src).getTracks();
            Movie movie = new Movie();
            double start = startMs / 1000.0;
            double end = endMs / 1000.0;
            // Each track that has sync samples pulls start back to its last key frame at or before
            // start. With several such tracks the shifts chain, each one starting from the value
            // already moved.
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    start = syncTime(track, start);
                }
            }
            for (Track track : tracks) {
                long timescale = track.getTrackMetaData().getTimescale();
                long[] durations = track.getSampleDurations();
                long startSample = -1;
                long endSample = durations.length;
                double time = 0;
                // Walks the sample durations converted to seconds. startSample is the first sample
                // starting at or after start, and endSample the first starting at or after end, or
                // the sample count if none does. Example: timescale 1000, samples of 500, start
                // 1.0, end 2.0 give startSample 2 and endSample 4, so samples 2 and 3 are kept.
                for (int i = 0; i < durations.length; i++) {
                    if (startSample < 0 && time >= start) startSample = i;
                    if (time >= end) {
                        endSample = i;
                        break;
                    }
                    time += (double) durations[i] / timescale;
                }
                // A track with no samples inside the range is left out of the output movie.
                if (startSample >= 0 && endSample > startSample) {
                    movie.addTrack(new CroppedTrack(track, startSample, endSample));
                }
            }
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream fos = new FileOutputStream(out); FileChannel channel = fos.getChannel()) {
                container.writeContainer(channel);
            }
            return true;
        });
    }

    /**
     * 不晚于 seconds 的最近一个关键帧的时刻（秒）。
     */
    private static double syncTime(Track track, double seconds) {
        long timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        long[] sync = track.getSyncSamples();
        double result = 0;
        double time = 0;
        int s = 0;
        // The loop stops once time passes seconds, so the result is the start of the last key
        // frame reached, or 0 if none is reached. Example: sync samples {1, 31}, each sample 1/30
        // s, seconds 1.5: sample 31 starts at 1.0, so the result is 1.0.
        for (int i = 0; i < durations.length && time <= seconds; i++) {
            // syncSamples 从 1 开始编号
            if (s < sync.length && sync[s] == i + 1) {
                result = time;
                s++;
            }
            time += (double) durations[i] / timescale;
        }
        return result;
    }

    /**
     * 压缩视频（H.264 CRF 28 + AAC）写到 target。
     */
    public static void compressVideo(String src, String target, VideoTrimListener listener) {
        // -y overwrites an existing target. Both paths are quoted so spaces survive.
        String cmd = String.format("-y -i \"%s\" -c:v libx264 -preset veryfast -crf 28 -c:a aac -b:a 96k \"%s\"", src, target);
        runJob(target, listener, () -> FFmpeg.execute(cmd) == Config.RETURN_CODE_SUCCESS);
    }

    /**
     * 把 ASS 字幕烧进视频，并把每段配音按其 position（毫秒）混进原声，写到 out。
     */
    public static void subtitleDubbing(String video, String ass, List<DubbingModel> dubbings, String out, VideoTrimListener listener) {
        StringBuilder cmd = new StringBuilder("-y -i \"").append(video).append('"');
        StringBuilder filter = new StringBuilder("[0:v]ass='").append(ass).append("'[v]");
        StringBuilder mix = new StringBuilder("[0:a]");
        int n = 0;
        for (DubbingModel dubbing : dubbings) {
            // Entries with no path or position are skipped without using up an input number, so n
            // always equals the ffmpeg input index of the file just appended.
            if (dubbing.getDubbingPath() == null || dubbing.getPosition() == null) continue;
            n++;
            cmd.append(" -i \"").append(dubbing.getDubbingPath()).append('"');
            // The position is given twice, separated by |, one delay per channel; position 3000
            // starts that clip 3 s in. Locale.US keeps %d in ASCII digits.
            filter.append(String.format(Locale.US, ";[%d:a]adelay=%s|%s[a%d]", n, dubbing.getPosition(), dubbing.getPosition(), n));
            mix.append("[a").append(n).append(']');
        }
        // The mix has the original audio plus n clips, and duration=first keeps the length of the
        // original audio. With no usable clips this becomes [0:a]amix=inputs=1.
        filter.append(';').append(mix).append("amix=inputs=").append(n + 1).append(":duration=first[a]");
        cmd.append(" -filter_complex \"").append(filter).append("\" -map \"[v]\" -map \"[a]\" -c:v libx264 -c:a aac \"")
                .append(out).append('"');
        runJob(out, listener, () -> FFmpeg.execute(cmd.toString()) == Config.RETURN_CODE_SUCCESS);
    }

    /**
     * 秒数转 ASS 时间的"时:分:秒"部分：65 得 "0:01:05"。
     */
    public static String convertSecondsToTime(long seconds) {
        // Hours are not wrapped: 3725 gives "1:02:05".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
