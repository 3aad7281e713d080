/*
 * Tests the video list of the Movies folder and the menu each video row opens: properties, rename,
 * delete and share. Setup seeds two videos, opens home, clicks the Movies row and builds the list
 * from the intent that click started; rows run in descending path order, so trip.mkv is row 1 and
 * party.mp4 row 2. The adapter's static bdeleterename flag is reset after each test because a
 * static field is not reset with the activities. Reload checks restart home and read its folder
 * list again after the change.
 */
package com.ixvoro.videoplayer.mks;

import static com.ixvoro.videoplayer.mks.MediaFixture.confirm;
import static com.ixvoro.videoplayer.mks.MediaFixture.enter;
import static com.ixvoro.videoplayer.mks.MediaFixture.idle;
import static com.ixvoro.videoplayer.mks.MediaFixture.menu;
import static com.ixvoro.videoplayer.mks.MediaFixture.row;
import static com.ixvoro.videoplayer.mks.MediaFixture.rows;
import static com.ixvoro.videoplayer.mks.MediaFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;
import com.ixvoro.videoplayer.mks.Adapter.VideoPlayerAdapterVideoList;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A folder's video list and its video menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoListTest {
  File movies;
  /**
   * Kept as a controller so tests can restart home and watch it reload.
   */
  ActivityController<VideoplayerMainActivity> home;
  RecyclerView list;

  @Before
  public void openMovies() throws Exception {
    MediaFixture.video("Movies/trip.mkv", 65000, 1920, 1080);
    // 3725000 ms is 1 h 2 min 5 s, a duration with an hour field.
    MediaFixture.video("Movies/party.mp4", 3725000, 1920, 1080);
    MediaFixture.mediaStore();
    movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    home = Robolectric.buildActivity(VideoplayerMainActivity.class).setup();
    idle();
    // Home's row 2 is the Movies folder.
    row((RecyclerView) home.get().findViewById(R.id.listview_folder), 2).findViewById(R.id.ll_main_single).performClick();
    VideoplayerVideoList videos = Robolectric.buildActivity(VideoplayerVideoList.class, started()).setup().get();
    idle();
    list = videos.findViewById(R.id.listview_video);
  }

  @After
  public void resetReloadFlag() {
    VideoPlayerAdapterVideoList.bdeleterename = false;
  }

  @Test
  public void videoPropertiesShowTheFile() {
    menu(list, 1, "Properties");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("trip.mkv", HomeTest.text(dialog, R.id.file));
    assertEquals(new File(movies, "trip.mkv").getPath(), HomeTest.text(dialog, R.id.location));
    // The file's size shows as 1.5 KB, the text getFileSize gives for 1536 bytes, and 65000 ms
    // shows as 01:05.
    assertEquals("1.5 KB", HomeTest.text(dialog, R.id.size));
    assertEquals("01:05", HomeTest.text(dialog, R.id.duration));
  }

  @Test
  public void videoRenameKeepsTheExtensionAndHomeReloads() {
    menu(list, 1, "Rename");
    EditText name = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.edittext1);
    // The name field starts with the file name minus its extension.
    assertEquals("trip", name.getText().toString());
    // A blank name is refused with a toast and leaves the file as it was.
    name.setText(" ");
    confirm();
    assertEquals("Please Enter New File Name!!.", ShadowToast.getTextOfLatestToast());
    assertTrue(new File(movies, "trip.mkv").exists());

    menu(list, 1, "Rename");
    // The new name takes the old .mkv extension.
    enter("journey");
    assertEquals("Rename Successfully.", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(movies, "trip.mkv").exists());
    assertTrue(new File(movies, "journey.mkv").exists());
    assertTrue(rows(list).get(1).startsWith("journey.mkv | "));

    // back on home, the list is read again from the media store
    home.pause().stop().restart().start().resume();
    idle();
    row((RecyclerView) home.get().findViewById(R.id.listview_folder), 2).findViewById(R.id.ll_main_single).performClick();
    // The extra holds the folder's files as a serializable list, cast back to the list type.
    List<VideoPlayerMediaFile> files = (List<VideoPlayerMediaFile>) started().getSerializableExtra("foldersitems");
    assertEquals("journey.mkv", files.get(1).getFileName());
    assertEquals(new File(movies, "journey.mkv").getPath(), files.get(1).getPath());
  }

  @Test
  public void videoRenameLeavesATakenNameAndTheFolderPartOfThePathAlone() throws Exception {
    // Adding Movies.mp4 and running setup again gives a third row, Movies.mp4, after trip and
    // party.
    MediaFixture.video("Movies/Movies.mp4", 1000, 1920, 1080);
    openMovies();
    menu(list, 2, "Rename");
    // Renaming party to Movies would collide with Movies.mp4, so it fails and the row keeps
    // party.mp4.
    enter("Movies");
    assertEquals("Rename Failed.", ShadowToast.getTextOfLatestToast());
    assertTrue(new File(movies, "party.mp4").exists());
    assertTrue(rows(list).get(2).startsWith("party.mp4 | "));

    menu(list, 3, "Rename");
    enter("clip");
    // Renaming Movies.mp4 to clip must change only the file name, not the folder also called
    // Movies; playing the row shows the path the list now holds.
    row(list, 3).findViewById(R.id.ll_main_single).performClick();
    VideoPlayerMediaFile played = (VideoPlayerMediaFile) started().getSerializableExtra("videopath");
    assertEquals(new File(movies, "clip.mp4").getPath(), played.getPath());
  }

  @Test
  public void videoDeleteRemovesTheFileAndTheRowAndHomeReloads() {
    menu(list, 1, "Delete");
    confirm();
    assertFalse(new File(movies, "trip.mkv").exists());
    // Deleting drops the row, leaving two, with party moved up to row 1.
    assertEquals(2, rows(list).size());
    assertTrue(rows(list).get(1).startsWith("party.mp4 | "));

    home.pause().stop().restart().start().resume();
    idle();
    // After the reload home counts one video in Movies.
    assertEquals("Movies | 1 Videos | More", rows((RecyclerView) home.get().findViewById(R.id.listview_folder)).get(2));
  }

  @Test
  public void videoShareStartsAChooserWithTheFile() {
    // Row 2 is party.mp4; the chooser's inner intent streams its file URI.
    menu(list, 2, "Share");
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Uri.fromFile(new File(movies, "party.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));
  }
}
