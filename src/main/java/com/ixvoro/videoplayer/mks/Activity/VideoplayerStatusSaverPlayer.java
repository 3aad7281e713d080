/*
 * Plays one video from a shared list full screen, with gestures for showing the controls, seeking,
 * brightness and volume. onCreate loads the path passed in the intent, finds its index in the
 * list, picks portrait or landscape from the frame size, starts playback and wires every button;
 * loadVideo later switches videos by index, wrapping around at both ends. Two handlers drive the
 * timing: durationHandler reposts UpdateSeekBar every 100 ms, and controllsVisibilityHandler runs
 * Hidecontrolls a few seconds after the controls appear. onTouchEvent passes each touch to a
 * GestureDetector backed by SimpleGesture and to VideoPlayerGestureDetection, which calls back
 * onSwipe. The flags lock_click and seekAllowed are shared by buttons, gestures and runnables, so
 * while the screen is locked every tap or timed hide puts the locked layout back.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixvoro.videoplayer.mks.Fragment.VideoPlayerFragmentVideos;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerGestureDetection;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerISize;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerSizeFromVideoFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;
import com.ixvoro.videoplayer.mks.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.io.File;
import java.util.ArrayList;

/**
 * onSwipe and onStart(Boolean) are the VideoPlayerGestureDetection callbacks, reached through
 * gestureDetection from onTouchEvent.
 */
public class VideoplayerStatusSaverPlayer extends AppCompatActivity implements VideoPlayerGestureDetection.SimpleGestureListener {
    VideoView video_view;
    private AudioManager mAudioManager;
    TextView current_position;
    ImageView back,nightmode,soundonoff,uparraw,downarrow,unlock_imgview,sharevideo,screen_fullscreen,screen_hundred_size,screen_crop;
    RelativeLayout bottom_lay_relative,header_relative_lay;
    TextView remainingDurationTv,video_scroll,screen_sizes , textbrightness,textvolume;
    SeekBar seekbar_vplay;
    ImageView pause_btn,play_btn,forward_btn,rewind_btn,locked;
    ImageButton orientation;
    LinearLayout ll_main_lay;
    /**
     * Extras of the launching intent; onCreate reads the optional START_FROM position from it.
     */
    Bundle extras;
    Context context;
    TextView title_v;
    VideoPlayerAllPojo videoFile;
    String TAG="listsetttttt";
    Boolean istouchdisable=true;
    /**
     * onCreate replaces this with the list held by VideoPlayerFragmentVideos, so both refer to the
     * same list object.
     */
    ArrayList<VideoPlayerAllPojo> videoList = new ArrayList<>();
    /**
     * Index in videoList of the video being played. Forward, rewind and completion move it, and
     * loadVideo reads it.
     */
    int current;
    SeekBar seekbar_firstside , seekbar_secondside;
    private ContentResolver cResolver;
    MediaPlayer mediaPlayer;

    /**
     * 1 means the window brightness follows the system, 2 means the night mode button forced it to
     * 0.
     */
    int nightmodeset = 1;
    /**
     * 1 means sound on and 2 means muted by the sound button; onCreate sets the starting value
     * from the music stream volume.
     */
    int soundonoffset = 1;

    /**
     * Gates onHorizontalScroll. The lock paths and the next and previous buttons clear it; unlock
     * and loadVideo set it again.
     */
    boolean seekAllowed = true;

    private Handler controllsVisibilityHandler = new Handler();
    private Handler durationHandler = new Handler();

    /**
     * These runnables are field-initialised inner-class instances, so handlers can add and remove
     * the same object later.
     */
    private Runnable hideScreenControllsRunnable = new Hidecontrolls();

    private Runnable horizontalScrollRunnable = new HorizontalRunnable();

    boolean isControllVisible = false;
    boolean isPlaying = false;
    int heightvideo, widthvideo;
    /**
     * Millisecond timestamps used by onScroll. A seek is allowed only 1000 ms after the last
     * volume or brightness step, and the reverse, so one drag cannot do both. onCreate sets both
     * to the current time, so no scroll gesture acts during the first second.
     */
    Long lastSeekUpdateTime = null;
    Long lastVolumeUpdateTime = null;

    /**
     * True while the screen is locked; Hidecontrolls and both tap handlers check it.
     */
    boolean lock_click = false;
    private SeekBar brightbar;
    private int brightness;
    private SeekBar volumebar;

    /**
     * Brightness (0.01 to 1) at the start of the current drag. -1 means read it again on the next
     * change; onTouchEvent resets it on ACTION_UP.
     */
    private float mCurBrightness  = -1;
    /**
     * Music stream volume index at the start of the current drag, with -1 meaning read it again;
     * also reset on ACTION_UP.
     */
    private int mCurVolume = -1;
    /**
     * Static, so it is shared by every instance. onCreate sets it to 1 the first time playback
     * starts.
     */
    public static int oneTimeOnly;
    /**
     * Highest music stream volume index. onScroll refreshes it before any volume step, and the
     * volumebar listener scales by it.
     */
    private int mMaxVolume;

