/*
 * Lists video files in a RecyclerView, with an ad slot wherever the list holds null.
 * getItemViewType picks the row type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. A video row shows thumbnail, name, size, duration and folder; tapping
 * it starts VideoplayerVideoPlayer, and its more button opens a sheet menu for properties, rename,
 * delete or share. Rename and delete act on the file on disk, then update
 * VideoplayerVideoList.videofilelist, notify VideoplayerVideoList.adapter, ask the media scanner
 * to rescan and set bdeleterename. An ad row requests a native banner ad and fills its container
 * only once that ad has loaded.
 */
package com.ixvoro.videoplayer.mks.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoPlayer;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;
import com.ixvoro.videoplayer.mks.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.whalemare.sheetmenu.SheetMenu;

public class VideoPlayerAdapterVideoList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types returned by getItemViewType; onCreateViewHolder and onBindViewHolder
     * branch on the same values, so a new type needs a case in all three methods.
     */
    public static final int AD_ITEM_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Static, so it is shared by every instance and outlives the adapter; only rename and delete
     * set it, always to true, and nothing here sets it back to false.
     */
    public static boolean bdeleterename = false;

    private final String TAG = "AdNativeBanner";
    /**
     * The ad layout last inflated by inflateAd; each inflation replaces it, whichever ad row it
     * went into.
     */
    private LinearLayout adView;
    /**
     * One field for all ad rows: every bind of an ad row overwrites it with a new request.
     */
    private NativeBannerAd nativeBannerAd;
    Activity context;
    /**
     * Held by reference. getItemCount counts the null ad slots too, so a position indexes ads and
     * videos alike.
     */
    ArrayList<VideoPlayerMediaFile> files;

    /**
     * Holds the container that inflateAd empties and refills with the ad layout.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout frameLayout;

        AdHolder(View view) {
            super(view);
            this.frameLayout = (LinearLayout) view.findViewById(R.id.native_banner_ad_container);
        }
    }

    public VideoPlayerAdapterVideoList(Activity activity, ArrayList<VideoPlayerMediaFile> arrayList) {
        this.context = activity;
        this.files = arrayList;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than a video row or an ad returns null.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_video_item, viewGroup, false));
        } else if (viewType != AD_ITEM_VIEW_TYPE) {
            return null;
        } else {
            return new AdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_main_nativebanner_video, viewGroup, false));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == MENU_ITEM_VIEW_TYPE) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // The row reads from files, while the click handlers below read
            // VideoplayerVideoList.videofilelist at the same position, so both lists must keep the
            // same order for a row to open and edit the entry it shows.
            final VideoPlayerMediaFile videoPlayerMediaFile = this.files.get(position);
            // Glide loads a thumbnail only when the item has no bitmap yet; when one exists, this
            // method sets no image on thumb_icon.
            if (videoPlayerMediaFile.getThumbnailBitmap() == null) {
                RequestOptions requestOptions = new RequestOptions();
                // In Glide, later transformation calls replace earlier ones, so the image ends up
                // centre-cropped with corners rounded to a radius of 20; ALL caches both the
                // source and the transformed result on disk.
                requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().transforms(new CenterCrop(), new RoundedCorners(20));
                Glide.with(this.context).load(videoPlayerMediaFile.getPath()).apply(requestOptions).into(myViewHolder.thumb_icon);
            }
            myViewHolder.videonm.setText(videoPlayerMediaFile.getFileName());
            // Selection lets a marquee ellipsis scroll the name, if the layout sets one; a
            // TextView marquee runs only while the view is selected or focused.
            myViewHolder.videonm.setSelected(true);
            myViewHolder.videosize.setText(VideoPlayerUtil.getFileSize(videoPlayerMediaFile.getSize()));
            myViewHolder.duration.setText(VideoPlayerUtil.getFileDurationFormated(videoPlayerMediaFile.getDuration()));
            myViewHolder.videoloaction.setText(videoPlayerMediaFile.getFolderPath());
            myViewHolder.ll_main_single.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoplayerVideoPlayer.class);
                    // The position is captured at bind time; after a removal, a row that has not
                    // been rebound can open a different video.
                    intent.putExtra("videopath", VideoplayerVideoList.videofilelist.get(position));
                    context.startActivity(intent);
                }
            });
            myViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The item is read when the menu opens, not at bind time, and every menu
                    // action below works on it; the sheet title still comes from files.
                    final VideoPlayerMediaFile videoPlayerMediaFile = VideoplayerVideoList.videofilelist.get(position);
                    SheetMenu.with(context).setTitle(files.get(position).getFileName()).setMenu(R.menu.folder_file_menu_share).setClick(new MenuItem.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Each branch handles one menu id. The properties dialog only displays
                            // values, so its OK button needs no action beyond the dismissal that
                            // AlertDialog performs.
                            if (menuItem.getItemId() == R.id.properties) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View dialogView = context.getLayoutInflater().inflate(R.layout.properties_list_dialog, null);
                                builder.setTitle("Properties");
                                builder.setCancelable(false);
                                builder.setView(dialogView);
                                TextView name = (TextView) dialogView.findViewById(R.id.file);
                                TextView location = (TextView) dialogView.findViewById(R.id.location);
                                TextView size = (TextView) dialogView.findViewById(R.id.size);
                                TextView duration = (TextView) dialogView.findViewById(R.id.duration);
                                name.setText(videoPlayerMediaFile.getFileName());
                                // This field shows the full path, not the folder shown in the row.
                                location.setText(videoPlayerMediaFile.getPath());
                                size.setText(VideoPlayerUtil.getFileSize(videoPlayerMediaFile.getSize()));
                                duration.setText(VideoPlayerUtil.getFileDurationFormated(videoPlayerMediaFile.getDuration()));
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                // getButton only returns the buttons after show().
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.rename) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View dialogView = context.getLayoutInflater().inflate(R.layout.rename_dialog, null);
                                builder.setTitle("Rename");
                                builder.setCancelable(false);
                                builder.setView(dialogView);
                                final EditText editText = (EditText) dialogView.findViewById(R.id.edittext1);
                                // The prefill strips the extension only when the first dot is not
                                // at index 0, and then cuts at the last dot: "my.clip.mp4" shows
                                // "my.clip", while ".mp4" is shown whole.
                                String fileName = files.get(position).getFileName();
                                if (fileName.indexOf(".") > 0) {
                                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                                }
                                editText.setText(fileName);
                                // Puts the cursor at the end of the prefilled name.
                                editText.setSelection(editText.getText().length());
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Only this emptiness check trims. The name used below is
                                        // the raw text, so leading or trailing spaces become part
                                        // of the new file name. On blank input the toast below
                                        // shows, and the dialog still closes, because AlertDialog
                                        // dismisses after a button listener returns.
                                        if (editText.getText().toString().trim().length() != 0) {
                                            // The base name ends at the last dot; a name with no
                                            // dot is its own base name.
                                            String baseName = videoPlayerMediaFile.getFileName().contains(".") ? videoPlayerMediaFile.getFileName().substring(0, videoPlayerMediaFile.getFileName().lastIndexOf('.')) : videoPlayerMediaFile.getFileName();
                                            File file = new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName());
                                            // The new file keeps the old file's extension.
                                            File newFile = new File(videoPlayerMediaFile.getFolderPath() + "/", editText.getText().toString() + videoPlayerMediaFile.getFileName().substring(baseName.length()));
                                            // Another existing file of the new name is not
                                            // replaced (a change of case alone is the same file),
                                            // and a failed rename changes nothing.
                                            if (file.exists() && (!newFile.exists() || newFile.getName().equalsIgnoreCase(file.getName())) && file.renameTo(newFile)) {
                                                // The stored name and path become the new file's;
                                                // for example, "clip.mp4" renamed to "trip"
                                                // becomes "trip.mp4".
                                                VideoplayerVideoList.videofilelist.get(position).setFileName(newFile.getName());
                                                VideoplayerVideoList.videofilelist.get(position).setPath(newFile.getPath());
                                                // Scanning the old path lets the media index drop
                                                // it, and scanning the new one adds the renamed
                                                // file.
                                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                                                Toast.makeText(context, "Rename Successfully.", Toast.LENGTH_LONG).show();
                                                // The refresh goes through the adapter held by
                                                // VideoplayerVideoList, not through this, so this
                                                // instance redraws only when it is that adapter.
                                                VideoplayerVideoList.adapter.notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(context, "Rename Failed.", Toast.LENGTH_LONG).show();
                                            }
                                            // The flag is set even when nothing was renamed.
                                            bdeleterename = true;
                                            dialogInterface.dismiss();
                                            return;
                                        }
                                        Toast.makeText(context, "Please Enter New File Name!!.", Toast.LENGTH_LONG).show();
                                    }
                                });
                                // The dialog dismisses itself, so No needs no action.
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.delete) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View dialogView = context.getLayoutInflater().inflate(R.layout.delete_dialog, null);
                                builder.setTitle("Delete");
                                builder.setCancelable(false);
                                builder.setView(dialogView);
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // The entry is removed from the list once the file is
                                        // deleted.
                                        File file = new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName());
                                        // A failed delete leaves the list, the screen and
                                        // bdeleterename untouched.
                                        if (!file.delete()) {
                                            Toast.makeText(context, "Delete Failed.", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // Removes by the captured position, and every later entry
                                        // shifts down by one: deleting position 2 of 5 moves the
                                        // old position 3 to 2.
                                        VideoplayerVideoList.videofilelist.remove(position);
                                        VideoplayerVideoList.adapter.notifyDataSetChanged();
                                        // The scan after deletion tells the media index that the
                                        // file is gone.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(file));
                                        context.sendBroadcast(intent);
                                        Toast.makeText(context, "Delete Successfully.", Toast.LENGTH_LONG).show();
                                        bdeleterename = true;
                                    }
                                });
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.share) {
                                // The shared stream is a file: URI for folder plus name, sent with
                                // a generic video MIME type; the chooser lets the user pick the
                                // receiving app.
                                Uri uri = Uri.fromFile(new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName()));
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("video/*");
                                intent.putExtra(Intent.EXTRA_SUBJECT, videoPlayerMediaFile.getFileName());
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                context.startActivity(Intent.createChooser(intent, "Share Video"));
                            }
                            return false;
                        }
                    }).show();
                }
            });
        } else if (itemViewType == AD_ITEM_VIEW_TYPE) {
            // Each bind of an ad row starts a new ad request for that row's container.
            nativeAdvanced(((AdHolder) viewHolder).frameLayout);
        }
    }

    public int getItemCount() {
        return this.files.size();
    }

    // null entries in the list mark ad slots
    public int getItemViewType(int position) {
        if (this.files.get(position) == null) {
            return AD_ITEM_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView duration;
        LinearLayout ll_main_single;
        LinearLayout ll_more;
        ImageView thumb_icon;
        TextView videoloaction;
        TextView videonm;
        TextView videosize;

        public MyViewHolder(View view) {
            super(view);
            this.videonm = (TextView) view.findViewById(R.id.videonm);
            this.videoloaction = (TextView) view.findViewById(R.id.videoloaction);
            this.videosize = (TextView) view.findViewById(R.id.videosize);
            this.duration = (TextView) view.findViewById(R.id.duration);
            this.thumb_icon = (ImageView) view.findViewById(R.id.thumb_icon);
            this.ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
            this.ll_main_single = (LinearLayout) view.findViewById(R.id.ll_main_single);
        }
    }

    /**
     * Builds a new ad with the placement id from R.string.Facebook_Native_Banner and loads it
     * asynchronously; the container is filled later by onAdLoaded, not by this call. Errors thrown
     * by loadAd are printed and swallowed, and onError only logs, so a failed ad leaves the
     * container as it was.
     */
    public void nativeAdvanced(final LinearLayout linearLayout) {
        this.nativeBannerAd = new NativeBannerAd(this.context, this.context.getResources().getString(R.string.Facebook_Native_Banner));
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Checks that the loaded ad is still the latest request; an older ad that finishes
                // after a newer bind is ignored and never shown.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd, linearLayout);
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        });
        try {
            this.nativeBannerAd.loadAd();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Clears the container, inflates the ad layout into it and binds the ad's text fields;
     * registerViewForInteraction then hands the layout, the icon view and the clickable views to
     * the ad library. Any exception is printed and stops the rest of the binding, which can leave
     * a partly filled layout.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout linearLayout) {
        try {
            // Detaches the ad from any views it was registered with before, so it can be
            // registered with the new layout.
            nativeBannerAd.unregisterView();
            try {
                linearLayout.removeAllViews();
            } catch (Exception unused) {
            }
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // by hand on the next line.
            this.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_item_videp, linearLayout, false);
            linearLayout.addView(this.adView);
            AdChoicesView adChoicesView = new AdChoicesView(this.context, nativeBannerAd, true);
            RelativeLayout adChoicesContainer = (RelativeLayout) this.adView.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            // Index 0 puts the ad choices view first in its container.
            adChoicesContainer.addView(adChoicesView, 0);
            TextView nativeAdTitle = (TextView) this.adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) this.adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) this.adView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = (AdIconView) this.adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button) this.adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE keeps the button's space even when it is hidden.
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            // Selection lets a marquee ellipsis scroll the title and social context, if the layout
            // sets one.
            nativeAdTitle.setSelected(true);
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            nativeAdSocialContext.setSelected(true);
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are registered as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeBannerAd.registerViewForInteraction(this.adView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
