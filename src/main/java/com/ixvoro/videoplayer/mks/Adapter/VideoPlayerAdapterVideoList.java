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

/**
 * Lists videos, where a null entry in files is an ad slot instead of a video row.
 */
public class VideoPlayerAdapterVideoList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_ITEM_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static boolean bdeleterename = false;

    private final String TAG = "AdNativeBanner";
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    Activity context;
    ArrayList<VideoPlayerMediaFile> files;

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

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 is a video row and 1 is an ad; any other value returns null.
        if (i == 0) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_video_item, viewGroup, false));
        } else if (i != 1) {
            return null;
        } else {
            return new AdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_main_nativebanner_video, viewGroup, false));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Rows are read from files, but the click handlers below read
            // VideoplayerVideoList.videofilelist at the same position, so both lists must stay in
            // step.
            final VideoPlayerMediaFile videoPlayerMediaFile = this.files.get(i);
            // Glide loads a thumbnail only when no bitmap is cached on the item; the cached bitmap
            // is never put into thumb_icon here.
            if (videoPlayerMediaFile.getThumbnailBitmap() == null) {
                RequestOptions requestOptions = new RequestOptions();
                // The final transforms call replaces the earlier centerCrop and fitCenter, so the
                // image gets a center crop with 20 px rounded corners.
                requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().transforms(new CenterCrop(), new RoundedCorners(20));
                Glide.with(this.context).load(videoPlayerMediaFile.getPath()).apply(requestOptions).into(myViewHolder.thumb_icon);
            }
            myViewHolder.videonm.setText(videoPlayerMediaFile.getFileName());
            myViewHolder.videonm.setSelected(true);
            myViewHolder.videosize.setText(VideoPlayerUtil.getFileSize(videoPlayerMediaFile.getSize()));
            myViewHolder.duration.setText(VideoPlayerUtil.getFileDurationFormated(videoPlayerMediaFile.getDuration()));
            myViewHolder.videoloaction.setText(videoPlayerMediaFile.getFolderPath());
            myViewHolder.ll_main_single.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(VideoPlayerAdapterVideoList.this.context, VideoplayerVideoPlayer.class);
                    // The position i is captured at bind time; after a removal, a row that has not
                    // been rebound can open a different video.
                    intent.putExtra("videopath", VideoplayerVideoList.videofilelist.get(i));
                    VideoPlayerAdapterVideoList.this.context.startActivity(intent);
                }
            });
            myViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final VideoPlayerMediaFile videoPlayerMediaFile = VideoplayerVideoList.videofilelist.get(i);
                    SheetMenu.with(VideoPlayerAdapterVideoList.this.context).setTitle(VideoPlayerAdapterVideoList.this.files.get(i).getFileName()).setMenu(R.menu.folder_file_menu_share).setClick(new MenuItem.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (menuItem.getItemId() == R.id.properties) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerAdapterVideoList.this.context);
                                View inflate = VideoPlayerAdapterVideoList.this.context.getLayoutInflater().inflate(R.layout.properties_list_dialog, (ViewGroup) null);
                                builder.setTitle("Properties");
                                builder.setCancelable(false);
                                builder.setView(inflate);
                                TextView textView = (TextView) inflate.findViewById(R.id.file);
                                TextView textView2 = (TextView) inflate.findViewById(R.id.location);
                                TextView textView3 = (TextView) inflate.findViewById(R.id.size);
                                TextView textView4 = (TextView) inflate.findViewById(R.id.duration);
                                textView.setText(videoPlayerMediaFile.getFileName());
                                textView2.setText(videoPlayerMediaFile.getPath());
                                textView3.setText(VideoPlayerUtil.getFileSize(videoPlayerMediaFile.getSize()));
                                textView4.setText(VideoPlayerUtil.getFileDurationFormated(videoPlayerMediaFile.getDuration()));
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                                AlertDialog create = builder.create();
                                create.show();
                                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                                // BUTTON_NEGATIVE; getButton only returns them after show(), and a
                                // missing negative button gives null here.
                                create.getButton(-1).setTextColor(Color.parseColor("#000000"));
                                create.getButton(-2).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.rename) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(VideoPlayerAdapterVideoList.this.context);
                                View inflate2 = VideoPlayerAdapterVideoList.this.context.getLayoutInflater().inflate(R.layout.rename_dialog, (ViewGroup) null);
                                builder2.setTitle("Rename");
                                builder2.setCancelable(false);
                                builder2.setView(inflate2);
                                final EditText editText = (EditText) inflate2.findViewById(R.id.edittext1);
                                String fileName = VideoPlayerAdapterVideoList.this.files.get(i).getFileName();
                                // The extension is stripped only when a dot appears after the
                                // first character, so ".hidden" stays whole, while "a.b.mp4"
                                // becomes "a.b".
                                if (fileName.indexOf(".") > 0) {
                                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                                }
                                editText.setText(fileName);
                                editText.setSelection(editText.getText().length());
                                builder2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // A blank or whitespace-only name leaves the dialog open
                                        // with a toast instead of renaming.
                                        if (editText.getText().toString().trim().length() != 0) {
                                            // The base name ends at the last dot; a name with no
                                            // dot is its own base name.
                                            String substring = videoPlayerMediaFile.getFileName().contains(".") ? videoPlayerMediaFile.getFileName().substring(0, videoPlayerMediaFile.getFileName().lastIndexOf('.')) : videoPlayerMediaFile.getFileName();
                                            File file = new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName());
                                            // The new file keeps the old file's extension.
                                            File file2 = new File(videoPlayerMediaFile.getFolderPath() + "/", editText.getText().toString() + videoPlayerMediaFile.getFileName().substring(substring.length()));
                                            // Another existing file of the new name is not
                                            // replaced (a change of case alone is the same file),
                                            // and a failed rename changes nothing.
                                            if (file.exists() && (!file2.exists() || file2.getName().equalsIgnoreCase(file.getName())) && file.renameTo(file2)) {
                                                // The stored name and path become the new file's;
                                                // for example, "clip.mp4" renamed to "trip"
                                                // becomes "trip.mp4".
                                                VideoplayerVideoList.videofilelist.get(i).setFileName(file2.getName());
                                                VideoplayerVideoList.videofilelist.get(i).setPath(file2.getPath());
                                                // Both the old and new paths are scanned so the
                                                // media store drops the old entry and adds the new
                                                // one.
                                                VideoPlayerAdapterVideoList.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                                                VideoPlayerAdapterVideoList.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                                                Toast.makeText(VideoPlayerAdapterVideoList.this.context, "Rename Successfully.", Toast.LENGTH_LONG).show();
                                                VideoplayerVideoList.adapter.notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(VideoPlayerAdapterVideoList.this.context, "Rename Failed.", Toast.LENGTH_LONG).show();
                                            }
                                            // The flag is set even when nothing was renamed.
                                            VideoPlayerAdapterVideoList.bdeleterename = true;
                                            dialogInterface.dismiss();
                                            return;
                                        }
                                        Toast.makeText(VideoPlayerAdapterVideoList.this.context, "Please Enter New File Name!!.", Toast.LENGTH_LONG).show();
                                    }
                                });
                                builder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                                AlertDialog create2 = builder2.create();
                                create2.show();
                                create2.getButton(-1).setTextColor(Color.parseColor("#000000"));
                                create2.getButton(-2).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.delete) {
                                AlertDialog.Builder builder3 = new AlertDialog.Builder(VideoPlayerAdapterVideoList.this.context);
                                View inflate3 = VideoPlayerAdapterVideoList.this.context.getLayoutInflater().inflate(R.layout.delete_dialog, (ViewGroup) null);
                                builder3.setTitle("Delete");
                                builder3.setCancelable(false);
                                builder3.setView(inflate3);
                                builder3.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // The entry is removed from the list once the file is
                                        // deleted.
                                        File file = new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName());
                                        if (!file.delete()) {
                                            Toast.makeText(VideoPlayerAdapterVideoList.this.context, "Delete Failed.", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        VideoplayerVideoList.videofilelist.remove(i);
                                        VideoplayerVideoList.adapter.notifyDataSetChanged();
                                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        intent.setData(Uri.fromFile(file));
                                        VideoPlayerAdapterVideoList.this.context.sendBroadcast(intent);
                                        Toast.makeText(VideoPlayerAdapterVideoList.this.context, "Delete Successfully.", Toast.LENGTH_LONG).show();
                                        VideoPlayerAdapterVideoList.bdeleterename = true;
                                    }
                                });
                                builder3.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                                AlertDialog create3 = builder3.create();
                                create3.show();
                                create3.getButton(-1).setTextColor(Color.parseColor("#000000"));
                                create3.getButton(-2).setTextColor(Color.parseColor("#000000"));
                            } else if (menuItem.getItemId() == R.id.share) {
                                Uri fromFile = Uri.fromFile(new File(videoPlayerMediaFile.getFolderPath(), videoPlayerMediaFile.getFileName()));
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("video/*");
                                intent.putExtra("android.intent.extra.SUBJECT", videoPlayerMediaFile.getFileName());
                                intent.putExtra("android.intent.extra.STREAM", fromFile);
                                VideoPlayerAdapterVideoList.this.context.startActivity(Intent.createChooser(intent, "Share Video"));
                            }
                            // Returning false lets the menu continue its default handling of the
                            // click.
                            return false;
                        }
                    }).show();
                }
            });
        } else if (itemViewType == 1) {
            // Each bind of an ad slot creates and loads a new ad, overwriting the nativeBannerAd
            // field.
            nativeAdvanced(((AdHolder) viewHolder).frameLayout);
        }
    }

    public int getItemCount() {
        return this.files.size();
    }

    // null entries in the list mark ad slots
    public int getItemViewType(int i) {
        if (this.files.get(i) == null) {
            return 1;
        }
        return 0;
    }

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
     * Loads a native banner ad and fills linearLayout once it arrives; load failures are only
     * logged.
     */
    public void nativeAdvanced(final LinearLayout linearLayout) {
        this.nativeBannerAd = new NativeBannerAd(this.context, this.context.getResources().getString(R.string.Facebook_Native_Banner));
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e("AdNativeBanner", "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("AdNativeBanner", "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                NativeBannerAd nativeBannerAd = VideoPlayerAdapterVideoList.this.nativeBannerAd;
                // Only the most recent request is shown; an older ad that loads after a newer
                // request has started is ignored.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    VideoPlayerAdapterVideoList videoPlayerAdapterVideoList = VideoPlayerAdapterVideoList.this;
                    videoPlayerAdapterVideoList.inflateAd(videoPlayerAdapterVideoList.nativeBannerAd, linearLayout);
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d("AdNativeBanner", "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("AdNativeBanner", "Native ad impression logged!");
            }
        });
        try {
            this.nativeBannerAd.loadAd();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Builds the ad view inside linearLayout; any exception is printed and leaves the slot partly
     * filled.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd2, LinearLayout linearLayout) {
        try {
            // Unregisters the earlier binding before the container is reused for this ad.
            nativeBannerAd2.unregisterView();
            try {
                linearLayout.removeAllViews();
            } catch (Exception unused) {
            }
            LayoutInflater from = LayoutInflater.from(this.context);
            this.adView = (LinearLayout) from.inflate(R.layout.native_banner_item_videp, linearLayout, false);
            linearLayout.addView(this.adView);
            AdChoicesView adChoicesView = new AdChoicesView(this.context, nativeBannerAd2, true);
            RelativeLayout relativeLayout = (RelativeLayout) this.adView.findViewById(R.id.ad_choices_container);
            relativeLayout.removeAllViews();
            relativeLayout.addView(adChoicesView, 0);
            TextView textView = (TextView) this.adView.findViewById(R.id.native_ad_title);
            TextView textView2 = (TextView) this.adView.findViewById(R.id.native_ad_social_context);
            TextView textView3 = (TextView) this.adView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView adIconView = (AdIconView) this.adView.findViewById(R.id.native_icon_view);
            Button button = (Button) this.adView.findViewById(R.id.native_ad_call_to_action);
            button.setText(nativeBannerAd2.getAdCallToAction());
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the button keeps its space even when
            // hidden.
            button.setVisibility(nativeBannerAd2.hasCallToAction() ? 0 : 4);
            textView.setText(nativeBannerAd2.getAdvertiserName());
            textView.setSelected(true);
            textView2.setText(nativeBannerAd2.getAdSocialContext());
            textView2.setSelected(true);
            textView3.setText(nativeBannerAd2.getSponsoredTranslation());
            List<View> arrayList = new ArrayList<>();
            arrayList.add(textView);
            arrayList.add(button);
            // Only the title and the button respond to clicks on the ad.
            nativeBannerAd2.registerViewForInteraction(this.adView, adIconView, arrayList);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
