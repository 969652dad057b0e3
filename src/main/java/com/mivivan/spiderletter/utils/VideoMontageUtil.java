/*
 * Joins several mp4 files into one. Each file is read with isoparser, its tracks are sorted by
 * handler type, tracks of the same kind are joined in list order, and a newly built mp4 is written
 * out. The one static method keeps every opened source in a list, so all of them are closed in the
 * finally block whether parsing or writing fails.
 */
package com.mivivan.spiderletter.utils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频拼接（isoparser）：把几段同编码的 mp4 按顺序首尾相接。
 */
public class VideoMontageUtil {

    /**
     * 按 paths 的顺序把各段的视频轨、音频轨分别接起来，写到 outPath。
     */
    public static void merge(List<String> paths, String outPath) throws IOException {
        List<Track> videoTracks = new ArrayList<>();
        List<Track> audioTracks = new ArrayList<>();
        // Each source is recorded right after it opens and before it is parsed, so a file that
        // opens but then fails in MovieCreator.build is still closed below.
        List<DataSource> sources = new ArrayList<>();
        try {
            for (String path : paths) {
                DataSource source = new FileDataSourceImpl(path);
                sources.add(source);
                for (Track track : MovieCreator.build(source).getTracks()) {
                    // Only tracks whose handler is "vide" or "soun" are kept, and any other track
                    // type is dropped from the output.
                    if ("vide".equals(track.getHandler())) {
                        videoTracks.add(track);
                    } else if ("soun".equals(track.getHandler())) {
                        audioTracks.add(track);
                    }
                }
            }
            Movie result = new Movie();
            // A kind with no tracks is left out of the movie, so inputs without audio yield a
            // video-only file, and an empty paths list yields a movie with no tracks.
            if (!videoTracks.isEmpty()) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[0])));
            }
            if (!audioTracks.isEmpty()) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[0])));
            }
            Container container = new DefaultMp4Builder().build(result);
            try (FileOutputStream out = new FileOutputStream(outPath); FileChannel channel = out.getChannel()) {
                // FileOutputStream creates or truncates outPath, and the try-with-resources closes
                // both the channel and the stream even if writing throws.
                container.writeContainer(channel);
            }
        } finally {
            for (DataSource source : sources) {
                source.close();
            }
        }
    }
}
