/*
 * Drives the speech screens under Robolectric against the server's Speech area. It covers
 * recording a voice or video speech, listening back to or releasing it, browsing, sharing and
 * deleting the voice and video collections, and watching a video with likes and comments. The
 * @Before hook signs a user in and grants the microphone, storage and camera permissions. The
 * speech helper seeds records owned by that user, storing each file on the server and registering
 * its length with ShadowMediaPlayer. Tests move between screens with the base class's click, next
 * and waitUntil helpers, then check the server's records as well as the views.
 */
package com.mivivan.spiderletter.ui.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.mine.MyCollectionActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.utils.CameraUtils;
import com.mivivan.spiderletter.widget.InputCommentDialog;
import com.mivivan.spiderletter.widget.SpeechCommentDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import server.Speech;
import server.User;

/**
 * Speeches: recording a voice and a video speech (the microphone, camera and recorder are
 * devices: the test puts the file where the recorder would have written it), the two collections,
 * and watching a video speech.
 */
public class SpeechJobsTest extends StudioTestBase {

    /**
     * Bytes written as a speech file; uploads are compared against this array to show the same
     * bytes reached the server.
     */
    private static final byte[] CLIP = "not really a clip".getBytes();
    /**
     * The server's Speech area; its records map is what saves and deletes are checked against.
     */
    private Speech speeches;
    private User me;

    /**
     * Runs before each test so every screen opens for a signed-in user, with permissions granted
     * up front rather than prompted for.
     */
    @Before
    public void user() {
        speeches = server.area(Speech.class);
        agreed();
        me = signedIn("me01", "13800000001", "小明");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A speech of mine whose file the stand-in serves. */
    private Speech.Record speech(int type, int duration) {
        Speech.Record r = new Speech.Record();
        r.id = server.state.nextId();
        r.memberId = me.id;
        r.type = type;
        r.duration = duration;
        // The file is stored under the key id/clip and fileUrl points at the same key through the
        // /files/ path, so playing or downloading the record reaches CLIP.
        server.state.files.put(r.id + "/clip", CLIP);
        r.fileUrl = server.getBaseUrl() + "/files/" + r.id + "/clip";
        speeches.records.put(r.id, r);
        // The duration is given in seconds and registered with the player shadow in milliseconds,
        // e.g. 12 becomes 12000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(r.fileUrl), new ShadowMediaPlayer.MediaInfo(duration * 1000, 0));
        return r;
    }

    /**
     * Opens My collection from the Mine screen, taps the row with the given view id and returns
     * the activity that tap starts, typed as requested.
     */
    private <T extends android.app.Activity> T collection(int row, Class<T> type) {
        MyCollectionActivity hub = fromMine(R.string.my_collection, MyCollectionActivity.class);
        click(hub, row);
        return next(type);
    }

    @Test
    public void recordVoiceSpeechAuditionWithSeekAndSave() throws Exception {
        RecordSpeechActivity record = fromMine(R.string.speech_record_title, RecordSpeechActivity.class);
        click(record, R.id.rl_record);
        assertEquals(app.getString(R.string.recording), text(record, R.id.tv_status));
        // The wait is sized so the total time checked on the audition screen below comes out at 5
        // seconds.
        idleFor(3900);
        click(record, R.id.tv_next); // 5 s in all, with the 1.1 s a tap takes

        // peek leaves the intent in place for next() below; the recorder writes nothing here, so
        // the clip is written at the quotationPath the intent carries and registered as 5000 ms
        // long.
        Intent started = shadowOf(app).peekNextStartedActivity();
        File file = new File(started.getStringExtra("quotationPath"));
        Files.write(file.toPath(), CLIP);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(5000, 0));

        AuditionSpeechActivity audition = next(AuditionSpeechActivity.class);
        // 5000 ms is shown as whole seconds with a ″ mark.
        assertEquals("5″", text(audition, R.id.tv_length));
        SeekBar bar = audition.findViewById(R.id.vs_bar);
        // The drag is replayed through the listener's start, change and stop callbacks in that
        // order, as a user's touch would call them.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(bar);
        bar.setProgress(3000);
        seek.onProgressChanged(bar, 3000, true);
        seek.onStopTrackingTouch(bar);
        idle();
        // After the seek the shared AudioPlayManager is playing from at least 3000 ms and the
        // progress label reads 3 seconds.
        assertTrue(AudioPlayManager.getInstance().isPlaying());
        assertTrue(AudioPlayManager.getInstance().getCurrentPosition() >= 3000);
        assertEquals("3″", text(audition, R.id.tv_progress));

        // Saving uploads the file and stores one record; the upload key is recovered by cutting
        // fileUrl after /files/ (7 characters), the same key layout speech() uses.
        click(audition, R.id.tv_save);
        waitUntil(audition::isFinishing);
        Speech.Record saved = speeches.records.values().iterator().next();
        // Type 0 marks a voice speech, and the duration is stored in whole seconds.
        assertEquals(0, saved.type);
        assertEquals(5, saved.duration);
        assertArrayEquals(CLIP, server.state.files.get(saved.fileUrl.substring(saved.fileUrl.indexOf("/files/") + 7)));
        // Saving leads to My collection and then the voice collection, where the new record is the
        // only row.
        next(MyCollectionActivity.class);
        RecordSpeechCollectionActivity list = next(RecordSpeechCollectionActivity.class);
        waitUntil(() -> count(list) == 1);
    }

