/*
 * Starts the app in Robolectric over the files of a folder named by the media property, then
 * prints the home list and writes a screenshot. Each regular file is copied under emulated
 * external storage at its path relative to that folder and registered with a duration read from
 * its MP4 header and a size of 0 by 0. The media store is then filled, home is built and the
 * looper idled before the list is read. Native graphics mode makes drawing the decor into a bitmap
 * produce real pixels for the PNG.
 */
package com.ixvoro.videoplayer.mks;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in Robolectric: mvn -q test -Dtest=StartVideoPlayer -Dmedia=FOLDER copies
 * FOLDER's files into the emulated external storage, prints the rows of the home list and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartVideoPlayer {

  @Test
  public void start() throws Exception {
    String media = System.getProperty("media");
    if (media != null) {
      Path from = Paths.get(media).toAbsolutePath();
      try (Stream<Path> files = Files.walk(from)) {
        // The method reference adapts the stream's iterator to an Iterable so a for loop can walk
        // it.
        for (Path path : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
          File to = new File(Environment.getExternalStorageDirectory(), from.relativize(path).toString());
          // Files.copy does not create folders, so the target's parents are made first.
          to.getParentFile().mkdirs();
          Files.copy(path, to.toPath());
          // A file with no movie header gets a duration of 0.
          MediaFixture.metadata(to, mp4Duration(to), 0, 0);
        }
      }
    }
    MediaFixture.mediaStore();
    VideoplayerMainActivity activity = Robolectric.buildActivity(VideoplayerMainActivity.class).setup().get();
    MediaFixture.idle();

    RecyclerView list = activity.findViewById(R.id.listview_folder);
    // The list's visibility picks the label: visible means folders were found.
    System.out.println("Home (" + (list.getVisibility() == View.VISIBLE ? "folders" : "No Video Found") + "):");
    for (String row : MediaFixture.rows(list)) {
      System.out.println("  " + row);
    }
    View decor = activity.getWindow().getDecorView();
    // The bitmap takes the size of the laid-out decor.
    Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
    }
    System.out.println("Screenshot: target/start.png");
  }

  /** The duration in ms from an MP4 file's movie header (mvhd), or 0 without one. */
  static int mp4Duration(File file) throws IOException {
    ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
    // The loop stops 36 bytes short of the end because the 64-bit duration of a version-1 header
    // ends 36 bytes after the tag.
    for (int i = 0; i + 36 < data.limit(); i++) {
      if (data.getInt(i) == 0x6d766864) {
        // The byte after the tag is the header version: 1 uses 64-bit times, putting timescale at
        // +24 and duration at +28; any other value uses 32-bit ones at +16 and +20.
        boolean wide = data.get(i + 4) == 1;
        // Masking reads the 32-bit field as unsigned.
        long timescale = data.getInt(i + (wide ? 24 : 16)) & 0xffffffffL;
        long duration = wide ? data.getLong(i + 28) : data.getInt(i + 20) & 0xffffffffL;
        // Timescale counts units per second, so 36000 units at timescale 600 give 36000 * 1000 /
        // 600 = 60000 ms; a zero timescale returns 0 instead of dividing by zero.
        return timescale == 0 ? 0 : (int) (duration * 1000 / timescale);
      }
    }
    return 0;
  }
}
