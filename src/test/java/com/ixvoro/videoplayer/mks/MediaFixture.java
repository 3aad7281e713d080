package com.ixvoro.videoplayer.mks;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Media files under the emulated external storage, and the media store that finds them. */
public class MediaFixture {

  public static void mediaStore() {
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
  }

  /** A file of 1536 bytes under external storage whose metadata the emulated decoder knows. */
  public static File video(String path, int durationMs, int width, int height) throws IOException {
    File file = new File(Environment.getExternalStorageDirectory(), path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[1536]);
    metadata(file, durationMs, width, height);
    return file;
  }

  public static void metadata(File file, int durationMs, int width, int height) {
    DataSource[] sources = {
      DataSource.toDataSource(file.getPath()),
      DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file))
    };
    for (DataSource source : sources) {
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next activity the program started. */
  public static Intent started() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Taps the entry with this text in the latest dialog's list (SheetMenu's menu). */
  public static void choose(String entry) {
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView list = menu.getListView();
    for (int i = 0; i < list.getCount(); i++) {
      if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
        list.performItemClick(null, i, i);
        idle();
        return;
      }
    }
    throw new AssertionError("no entry " + entry);
  }

  /** Opens the menu of a list's row and taps its entry. */
  public static void menu(RecyclerView list, int position, String entry) {
    row(list, position).findViewById(R.id.ll_more).performClick();
    choose(entry);
  }

  /** Types into the latest dialog's text field and presses its positive button. */
  public static void enter(String text) {
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext1)).setText(text);
    confirm();
  }

  /** The latest dialog, after its positive button is pressed. */
  public static AlertDialog confirm() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    return dialog;
  }

  /** The row of the list at this adapter position. */
  public static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The texts each laid-out row of a list shows, joined by " | ". */
  public static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(texts(list.getChildAt(i)));
    }
    return rows;
  }

  public static String texts(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    StringBuilder texts = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        String text = texts(((ViewGroup) view).getChildAt(i));
        if (!text.isEmpty()) {
          texts.append(texts.length() > 0 ? " | " : "").append(text);
        }
      }
    }
    return texts.toString();
  }
}