    private Activity mContext;
    int orient;
    boolean played = false;

    /**
     * Declared before gestureDetector because fields initialise in order, and the detector must
     * receive an existing listener.
     */
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new SimpleGesture();
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
    /**
     * Takes this activity as its listener. onTouchEvent feeds it every event, and it calls
     * onSwipe.
     */
    VideoPlayerGestureDetection gestureDetection = new VideoPlayerGestureDetection(this);
    int stopPosition = -1;
    /**
     * Posted on durationHandler; each run reposts itself every 100 ms until onDestroy removes it.
     */
    Runnable updateSeekBarTime = new UpdateSeekBar();
    int currentPosition;

    /**
     * Pixel width of the default display in its current orientation; onScroll uses it to split the
     * screen into left and right halves.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.widthPixels;
    }

    /**
     * Pixel height of the default display; onScroll divides the vertical drag distance by it to
     * get a fraction.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.heightPixels;
    }

    /**
     * percent is the fraction of the screen height dragged since the gesture began, positive when
     * the finger moves up. Doubling it means half the screen covers the full range: a 480 px drag
     * up on a 1920 px screen gives 0.25, which becomes 0.5. Side 1 (left half) changes brightness;
     * any other side changes volume.
     */
    public void onVerticalScroll(float percent, int side) {
        if (side == 1) {
            changeBrightness(percent * 2);
        } else {
            changeVolume(percent * 2);
        }
    }

    /**
     * Each call moves playback 700 ms. It acts only when the VideoView reports it can seek in that
     * direction and seekAllowed is true, so it does nothing while the screen is locked or a video
     * is being switched.
     */
    public void onHorizontalScroll(boolean to_right) {
        if((to_right && video_view.canSeekForward()) || (!to_right && video_view.canSeekBackward())) {

            if(seekAllowed) {
                if (bottom_lay_relative.getVisibility() == View.GONE) {
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                }
                // Removing and then reposting keeps a single pending HorizontalRunnable; it keeps
                // checking lastSeekUpdateTime until scrubbing stops.
                video_view.removeCallbacks(horizontalScrollRunnable);
                if (video_scroll.getVisibility() == View.GONE) {
                    video_scroll.setVisibility(View.VISIBLE);
                    // The music stream is muted once per scrub so the jumps are not heard.
                    // HorizontalRunnable unmutes it once no seek has happened for 1000 ms.
                    mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
                video_view.postDelayed(horizontalScrollRunnable, 1000);
                if (to_right) {

                    // For example, position 5000 ms becomes 5700 ms. Dragging left moves 700 ms
                    // back in the same way.
                    currentPosition = video_view.getCurrentPosition() + 700;
                    video_view.seekTo(currentPosition);
                } else {
                    currentPosition = video_view.getCurrentPosition() - 700;
                    video_view.seekTo(currentPosition);
                }
            }
        }
    }

    /**
     * On the first call of a gesture, reads the base brightness; each call then sets base plus
     * percent, clamped to 0.01–1. Base 0.5 with percent 0.5 gives 1.0, and percent -0.7 gives
     * -0.2, which becomes 0.01. The value is applied to this window only, and the bar and label
     * show it times 100.
     */
    private void changeBrightness(float percent) {

        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);
        // The base is captured once per gesture because percent is measured from where the gesture
        // began. Adding it to an already-updated value would make each step compound.
        if(mCurBrightness == -1) {
            mCurBrightness = mContext.getWindow().getAttributes().screenBrightness;
            // A window brightness of -1 follows the system setting, so the system brightness read
            // at start (0 to 255) is the base. A base of 0 would make the relative maths start
            // below the visible range, so it is raised to 0.01.
            if (mCurBrightness < 0) {
                mCurBrightness = brightness / 255f;
            }
            if (mCurBrightness <= 0.01f) {
                mCurBrightness = 0.01f;
            }
        }
        brightbar.setVisibility(View.VISIBLE);
        textbrightness.setVisibility(View.VISIBLE);
        // Changes to the window attributes take effect only when written back with setAttributes
        // below.
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.screenBrightness = mCurBrightness + percent;
        if (attributes.screenBrightness >= 1.0f){
            attributes.screenBrightness = 1.0f;
        }
        else if (attributes.screenBrightness <= 0.01f){
            attributes.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(attributes);

        // For example, 0.8125 becomes 81.25, and the bar and label show 81.
        float f = attributes.screenBrightness*100;


        brightbar.setProgress((int)f);
        textbrightness.setText(String.valueOf((int)f));

    }
    /**
     * On the first call of a gesture, reads the base stream index; the new index is
     * (int)(mMaxVolume * percent) plus that base, clamped to 0..mMaxVolume. With a maximum of 15
     * and a base of 7, percent 0.5 gives 7 + 7 = 14, and percent -1 gives -15 + 7 = -8, which
     * becomes 0.
     */
    private void changeVolume(float percent) {
        brightbar.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        volumebar.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.VISIBLE);
        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The int is compared with 0.01f, so only 0 or a negative value is set to 0.
            if (mCurVolume < 0.01f) {
                mCurVolume = 0;
            }
        }

