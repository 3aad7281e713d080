/*
 * Stand-in for the device's media store, which Robolectric lacks: a ContentProvider for
 * MediaStore's authority answering video queries from the video files found under external
 * storage. Runs and tests register it with Robolectric.setupContentProvider.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "3gp", "webm", "avi", "mov");
    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Every video under external storage, outside hidden folders; selection is not supported and
     * sortOrder is one column with an optional ASC or DESC.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so any uri, images or audio included, gets this video list; the real
        // media store answers each uri from its own table.
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        List<Object[]> rows = new ArrayList<>();
        for (File video : videos) {
            // _ID is the file's place in the folder walk, counted from 1 before sorting, so ids
            // shift as files come and go, unlike the real media store's kept row ids.
            rows.add(new Object[]{(long) rows.size() + 1, video.getPath(), video.getName(), video.length(), duration(video)});
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            if (column < 0) {
                throw new IllegalArgumentException("no such column: " + order[0]);
            }
            Comparator<Object[]> comparator = new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Comparable) a[column]).compareTo(b[column]);
                }
            };
            Collections.sort(rows, order.length > 1 && order[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(comparator) : comparator);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        int[] source = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            source[i] = Arrays.asList(COLUMNS).indexOf(columns[i]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[source[i]];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void collect(File directory, List<File> videos) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                videos.add(file);
            }
        }
    }

    private static long duration(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            // A file the decoder cannot read has no duration.
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes fail here; the real media store accepts inserts, deletes and updates within its
        // permission rules.
        throw new UnsupportedOperationException("the media store is read from the files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store is read from the files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store is read from the files");
    }
}
