/*
 * Drives the video player end to end. Each test seeds three videos in a Movies folder, then open
 * walks from home through the folder's list to one row and builds the player from the intent that
 * row's click started. Helpers read views, click with an assertion that a listener ran, advance
 * the main looper's clock, and feed synthetic touch streams straight to the activity. Where a drag
 * must seek, the video view's seek flags are set by reflection, and drags follow a real one-second
 * sleep.
 */
package com.ixvoro.videoplayer.mks;

import static com.ixvoro.videoplayer.mks.MediaFixture.idle;
import static com.ixvoro.videoplayer.mks.MediaFixture.row;
import static com.ixvoro.videoplayer.mks.MediaFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoPlayer;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMyPreferences;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The player opened from a video-list row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlayerTest {
  /**
   * The Movies folder under emulated external storage, used to build the expected paths.
   */
  File movies;
  /**
   * Kept as a controller so a test can take the player through pause, stop and destroy.
   */
  ActivityController<VideoplayerVideoPlayer> playing;
  VideoplayerVideoPlayer player;
  VideoView video;

  @Before
  public void threeVideos() throws Exception {
    // Durations are in ms; a and c are wider than tall and b is taller than wide, which the
    // orientation test relies on.
    MediaFixture.video("Movies/a.mp4", 60000, 1920, 1080);
    MediaFixture.video("Movies/b.mp4", 30000, 720, 1280);
    MediaFixture.video("Movies/c.mp4", 45000, 1280, 720);
    MediaFixture.mediaStore();
    movies = new File(Environment.getExternalStorageDirectory(), "Movies");
  }

  /** Opens the video at this row of the Movies list (1 c, 2 b, 3 a: descending path order). */
  void open(int videoRow, boolean tutorialSeen) {
    // Calling the first-launch check once here uses up the flag, so the player opens without its
    // tutorial overlay.
    if (tutorialSeen) {
      VideoPlayerUtil.isFirstLaunch(RuntimeEnvironment.getApplication());
    }
    VideoplayerMainActivity home = Robolectric.buildActivity(VideoplayerMainActivity.class).setup().get();
    idle();
    // Home's row 2 is the Movies folder in these tests; its click starts the folder's video list.
    row((RecyclerView) home.findViewById(R.id.listview_folder), 2).findViewById(R.id.ll_main_single).performClick();
    VideoplayerVideoList list = Robolectric.buildActivity(VideoplayerVideoList.class, started()).setup().get();
    idle();
    // The row's click starts the player, and started() hands back that intent for the build below.
    row((RecyclerView) list.findViewById(R.id.listview_video), videoRow).findViewById(R.id.ll_main_single).performClick();
    // setup() without get() keeps the controller for later lifecycle calls.
    playing = Robolectric.buildActivity(VideoplayerVideoPlayer.class, started()).setup();
    player = playing.get();
    video = player.findViewById(R.id.video_view);
  }

  void open(int videoRow) {
    open(videoRow, true);
  }

  String text(int id) {
    return ((TextView) player.findViewById(id)).getText().toString();
  }

  int visibility(int id) {
    return player.findViewById(id).getVisibility();
  }

  void click(int id) {
    // performClick returns true only when a click listener ran, so a button with no listener fails
    // the test.
    assertTrue(player.findViewById(id).performClick());
  }

  void later(int ms) {
    // Runs main-looper tasks due within the given time on Robolectric's paused clock, such as
    // progress updates and hide timers.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** A finger moving over the player, 10 ms a point: down, a move per further point, up. */
  void swipe(float... xy) {
    touch(0, xy);
  }

  /** The same, but the finger rests before it lifts, so there is no fling. */
  void drag(float... xy) {
    touch(200, xy);
  }

  void touch(int rest, float... xy) {
    // Every event shares this down time, the start of one gesture.
    long down = SystemClock.uptimeMillis();
    // xy holds x, y pairs and i steps by 2, so i * 5 gives 10 ms per point: four points land at 0,
    // 10, 20 and 30 ms.
    for (int i = 0; i < xy.length; i += 2) {
      boolean up = i == xy.length - 2;
      // With a rest, an extra move at the last point is stamped rest ms later and the lift shares
      // that time, so the finger is still and carries no velocity: four points with rest 200 end
      // with a move and an up both at 230 ms.
      if (up && rest > 0) {
        player.onTouchEvent(MotionEvent.obtain(down, down + i * 5 + rest, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
      }
      // The first pair is the press, the last the lift and any between are moves; two pairs make a
      // press and lift, a tap.
      int action = i == 0 ? MotionEvent.ACTION_DOWN : up ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      player.onTouchEvent(MotionEvent.obtain(down, down + i * 5 + (up ? rest : 0), action, xy[i], xy[i + 1], 0));
    }
  }

  /** Vertical and horizontal drags wait a second after the player opens, and after each other. */
  static void second() throws InterruptedException {
    // Sleeps on the real clock, which later does not move; later only advances the looper's clock.
    Thread.sleep(1000);
  }

  String path(String name) {
    return new File(movies, name).getPath();
  }

  @Test
  public void opensOnTheFileWithItsNameAndDuration() {
    // Row 3 is a.mp4, the 60000 ms video, whose duration shows as 01:00.
    open(3);
    assertEquals("a.mp4", text(R.id.title_v));
    assertEquals("01:00", text(R.id.left_time));
    assertEquals(path("a.mp4"), shadowOf(video).getVideoPath());
    assertTrue(video.isPlaying());
  }

  @Test
  public void pauseAndPlayToggleThePlaybackAndEachOther() {
    open(3);
    click(R.id.pause_btn);
    assertFalse(video.isPlaying());
    assertEquals(View.VISIBLE, visibility(R.id.play_btn));
    // Pause hides its own button with GONE while a hidden play button is INVISIBLE, so the exact
    // values are asserted.
    assertEquals(View.GONE, visibility(R.id.pause_btn));
    click(R.id.play_btn);
    assertTrue(video.isPlaying());
    assertEquals(View.VISIBLE, visibility(R.id.pause_btn));
    assertEquals(View.INVISIBLE, visibility(R.id.play_btn));
  }

  @Test
  public void nextAndPreviousWrapAtBothEnds() {
    open(3);
    // The list runs c, b, a: forward from a, the last, wraps to c, rewind from c, the first, wraps
    // to a, and rewind from a steps back to b.
    click(R.id.forward_btn);
    assertEquals("c.mp4", text(R.id.title_v));
    assertEquals(path("c.mp4"), shadowOf(video).getVideoPath());
    click(R.id.rewind_btn);
    assertEquals("a.mp4", text(R.id.title_v));
    click(R.id.rewind_btn);
    assertEquals("b.mp4", text(R.id.title_v));
  }

  @Test
  public void completionSavesZeroAndGoesOnToTheNext() {
    open(2);
    video.seekTo(4000);
    // 150 ms lets the player's periodic update run and store the position under the file's path.
    later(150);
    assertEquals(4000, VideoPlayerMyPreferences.getResumePositionByPath(player, path("b.mp4")));
    // Completion is fired by hand through the listener the player set on the video view; it stores
    // 0 for b and moves to the next row, a.
    shadowOf(video).getOnCompletionListener().onCompletion(null);
    assertEquals("a.mp4", text(R.id.title_v));
    assertEquals(0, VideoPlayerMyPreferences.getResumePositionByPath(player, path("b.mp4")));
    // after the last video, playback wraps to the first
    shadowOf(video).getOnCompletionListener().onCompletion(null);
    assertEquals("c.mp4", text(R.id.title_v));

    // Reopening b starts at 0 because completion overwrote the saved 4000.
    open(2);
    assertEquals(0, video.getCurrentPosition());
  }

  @Test
  public void thePositionIsSavedWhilePlayingAndResumedOnReopening() {
    open(3);
    video.seekTo(4000);
    later(150);
    assertEquals(4000, VideoPlayerMyPreferences.getResumePositionByPath(player, path("a.mp4")));
    player.onBackPressed();

    open(3);
    // Reopening the same row reads the 4000 saved while playing and seeks there.
    assertEquals(4000, video.getCurrentPosition());
  }

  @Test
  public void leavingStopsTheProgressUpdates() {
    open(3);
    player.onBackPressed();
    playing.pause().stop().destroy();
    later(5000);
    // A zero next-task time means nothing is left queued on the main looper, so no update is still
    // rescheduling itself after destroy.
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  @Test
  public void draggingTheSeekBarSeeks() {
    open(3);
    // Setting a duration and letting one update run makes the bar's max follow it.
    shadowOf(video).setDuration(60000);
    video.seekTo(1);
    later(150);
    SeekBar bar = player.findViewById(R.id.video_seekbar);
    assertEquals(60000, bar.getMax());
    long now = SystemClock.uptimeMillis();
    // A press and lift at the bar's middle picks a progress near half of 60000; the 20000 to 40000
    // range allows for the bar's padding.
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
    assertTrue(bar.getProgress() > 20000 && bar.getProgress() < 40000);
    assertEquals(bar.getProgress(), video.getCurrentPosition());
  }

  @Test
  public void lockHidesAndDisablesTheControlsUntilUnlock() throws Exception {
    open(3);
    click(R.id.locked);
    assertEquals(View.GONE, visibility(R.id.bottom_lay_relative));
    assertEquals(View.GONE, visibility(R.id.header_relative_lay));
    assertEquals(View.VISIBLE, visibility(R.id.unlock_imgview));
    assertFalse(player.findViewById(R.id.video_seekbar).isEnabled());
    assertFalse(player.findViewById(R.id.forward_btn).isEnabled());

    // the next video keeps the lock: a drag does not seek
    shadowOf(video).getOnCompletionListener().onCompletion(null);
    // The seek flag is set on the view again after the video changes, so a seek would be allowed
    // and only the lock can stop the drag.
    ReflectionHelpers.setField(video, "mCanSeekForward", true);
    int position = video.getCurrentPosition();
    second();
    drag(100, 300, 150, 300, 200, 300, 200, 300);
    assertEquals(position, video.getCurrentPosition());

    click(R.id.unlock_imgview);
    assertEquals(View.VISIBLE, visibility(R.id.bottom_lay_relative));
    assertEquals(View.VISIBLE, visibility(R.id.header_relative_lay));
    assertEquals(View.GONE, visibility(R.id.unlock_imgview));
    assertTrue(player.findViewById(R.id.video_seekbar).isEnabled());
    assertTrue(player.findViewById(R.id.forward_btn).isEnabled());
  }

  @Test
  public void cropFitAnd100SizeTheVideoAndShowTheirLabel() {
    open(3);
    click(R.id.screen_crop);
    assertEquals("CROP", text(R.id.screen_sizes));
    // Crop sizes the video to 400 by 300, fit fills the 360 by 640 screen and 100% gives width
    // 1000; the label hides within 2 s.
    assertEquals(400, video.getLayoutParams().width);
    assertEquals(300, video.getLayoutParams().height);
    later(2000);
    assertEquals(View.GONE, visibility(R.id.screen_sizes));

    click(R.id.screen_fullscreen);
    assertEquals("FIT TO SCREEN", text(R.id.screen_sizes));
    assertEquals(360, video.getLayoutParams().width);
    assertEquals(640, video.getLayoutParams().height);

    click(R.id.screen_hundred_size);
    assertEquals("100%", text(R.id.screen_sizes));
    assertEquals(1000, video.getLayoutParams().width);
  }

  @Test
  public void theOrientationFollowsTheVideoAndTheButton() {
    open(3);
    // a is 1920 by 1080, so landscape; b, at 720 by 1280, opens portrait until the button switches
    // it.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    open(2);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    click(R.id.orientation);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
  }

  @Test
  public void nightModeAndMuteToggleTheirIconAndEffect() {
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // Volume 7 is set before opening so mute has a nonzero level to restore.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    open(3);
    assertEquals(R.drawable.ic_soundon, icon(R.id.soundonoff));
    // The up arrow reveals the extra controls where the night mode button sits.
    click(R.id.uparraw);
    assertEquals(View.VISIBLE, visibility(R.id.nightmode));

    click(R.id.nightmode);
    assertEquals(R.drawable.ic_nightmode2, icon(R.id.nightmode));
    // Night mode drops window brightness to 0; the second click restores the first icon.
    assertEquals(0f, player.getWindow().getAttributes().screenBrightness, 0);
    click(R.id.nightmode);
    assertEquals(R.drawable.ic_nightmode, icon(R.id.nightmode));

    click(R.id.soundonoff);
    assertEquals(R.drawable.ic_soundoff, icon(R.id.soundonoff));
    assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    click(R.id.soundonoff);
    assertEquals(R.drawable.ic_soundon, icon(R.id.soundonoff));
    assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  int icon(int id) {
    // Compares icons by the resource each drawable was created from, since drawables carry no id.
    return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void aHorizontalDragSeeksIn700msSteps() throws Exception {
    open(3);
    // the decoder reports the video ready to seek both ways
    ReflectionHelpers.setField(video, "mCanSeekForward", true);
    ReflectionHelpers.setField(video, "mCanSeekBack", true);
    video.seekTo(5000);
    second();
    // From 5000, a 100 px drag right seeks 1400 ms, two 700 ms steps, to 6400; the 50 px drag back
    // seeks one step, to 5700.
    drag(100, 300, 150, 300, 200, 300, 200, 300);
    assertEquals(6400, video.getCurrentPosition());
    drag(200, 300, 150, 300, 150, 300);
    assertEquals(5700, video.getCurrentPosition());
  }

  @Test
  public void aVerticalDragSetsBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
    // the window follows the system brightness, 102 of 255, which the drag starts from
    Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
    open(3);
    second();
    // At x 60, on the left, a 100 px drag upward raises brightness from 102 / 255 = 0.4 by 0.3125
    // to 0.7125, shown as 71.
    drag(60, 400, 60, 300, 60, 300);
    assertEquals(0.7125f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
    assertEquals("71", text(R.id.textbrightness));

    AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
    int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // At x 300, on the right of the 360-wide screen, the same 100 px raises volume by that 0.3125
    // of the maximum, cut to whole steps and capped at the maximum.
    drag(300, 400, 300, 300, 300, 300);
    assertEquals(Math.min(max, volume + (int) (max * 0.3125f)), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test
  public void aTapShowsOrHidesTheControls() {
    open(3);
    // By 3500 ms the controls have hidden themselves.
    later(3500);
    assertEquals(View.GONE, visibility(R.id.bottom_lay_relative));
    // Two points at the same place make a tap; 400 ms lets the handler show the controls, and the
    // second tap hides them.
    drag(100, 300, 100, 300);
    later(400);
    assertEquals(View.VISIBLE, visibility(R.id.bottom_lay_relative));
    assertEquals(View.VISIBLE, visibility(R.id.header_relative_lay));
    drag(100, 300, 100, 300);
    later(400);
    assertEquals(View.GONE, visibility(R.id.bottom_lay_relative));
  }

  @Test
  public void aFlingSeeksOneSecond() {
    open(3);
    video.seekTo(5000);
    // 100 px per 10 ms with no rest is a fling, and each direction moves 1000 ms; no one-second
    // wait comes first.
    swipe(50, 300, 150, 300, 250, 300, 350, 300);
    assertEquals(6000, video.getCurrentPosition());
    swipe(350, 300, 250, 300, 150, 300, 50, 300);
    assertEquals(5000, video.getCurrentPosition());
  }

  @Test
  public void theFirstLaunchShowsTheTutorial() {
    // The flag is not used up here, so the first open shows the tutorial as the decor's top child
    // and the second finds the flag already spent.
    open(3, false);
    ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
    assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
    open(3, false);
    decor = (ViewGroup) player.getWindow().getDecorView();
    assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
  }
}
