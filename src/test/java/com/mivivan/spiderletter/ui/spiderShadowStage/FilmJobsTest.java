/*
 * Tests the film-making flow under Robolectric: shooting with a countdown and a pause, picking a
 * clip from the device store, trimming, dubbing with subtitles, choosing background music and
 * publishing to the server's HeadLines films. mp4() builds real MP4 files with isoparser and
 * seconds() measures them, so trimming and merging are checked by reading the duration of the
 * resulting track. Camera surfaces are fed by hand through openCamera. The end of a take is
 * simulated by sending the recorder's max-duration info to the screen's CameraUtils. The montage
 * helper seeds DeviceStore and goes through the album picker to reach the montage screen where
 * three of the tests begin.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.mine.MusicLibraryActivity;
import com.mivivan.spiderletter.utils.CameraUtils;
import com.mivivan.spiderletter.widget.TemporaryStopDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.HeadLines;

/**
 * Making a film: shooting (the camera and recorder are devices: the test writes the clips
 * where the recorder would, as small MP4s of one video frame a second), picking a clip from the
 * device's videos, trimming and merging (isoparser, for real), dubbing and subtitles (the renderer,
 * mobile-ffmpeg, is a stand-in that renders nothing), background music and publishing.
 */
public class FilmJobsTest extends StudioTestBase {