        int index= mMaxVolume;

        int i = (int) (index * percent) + mCurVolume;
        if (i > index) {
            i = index;
        }
        if (i < 0.01f) {
            i = 0;



        }
        // setProgress fires the volumebar listener, which sets the stream volume and the label;
        // this method does not call AudioManager itself.
        volumebar.setProgress(i);

    }



    /**
     * The whole body runs inside a try whose catch passes any Throwable to sneakyThrow, so a
     * failure during setup propagates unchanged.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            videoFile = new VideoPlayerAllPojo();
            lastSeekUpdateTime = lastVolumeUpdateTime = System.currentTimeMillis();
            setContentView(R.layout.activity_video_player_status_saver);
            back = findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ll_main_lay=findViewById(R.id.ll_main_lay);
            video_view= findViewById(R.id.video_view);
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            header_relative_lay=findViewById(R.id.header_relative_lay);
            bottom_lay_relative=findViewById(R.id.bottom_lay_relative);
            title_v=findViewById(R.id.title_v);
            sharevideo=findViewById(R.id.sharevideo);

            context=this;
            mContext=this;

            extras=getIntent().getExtras();
            // When several entries have the same status name the last one wins; with no match,
            // current keeps its default 0.
            videoList= VideoPlayerFragmentVideos.videoslist;
            // The "videopath" extra is a serialised VideoPlayerAllPojo. Its status name is used as
            // the file path for playing, the title and sharing.
            videoFile= (VideoPlayerAllPojo) getIntent().getSerializableExtra("videopath");
            for (int i = 0; i < videoList.size(); i++) {
                if(videoList.get(i).getStatus_name().equals(videoFile.getStatus_name())){
                    current = i;
                }
            }

            uparraw=findViewById(R.id.uparraw);
            downarrow=findViewById(R.id.downarrow);
            nightmode=findViewById(R.id.nightmode);
            soundonoff=findViewById(R.id.soundonoff);
            video_scroll=findViewById(R.id.video_scroll);
            current_position=findViewById(R.id.current_position);
            remainingDurationTv=findViewById(R.id.left_time);

            orientation=findViewById(R.id.orientation);

            seekbar_firstside= findViewById(R.id.seekbar_firstside);
            seekbar_secondside= findViewById(R.id.seekbar_secondside);

            textvolume= findViewById(R.id.textvolume);
            textbrightness=findViewById(R.id.textbrightness);

            pause_btn=findViewById(R.id.pause_btn);
            play_btn=findViewById(R.id.play_btn);
            play_btn.setVisibility(View.INVISIBLE);
            pause_btn.setVisibility(View.VISIBLE);

            forward_btn=findViewById(R.id.forward_btn);
            rewind_btn=findViewById(R.id.rewind_btn);
            seekbar_vplay=findViewById(R.id.video_seekbar);

            unlock_imgview=findViewById(R.id.unlock_imgview);
            locked=findViewById(R.id.locked);


            // Starts preparing the file. VideoView accepts the start() call below before it is
            // ready and begins playing once prepared.
            video_view.setVideoPath(videoFile.getStatus_name());

            // The retriever is released in finally even if setDataSource or the parse throws. A
            // missing duration makes parseLong throw, and the outer catch rethrows that.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, Uri.fromFile(new File(videoFile.getStatus_name())));
                Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }



            // Frame size read from the file. For example, 720 x 1280 is taller than wide, so
            // portrait is requested.
            VideoPlayerISize iSize = new VideoPlayerSizeFromVideoFile(videoFile.getStatus_name());
            int width = iSize.width();
            int height = iSize.height();

            // Portrait or landscape is chosen from the file's frame shape. A square video leaves
            // -1, which leaves the orientation unspecified.
            orient = -1;
            if (width < height) {
                orient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (width > height) {
                orient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            setRequestedOrientation(orient);

            // If playback is already running, it is stopped and onCreate returns here, so none of
            // the listeners below are attached.
            if(video_view.isPlaying()){
                video_view.stopPlayback();
                video_view.setZOrderOnTop(true);
                return;
            }else {
                // Normal path: switches to full screen, starts playback, applies any START_FROM
                // offset and starts the seekbar updater.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                play_btn.setVisibility(View.INVISIBLE);
                pause_btn.setVisibility(View.VISIBLE);
                seekbar_vplay.setVisibility(View.VISIBLE);
                video_view.setZOrderOnTop(false);
                video_view.start();
                if (getIntent().hasExtra("START_FROM")) {
                    // START_FROM is a position in milliseconds. It is removed from the intent
                    // after use, so a later onCreate with the same intent, such as after
                    // recreation, does not seek again.
                    video_view.seekTo(extras.getInt("START_FROM"));
                    getIntent().removeExtra("START_FROM");
                }
                seekbar_vplay.setProgress(video_view.getCurrentPosition());
                // The first seekbar update runs after 10 ms; UpdateSeekBar then reposts itself
                // every 100 ms.
                durationHandler.postDelayed(updateSeekBarTime, 10);
                bottom_lay_relative.setVisibility(View.VISIBLE);
                header_relative_lay.setVisibility(View.VISIBLE);
                if (oneTimeOnly == 0) {
                    oneTimeOnly = 1;
                }
            }


            // Once prepared, the view background is cleared so frames show, and the MediaPlayer
            // and its frame size are kept in fields.
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                public void onPrepared(MediaPlayer mp) {
                    video_view.setBackgroundColor(Color.TRANSPARENT);
                    mediaPlayer = mp;
                    widthvideo = mediaPlayer.getVideoWidth();
                    heightvideo = mediaPlayer.getVideoHeight();
                }
            });

            showTitle();

            brightbar = findViewById(R.id.brightness_seekbar);


            volumebar = findViewById(R.id.volume_seekbar);


            cResolver = getContentResolver();

            brightbar.setVisibility(View.GONE);

            volumebar.setVisibility(View.GONE);
            textvolume.setVisibility(View.GONE);
            textbrightness.setVisibility(View.GONE);
            unlock_imgview.setVisibility(View.GONE);
            seekbar_vplay.setVisibility(View.VISIBLE);

            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            screen_crop = findViewById(R.id.screen_crop);
            screen_fullscreen = findViewById(R.id.screen_fullscreen);
            screen_sizes = findViewById(R.id.screen_sizes);
            screen_crop.setVisibility(View.VISIBLE);
            screen_sizes.setVisibility(View.GONE);
            screen_fullscreen.setVisibility(View.GONE);


            screen_hundred_size = (ImageView) findViewById(R.id.screen_hundred_size);
            screen_hundred_size.setVisibility(View.GONE);


            // Controls hide 3000 ms after opening unless a tap, pause or play changes the
            // schedule.
            controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);

            // Locking hides both bars and the extra buttons, disables the seek, volume, brightness
            // and transport controls, and stops onHorizontalScroll through seekAllowed.
            // Hidecontrolls, onDoubleTap and onSingleTapConfirmed repeat the same steps while
            // lock_click is true, so the locked layout keeps coming back.
            locked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekAllowed = false;
                    lock_click=true;
                    bottom_lay_relative.setVisibility(View.GONE);
                    header_relative_lay.setVisibility(View.GONE);
                    unlock_imgview.setVisibility(View.VISIBLE);
                    ll_main_lay.setEnabled(false);
                    screen_fullscreen.setEnabled(false);

                    screen_hundred_size.setEnabled(false);
                    screen_sizes.setEnabled(false);

                    seekbar_firstside.setEnabled(false);
                    seekbar_secondside.setEnabled(false);

                    volumebar.setEnabled(false);
                    brightbar.setEnabled(false);

                    seekbar_vplay.setEnabled(false);
                    rewind_btn.setEnabled(false);
                    play_btn.setEnabled(false);
                    forward_btn.setEnabled(false);

                    locked.setTag("a");
                    bottom_lay_relative.setEnabled(false);

                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                    sharevideo.setVisibility(View.GONE);

                    istouchdisable=false;
                }
            });
            // The three size buttons form a cycle, crop to fit to 100% to crop, with only the next
            // mode's button visible. This one shows "100%" for 2000 ms and sets the width to 1000
            // dp in pixels (density 3 gives 3000 px), keeps the height and uses 150 px side
            // margins.
            screen_hundred_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("100%");
                    screen_sizes.postDelayed(new SizeRunnable(), 2000);
                    screen_fullscreen.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.GONE);
                    screen_crop.setVisibility(View.VISIBLE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                    params.width = (int) (metrics.density * 1000);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);
                }
            });
            // Fit mode sizes the video to the full display in pixels with no margins, shows "FIT
            // TO SCREEN" for 2000 ms and offers the 100% button next.
            screen_fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("FIT TO SCREEN");
                    screen_sizes.postDelayed(new SizeRunnable2(), 2000);
                    screen_fullscreen.setVisibility(View.GONE);
                    screen_crop.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.VISIBLE);

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                    params.width =  metrics.widthPixels;
                    params.height = metrics.heightPixels;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);
                }
            });

            // Crop mode sets a box of 400 x 300 dp (density 2 gives 800 x 600 px) with 150 px
            // margins on every side, shows "CROP" for 2000 ms and offers the fit button next.
            screen_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("CROP");
                    screen_sizes.postDelayed(new SizeRunnable3(), 2000);
                    screen_fullscreen.setVisibility(View.VISIBLE);
                    screen_crop.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.GONE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)video_view.getLayoutParams();
                    params.width = (int) (metrics.density*400);
                    params.height = (int) (metrics.density*300);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 150;
                    params.bottomMargin = 150;
                    video_view.setLayoutParams(params);
                }
            });

            // Unlocking undoes the lock: it resizes the video to the full display, shows the fit
            // button as the next size mode, enables the controls again and shows both bars. Which
            // of play or pause is shown depends on whether the video is playing; when paused, the
            // up arrow and share button also return.
            unlock_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekAllowed = true;
                    screen_crop.setVisibility(View.GONE);
                    screen_fullscreen.setVisibility(View.VISIBLE);
                    screen_hundred_size.setVisibility(View.GONE);
                    screen_crop.setEnabled(true);
                    screen_fullscreen.setEnabled(true);
                    screen_hundred_size.setEnabled(true);

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                    params.width = metrics.widthPixels;
                    params.height = metrics.heightPixels;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);

                    ll_main_lay.setEnabled(true);
                    unlock_imgview.setVisibility(View.GONE);
                    seekbar_firstside.setEnabled(true);
                    seekbar_secondside.setEnabled(true);
                    volumebar.setEnabled(true);
                    brightbar.setEnabled(true);
                    bottom_lay_relative.setEnabled(true);
                    seekbar_vplay.setEnabled(true);
                    rewind_btn.setEnabled(true);
                    play_btn.setEnabled(true);
                    forward_btn.setEnabled(true);
                    lock_click=false;
                    unlock_imgview.setTag("b");
                    seekbar_vplay.setVisibility(View.VISIBLE);
                    rewind_btn.setVisibility(View.VISIBLE);
                    forward_btn.setVisibility(View.VISIBLE);
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    header_relative_lay.setVisibility(View.VISIBLE);
                    if(video_view.isPlaying()){
                        pause_btn.setVisibility(View.VISIBLE);
                        play_btn.setVisibility(View.INVISIBLE);
                    }else{
                        pause_btn.setVisibility(View.GONE);
                        play_btn.setVisibility(View.VISIBLE);
                        uparraw.setVisibility(View.VISIBLE);
                        sharevideo.setVisibility(View.VISIBLE);
                        istouchdisable=true;
                    }




                }
            });


            // Pausing cancels the pending hide, so the controls stay on screen while paused.
            pause_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                    controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
                    video_view.pause();
                }
            });
            // After resuming, the controls hide 1000 ms later.
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pause_btn.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.INVISIBLE);
                    controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable,1000);

                    video_view.start();
                }
            });
            // Next wraps from the last video to the first. seekAllowed is set to false before
            // loading, and loadVideo sets it back to true unless the screen is locked.
            forward_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekAllowed = false;
                    // With five videos, index 4 wraps to 0.
                    if(current+1 == videoList.size()){
                        current = 0;
                    } else {
                        current++;
                    }
                    loadVideo();
                }
            });
            rewind_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekAllowed = false;
                    // Going back from the first video wraps to the last: with five videos, index 0
                    // becomes 4.
                    if(current==0){
                        current = videoList.size() - 1;
                    }else{
                        current--;
                    }
                    loadVideo();
                }
            });

            // Progress is in milliseconds, because UpdateSeekBar sets the maximum to the duration.
            // Only drags by the user seek, so the updater's own setProgress calls do not seek
            // back.
            seekbar_vplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                int progress = 0;

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onProgressChanged(SeekBar seekBar, int progresValue,
                                              boolean fromUser) {
                    if (video_view!=null && fromUser) {
                        progress = progresValue;
                        video_view.seekTo(progress);
                    }
                }
            });
            // After the last video, playback goes back to index 0, plays it and hides the controls
            // at once. Otherwise it moves on in the same way as the next button.
            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if ((current + 1) == videoList.size()) {
                        play_btn.setVisibility(View.VISIBLE);
                        pause_btn.setVisibility(View.GONE);
                        current = 0;
                        loadVideo();
                        controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    } else {
                        forward_btn.performClick();
                    }

                }
            });
            video_view.setKeepScreenOn(true);


            // Toggles based on the current configuration, not on the orient field; the request
            // replaces the choice made from the frame size.
            orientation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                }
            });
            brightbar.setMax(100);
            seekbar_secondside.setMax(100);

            // The bar's range is the music stream's index range, so each progress step is one
            // volume step.
            volumebar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumebar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                // Every progress change, whether from a drag or from changeVolume, sets the stream
                // volume with flags 0, so no system volume UI is requested. The label shows a
                // percentage: 11 of 15 gives 73, and 0 is shown without dividing.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {

                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
                    int scaledProgress;
                    if (progress > 0) {
                        scaledProgress = progress * 100 / mMaxVolume;
                    } else
                        scaledProgress = progress;
                    textvolume.setText(String.valueOf(scaledProgress));

                }
            });

            volumebar.setKeyProgressIncrement(1);


            brightbar.setKeyProgressIncrement(1);



            // System brightness on a 0–255 scale. If the setting is missing, brightness stays 0
            // and changeBrightness starts from its 0.01 floor.
            try {
                brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            }
            catch (Settings.SettingNotFoundException e) {
                Log.e("Error", "Cannot access system brightness");
                e.printStackTrace();
            }

            video_view.requestFocus();
            // The empty click listener makes the bottom bar clickable, so taps on it are consumed
            // by the bar instead of reaching onTouchEvent.
            bottom_lay_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // On first launch a tour runs: the up arrow target is shown first, and tapping it
            // starts the sequence that points at the lock button. Neither step can be cancelled by
            // tapping outside.
            if(VideoPlayerUtil.isFirstLaunch(this)){
                final TapTargetSequence sequence = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(findViewById(R.id.locked), "See...", "You can lock wall video screen from here...").cancelable(false)
                                        .drawShadow(true)
                                        .outerCircleColor(R.color.colorPrimary)
                                        .targetCircleColor(R.color.colorAccent)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                        ).listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {

                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                });

                SpannableString ss = new SpannableString("You can use other option from here...");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // Underlines the last ten characters of the description.
                ss.setSpan(underlineSpan, ss.length()-10, ss.length(), 0);


                TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.uparraw), "See...", ss).cancelable(false)
                        .drawShadow(true)
                        .outerCircleColor(R.color.colorPrimary)
                        .targetCircleColor(R.color.colorAccent)
                        .transparentTarget(true)
                        .textColor(android.R.color.white)
                        .tintTarget(false), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        sequence.start();
                    }

                    @Override
                    public void onOuterCircleClick(TapTargetView view) {
                        super.onOuterCircleClick(view);


                        // A tap on the outer circle shows a short toast.
                        Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {

                    }
                });
            }


            // The up arrow opens the extra row with night mode and sound; the down arrow closes it
            // again.
            uparraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uparraw.setVisibility(View.GONE);
                    downarrow.setVisibility(View.VISIBLE);
                    nightmode.setVisibility(View.VISIBLE);
                    soundonoff.setVisibility(View.VISIBLE);

                }
            });

            downarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uparraw.setVisibility(View.VISIBLE);
                    downarrow.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);

                }
            });

            // Night mode sets this window's brightness to 0.0. Switching back sets
            // BRIGHTNESS_OVERRIDE_NONE, so the window follows the system brightness again.
            nightmode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(nightmodeset == 1){
                        nightmode.setImageResource(R.drawable.ic_nightmode2);
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.screenBrightness = 0.0f;

                        getWindow().setAttributes(attributes);
                        nightmodeset=2;

                    } else if(nightmodeset == 2){
                        nightmode.setImageResource(R.drawable.ic_nightmode);
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

                        getWindow().setAttributes(attributes);
                        nightmodeset=1;
                    }
                }
            });

            // Read once, when the screen opens. The sound button's listener captures this value
            // and restores it later.
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(currentVolume == 0){
                soundonoff.setImageResource(R.drawable.ic_soundoff);
                soundonoffset = 2;
            }else if(currentVolume > 0){
                soundonoff.setImageResource(R.drawable.ic_soundon);
                soundonoffset = 1;
            }

            soundonoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the screen opened at index 7, muting sets 0 and unmuting restores 7; if
                    // it opened at 0, unmuting sets 20.
                    if(soundonoffset == 1){
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);
                        soundonoff.setImageResource(R.drawable.ic_soundoff);
                        soundonoffset = 2;
                    }else if(soundonoffset == 2){
                        if(currentVolume == 0){
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,20,0);
                            soundonoff.setImageResource(R.drawable.ic_soundon);
                        }else{
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,0);
                            soundonoff.setImageResource(R.drawable.ic_soundon);
                        }

                        soundonoffset = 1;
                    }
                }
            });

            sharevideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.fromFile(new File(videoFile.getStatus_name()));

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Video"));
                }
            });
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // sees the block end.
        throw (T) thrown;
    }

    /**
     * Hides the size label; posted 2000 ms after the crop button shows "CROP".
     */
    class SizeRunnable3 implements Runnable {
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the size label 2000 ms after the fit button shows "FIT TO SCREEN".
     */
    class SizeRunnable2 implements Runnable {
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the size label 2000 ms after the 100% button shows "100%".
     */
    class SizeRunnable implements Runnable {
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }
    /**
     * Removes any pending copy before reposting, so only one 100 ms chain runs even after
     * loadVideo posts it again. Max and progress are set only once the position is above zero. The
     * text is updated on every tick and copied to the scrub overlay.
     */
    class UpdateSeekBar implements Runnable {
        @SuppressLint("NewApi")
        public void run() {

            durationHandler.removeCallbacks(updateSeekBarTime);
            if (video_view.getCurrentPosition() > 0) {
                seekbar_vplay.setMax(video_view.getDuration());
                seekbar_vplay.setProgress(video_view.getCurrentPosition());
            }
            current_position.setText(VideoPlayerUtil.getFileDurationFormated(video_view.getCurrentPosition()));
            video_scroll.setText(current_position.getText());
            durationHandler.postDelayed(this, 100);
        }

    }

    class HorizontalRunnable implements Runnable {
        public void run() {
            // Reposts every 1000 ms until a full second has passed since the last seek. For
            // example, with a last seek at 4500 ms, a run at 5000 ms reposts, and the run at 6000
            // ms unmutes and hides the overlay. The bottom bar and extra buttons are hidden only
            // if the video is playing.
            if (System.currentTimeMillis() >= lastSeekUpdateTime + 1000) {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                video_scroll.setVisibility(View.GONE);
                if (video_view.isPlaying()) {
                    bottom_lay_relative.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    sharevideo.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                }
                video_view.removeCallbacks(horizontalScrollRunnable);
            } else {
                video_view.postDelayed(horizontalScrollRunnable, 1000);
            }
        }
    }

    /**
     * Runs on controllsVisibilityHandler. When unlocked, it hides all controls and returns to full
     * screen; when locked, it puts the locked layout back.
     */
    class Hidecontrolls implements Runnable {
        @Override
        public void run() {

            if(!lock_click) {
                isControllVisible = false;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);

                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                sharevideo.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            }
            // Locked: repeats the same steps as the lock button's listener.
            if (lock_click) {
                GestureDetector gestureDetector = new GestureDetector(context,simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                seekAllowed = false;
                lock_click=true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);

                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);

                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);

                volumebar.setEnabled(false);
                brightbar.setEnabled(false);

                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);

                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);

                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                sharevideo.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);

                istouchdisable=false;
            }
        }
    }


    /**
     * Receives events from the gestureDetector field through onTouchEvent. Taps toggle the
     * controls, and scrolls drive seeking, brightness and volume.
     */
    class SimpleGesture extends GestureDetector.SimpleOnGestureListener {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onDoubleTap(MotionEvent event) {

            // Unlocked: a double tap hides the controls at once if the video is playing and the
            // controls are visible, and returns true. Locked: puts the locked layout back and
            // returns false.
            if (!lock_click) {

                if(video_view.isPlaying()&&isControllVisible) {
                   controllsVisibilityHandler.post(hideScreenControllsRunnable);
                }


                return true;
            }
            else{

                seekAllowed = false;
                lock_click=true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);

                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);

                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);

                volumebar.setEnabled(false);
                brightbar.setEnabled(false);

                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);

                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                GestureDetector gestureDetector = new GestureDetector(context,simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                sharevideo.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);

                istouchdisable=false;

            }


            return false;
        }

        /**
         * Any pending hide is cancelled first. When unlocked, a tap hides visible controls at
         * once, or shows them and schedules a hide 5000 ms later. When locked, it puts the locked
         * layout back.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            if (!lock_click) {
                    if(isControllVisible){
                        controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    }else{
                        isControllVisible=true;
                        bottom_lay_relative.setVisibility(View.VISIBLE);
                        header_relative_lay.setVisibility(View.VISIBLE);
                        uparraw.setVisibility(View.VISIBLE);
                        sharevideo.setVisibility(View.VISIBLE);
                        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 5000);
                    }
                return super.onSingleTapConfirmed(e);
            }
            else{
                new GestureDetector(context,simpleOnGestureListener);
                seekAllowed = false;
                lock_click=true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);

                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);

                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);

                volumebar.setEnabled(false);
                brightbar.setEnabled(false);

                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);

                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);

                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                sharevideo.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);

                istouchdisable=false;

            }

            return false;
        }




        /**
         * e1 is the down event and e2 the current one, so the differences are totals since the
         * gesture began. A positive diff_x means the finger moved left, hence to_right = diff_x <
         * 0. The larger axis decides the action: horizontal needs more than 20 px and vertical
         * more than 60 px. For example, a drag 100 px right and 30 px up is a seek forward.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float diff_x = e1.getRawX() - e2.getRawX();
            float diff_y = e1.getRawY() - e2.getRawY();
            Long timeStamp = System.currentTimeMillis();
          mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            if (Math.abs(diff_x) > Math.abs(diff_y)) {
                if (Math.abs(diff_x) > 20 && timeStamp >= lastVolumeUpdateTime + 1000) {
                    lastSeekUpdateTime = timeStamp;
                    boolean to_right = diff_x < 0;
                    onHorizontalScroll(to_right);
                }
            } else {
                if (Math.abs(diff_y) > 60 && timeStamp >= lastSeekUpdateTime + 1000) {
                    // Left half means brightness (side 1) and right half means volume (side 2); a
                    // touch that starts exactly at the midpoint changes neither.
                    if (e1.getX() < getDeviceWidth(context) * 0.5f) {
                        lastVolumeUpdateTime = timeStamp;
                        onVerticalScroll(diff_y / getDeviceHeight(context), 1);
                    } else if (e1.getX() > getDeviceWidth(context) * 0.5f) {
                        lastVolumeUpdateTime = timeStamp;
                        onVerticalScroll(diff_y / getDeviceHeight(context), 2);
                    }
                }
            }
            return true;
        }


    }

    /**
     * Stops playback if it is still running after the default back handling, then closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(video_view !=null && video_view.isPlaying()){
            video_view.stopPlayback();
        }

        this.finish();
    }

    /**
     * Removes the 100 ms seekbar chain so it no longer runs once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        durationHandler.removeCallbacks(updateSeekBarTime);
        super.onDestroy();
    }

    /**
     * Left and right swipes step back or forward by 1000 ms. Up and down swipes are ignored.
     */
    @Override
    public void onSwipe(int direction) {
        // A left swipe from 30000 ms seeks to 29000 ms; a right swipe seeks to 31000 ms.
        switch (direction) {

            case VideoPlayerGestureDetection.SWIPE_LEFT:
                currentPosition = video_view.getCurrentPosition() - 1000;
                video_view.seekTo(currentPosition);
                break;
            case VideoPlayerGestureDetection.SWIPE_RIGHT:
                currentPosition = video_view.getCurrentPosition() + 1000;
                video_view.seekTo(currentPosition);
                break;
            case VideoPlayerGestureDetection.SWIPE_UP:

                break;
            case VideoPlayerGestureDetection.SWIPE_DOWN:

                break;
        }
    }

    /**
     * Callback from VideoPlayerGestureDetection's listener interface; nothing is done here.
     */
    @Override
    public void onStart(Boolean isStartChanged) {

    }

    /**
     * Plays videoList[current] from 100 ms in. The volume and brightness bars are disabled, and
     * seekAllowed is set to true only if the screen is not locked. The seekbar updater restarts
     * after 100 ms, and the controls hide after 3000 ms.
     */
    public void loadVideo(){
        video_view.stopPlayback();
        videoFile = videoList.get(current);
        volumebar.setEnabled(false);
        brightbar.setEnabled(false);
        seekAllowed = !lock_click;

        video_view.stopPlayback();
        video_view.setVideoPath(videoFile.getStatus_name());
        showTitle();
        video_view.seekTo(100);
        current_position.setText("00:00");
        played = false;
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);

        seekbar_vplay.setVisibility(View.VISIBLE);
        video_view.setZOrderOnTop(false);
        video_view.start();
        seekbar_vplay.setProgress(video_view.getCurrentPosition());
        durationHandler.postDelayed(updateSeekBarTime, 100);
        bottom_lay_relative.setVisibility(View.VISIBLE);
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
    }

    /**
     * Shows the file name without its directory and last extension: "/a/b/clip.mp4" gives "clip",
     * and "x.tar.gz" gives "x.tar". A name whose only dot is its first character, such as
     * ".hidden", is kept whole.
     */
    private void showTitle() {
        String name = videoFile.getStatus_name().substring(videoFile.getStatus_name().lastIndexOf("/") + 1);
        if (name.indexOf(".") > 0)
            name = name.substring(0, name.lastIndexOf("."));
        title_v.setText(name);
    }

    /**
     * On ACTION_UP, clears the brightness and volume bases so the next drag reads them again, and
     * hides those bars and labels 3000 ms later. Every event goes to both detectors, and true is
     * returned so the activity consumes it.
     */
    @Override

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCurVolume = -1;
            mCurBrightness  = -1;
            volumebar.postDelayed(new Runnable() {
                public void run() {
                    volumebar.setVisibility(View.GONE);
                }
            }, 3000);
            textvolume.postDelayed(new Runnable() {
                public void run() {
                    textvolume.setVisibility(View.GONE);
                }
            }, 3000);
            brightbar.postDelayed(new Runnable() {
                public void run() {
                    brightbar.setVisibility(View.GONE);
                }
            }, 3000);
            textbrightness.postDelayed(new Runnable() {
                public void run() {
                    textbrightness.setVisibility(View.GONE);
                }
            }, 3000);
        }
        this.gestureDetector.onTouchEvent(event);
        gestureDetection.onTouchEvent(event);
        return true;
    }
}