    @Test
    public void recordVideoSpeechWithCountdownAndUpload() throws Exception {
        VideoSpeechActivity prepare = fromMine(R.string.speech_video_title, VideoSpeechActivity.class);
        click(prepare, R.id.ll_preparation);
        // The picker's positive button sets a 3 second countdown, which the preparation screen
        // shows as 3秒.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("3秒", text(prepare, R.id.tv_preparation));
        click(prepare, R.id.tv_start);
        VideoRecordActivity camera = next(VideoRecordActivity.class);
        SurfaceView surface = camera.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric creates no real surface, so each callback on the fake holder is sent a
        // created event and a 720x1280 changed event by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        click(camera, R.id.tv_status);
        assertEquals("3", text(camera, R.id.tv_countdown_time));
        // 3100 ms is just past the 3 s countdown, after which the countdown label is hidden.
        idleFor(3100);
        assertEquals(View.GONE, camera.findViewById(R.id.tv_countdown_time).getVisibility());
        // the recorder reaches its limit on a device; it reports it to CameraUtils
        CameraUtils recorder = ReflectionHelpers.getField(camera, "cameraUtils");
        // Sending the max-duration info as the recorder would ends the take and starts the release
        // screen; the clip is then written at the videoPath that intent carries.
        recorder.onInfo(null, android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        idle();
        Intent started = shadowOf(app).peekNextStartedActivity();
        Files.write(new File(started.getStringExtra("videoPath")).toPath(), CLIP);

        VideoReleaseActivity release = next(VideoReleaseActivity.class);
        click(release, R.id.tv_save);
        waitUntil(release::isFinishing);
        Speech.Record saved = speeches.records.values().iterator().next();
        assertEquals(1, saved.type);
        // Type 1 marks a video speech; a take that ran to the limit is saved as 60 seconds.
        assertEquals(60, saved.duration);
        assertTrue("the preparation screen closes too", prepare.isFinishing());
        next(MyCollectionActivity.class);
        VideoSpeechCollectionActivity list = next(VideoSpeechCollectionActivity.class);
        waitUntil(() -> count(list) == 1);
    }

    @Test
    public void aVideoSpeechWhoseUploadFailsStaysOpenWithoutTheSpinner() {
        // Nothing is written at this path, so the upload from the release screen fails.
        File missing = new File(app.getExternalCacheDir(), "VideoSpeech.mp4");
        VideoReleaseActivity release = launch(VideoReleaseActivity.class, new Intent(app, VideoReleaseActivity.class)
                .putExtra("videoPath", missing.getPath()).putExtra("duration", 60));
        click(release, R.id.tv_save);
        // A failed upload shows the upload-fail toast and dismisses the spinner (loaded); the
        // screen stays open and the server keeps no record.
        waitUntil(() -> app.getString(R.string.upload_fail).equals(toast()));
        waitUntil(() -> loaded(release));
        assertFalse(release.isFinishing());
        assertTrue(speeches.records.isEmpty());
    }

    @Test
    public void voiceCollectionPlaysSharesAndDeletes() {
        // The later 12 s record is expected at row 0, so the list shows the newest first.
        speech(0, 8);
        Speech.Record newest = speech(0, 12);
        RecordSpeechCollectionActivity list = collection(R.id.tv_record_speech, RecordSpeechCollectionActivity.class);
        waitUntil(() -> count(list) == 2);
        click(row(list, 0).findViewById(R.id.ll_container));
        idle();
        assertTrue(AudioPlayManager.getInstance().isPlaying());
        assertEquals(Uri.parse(newest.fileUrl), AudioPlayManager.getInstance().getPlayingUri());

        // A friend with commonUseFlag 1 is the single row the share picker is expected to list.
        User friend = server.state.addUser("friend01", "13800000003", "abc12345", "小红");
        server.state.befriend(me.id, friend.id).commonUseFlag = 1;
        // A long press on the older row opens a popup whose friend item starts the friend picker.
        row(list, 1).findViewById(R.id.ll_container).performLongClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_friend));
        SelectFriendActivity share = next(SelectFriendActivity.class);
        waitUntil(() -> count(share) == 1);
        click(row(share, 0));
        // Picking the friend starts a chat whose targetId is the friend's id as a string, and it
        // closes the picker.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(friend.id), chat.getStringExtra("targetId"));
        assertTrue(share.isFinishing());