    /**
     * Signs the user in and grants microphone, storage and camera permissions before each test.
     */
    @Before
    public void user() {
        agreed();
        signedIn("me01", "13800000001", "小明");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Writes an MP4 whose video track has one frame per second. */
    static void mp4(File out, int seconds) throws Exception {
        TrackMetaData meta = new TrackMetaData();
        // With a timescale of 10 and each sample lasting 10 units, every sample is one second; 5
        // samples make 50 units, which is 5 s.
        meta.setTimescale(10);
        SampleDescriptionBox description = new SampleDescriptionBox();
        // An avc1 visual sample entry together with the vide handler makes this a video track.
        description.addBox(new VisualSampleEntry("avc1"));
        List<Sample> samples = new ArrayList<>();
        long[] durations = new long[seconds];
        for (int i = 0; i < seconds; i++) {
            samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{0, 0, 0, 1, (byte) i})));
            durations[i] = 10;
        }
        // The anonymous track hands the prepared description, durations, metadata and samples to
        // the builder, and has nothing to release on close.
        Track track = new AbstractTrack("clip") {
            public SampleDescriptionBox getSampleDescriptionBox() { return description; }
            public long[] getSampleDurations() { return durations; }
            public TrackMetaData getTrackMetaData() { return meta; }
            public String getHandler() { return "vide"; }
            public List<Sample> getSamples() { return samples; }
            public void close() { }
        };
        Movie movie = new Movie();
        movie.addTrack(track);
        // try-with-resources closes the stream after the container is written through its channel.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            new DefaultMp4Builder().build(movie).writeContainer(fos.getChannel());
        }
    }

    /**
     * Reads the first track and divides its duration by its timescale, so a file from mp4(out, 8)
     * gives 80 / 10 = 8; integer division drops any fraction.
     */
    static long seconds(String path) throws Exception {
        Track track = MovieCreator.build(path).getTracks().get(0);
        return track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    /**
     * Robolectric creates no real surface, so every callback on the fake holder gets a created
     * event and a 720x1280 changed event, as a device would send them.
     */
    private void openCamera(SurfaceView surface) {
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
    }

    /**
     * Reads the private cameraUtils field, sends it the max-duration info as the recorder would at
     * its limit, then idles so the screen can react.
     */
    private void recorderReachesLimit(PublishSpiderShadowActivity shoot) {
        CameraUtils camera = ReflectionHelpers.getField(shoot, "cameraUtils");
        camera.onInfo(null, android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        idle();
    }

    /**
     * Dispatches one touch at (40, 10) with the given action and idles; a press is held by sending
     * down and up in separate calls.
     */
    private void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 40, 10, 0));
        idle();
    }

    @Test
    public void shootAPausedTakeWithTheCountdownAndMergeTheHalves() throws Exception {
        PublishSpiderShadowActivity shoot = fromHome(R.id.tv_shoot, PublishSpiderShadowActivity.class);
        SurfaceView surface = shoot.findViewById(R.id.surface_view);
        openCamera(surface);
        // The three-second option is selected when the screen opens.
        assertTrue(shoot.findViewById(R.id.tv_three_seconds).isSelected());
        // The stop dialog sets a pause point; its seek bar is moved to 50 before confirming.
        click(shoot, R.id.tv_stop);
        TemporaryStopDialog stop = dialog(shoot, TemporaryStopDialog.class);
        ((SeekBar) stop.getDialog().findViewById(R.id.sb_stop)).setProgress(50);
        click(stop.getDialog().findViewById(R.id.tv_sure));

        click(shoot, R.id.tv_start);
        assertEquals("the 3 s shown selected is the countdown", "3", text(shoot, R.id.tv_countdown_time));
        idleFor(3100);
        // Clips are written into the cache directory under the names the screen merges, Before for
        // the first half and After for the second.
        String cache = app.getCacheDir().getAbsolutePath();
        mp4(new File(cache, "SpiderShadowVideoBefore.mp4"), 5);
        // The first limit ends the first half and shows the continue control; the surface is then
        // reopened and tapping the progress area resumes shooting.
        recorderReachesLimit(shoot);
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.tv_continue).getVisibility());
        openCamera(surface);
        click(shoot, R.id.ll_progress);
        mp4(new File(cache, "SpiderShadowVideoAfter.mp4"), 10);
        // The second limit merges both halves into SpiderShadowVideo.mp4 and opens the montage, so
        // 5 s plus 10 s gives 15 s.
        recorderReachesLimit(shoot);

        MontageSpiderShadowActivity montage = next(MontageSpiderShadowActivity.class);
        String merged = montage.getIntent().getStringExtra("videoPath");
        assertEquals(new File(cache, "SpiderShadowVideo.mp4").getAbsolutePath(), merged);
        assertEquals(15, seconds(merged));
    }

    @Test
    public void leavingDuringTheCountdownRecordsNothing() {
        // The controller is kept so the screen can be paused, stopped and destroyed during the
        // countdown; idling 3100 ms afterwards must start nothing.
        ActivityController<PublishSpiderShadowActivity> shoot = Robolectric.buildActivity(PublishSpiderShadowActivity.class).setup();
        idle();
        openCamera(shoot.get().findViewById(R.id.surface_view));
        click(shoot.get(), R.id.tv_start);
        shoot.pause().stop().destroy();
        idleFor(3100);
        assertNull("no montage opens for a screen that is gone", shadowOf(app).getNextStartedActivity());
    }

    /** Picks the clip from the device's videos, as the shooting screen's album does, up to the montage. */
    private MontageSpiderShadowActivity montage(File clip) throws Exception {
        // An 8 s clip; its store row holds an id, the path, a duration of 8000 ms and the file's
        // length.
        mp4(clip, 8);
        // DeviceStore.rows is static, so it is cleared before the clip is added to drop rows left
        // by earlier tests.
        DeviceStore.rows.clear();
        DeviceStore.rows.add(new Object[]{1L, clip.getAbsolutePath(), 8000L, clip.length()});
        // Registers DeviceStore under the MediaStore authority so the album's query returns the
        // seeded row.
        Robolectric.setupContentProvider(DeviceStore.class, MediaStore.AUTHORITY);
        PublishSpiderShadowActivity shoot = fromHome(R.id.tv_shoot, PublishSpiderShadowActivity.class);
        click(shoot, R.id.ll_album);
        SelectVideoActivity pick = next(SelectVideoActivity.class);
        assertEquals(clip.getAbsolutePath(), shadowOf((VideoView) pick.findViewById(R.id.vv_video)).getVideoPath());
        // Confirming the preview opens the montage with the clip's path and duration.
        click(pick, R.id.tv_operate);
        return next(MontageSpiderShadowActivity.class);
    }

    @Test
    public void pickAClipAndTrimIt() throws Exception {
        File clip = new File(app.getCacheDir(), "holiday.mp4");
        MontageSpiderShadowActivity montage = montage(clip);
        // The 8000 ms from the store row arrives as 8 seconds.
        assertEquals(8, montage.getIntent().getIntExtra("duration", 0));
        click(montage, R.id.tv_shear);
        SpiderShadowShearActivity shear = next(SpiderShadowShearActivity.class);
        // The trim screen's VideoView is never prepared here, so a MediaPlayer is prepared on the
        // clip with 8000 ms of media info and handed to the view's prepared listener.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getAbsolutePath());
        player.prepare();
        shadowOf((VideoView) shear.findViewById(R.id.vv_trim)).getOnPreparedListener().onPrepared(player);
        SeekBar end = shear.findViewById(R.id.sb_trim_end);
        // Moving the end bar to 4000 ms keeps the first 4 seconds; the result carries duration 4
        // and a new file whose track measures 4 s, and the montage then plays that file.
        end.setProgress(4000);
        shadowOf(end).getOnSeekBarChangeListener().onProgressChanged(end, 4000, true);
        click(shear, R.id.tv_trim_finish);
        waitUntil(shear::isFinishing);
        result(montage, shear);
        String trimmed = shadowOf(shear).getResultIntent().getStringExtra("videoPath");
        assertEquals(4, shadowOf(shear).getResultIntent().getIntExtra("duration", 0));
        assertEquals(4, seconds(trimmed));
        assertEquals(trimmed, shadowOf((VideoView) montage.findViewById(R.id.vv_video)).getVideoPath());
    }

    @Test
    public void dubALineAndPlaceItsSubtitleThoughNothingRenders() throws Exception {
        MontageSpiderShadowActivity montage = montage(new File(app.getCacheDir(), "holiday.mp4"));
        click(montage, R.id.tv_dubbing);
        InputSubtitleActivity subtitles = next(InputSubtitleActivity.class);
        ((TextView) row(subtitles, 0).findViewById(R.id.et_content)).setText("第一句");
        assertTrue(subtitles.findViewById(R.id.tv_confirm).isEnabled());
        click(subtitles, R.id.tv_confirm);
        SpiderShadowDubbingActivity dubbing = next(SpiderShadowDubbingActivity.class);
        click(row(dubbing, 0).findViewById(R.id.tv_dubbing));
        DubbingRecordActivity record = next(DubbingRecordActivity.class);
        // Holding the bottom area for 2000 ms records a two-second take, and the dubbing row then
        // shows its duration.
        touch(record.findViewById(R.id.ll_bottom), MotionEvent.ACTION_DOWN);
        idleFor(2000);
        touch(record.findViewById(R.id.ll_bottom), MotionEvent.ACTION_UP);
        assertTrue("a take released where it started is kept", record.isFinishing());
        result(dubbing, record);
        assertEquals(View.VISIBLE, row(dubbing, 0).findViewById(R.id.tv_duration).getVisibility());
        click(dubbing, R.id.tv_confirm);
        InsertSubtitlesActivity insert = next(InsertSubtitlesActivity.class);
        assertEquals("第一句", text(insert, R.id.tv_subtitle));
        // Insert places the subtitle and next starts rendering; since nothing is rendered, the
        // bottom bar comes back while the operate bar stays hidden.
        click(insert, R.id.tv_insert);
        click(insert, R.id.tv_next);
        waitUntil(() -> insert.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertEquals("nothing was rendered", View.GONE, insert.findViewById(R.id.ll_operate).getVisibility());
        // subtitle.ass in the cache holds the line as a Dialogue event spanning the 2 s take, from
        // 0:00:00.00 to 0:00:02.00.
        String ass = new String(Files.readAllBytes(new File(app.getCacheDir(), "subtitle.ass").toPath()), "UTF-8");
        assertTrue(ass, ass.contains("Dialogue: 0,0:00:00.00,0:00:02.00,Default,,0,0,0,,第一句"));
    }

    @Test
    public void pickBackgroundMusicThenPublishWithTheFirstFrameAsCover() throws Exception {
        File clip = new File(app.getCacheDir(), "holiday.mp4");
        MontageSpiderShadowActivity montage = montage(clip);
        // The underscore button opens the music library; auditioning and confirming row 0 returns
        // a MusicLibraryModel whose name matches that row.
        click(montage, R.id.tv_underscore);
        MusicLibraryActivity music = next(MusicLibraryActivity.class);
        waitUntil(() -> count(music) > 0);
        String song = text(row(music, 0), R.id.tv_name);
        click(row(music, 0).findViewById(R.id.tv_audition));
        click(music, R.id.tv_sure);
        assertEquals(song, ((MusicLibraryModel) shadowOf(music).getResultIntent().getSerializableExtra("data")).getMusicName());
        result(montage, music);

        // Mounted external storage and a frame registered at time 0 give the montage a first frame
        // to use as the cover.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(montage, R.id.tv_next);
        ReleaseSpiderShadowActivity release = next(ReleaseSpiderShadowActivity.class);
        // Publishing with a title stores one film of type 2 with a cover URL and an 8 s first
        // item, whose uploaded bytes match the clip found by the key after /files/.
        type(release, R.id.et_content, "假期");
        click(release, R.id.tv_confirm);
        next(SpiderShadowStageActivity.class);
        HeadLines.Film film = server.area(HeadLines.class).films.values().iterator().next();
        assertEquals("假期", film.title);
        assertEquals(2, film.type);
        assertNotNull("the first frame is the cover", film.videoImageUrl);
        assertEquals(8, film.list.get(0).duration);
        String video = film.list.get(0).videoUrl;
        assertTrue(Arrays.equals(Files.readAllBytes(clip.toPath()), server.state.files.get(video.substring(video.indexOf("/files/") + 7))));
    }
}
