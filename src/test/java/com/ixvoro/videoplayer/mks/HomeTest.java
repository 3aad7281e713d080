/*
 * Robolectric tests of the launcher's folder list over three 1536-byte fixture videos in two
 * folders: Movies holds two and Camera one. Setup registers the media store provider, starts
 * VideoplayerMainActivity and idles the main looper so the folders are loaded. Rows are compared
 * as their joined texts: row 0 is the status saver entry, row 1 a banner, then one row per folder.
 * The tests cover the reload on permission grant, both sort items, a missing media store, and the
 * folder menu's Properties, Rename and Delete.
 */
package com.ixvoro.videoplayer.mks;

import static com.ixvoro.videoplayer.mks.MediaFixture.confirm;
import static com.ixvoro.videoplayer.mks.MediaFixture.enter;
import static com.ixvoro.videoplayer.mks.MediaFixture.idle;
import static com.ixvoro.videoplayer.mks.MediaFixture.menu;
import static com.ixvoro.videoplayer.mks.MediaFixture.row;
import static com.ixvoro.videoplayer.mks.MediaFixture.rows;
import static com.ixvoro.videoplayer.mks.MediaFixture.started;
import static com.ixvoro.videoplayer.mks.MediaFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's home list and its folder menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {
  File storage;
  VideoplayerMainActivity home;
  RecyclerView list;

  @Before
  public void startOverTwoFolders() throws Exception {
    storage = Environment.getExternalStorageDirectory();
    // Durations are in milliseconds: 65000 shows as 01:05 and 3725000 as 01:02:05 in the video
    // list.
    MediaFixture.video("Movies/trip.mkv", 65000, 1920, 1080);
    MediaFixture.video("Movies/party.mp4", 3725000, 1920, 1080);
    MediaFixture.video("Camera/clip.mp4", 12000, 1080, 1920);
    MediaFixture.mediaStore();
    home = Robolectric.buildActivity(VideoplayerMainActivity.class).setup().get();
    idle();
    list = home.findViewById(R.id.listview_folder);
  }

  @Test
  public void launcherShowsStatusSaverAnAdAndTheFolders() {
    assertEquals(Arrays.asList(
        "Status Saver",
        "Advertiser | Plain ad of the ad stand-in | Sponsored | AdChoices | Learn More",
        "Movies | 2 Videos | More",
        "Camera | 1 Videos | More"), rows(list));
  }

  @Test
  public void grantingStorageReadingLoadsTheFoldersAgain() throws Exception {
    String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
    // The first permission requested is READ_MEDIA_VIDEO, which PERMISSIONS picks only from SDK 33
    // on, so this runs at API 33 or higher.
    assertEquals(Manifest.permission.READ_MEDIA_VIDEO, asked[0]);
    // Added only after the first load, so a Clips row can appear only if the grant makes the
    // fragment scan again.
    MediaFixture.video("Clips/new.mp4", 1000, 1920, 1080);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    // The test delivers the answer itself, with both permissions granted.
    home.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    idle();
    assertEquals("Clips | 1 Videos | More", rows(list).get(3));
  }

  @Test
  public void sortMenuReordersTheFolders() {
    // After R.id.acceding, Camera is expected at row 2 ahead of Movies; R.id.deceding puts Movies
    // back at row 2.
    assertTrue(shadowOf(home).clickMenuItem(R.id.acceding));
    idle();
    assertEquals("Camera | 1 Videos | More", rows(list).get(2));
    assertEquals("Movies | 2 Videos | More", rows(list).get(3));

    assertTrue(shadowOf(home).clickMenuItem(R.id.deceding));
    idle();
    assertEquals("Movies | 2 Videos | More", rows(list).get(2));
  }

  @Test
  public void withoutAMediaStoreEitherSortShowsNoVideos() {
    // Registering null for the authority removes the provider, so both sort items must fall back
    // to the no-video view and hide the list.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    assertTrue(shadowOf(home).clickMenuItem(R.id.deceding));
    idle();
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_novideo).getVisibility());
    assertEquals(View.GONE, list.getVisibility());
    assertTrue(shadowOf(home).clickMenuItem(R.id.acceding));
    idle();
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_novideo).getVisibility());
  }

  @Test
  public void folderPropertiesShowTheTotals() {
    menu(list, 2, "Properties");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Movies", text(dialog, R.id.folder));
    assertEquals(new File(storage, "Movies").getPath(), text(dialog, R.id.location));
    // The Movies totals: 1536 + 1536 = 3072 bytes shows as 3 KB, and 65000 + 3725000 = 3790000 ms,
    // which is 1 h 3 min 10 s, shows as 01:03:10.
    assertEquals("3 KB", text(dialog, R.id.size));
    assertEquals("01:03:10", text(dialog, R.id.duration));
    assertEquals("2 Videos", text(dialog, R.id.totalfiles));
  }

  @Test
  public void folderRenameRenamesTheDirectoryAndTheRow() {
    menu(list, 2, "Rename");
    // Blank input only shows a toast, and the directory stays where it is.
    enter("  ");
    assertEquals("Please Enter New Folder Name!!.", ShadowToast.getTextOfLatestToast());
    assertTrue(new File(storage, "Movies").isDirectory());

    // a name taken by a folder with files: nothing moves and the failure is told
    menu(list, 2, "Rename");
    // Camera already holds clip.mp4, so renaming Movies to it must fail and leave trip.mkv in
    // place.
    enter("Camera");
    assertEquals("Rename Failed.", ShadowToast.getTextOfLatestToast());
    assertTrue(new File(storage, "Movies/trip.mkv").isFile());
    assertEquals("Movies | 2 Videos | More", rows(list).get(2));

    menu(list, 2, "Rename");
    // A free name moves the whole directory, and the row shows the new name with the same count.
    enter("Clips");
    assertEquals("Rename Successfully.", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(storage, "Movies").exists());
    assertTrue(new File(storage, "Clips/trip.mkv").isFile());
    assertEquals("Clips | 2 Videos | More", rows(list).get(2));
  }

  @Test
  public void folderDeleteRemovesTheTreeAndTheRow() {
    menu(list, 2, "Delete");
    confirm();
    assertFalse(new File(storage, "Movies").exists());
    // Three rows remain: the status saver, the banner and Camera.
    assertEquals(3, rows(list).size());
    assertEquals("Camera | 1 Videos | More", rows(list).get(2));

    // the folder and file lists stay aligned: the row left opens its own videos
    row(list, 2).findViewById(R.id.ll_main_single).performClick();
    // started() takes the intent the tap launched; carrying Movies here would mean the file lists
    // lagged behind the rows.
    Intent intent = started();
    assertEquals("Camera", intent.getStringExtra("foldername"));
  }

  @Test
  public void tappingAFolderOpensItsVideosWithAnAdSlot() {
    row(list, 2).findViewById(R.id.ll_main_single).performClick();
    VideoplayerVideoList videos = Robolectric.buildActivity(VideoplayerVideoList.class, started()).setup().get();
    idle();
    // The title comes from the "foldername" extra.
    assertEquals("Movies", videos.getTitle().toString());
    String folder = new File(storage, "Movies").getPath();
    // The one null slot at index 0 becomes the single banner row, and each 1536-byte file shows as
    // 1.5 KB.
    assertEquals(Arrays.asList(
        "Advertiser | Plain ad of the ad stand-in | Sponsored | AdChoices | Learn More",
        "trip.mkv | 1.5 KB | 01:05 | " + folder + " | More",
        "party.mp4 | 1.5 KB | 01:02:05 | " + folder + " | More"), rows((RecyclerView) videos.findViewById(R.id.listview_video)));
  }

  static String text(AlertDialog dialog, int id) {
    // Reads the TextView with this id from the dialog's content.
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }
}
