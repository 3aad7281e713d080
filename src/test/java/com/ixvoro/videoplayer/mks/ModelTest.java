/*
 * Checks the Model helpers directly through their static and instance calls, with Robolectric
 * supplying the application context whose shared preferences the preference tests read and write.
 * Each test starts from a fresh application, so first-launch flags and saved positions do not
 * carry over from one test to the next. The size test builds real video files and registers a
 * rotation for each path, so the size class reads dimensions and rotation through the same path
 * string it is given.
 */
package com.ixvoro.videoplayer.mks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMyBounceInterpolator;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMyPreferences;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerPrefManager;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerSizeFromVideoFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The Model utilities as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {
  /**
   * One application context serves every preference call in a test, so a value written through one
   * call is read back by the next.
   */
  final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void fileSizeText() {
    // Zero and negative byte counts both give the bare text "0" rather than a size with a unit.
    assertEquals("0", VideoPlayerUtil.getFileSize(0));
    assertEquals("0", VideoPlayerUtil.getFileSize(-5));
    // 1536 bytes is 1.5 times 1024, shown with one decimal and the KB unit.
    assertEquals("1.5 KB", VideoPlayerUtil.getFileSize(1536));
  }

  @Test
  public void durationTextShowsHoursOnlyFromAnHour() {
    // 65000 ms is 1 min 5 s, so there is no hour field; 3723000 ms is 1 h 2 min 3 s, which adds
    // one in front.
    assertEquals("01:05", VideoPlayerUtil.getFileDurationFormated(65000));
    assertEquals("01:02:03", VideoPlayerUtil.getFileDurationFormated(3723000));
  }

  @Test
  public void firstLaunchIsTrueOnTheFirstCallOnly() {
    assertTrue(VideoPlayerUtil.isFirstLaunch(context));
    // The first call records the launch, so the same context answers false from then on.
    assertFalse(VideoPlayerUtil.isFirstLaunch(context));
  }

  @Test
  public void oneResumePositionIsKeptPerPath() {
    VideoPlayerMediaFile file = new VideoPlayerMediaFile();
    file.setPath("/storage/Movies/a.mp4");
    file.setResumePosition(4000);
    VideoPlayerMyPreferences.setResumePositionByPath(context, file);
    file.setResumePosition(7000);
    // Saving again under the same path replaces the earlier 4000, and a path never saved reads
    // back as 0.
    VideoPlayerMyPreferences.setResumePositionByPath(context, file);
    assertEquals(7000, VideoPlayerMyPreferences.getResumePositionByPath(context, "/storage/Movies/a.mp4"));
    assertEquals(0, VideoPlayerMyPreferences.getResumePositionByPath(context, "/storage/Movies/b.mp4"));
  }

  @Test
  public void theFirstTimeFlagStartsTrueAndStaysFalseOnceSet() {
    // Each manager is built fresh from the context, so the flag must persist in preferences, not
    // in the instance.
    assertTrue(new VideoPlayerPrefManager(context).isFirstTimeLaunch());
    new VideoPlayerPrefManager(context).setFirstTimeLaunch(false);
    assertFalse(new VideoPlayerPrefManager(context).isFirstTimeLaunch());
  }

  @Test
  public void theBounceStartsAt0AndSettlesToward1() {
    VideoPlayerMyBounceInterpolator bounce = new VideoPlayerMyBounceInterpolator(0.2, 20);
    assertEquals(0f, bounce.getInterpolation(0f), 0.0001f);
    // At input 3, well past the usual 0 to 1 range, the output has settled to 1 within 0.001.
    assertEquals(1f, bounce.getInterpolation(3f), 0.001f);
  }

  @Test
  public void videoSizesAreEqualByWidthAndHeightWithTheRotationApplied() throws Exception {
    VideoPlayerSizeFromVideoFile wide = new VideoPlayerSizeFromVideoFile(video("wide.mp4", 1920, 1080, 0));
    VideoPlayerSizeFromVideoFile wideToo = new VideoPlayerSizeFromVideoFile(video("wide2.mp4", 1920, 1080, 0));
    VideoPlayerSizeFromVideoFile tall = new VideoPlayerSizeFromVideoFile(video("tall.mp4", 1080, 1920, 0));
    VideoPlayerSizeFromVideoFile turned = new VideoPlayerSizeFromVideoFile(video("turned.mp4", 1920, 1080, 90));
    assertEquals(wide, wideToo);
    assertEquals(wide.hashCode(), wideToo.hashCode());
    assertNotEquals(wide, tall);
    // A rotation of 90 swaps 1920 by 1080 to 1080 by 1920, so the turned file equals the tall one.
    assertEquals(tall, turned);
  }

  /**
   * Creates a 1000 ms video of the given size and registers its rotation under the file's path,
   * the key the shadow retriever looks metadata up by.
   */
  static String video(String name, int width, int height, int rotation) throws Exception {
    File file = MediaFixture.video(name, 1000, width, height);
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation));
    return file.getPath();
  }
}
