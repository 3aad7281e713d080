/*
 * Exercises the status saver reached from home's first row: the welcome page, the saver's two
 * grids, the image viewer and the status player. Setup fills the statuses folder with two images,
 * one text file and two videos, so the grids show that only images and videos are listed. The open
 * helper first checks that an intent targets the expected screen, then builds it and idles the
 * looper, so each step of a flow starts from the intent the previous click started.
 */
package com.ixvoro.videoplayer.mks;

import static com.ixvoro.videoplayer.mks.MediaFixture.idle;
import static com.ixvoro.videoplayer.mks.MediaFixture.row;
import static com.ixvoro.videoplayer.mks.MediaFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerImageViewer;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerStatusSaver;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerStatusSaverPlayer;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerWelcomeStatusSaver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The status saver from home's first row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatusSaverTest {
  File statuses;

  @Before
  public void statusesFolder() throws Exception {
    // The hidden statuses folder under emulated external storage, created before any file is
    // written into it.
    statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    statuses.mkdirs();
    for (String name : new String[] {"one.jpg", "two.jpg", "notes.txt"}) {
      // 64 zero bytes each; the tests look only at names and extensions.
      Files.write(new File(statuses, name).toPath(), new byte[64]);
    }
    MediaFixture.video("WhatsApp/Media/.Statuses/x.mp4", 20000, 720, 1280);
    MediaFixture.video("WhatsApp/Media/.Statuses/y.mp4", 15000, 720, 1280);
    MediaFixture.mediaStore();
  }

  static <T extends Activity> T open(Class<T> screen, Intent intent) {
    // Fails at once if the click started a different screen than the test expects.
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    idle();
    return activity;
  }

  @Test
  public void theFirstLaunchShowsTheWelcomePageThenHomeGoesStraightToTheStatuses() throws Exception {
    // home lists its entries, the status saver's first, once it has a folder of videos
    MediaFixture.video("Movies/a.mp4", 60000, 1920, 1080);
    VideoplayerMainActivity home = Robolectric.buildActivity(VideoplayerMainActivity.class).setup().get();
    idle();
    // Row 0 is the status saver's entry.
    View statusRow = row((RecyclerView) home.findViewById(R.id.listview_folder), 0).findViewById(R.id.ll_main_lay);
    statusRow.performClick();
    VideoplayerWelcomeStatusSaver welcome = open(VideoplayerWelcomeStatusSaver.class, started());
    welcome.findViewById(R.id.btn_start).performClick();
    // Pressing start opens the saver and finishes the welcome page.
    open(VideoplayerStatusSaver.class, started());
    assertTrue(welcome.isFinishing());

    // The second click on the row goes to the saver with no welcome page.
    statusRow.performClick();
    open(VideoplayerStatusSaver.class, started());
    // once its button was pressed, the welcome page goes straight on
    welcome = Robolectric.buildActivity(VideoplayerWelcomeStatusSaver.class).setup().get();
    // started() now returns the intent the welcome page sent on its own while being set up.
    assertEquals(VideoplayerStatusSaver.class.getName(), started().getComponent().getClassName());
    assertTrue(welcome.isFinishing());
  }

  @Test
  public void theStatusSaverShowsTheImagesAndTheVideos() {
    VideoplayerStatusSaver saver = saver();
    RecyclerView images = saver.findViewById(R.id.rv_images);
    RecyclerView videos = saver.findViewById(R.id.rv_videos);
    // notes.txt appears in neither grid: two images and two videos.
    assertEquals(2, images.getAdapter().getItemCount());
    assertEquals(2, videos.getAdapter().getItemCount());
    // The video marker is hidden on image rows and shown on video rows.
    assertEquals(View.GONE, row(images, 0).findViewById(R.id.img_video_view).getVisibility());
    assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.img_video_view).getVisibility());
  }

  VideoplayerStatusSaver saver() {
    // An explicit intent naming the app's package opens the saver directly, skipping home and the
    // welcome page.
    return open(VideoplayerStatusSaver.class, new Intent(Intent.ACTION_MAIN).setClassName("com.ixvoro.videoplayer.mks", VideoplayerStatusSaver.class.getName()));
  }

  @Test
  public void tappingAnImageOpensTheViewerOnItAndItPagesToTheOthers() {
    // Row 1 is the second image, so the viewer opens on page 1 of 2.
    row((RecyclerView) saver().findViewById(R.id.rv_images), 1).findViewById(R.id.vfriends_videos).performClick();
    ViewPager pager = open(VideoplayerImageViewer.class, started()).findViewById(R.id.viewpager);
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    pager.setCurrentItem(0);
    // Idling lets the pager settle after the page change.
    idle();
    assertEquals(0, pager.getCurrentItem());
  }

  @Test
  public void tappingAVideoOpensTheStatusPlayerOnIt() {
    row((RecyclerView) saver().findViewById(R.id.rv_videos), 1).findViewById(R.id.vfriends_videos).performClick();
    VideoplayerStatusSaverPlayer player = open(VideoplayerStatusSaverPlayer.class, started());
    // The title is the file name without its extension.
    assertEquals("y", ((TextView) player.findViewById(R.id.title_v)).getText().toString());
    assertEquals(new File(statuses, "y.mp4").getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
  }

  @Test
  public void theStatusPlayerSharesItsVideoAndTitlesTheNextByName() {
    row((RecyclerView) saver().findViewById(R.id.rv_videos), 0).findViewById(R.id.vfriends_videos).performClick();
    VideoplayerStatusSaverPlayer player = open(VideoplayerStatusSaverPlayer.class, started());
    player.findViewById(R.id.sharevideo).performClick();
    // The share click starts a chooser wrapping the share intent, whose stream extra is the file
    // URI of x.mp4.
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Uri.fromFile(new File(statuses, "x.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));

    // Forward from x moves to y and titles it by name.
    player.findViewById(R.id.forward_btn).performClick();
    assertEquals("y", ((TextView) player.findViewById(R.id.title_v)).getText().toString());
  }

  @Test
  public void leavingTheStatusPlayerStopsItsProgressUpdates() {
    row((RecyclerView) saver().findViewById(R.id.rv_videos), 0).findViewById(R.id.vfriends_videos).performClick();
    ActivityController<VideoplayerStatusSaverPlayer> playing = Robolectric.buildActivity(VideoplayerStatusSaverPlayer.class, started()).setup();
    playing.get().onBackPressed();
    playing.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // A zero next-task time means no progress update is still queued after the player is
    // destroyed.
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }
}
