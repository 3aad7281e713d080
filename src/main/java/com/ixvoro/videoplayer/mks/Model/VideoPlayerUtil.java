/*
 * Static helpers format byte counts and millisecond durations for display. They also detect the
 * app's first launch by creating a marker file in internal storage that holds a random UUID.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.UUID;

public class VideoPlayerUtil {

    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups is the whole power of 1024 at or below size. For 1536,
        // log10(1536)/log10(1024) ≈ 1.06 truncates to 1, so 1536/1024 prints as "1.5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getFileDurationFormated(int duration) {
        // The duration is in milliseconds. For 3725000 this gives 5 s, 2 min and 1 h, shown as
        // "01:02:05"; under an hour, 65000 becomes "01:05".
        int seconds = (duration % 60000 / 1000);
        int minutes = (duration % 3600000) / 60000;
        int hours = duration / 3600000;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }

    }


    private static final String INSTALLATION = "INSTALLATION";

    public static boolean isFirstLaunch(Context context)
    {
        // A missing file marks the first launch, and the file is written right away, so later
        // calls return false. Any I/O failure is rethrown as a RuntimeException.
        boolean isFirstLaunch = false;
        File installation = new File(context.getFilesDir(), INSTALLATION);
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
                isFirstLaunch = true;
            }
            readInstallationFile(installation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return isFirstLaunch;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is sized from the file length so the whole content is read in one call.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A fresh random UUID becomes the file content, and finally closes the stream even if the
        // write fails.
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }


}
