/*
 * Lists video folders in a RecyclerView with three row kinds: position 0 is always a status-saver
 * entry, null entries in the folder list become native banner ad rows, and every other entry is a
 * folder row showing its name and video count. Tapping a folder row opens the video list for that
 * folder, taking its files from VideoPlayerFragmentHome.mediaFiles at the same position. The row's
 * more button hands the view and position to the CustomItemClickListener. showpopup offers
 * Properties, Rename and Delete for a position, working on the parallel static lists
 * VideoPlayerFragmentHome.mediaFolders and mediaFiles and refreshing through
 * VideoPlayerFragmentHome.folderAdapter. Renames and deletes act on disk first, update the
 * in-memory model only when that succeeds, and broadcast media scanner intents so the system media
 * index follows the change.
 */
package com.ixvoro.videoplayer.mks.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerStatusSaver;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerWelcomeStatusSaver;
import com.ixvoro.videoplayer.mks.Fragment.VideoPlayerFragmentHome;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFolder;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;
import com.ixvoro.videoplayer.mks.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoplayerAdapterFolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity context;
    ArrayList<VideoPlayerMediaFolder> folderlist;
    /**
     * Static, so it is shared by every adapter instance; each folder-row tap overwrites it with
     * that folder's file list just before the video list screen starts.
     */
    public static ArrayList<VideoPlayerMediaFile> withputadvideofilelist = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values only need to be distinct.
     */
    public static final int AD_ITEM_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int FIRST_VIEW_TYPE = 2;
    CustomItemClickListener listener;
    private final String TAG = "AdNativeBanner";
    /**
     * Holds the ad created by the latest ad-row bind; onAdLoaded compares the loaded ad against
     * it, so only the newest request fills a row.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Points at the ad layout inflated by the latest inflateAd call, not at the row container that
     * inflateAd receives.
     */
    private LinearLayout adView;


    /**
     * folderlist is kept by reference, so changes made to it elsewhere show after a notify call;
     * its index 0 is never drawn as a folder because getItemViewType reserves that position.
     */
    public VideoplayerAdapterFolder(Activity context, ArrayList<VideoPlayerMediaFolder> folderlist, CustomItemClickListener listener) {
        this.context = context;
        this.folderlist = folderlist;
        this.listener = listener;
    }


    /**
     * Receives taps on a folder row's more button together with the position captured when that
     * row was bound.
     */
    public interface CustomItemClickListener {
        void onItemClickMenu(View v, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder class; onBindViewHolder casts the
        // holder back using the same type code, so the two methods must stay in step.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_folder_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;

        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_nativebanner, parent, false);
            VideoplayerAdapterFolder.AdHolder ah = new VideoplayerAdapterFolder.AdHolder(view4);
            return ah;
        } else if (viewType == FIRST_VIEW_TYPE) {
            View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_saver_item, parent, false);
            VideoplayerAdapterFolder.FirstHolder ah = new VideoplayerAdapterFolder.FirstHolder(view4);
            return ah;
        }


        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the current folderlist content at this position, which picks
        // the holder cast below.
        int type = getItemViewType(position);

        if (type == MENU_ITEM_VIEW_TYPE) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            VideoPlayerMediaFolder folderobj = folderlist.get(position);
            myViewHolder.folder_nm.setText(folderobj.getDisplayName());
            // A folder with 12 files shows "12 Videos".
            myViewHolder.videoinfolder.setText(folderobj.getNumberOfMediaFiles() + " " + "Videos");

            myViewHolder.ll_main_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The bound position is also the index into
                        // VideoPlayerFragmentHome.mediaFiles, so that list must stay aligned with
                        // folderlist; any exception here, such as an index past the end, is
                        // printed and the tap does nothing.
                        withputadvideofilelist = VideoPlayerFragmentHome.mediaFiles.get(position);
                        String Folder_name = folderlist.get(position).getDisplayName();
                        Intent intent = new Intent(context, VideoplayerVideoList.class);
                        // VideoplayerVideoList receives the folder name under "foldername" and the
                        // folder's file list under "foldersitems".
                        intent.putExtra("foldername", Folder_name);
                        intent.putExtra("foldersitems", VideoPlayerFragmentHome.mediaFiles.get(position));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            myViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, not one looked up at tap time.
                    listener.onItemClickMenu(view, position);
                }
            });
        } else if (type == AD_ITEM_VIEW_TYPE) {
            final AdHolder adHolder = (AdHolder) holder;
            // A new ad object is made on every bind of an ad row and replaces the field, so
            // scrolling an ad row back into view starts a new request.
            nativeBannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.Facebook_Native_Banner));

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks from an ad that is no longer the one in the field; if two
                    // ad rows bind before the first load finishes, only the second ad is inflated,
                    // into the second row's container.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    inflateAd(nativeBannerAd, adHolder.nativeAdLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Native ad impression logged!");
                }
            });

            // A loadAd call that throws is printed here; load failures reported later arrive
            // through onError instead.
            try {
                nativeBannerAd.loadAd();
            } catch (Exception e) {
                System.out.println(e);
            }

        } else if (type == FIRST_VIEW_TYPE) {
            FirstHolder firstHolder = (FirstHolder) holder;
            firstHolder.ll_main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // VideoPlayerUtil.isFirstLaunch picks the screen: the welcome screen when
                        // it returns true, the status saver itself otherwise; exceptions from
                        // starting either are swallowed.
                        if (VideoPlayerUtil.isFirstLaunch(context)) {
                            Intent panel = new Intent(context, VideoplayerWelcomeStatusSaver.class);
                            context.startActivity(panel);
                        } else {
                            Intent panel = new Intent(context, VideoplayerStatusSaver.class);
                            context.startActivity(panel);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

    }

    /**
     * Fills the container with a loaded ad: the old registration and child views are cleared first
     * so a rebound row does not stack two ad layouts, then title, social context, sponsored label
     * and call-to-action are set from the ad and registered for clicks. Any exception, such as a
     * missing view id, is printed and leaves the container as far as it got.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout adView) {
        try {
            // Unregistering first lets the same ad be registered again against the newly inflated
            // views.
            nativeBannerAd.unregisterView();
            try {
                adView.removeAllViews();
            } catch (Exception e) {
            }
            // Inflate Native Banner Ad into Container
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false and added explicitly; the result goes into the
            // field this.adView, while the parameter adView is the row's container.
            this.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_item, adView, false);
            adView.addView(this.adView);
            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
            // Clearing before adding keeps exactly one AdChoices icon, placed first in its
            // container.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView, 0);
            // Create native UI using the ad metadata.
            TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = this.adView.findViewById(R.id.native_icon_view);

            Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            // Set the Text.
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
            nativeAdTitle.setSelected(true);
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            nativeAdSocialContext.setSelected(true);
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole inflated layout is registered as the ad view and the icon view receives
            // the ad icon, but only the title and button react to taps.
            nativeBannerAd.registerViewForInteraction(this.adView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the status-saver slot at 0 and null ad markers, since each
        // takes a row.
        return folderlist.size();
    }

    /**
     * Shows a three-item drop-down anchored to view for the folder at Mypos, read from
     * VideoPlayerFragmentHome's static lists rather than from folderlist. The folder object and
     * its file list are captured now, so the dialog actions work on these objects even if the
     * lists change while the popup is open.
     */
    public void showpopup(View view, final int Mypos) {

        final VideoPlayerMediaFolder filepathobj = VideoPlayerFragmentHome.mediaFolders.get(Mypos);
        final ArrayList<VideoPlayerMediaFile> filesofmedia = VideoPlayerFragmentHome.mediaFiles.get(Mypos);
        final ListPopupWindow custompopup = new ListPopupWindow(context);
        List<Map<String, String>> menuItems = new ArrayList<>();
        if (menuItems.isEmpty()) {
            menuItems.clear();
            Map<String, String> item = new HashMap<>();
            item.put("name", "Properties");
            menuItems.add(item);
            Map<String, String> item2 = new HashMap<>();
            item2.put("name", "Rename");
            menuItems.add(item2);
            Map<String, String> item3 = new HashMap<>();
            item3.put("name", "Delete");
            menuItems.add(item3);
        }

        // Maps each item's "name" value into R.id.textview of single_popup_item; getView recolours
        // every row with a white background and the primary text colour.
        SimpleAdapter adapter = new SimpleAdapter(context, menuItems, R.layout.single_popup_item, new String[]{"name"}, new int[]{R.id.textview}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View mview = super.getView(position, convertView, parent);
                mview.setBackgroundColor(context.getResources().getColor(R.color.white));
                TextView textView = (TextView) mview.findViewById(R.id.textview);
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                return mview;
            }
        };
        // The popup width is 150dp rounded to the nearest pixel, e.g. density 2.0 gives 300.5,
        // cast to 300; the horizontal offset is anchor width minus that, so a 400px anchor gives
        // 100 and the popup's right edge lines up with the anchor's.
        custompopup.setAnchorView(view);
        /** Sets a simple adapter that provides [android.widget.ListAdapter] views data
         to a [android.widget.ListView]. It is an easy way to show a custom drop down
         menu.*/
        custompopup.setAdapter(adapter);

        /** Sets the width of the popup window to 150dp. */
        custompopup.setWidth((int) ((150 * context.getResources().getDisplayMetrics().density) + 0.5));
        /** Set the horizontal distance this popup will be offset from the anchor view.
         * A positive value indicates how far to the right the popup will be offset,
         * regardless of which edge the popup is anchored to. */
        custompopup.setHorizontalOffset(view.getWidth() - custompopup.getWidth());

        /** Handles clicks on the menu items. */
        custompopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow menuItems: 0 Properties, 1 Rename, 2 Delete; the popup is
                // dismissed after any choice while the dialog it opened stays up.
                switch (position) {

                    case 0:
                        // Read-only details of the captured folder; it cannot be cancelled by back
                        // or outside taps, so only OK closes it.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater inflater1 = context.getLayoutInflater();
                        View dialogView1 = inflater1.inflate(R.layout.properties_folder_dialog, null);
                        builder.setTitle("Properties");
                        builder.setCancelable(false);
                        builder.setView(dialogView1);
                        TextView foldername, location, size, duration, tottalfiles;
                        foldername = (TextView) dialogView1.findViewById(R.id.folder);
                        location = (TextView) dialogView1.findViewById(R.id.location);
                        size = (TextView) dialogView1.findViewById(R.id.size);
                        duration = (TextView) dialogView1.findViewById(R.id.duration);
                        tottalfiles = (TextView) dialogView1.findViewById(R.id.totalfiles);
                        foldername.setText(filepathobj.getDisplayName());
                        location.setText(filepathobj.getPath());
                        // Size and duration come from the folder model and are turned into display
                        // text by VideoPlayerUtil.
                        size.setText(VideoPlayerUtil.getFileSize(filepathobj.getMediaSize()));
                        duration.setText(VideoPlayerUtil.getFileDurationFormated(filepathobj.getMediaDuration()));
                        tottalfiles.setText(String.valueOf(filepathobj.getNumberOfMediaFiles()) + " Videos");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Button text colours can only be set after show, once the dialog has
                        // created its buttons.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                        break;
                    case 1:
                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        LayoutInflater inflater = context.getLayoutInflater();
                        final View dialogView = inflater.inflate(R.layout.rename_dialog, null);
                        builder1.setTitle("Rename To");
                        builder1.setCancelable(false);
                        builder1.setView(dialogView);
                        final EditText edittext1 = (EditText) dialogView.findViewById(R.id.edittext1);
                        // Puts the cursor after any text the layout already placed in the field.
                        edittext1.setSelection(edittext1.getText().length());
                        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Emptiness is checked on the trimmed text but the untrimmed text
                                // becomes the name, so " Clips" passes and keeps its leading
                                // space, while "   " is rejected.
                                if (edittext1.getText().toString().trim().length() != 0) {
                                    String old_folder_full_path = filepathobj.getPath();
                                    // Everything before the last slash, e.g.
                                    // "/storage/emulated/0/Movies/Trips" gives
                                    // "/storage/emulated/0/Movies".
                                    String Original_old_folder_path = old_folder_full_path.substring(0, filepathobj.getPath().lastIndexOf("/"));
                                    // The source is rebuilt from the parent and the display name,
                                    // so it matches the real folder only when the display name
                                    // equals the path's last segment.
                                    File from1 = new File(Original_old_folder_path, filepathobj.getDisplayName());
                                    File to = new File(Original_old_folder_path, edittext1.getText().toString());
                                    // A failed rename is reported and changes nothing.
                                    if (!from1.renameTo(to)) {
                                        Toast.makeText(context, "Rename Failed.", Toast.LENGTH_LONG).show();
                                        return;
                                    }


                                    // After a successful rename the old path normally no longer
                                    // exists, so this scan runs only if something is still there.
                                    if (from1.exists()) {
                                        MediaScannerConnection.scanFile(context, new String[]{from1.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path1, Uri uri) {
                                                Log.i("filedirectory", "file " + path1 + " was scanned seccessfully: " + uri);
                                            }
                                        });
                                    }

                                    // A scan is broadcast for each file at its old path so the
                                    // media index can drop stale entries, then for the old and the
                                    // new folder.
                                    for (int Y = 0; Y < filesofmedia.size(); Y++) {
                                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        scanFileIntent.setData(Uri.fromFile(new File(filesofmedia.get(Y).getPath())));
                                        context.sendBroadcast(scanFileIntent);
                                    }
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from1)));
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
                                    // The model changes only after the disk rename succeeded; with
                                    // parent "/storage/emulated/0/Movies" and new name "Trips" the
                                    // path becomes "/storage/emulated/0/Movies/Trips".
                                    filepathobj.setPath(Original_old_folder_path + "/" + edittext1.getText().toString());
                                    filepathobj.setDisplayName(edittext1.getText().toString());
                                    // Walks the same list captured as filesofmedia, scanning each
                                    // file's old path, rewriting its path, folder path and folder
                                    // name, then scanning the new path.
                                    for (VideoPlayerMediaFile mediafile : VideoPlayerFragmentHome.mediaFiles.get(Mypos)) {
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediafile.getPath()))));
                                        mediafile.setPath(filepathobj.getPath() + "/" + mediafile.getFileName());
                                        mediafile.setFolderPath(filepathobj.getPath());
                                        mediafile.setFolderName(edittext1.getText().toString());
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediafile.getPath()))));
                                    }

                                    // Redraws through the fragment's static adapter, which is the
                                    // one showing the folder list.
                                    VideoPlayerFragmentHome.folderAdapter.notifyDataSetChanged();
                                    Toast toast = Toast.makeText(context, "Rename Successfully.", Toast.LENGTH_LONG);
                                    toast.show();
                                    dialog.dismiss();
                                } else {
                                    Toast toast1 = Toast.makeText(context, "Please Enter New Folder Name!!.", Toast.LENGTH_LONG);
                                    toast1.show();
                                }
                            }
                        });
                        // Dialog buttons dismiss the dialog by themselves, so an empty handler
                        // just closes it.
                        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog1 = builder1.create();
                        dialog1.show();
                        dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                        dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                        break;
                    case 2:
                        final AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                        LayoutInflater inflater3 = context.getLayoutInflater();
                        View dialogView2 = inflater3.inflate(R.layout.delete_dialog, null);
                        builder2.setTitle("Delete");
                        builder2.setCancelable(false);
                        builder2.setView(dialogView2);
                        builder2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A failed delete leaves both lists untouched; deleteDirectory may
                                // already have removed some files before it reports failure.
                                if (!deleteDirectory(new File(filepathobj.getPath()))) {
                                    Toast.makeText(context, "Delete Failed.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Removes the same index from both parallel lists.
                                VideoPlayerFragmentHome.mediaFolders.remove(Mypos);
                                VideoPlayerFragmentHome.mediaFiles.remove(Mypos);
                                // Folders after Mypos shift down one index, so positions captured
                                // earlier point at different folders until rows are rebound.
                                VideoPlayerFragmentHome.folderAdapter.notifyDataSetChanged();
                                Toast toast2 = Toast.makeText(context, "Delete Successfully.", Toast.LENGTH_LONG);
                                toast2.show();

                            }
                        });
                        builder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog2 = builder2.create();
                        dialog2.show();
                        dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                        dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                        break;
                }

                custompopup.dismiss();
            }
        });
        custompopup.show();
    }

    /**
     * Deletes dir recursively, children first, since File.delete only removes empty directories.
     * Returns the result of deleting dir itself, or false when listFiles returns null.
     */
    public boolean deleteDirectory(File dir) {

        // A missing dir skips the loop and falls through to dir.delete, which then returns false.
        if (dir.exists()) {

            File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }
            // Child results are ignored; if any child survives, dir is not empty and the final
            // delete reports false.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                    // Each entry gets a broadcast after it is removed so the media index can drop
                    // it; before KitKat a media-mounted broadcast for the path is sent instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(files[i]);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);
                    } else {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(files[i])));
                    }

                } else {
                    files[i].delete();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(files[i]);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);
                    } else {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(files[i])));
                    }
                }
            }
        }
        return (dir.delete());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the status-saver entry, whatever folderlist holds there; a list [x,
        // A, null, B] gives types 2, 0, 1, 0.
        if (position == 0) {
            return FIRST_VIEW_TYPE;
        }
        VideoPlayerMediaFolder listItem = folderlist.get(position);
        if (listItem == null) {
            // There is no object for AD_ITEM_VIEW_TYPE which is technically
            // not an object but an indicator to show ads
            return AD_ITEM_VIEW_TYPE;
        }
        // Return the View Type if it is not an Ad
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Holds a folder row's name and count labels plus the tappable whole-row and more-button
     * areas.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView folder_nm, videoinfolder;
        LinearLayout ll_main_single, ll_more;

        public MyViewHolder(View view) {
            super(view);
            folder_nm = (TextView) view.findViewById(R.id.folder_nm);
            videoinfolder = (TextView) view.findViewById(R.id.videoinfolder);
            ll_main_single = (LinearLayout) view.findViewById(R.id.ll_main_single);
            ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        }
    }

    /**
     * Holds the container that inflateAd fills with the native banner.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout nativeAdLayout;

        AdHolder(View itemView) {
            super(itemView);
            nativeAdLayout = (LinearLayout) itemView.findViewById(R.id.native_banner_ad_container);

        }
    }

    /**
     * Holds the status-saver entry's clickable layout.
     */
    public class FirstHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main_lay;

        FirstHolder(View itemView) {
            super(itemView);
            ll_main_lay = (LinearLayout) itemView.findViewById(R.id.ll_main_lay);
        }
    }
}