        // The management button toggles the mode: the first tap enters selection, checking row 0
        // marks the newest record, the second tap deletes it and the label goes back to Delete.
        click(list, R.id.tv_management);
        click(row(list, 0).findViewById(R.id.iv_check));
        click(list, R.id.tv_management);
        waitUntil(() -> count(list) == 1);
        assertNull(speeches.records.get(newest.id));
        assertEquals(app.getString(R.string.delete), text(list, R.id.tv_management));
    }

    @Test
    public void videoCollectionSharesAndDeletesAndClosesTheDialogWhenNothingIsPicked() {
        Speech.Record first = speech(1, 30);
        speech(1, 40);
        VideoSpeechCollectionActivity list = collection(R.id.tv_video_speech, VideoSpeechCollectionActivity.class);
        waitUntil(() -> count(list) == 2);
        row(list, 0).performLongClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_group));
        SelectGroupActivity share = next(SelectGroupActivity.class);
        assertEquals("sendVideoSpeech", share.getIntent().getStringExtra("type"));
        // Only the type extra the picker receives is checked; it is closed without sharing.
        share.finish();

        // Entering and leaving selection with nothing checked must not leave a
        // LoadingDialogFragment open.
        click(list, R.id.tv_management);
        click(list, R.id.tv_management);
        assertTrue("no spinner is left open", list.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof LoadingDialogFragment));
        // Checking row 1 deletes the 30 s record, which was created first, matching the
        // newest-first order.
        click(list, R.id.tv_management);
        click(row(list, 1).findViewById(R.id.iv_check));
        click(list, R.id.tv_management);
        waitUntil(() -> count(list) == 1);
        assertFalse(speeches.records.containsKey(first.id));
    }

    @Test
    public void watchVideoSpeechLikeCommentAndLikeComment() {
        Speech.Record video = speech(1, 90);
        VideoSpeechCollectionActivity list = collection(R.id.tv_video_speech, VideoSpeechCollectionActivity.class);
        waitUntil(() -> count(list) == 1);
        click(row(list, 0));
        VideoSpeechDetailActivity detail = next(VideoSpeechDetailActivity.class);
        // The detail screen plays the record's fileUrl directly in its VideoView.
        assertEquals(video.fileUrl, shadowOf((android.widget.VideoView) detail.findViewById(R.id.vv_video)).getVideoPath());
        // 90 seconds is formatted as minutes and seconds, 01:30.
        assertEquals("01:30", text(detail, R.id.tv_duration));
        waitUntil(() -> "0".equals(text(detail, R.id.tv_praise)));
        // The like count loads as 0; a tap sends a like, after which the count reads 1, the view
        // is selected and the server's likes hold the user's id.
        click(detail, R.id.tv_praise);
        waitUntil(() -> "1".equals(text(detail, R.id.tv_praise)));
        assertTrue(detail.findViewById(R.id.tv_praise).isSelected());
        assertTrue(video.likes.contains(me.id));

        click(detail, R.id.tv_comment);
        SpeechCommentDialog comments = dialog(detail, SpeechCommentDialog.class);
        click(comments.getDialog().findViewById(R.id.tv_input));
        // The input dialog is a child fragment of the comment dialog, so it is taken from index 0
        // of the comment dialog's child fragment manager.
        InputCommentDialog input = (InputCommentDialog) comments.getChildFragmentManager().getFragments().get(0);
        ((TextView) input.getDialog().findViewById(R.id.et_comment)).setText("讲得好");
        click(input.getDialog().findViewById(R.id.tv_send));
        // Waits until the detail's comment count reads 1 and the dialog's list exists and holds
        // exactly one comment.
        waitUntil(() -> "1".equals(text(detail, R.id.tv_comment)) && comments.getDialog().findViewById(R.id.rv_list) != null
                && ((androidx.recyclerview.widget.RecyclerView) comments.getDialog().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        View row = row(comments.getDialog().findViewById(R.id.rv_list), 0);
        assertEquals("讲得好", text(row, R.id.tv_content));
        click(row.findViewById(R.id.tv_praise));
        // The row is looked up again inside the wait rather than reusing the view held from before
        // the like.
        waitUntil(() -> "1".equals(text(row(comments.getDialog().findViewById(R.id.rv_list), 0), R.id.tv_praise)));
        assertTrue(video.comments.get(0).likes.contains(me.id));
    }

    @Test
    public void aVoiceSpeechStopsAtThirtySecondsAndGoesToTheAudition() {
        RecordSpeechActivity record = fromMine(R.string.speech_record_title, RecordSpeechActivity.class);
        click(record, R.id.rl_record);
        // 31000 ms passes the 30 s limit; the screen then toasts the timeout and starts the
        // audition with a duration of 30, read with peek so the intent stays in place.
        idleFor(31000);
        assertEquals(app.getString(R.string.record_timeout), toast());
        Intent started = shadowOf(app).peekNextStartedActivity();
        assertEquals(30, started.getIntExtra("duration", 0));
        assertEquals(AuditionSpeechActivity.class.getName(), started.getComponent().getClassName());
    }
}
