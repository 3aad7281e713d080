/*
 * Builds a folder-level view of every video in the platform media store and lets the user inspect,
 * rename or delete a folder from a bottom-sheet menu. setVideo and setVideoasc each run one
 * media-store query sorted by file path and group the rows into folders keyed by parent path. They
 * publish two parallel static lists: one of folders, and one holding each folder's files. These
 * lists must stay index-aligned, because the adapter's click position indexes both of them. Before
 * reaching the adapter, both lists get null entries at the same positions. The options menu picks
 * which loader runs, and onStart reloads when a shared flag from the video-list adapter is set.
 */
package com.ixvoro.videoplayer.mks.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.videoplayer.mks.Adapter.VideoPlayerAdapterVideoList;
import com.ixvoro.videoplayer.mks.Adapter.VideoplayerAdapterFolder;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFolder;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;
import com.ixvoro.videoplayer.mks.R;

import java.io.File;
import java.util.ArrayList;

import ru.whalemare.sheetmenu.SheetMenu;

/**
 * onCreateView must run before either loader, since both loaders toggle listview_folder and
 * ll_novideo, which it binds.
 */
public class VideoPlayerFragmentHome extends Fragment {

    /**
     * Inner list i holds the files of folder i in mediaFolders. The field is static, so every
     * instance reads the result of the latest load. Each load swaps in new outer lists rather than
     * editing the old ones in place.
     */
    public static ArrayList<ArrayList<VideoPlayerMediaFile>> mediaFiles = new ArrayList<>();
    /**
     * Folders appear in the order their first file shows up in the sorted query. After a load this
     * list also holds null entries mirrored one-for-one in mediaFiles.
     */
    public static ArrayList<VideoPlayerMediaFolder> mediaFolders;
    /**
     * Static, so it keeps pointing at the RecyclerView of the most recently created view.
     */
    public static RecyclerView listview_folder;
    /**
     * Cursor from the latest query; because it comes from managedQuery, the hosting activity
     * manages its lifecycle.
     */
    public static Cursor mediaCursor;
    /**
     * Rebuilt on every load; the rename and delete handlers call notifyDataSetChanged on it after
     * changing the lists.
     */
    public static VideoplayerAdapterFolder folderAdapter;
    /**
     * Row count of the latest query, used only for the non-empty check.
     */
    int count ;
    /**
     * Shown in place of the list when a load finds no folders.
     */
    LinearLayout ll_novideo;

    /**
     * Inflates the layout, binds the two views the loaders switch between, and runs the descending
     * load at once. setHasOptionsMenu is required for onCreateOptionsMenu to be called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        listview_folder = view.findViewById(R.id.listview_folder);
        ll_novideo = view.findViewById(R.id.ll_novideo);

        setVideo();

        return view;
    }

    /**
     * Adds the filter menu whose ascending and descending entries are handled in
     * onOptionsItemSelected.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Each filter entry flips its own checked state and then reloads with the matching sort
     * direction. The loaders rebuild everything, so picking the same entry twice simply queries
     * again. Other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Ascending path order.
            case R.id.acceding:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                setVideoasc();
                return true;
            // Descending path order, the same order as the initial load from onCreateView.
            case R.id.deceding:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                setVideo();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads videos sorted by path in descending order, groups them into folders and installs a new
     * adapter. Any exception is caught and only printed, so a failure leaves the static lists in
     * whatever partial state they had reached.
     */
    public void setVideo() {

        try {

            // Fresh lists rather than clear(), so a list already handed to an earlier adapter is
            // not emptied under it.
            mediaFiles = new ArrayList<>();
            mediaFolders = new ArrayList<>();

            // Only these five columns are read below; each is looked up by name with
            // getColumnIndex on every row.
            final String[] projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION};

            // Sorting by the full path keeps files of one folder together, and the order in which
            // folders first appear becomes the folder list order. With DESC, a folder ending in
            // Movies comes before a sibling ending in Camera.
            String orderBy = MediaStore.Video.Media.DATA;
            String orderAscDesc = "DESC";

            // With a null selection, every row under the external video URI is returned.
            mediaCursor = getActivity().managedQuery(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, orderBy + " " + orderAscDesc);

            count = mediaCursor == null ? 0 : mediaCursor.getCount();
            // idx1 counts the folders created so far, which is also the index the next new inner
            // list of mediaFiles receives.
            if (mediaCursor != null && count > 0) {
                int idx1 = 0;
                // One pass over all rows. Each row yields a new file object and a candidate
                // folder, which is kept only if its path has not been seen yet.
                while (mediaCursor.moveToNext()) {

                    VideoPlayerMediaFolder mediaFolder = new VideoPlayerMediaFolder();
                    VideoPlayerMediaFile mediaFile = new VideoPlayerMediaFile();

                    String path = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String name = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                    mediaFile.setId(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.Video.Media._ID)));
                    mediaFile.setSize(mediaCursor.getLong(mediaCursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                    mediaFile.setDuration(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                    mediaFile.setFileName(name);
                    mediaFile.setPath(path);

                    // The folder path is the file path with "/" plus the display name removed. For
                    // example, /storage/emulated/0/Movies/a.mp4 with name a.mp4 gives
                    // /storage/emulated/0/Movies. String.replace removes every occurrence of that
                    // text, not only the last one.
                    mediaFolder.setPath(path.replace("/" + name, ""));
                    mediaFile.setFolderPath(mediaFolder.getPath());
                    // The display name is the last path segment, Movies in the example above. A
                    // path without a slash is used whole, since lastIndexOf returns -1 and
                    // substring then starts at 0.
                    mediaFolder.setDisplayName(mediaFolder.getPath().substring(mediaFolder.getPath().lastIndexOf("/") + 1));
                    mediaFile.setFolderName(mediaFolder.getDisplayName());
                    // Linear search for a folder with the same path. idx2 ends as that folder's
                    // index, which is also the index of its file list in mediaFiles. Total work
                    // grows with folders times rows.
                    boolean flagAlreadyAdded = false;
                    int idx2 = 0;
                    for (VideoPlayerMediaFolder mediaFolderTemp : mediaFolders) {
                        if (!mediaFolderTemp.getPath().equals(mediaFolder.getPath())) {
                            idx2++;
                            continue;
                        }
                        // Existing folder: the count, total size and total duration are
                        // accumulated, and the file joins that folder's list.
                        mediaFolderTemp.setNumberOfMediaFiles(mediaFolderTemp.getNumberOfMediaFiles() + 1);
                        mediaFolderTemp.setMediaSize(mediaFolderTemp.getMediaSize() + mediaFile.getSize());
                        mediaFolderTemp.setMediaDuration(mediaFolderTemp.getMediaDuration() + mediaFile.getDuration());
                        mediaFiles.get(idx2).add(mediaFile);
                        flagAlreadyAdded = true;
                        break;
                    }

                    // New folder: a new inner list is appended at index idx1, keeping mediaFiles
                    // aligned with mediaFolders. Size and duration start from this file, but the
                    // file count is not set here, so it begins at the model's own initial value.
                    if (!flagAlreadyAdded) {
                        mediaFiles.add(new ArrayList<VideoPlayerMediaFile>());
                        mediaFiles.get(idx1).add(mediaFile);
                        idx1++;

                        mediaFolder.setMediaSize(mediaFolder.getMediaSize() + mediaFile.getSize());
                        mediaFolder.setMediaDuration(mediaFolder.getMediaDuration() + mediaFile.getDuration());
                        mediaFolders.add(mediaFolder);
                    }
                }

            }

            // Interleaves nulls into both lists in lockstep. At i == 0 both checks fire, so two
            // nulls lead, then one null precedes each later block of eight. With 10 folders the
            // result is null, null, f0..f7, null, f8, f9, which is 13 entries.
            if (mediaFolders != null && mediaFolders.size() > 0) {
                listview_folder.setVisibility(View.VISIBLE);
                ll_novideo.setVisibility(View.GONE);
                ArrayList<VideoPlayerMediaFolder> arraylist = new ArrayList<VideoPlayerMediaFolder>();
                ArrayList<ArrayList<VideoPlayerMediaFile>> arraylist1 = new ArrayList<ArrayList<VideoPlayerMediaFile>>();

                for (int i = 0; i < mediaFolders.size(); i++) {
                    if (i == 0) {
                        arraylist.add(null);
                        arraylist1.add(null);
                    }
                    if (i % 8 == 0) {
                        arraylist.add(null);
                        arraylist1.add(null);
                    }
                    arraylist.add(mediaFolders.get(i));
                    arraylist1.add(mediaFiles.get(i));
                }

                // The old lists are emptied, and the static fields then point at the interleaved
                // copies that the adapter and the click handlers use.
                mediaFolders.clear();
                mediaFolders = arraylist;

                mediaFiles.clear();
                mediaFiles = arraylist1;

                // Logs the same total once per entry; the data is not affected.
                for (int i = 0; i < mediaFolders.size(); i++) {
                    Log.i("mediafoldersss", String.valueOf(mediaFolders.size()));
                }

                // The listener gets adapter positions, which index the interleaved lists directly.
                // Both lookups read the static fields at click time.
                folderAdapter = new VideoplayerAdapterFolder(getActivity(), mediaFolders, new VideoplayerAdapterFolder.CustomItemClickListener() {
                    @Override
                    public void onItemClickMenu(View v, final int position) {
                        // Held as finals, so the dialogs below act on the folder and file list
                        // that were current when the menu opened.
                        final VideoPlayerMediaFolder filepathobj = mediaFolders.get(position);
                        final ArrayList<VideoPlayerMediaFile> filesofmedia = mediaFiles.get(position);


                        // Bottom-sheet menu titled with the folder name; its entries open the
                        // properties, rename or delete dialogs.
                        SheetMenu.with(getContext())
                                .setTitle(mediaFolders.get(position).getDisplayName())
                                .setMenu(R.menu.folder_file_menu)
                                .setClick(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        // Properties: shows the totals accumulated during loading,
                                        // formatted by VideoPlayerUtil. OK only closes the dialog.
                                        if (item.getItemId() == R.id.properties) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            View mview = getActivity().getLayoutInflater().inflate(R.layout.properties_folder_dialog, null);
                                            builder.setTitle("Properties");
                                            builder.setCancelable(false);
                                            builder.setView(mview)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                                            TextView name = (TextView) mview.findViewById(R.id.folder);
                                            TextView location = (TextView) mview.findViewById(R.id.location);
                                            TextView size = (TextView) mview.findViewById(R.id.size);
                                            TextView duration = (TextView) mview.findViewById(R.id.duration);
                                            TextView totalfiles = (TextView) mview.findViewById(R.id.totalfiles);
                                            name.setText(filepathobj.getDisplayName());
                                            location.setText(filepathobj.getPath());
                                            size.setText(VideoPlayerUtil.getFileSize(filepathobj.getMediaSize()));
                                            duration.setText(VideoPlayerUtil.getFileDurationFormated(filepathobj.getMediaDuration()));
                                            totalfiles.setText(String.valueOf(filepathobj.getNumberOfMediaFiles()) + " Videos");

                                            // Button colors are set only after show(), because
                                            // AlertDialog creates its buttons at that point.
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                            pbutton.setTextColor(Color.parseColor("#000000"));
                                            nbutton.setTextColor(Color.parseColor("#000000"));
                                        } else if (item.getItemId() == R.id.rename) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            View mview = getActivity().getLayoutInflater().inflate(R.layout.rename_dialog, null);
                                            builder.setTitle("Rename To");
                                            builder.setCancelable(false);
                                            builder.setView(mview);
                                            final EditText edittext1 = (EditText) mview.findViewById(R.id.edittext1);
                                            // Places the cursor after any preset text.
                                            edittext1.setSelection(edittext1.getText().length());

                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // Blank or whitespace-only input gets a toast.
                                                    // Builder buttons dismiss the dialog after their
                                                    // click anyway, so the user has to reopen the menu
                                                    // to try again.
                                                    if (edittext1.getText().toString().trim().length() == 0) {

                                                        Toast.makeText(getContext(), "Please Enter New Folder Name!!.", Toast.LENGTH_LONG).show();

                                                    } else {

                                                        // directoryPath is the folder's parent, and from and
                                                        // to are siblings in it, so only the last segment
                                                        // changes. For example, /storage/emulated/0/Movies
                                                        // becomes /storage/emulated/0/Clips.
                                                        String directoryPath = filepathobj.getPath().substring(0, filepathobj.getPath().lastIndexOf("/"));
                                                        File from = new File(directoryPath, filepathobj.getDisplayName());
                                                        File to = new File(directoryPath, edittext1.getText().toString());
                                                        // A failed rename is reported and changes nothing.
                                                        if (!from.renameTo(to)) {
                                                            Toast.makeText(getContext(), "Rename Failed.", Toast.LENGTH_LONG).show();
                                                            return;
                                                        }
                                                        // If the old folder still exists after the attempt,
                                                        // its path goes to MediaScannerConnection, whose
                                                        // callback only logs.
                                                        if (from.exists()) {
                                                            MediaScannerConnection.scanFile(getContext(),
                                                                    new String[] { from.getAbsolutePath()}, null,
                                                                    new MediaScannerConnection.OnScanCompletedListener() {
                                                                        public void onScanCompleted(String path, Uri uri) {
                                                                            Log.i("filedirectory", "file " + path + " was scanned seccessfully: " + uri);
                                                                        }
                                                                    });
                                                        }
                                                        // Sends scan broadcasts for each file's current
                                                        // path, then for the old and new folder.
                                                        for(int i=0;i<filesofmedia.size();i++) {

                                                            VideoPlayerMediaFile filepathobjs = filesofmedia.get(i);
                                                            Intent intent = new Intent(
                                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                            intent.setData(Uri.fromFile(new File(filepathobjs.getPath())));
                                                            getContext().sendBroadcast(intent);

                                                        }

                                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
                                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));

                                                        // The new folder path uses the entered text exactly
                                                        // as typed, without trimming. Each file's path,
                                                        // folder path and folder name are then rewritten to
                                                        // match.
                                                        filepathobj.setPath(directoryPath + "/" + edittext1.getText().toString());
                                                        filepathobj.setDisplayName(edittext1.getText().toString());
                                                        for (VideoPlayerMediaFile mediaFile : mediaFiles.get(position)) {

                                                            // Each file gets one broadcast for its old path
                                                            // before the rewrite and one for its new path after
                                                            // it.
                                                            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaFile.getPath()))));
                                                            mediaFile.setPath(filepathobj.getPath() + "/" + mediaFile.getFileName());
                                                            mediaFile.setFolderPath(filepathobj.getPath());
                                                            mediaFile.setFolderName(edittext1.getText().toString());
                                                            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaFile.getPath()))));

                                                        }

                                                        // Only the adapter is refreshed; nothing is
                                                        // re-queried, so the list shows the patched objects.
                                                        folderAdapter.notifyDataSetChanged();
                                                        Toast.makeText(getContext(), "Rename Successfully.", Toast.LENGTH_LONG).show();
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });

                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                            pbutton.setTextColor(Color.parseColor("#000000"));
                                            nbutton.setTextColor(Color.parseColor("#000000"));

                                        } else if (item.getItemId() == R.id.delete) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            View mview = getActivity().getLayoutInflater().inflate(R.layout.delete_dialog, null);
                                            builder.setTitle("Delete");
                                            builder.setCancelable(false);
                                            builder.setView(mview);

                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The entry leaves the list only once the folder is
                                                    // deleted.
                                                    if (!deleteDirectory(new File(filepathobj.getPath()))) {
                                                        Toast.makeText(getContext(), "Delete Failed.", Toast.LENGTH_LONG).show();
                                                        return;
                                                    }

                                                    mediaFolders.remove(position);
                                                    mediaFiles.remove(position);
                                                    folderAdapter.notifyDataSetChanged();
                                                    Toast.makeText(getContext(), "Delete Successfully.", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });

                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                            pbutton.setTextColor(Color.parseColor("#000000"));
                                            nbutton.setTextColor(Color.parseColor("#000000"));
                                        }
                                        // Returning false leaves any further handling to the menu.
                                        return false;
                                    }
                                })
                                .show();

                    }
                });
                // Each load sets a new layout manager and adapter on the shared RecyclerView,
                // replacing the earlier ones.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                listview_folder.setLayoutManager(mLayoutManager);
                listview_folder.setAdapter(folderAdapter);

                folderAdapter.notifyDataSetChanged();
            } else {
                // No folders were found, so the list is hidden and the empty-state view is shown.
                listview_folder.setVisibility(View.GONE);
                ll_novideo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Written only to standard output; callers get no signal.
            System.out.println("" + e.toString());

        }
    }

    /**
     * Deletes a directory tree depth-first and announces each removed entry to the media system.
     * It returns the result of deleting the directory itself, so it also returns false when the
     * directory does not exist. A path that exists but cannot be listed, such as a plain file,
     * returns false at once and stays in place.
     */
    public boolean deleteDirectory(File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files == null) {
                return false;
            }
            // Results of deleting children are ignored. If any child remains, the final delete of
            // the non-empty directory returns false.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                    // KitKat and later send a scan-file broadcast for each subdirectory. Older
                    // releases send ACTION_MEDIA_MOUNTED with the entry's URI instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(files[i]));
                        getContext().sendBroadcast(intent);
                    } else {
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(files[i])));
                    }
                } else {
                    // Each file is deleted first and announced afterwards, using the same
                    // API-level split as for subdirectories.
                    files[i].delete();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(files[i]));
                        getContext().sendBroadcast(intent);
                    } else {
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(files[i])));
                    }
                }
            }
        }
        return (directory.delete());
    }

    /**
     * Same load as setVideo but in ascending path order. It has no try/catch, so an exception here
     * propagates to onOptionsItemSelected.
     */
    public void setVideoasc() {

        // New lists each time, for the same reason as in setVideo.
        mediaFiles = new ArrayList<>();
        mediaFolders = new ArrayList<>();

       String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};

        String orderBy = MediaStore.Video.Media.DATA;
        // ASC reverses the folder order compared with setVideo; Camera now comes before a sibling
        // Movies.
        String orderAscDesc = "ASC";


        // The cursor is replaced by a fresh activity-managed query over all external videos.
        mediaCursor = getActivity().managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, orderBy + " " + orderAscDesc);

        count = mediaCursor == null ? 0 : mediaCursor.getCount();
        // idx1 again tracks the index of the next new inner list in mediaFiles.
        if (mediaCursor != null && count > 0) {
            int idx1 = 0;
            while (mediaCursor.moveToNext()) {

                VideoPlayerMediaFolder mediaFolder = new VideoPlayerMediaFolder();
                VideoPlayerMediaFile mediaFile = new VideoPlayerMediaFile();

                String path = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String name = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                mediaFile.setId(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.Video.Media._ID)));
                mediaFile.setSize(mediaCursor.getLong(mediaCursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                mediaFile.setDuration(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                mediaFile.setFileName(name);
                mediaFile.setPath(path);

                // Same folder derivation as setVideo: strip "/" plus the display name, then take
                // the last segment as the folder name.
                mediaFolder.setPath(path.replace("/" + name, ""));
                mediaFile.setFolderPath(mediaFolder.getPath());
                mediaFolder.setDisplayName(mediaFolder.getPath().substring(mediaFolder.getPath().lastIndexOf("/") + 1));
                mediaFile.setFolderName(mediaFolder.getDisplayName());

                // The search and the accumulation below must keep idx2 equal to the folder's index
                // in both lists.
                boolean flagAlreadyAdded = false;
                int idx2 = 0;
                for (VideoPlayerMediaFolder mediaFolderTemp : mediaFolders) {
                    if (!mediaFolderTemp.getPath().equals(mediaFolder.getPath())) {
                        idx2++;
                        continue;
                    }
                    mediaFolderTemp.setNumberOfMediaFiles(mediaFolderTemp.getNumberOfMediaFiles() + 1);
                    mediaFolderTemp.setMediaSize(mediaFolderTemp.getMediaSize() + mediaFile.getSize());
                    mediaFolderTemp.setMediaDuration(mediaFolderTemp.getMediaDuration() + mediaFile.getDuration());
                    mediaFiles.get(idx2).add(mediaFile);
                    flagAlreadyAdded = true;
                    break;
                }

                // A new folder appends its own inner list, so the two lists keep the same length
                // and order.
                if (!flagAlreadyAdded) {
                    mediaFiles.add(new ArrayList<VideoPlayerMediaFile>());
                    mediaFiles.get(idx1).add(mediaFile);
                    idx1++;

                    mediaFolder.setMediaSize(mediaFolder.getMediaSize() + mediaFile.getSize());
                    mediaFolder.setMediaDuration(mediaFolder.getMediaDuration() + mediaFile.getDuration());
                    mediaFolders.add(mediaFolder);
                }
            }

        }
        // Same interleaving as setVideo: two leading nulls, then one before each further block of
        // eight, applied identically to both lists.
        if (mediaFolders != null && mediaFolders.size() > 0) {
            listview_folder.setVisibility(View.VISIBLE);
            ll_novideo.setVisibility(View.GONE);
            ArrayList<VideoPlayerMediaFolder> arraylist = new ArrayList<VideoPlayerMediaFolder>();
            ArrayList<ArrayList<VideoPlayerMediaFile>> arraylist1 = new ArrayList<ArrayList<VideoPlayerMediaFile>>();
            for (int i = 0; i < mediaFolders.size(); i++) {
                if (i == 0) {
                    arraylist.add(null);
                    arraylist1.add(null);

                }
                if (i % 8 == 0) {
                    arraylist.add(null);
                    arraylist1.add(null);
                }
                arraylist.add(mediaFolders.get(i));
                arraylist1.add(mediaFiles.get(i));

            }

            // The static fields now reference the interleaved lists that the listener below
            // indexes.
            mediaFolders.clear();
            mediaFolders = arraylist;
            mediaFiles.clear();
            mediaFiles = arraylist1;

            for (int i = 0; i < mediaFolders.size(); i++) {
                Log.i("mediafoldersss", String.valueOf(mediaFolders.size()));

            }


            // Same handlers as in setVideo, reading the static lists at click time.
            folderAdapter = new VideoplayerAdapterFolder(getActivity(), mediaFolders, new VideoplayerAdapterFolder.CustomItemClickListener() {
                @Override
                public void onItemClickMenu(View v, final int position) {
                    final VideoPlayerMediaFolder filepathobj = mediaFolders.get(position);
                    final ArrayList<VideoPlayerMediaFile> filesofmedia = mediaFiles.get(position);

                    SheetMenu.with(getContext())
                            .setTitle(mediaFolders.get(position).getDisplayName())
                            .setMenu(R.menu.folder_file_menu)
                            .setClick(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Properties dialog showing the accumulated totals of the
                                    // captured folder.
                                    if (item.getItemId() == R.id.properties) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        View mview = getActivity().getLayoutInflater().inflate(R.layout.properties_folder_dialog, null);
                                        builder.setTitle("Properties");
                                        builder.setCancelable(false);
                                        builder.setView(mview)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                        TextView name = (TextView) mview.findViewById(R.id.folder);
                                        TextView location = (TextView) mview.findViewById(R.id.location);
                                        TextView size = (TextView) mview.findViewById(R.id.size);
                                        TextView duration = (TextView) mview.findViewById(R.id.duration);
                                        TextView totalfiles = (TextView) mview.findViewById(R.id.totalfiles);
                                        name.setText(filepathobj.getDisplayName());
                                        location.setText(filepathobj.getPath());
                                        size.setText(VideoPlayerUtil.getFileSize(filepathobj.getMediaSize()));
                                        duration.setText(VideoPlayerUtil.getFileDurationFormated(filepathobj.getMediaDuration()));
                                        totalfiles.setText(String.valueOf(filepathobj.getNumberOfMediaFiles()) + " Videos");

                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                        pbutton.setTextColor(Color.parseColor("#000000"));
                                        nbutton.setTextColor(Color.parseColor("#000000"));
                                    } else if (item.getItemId() == R.id.rename) {

                                        // Rename dialog with the same disk, broadcast and model
                                        // steps as in setVideo.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        View mview = getActivity().getLayoutInflater().inflate(R.layout.rename_dialog, null);
                                        builder.setTitle("Rename To");
                                        builder.setCancelable(false);
                                        builder.setView(mview);
                                        final EditText edittext1 = (EditText) mview.findViewById(R.id.edittext1);
                                        edittext1.setSelection(edittext1.getText().length());

                                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Blank input only shows a toast; the dialog still
                                                // closes.
                                                if (edittext1.getText().toString().trim().length() == 0) {

                                                    Toast.makeText(getContext(), "Please Enter New Folder Name!!.", Toast.LENGTH_LONG).show();

                                                } else {

                                                    // The parent path comes from the folder path up to
                                                    // its last slash, and the rename stays within that
                                                    // parent.
                                                    String directoryPath = filepathobj.getPath().substring(0, filepathobj.getPath().lastIndexOf("/"));
                                                    File from = new File(directoryPath, filepathobj.getDisplayName());
                                                    File to = new File(directoryPath, edittext1.getText().toString());
                                                    // A failed rename is reported and changes nothing.
                                                    if (!from.renameTo(to)) {
                                                        Toast.makeText(getContext(), "Rename Failed.", Toast.LENGTH_LONG).show();
                                                        return;
                                                    }
                                                    if (from.exists()) {
                                                        MediaScannerConnection.scanFile(getContext(),
                                                                new String[] { from.getAbsolutePath()}, null,
                                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                                    public void onScanCompleted(String path, Uri uri) {
                                                                        Log.i("filedirectory", "file " + path + " was scanned seccessfully: " + uri);
                                                                    }
                                                                });
                                                    }
                                                    for(int i=0;i<filesofmedia.size();i++) {

                                                        VideoPlayerMediaFile filepathobjs = filesofmedia.get(i);
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        intent.setData(Uri.fromFile(new File(filepathobjs.getPath())));
                                                        getContext().sendBroadcast(intent);

                                                    }

                                                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
                                                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));

                                                    // The path and name are patched from the untrimmed
                                                    // input, and then every file in the folder is
                                                    // rewritten to match.
                                                    filepathobj.setPath(directoryPath + "/" + edittext1.getText().toString());
                                                    filepathobj.setDisplayName(edittext1.getText().toString());

                                                    for (VideoPlayerMediaFile mediaFile : mediaFiles.get(position)) {

                                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaFile.getPath()))));
                                                        mediaFile.setPath(filepathobj.getPath() + "/" + mediaFile.getFileName());
                                                        mediaFile.setFolderPath(filepathobj.getPath());
                                                        mediaFile.setFolderName(edittext1.getText().toString());
                                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaFile.getPath()))));

                                                    }

                                                    // Refreshes the adapter so the patched names appear
                                                    // without a new query.
                                                    folderAdapter.notifyDataSetChanged();
                                                    Toast.makeText(getContext(), "Rename Successfully.", Toast.LENGTH_LONG).show();
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });

                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                        pbutton.setTextColor(Color.parseColor("#000000"));
                                        nbutton.setTextColor(Color.parseColor("#000000"));

                                    } else if (item.getItemId() == R.id.delete) {

                                        // Delete dialog: deletes the tree, then removes the same
                                        // position from both lists.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        View mview = getActivity().getLayoutInflater().inflate(R.layout.delete_dialog, null);
                                        builder.setTitle("Delete");
                                        builder.setCancelable(false);
                                        builder.setView(mview);

                                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                if (!deleteDirectory(new File(filepathobj.getPath()))) {
                                                    Toast.makeText(getContext(), "Delete Failed.", Toast.LENGTH_LONG).show();
                                                    return;
                                                }

                                                // Both removals must use the same index, or every
                                                // later folder would be paired with the wrong file
                                                // list.
                                                mediaFolders.remove(position);
                                                mediaFiles.remove(position);
                                                folderAdapter.notifyDataSetChanged();
                                                Toast.makeText(getContext(), "Delete Successfully.", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });

                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                        pbutton.setTextColor(Color.parseColor("#000000"));
                                        nbutton.setTextColor(Color.parseColor("#000000"));
                                    }
                                    // false leaves further handling to the menu.
                                    return false;
                                }
                            })

                            .show();
                }
            });

            // Installs a new layout manager and adapter on the shared RecyclerView.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listview_folder.setLayoutManager(mLayoutManager);
            listview_folder.setAdapter(folderAdapter);

            folderAdapter.notifyDataSetChanged();
        } else {
            // Empty result: the list is hidden and the empty-state view is shown.
            listview_folder.setVisibility(View.GONE);
            ll_novideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every start, including right after onCreateView. It reloads in descending order only
     * when VideoPlayerAdapterVideoList.bdeleterename is set. The flag is not reset here, so once
     * it is set every start reloads, and an ascending choice is replaced by descending order.
     */
    public void onStart() {
        super.onStart();
        if (VideoPlayerAdapterVideoList.bdeleterename) {
            setVideo();
        }
    }
}
