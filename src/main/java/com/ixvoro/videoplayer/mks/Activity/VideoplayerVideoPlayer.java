/*
 * Full-screen player for one file from a shared list, with play and pause, next and previous, a
 * seek bar, screen-size modes, a lock mode, night mode, a mute toggle and touch gestures. onCreate
 * wires the views, finds the list index of the file passed in the intent, starts playback and
 * posts two loops: UpdateSeekBar refreshes the seek bar and saves the resume position every 100
 * ms, and Hidecontrolls hides the bars after a delay. Touches go through onTouchEvent into
 * SimpleGesture, whose onScroll turns horizontal drags into 700 ms seeks and vertical drags into
 * brightness changes on the left half or volume changes on the right half. loadVideo is the shared
 * path for switching files by the index current, used by the next and previous buttons and on
 * completion. The shared flags lock_click and seekEnabled decide whether the controls and seeking
 * respond.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

import com.ixvoro.videoplayer.mks.Adapter.VideoplayerAdapterFolder;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerGestureDetection;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerISize;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMyPreferences;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerSizeFromVideoFile;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerUtil;
import com.ixvoro.videoplayer.mks.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;

/**
 * Receives swipe callbacks from gestureDetection through SimpleGestureListener, while
 * gestureDetector passes scrolls, taps and double taps to SimpleGesture; onTouchEvent feeds every
 * touch to both.
 */
public class VideoplayerVideoPlayer extends AppCompatActivity implements VideoPlayerGestureDetection.SimpleGestureListener {
    Context context;
    ImageView back;
    LinearLayout ll_main_lay;
    RelativeLayout header_relative_lay, bottom_lay_relative;
    String TAG="listsetttttt";
    /**
     * current is the index of the playing file in videoList; orient is the orientation chosen from
     * the file's frame size; heightvideo and widthvideo are filled from the prepared MediaPlayer.
     */
    int current,orient,heightvideo,widthvideo;
    VideoPlayerMediaFile videoFile;
    VideoView video_view;
    TextView title_v;
    Bundle extras;
    int currentPosition;
    Boolean istouchdisable=true;
    ImageView screen_fullscreen,screen_crop,rewind_btn,forward_btn;
    TextView screen_sizes,current_position,remainingDurationTv;
    /**
     * Two-state toggles: nightmodeset 1 is normal brightness and 2 is dimmed; soundonoffset 1 is
     * sound on and 2 is muted through a zero stream volume.
     */
    int nightmodeset=1,soundonoffset=1;
    /**
     * Gate for drag seeking in onHorizontalScroll; the lock clears it, and unlocking or loadVideo
     * sets it again.
     */
    boolean seekEnabled = true;
    ImageView locked, unlock_imgview, screen_hundred_size;
    MediaPlayer mediaPlayer;
    /**
     * Both handlers are created during construction on the main thread, so their runnables run on
     * the UI thread and may touch views.
     */
    private Handler controllsVisibilityHandler = new Handler();
    private Handler durationHandler = new Handler();
    private Runnable hideScreenControllsRunnable = new Hidecontrolls();
    /**
     * Posted on video_view rather than on a handler; each seek step removes and reposts it, which
     * pushes back the end-of-scrub cleanup.
     */
    private Runnable horizontalScrollRunnable = new HorizontalRunnable();
    /**
     * Assigned in the instance initializer further down, which runs during construction, so it is
     * already set when onCreate posts it.
     */
    Runnable updateSeekBarTime;
    /**
     * True only after a single tap has shown the controls; Hidecontrolls clears it.
     */
    boolean isControllVisible = false;
    boolean isPlaying = false;
    TextView textvolume, textbrightness;
    /**
     * Timestamps that keep horizontal seeking and vertical brightness or volume changes apart:
     * each kind waits until 1000 ms have passed since the other last fired.
     */
    Long lastSeekUpdateTime = null, lastVolumeUpdateTime = null;
    /**
     * Static, so it survives across instances: only the first player created in the process runs
     * the oneTimeOnly branch in onCreate.
     */
    public static int oneTimeOnly = 0;
    ImageView pause_btn, play_btn,soundonoff,nightmode,uparraw,downarrow;
    SeekBar seekbar_vplay, seekbar_firstside, seekbar_secondside;
    /**
     * True while the screen is locked; the tap handlers and Hidecontrolls apply the lock state
     * again whenever they find it set.
     */
    boolean lock_click = false;
    /**
     * Maximum music-stream volume index, refreshed on every onScroll call; changeVolume and the
     * volume bar's percent label both scale by it.
     */
    private int mMaxVolume;
    /**
     * -1 means no baseline yet for the current drag. changeBrightness and changeVolume capture the
     * starting value on first use, and onTouchEvent resets both to -1 on ACTION_UP, so each drag
     * is measured from where it began.
     */
    private float mCurBrightness = -1F;
    private int mCurVolume = -1;
    private AudioManager mAudioManager;
    private Activity mContext;
    private SeekBar brightbar, volumebar;
    private ContentResolver cResolver;
    /**
     * System brightness on a 0 to 255 scale, read once in onCreate; it keeps its default 0 if that
     * read fails.
     */
    private int brightness;
    TextView video_scroll;
    ImageButton orientation;
    /**
     * Marks that the saved resume position has been applied; loadVideo resets it for each new
     * file.
     */
    boolean played = false;
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new SimpleGesture();
    /**
     * Receives every touch from onTouchEvent and calls back into SimpleGesture for taps, double
     * taps and scrolls.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);// gesture detection class
    /**
     * Second detector on the same touch stream; it reports to onSwipe and onStart on this
     * activity.
     */
    VideoPlayerGestureDetection gestureDetection = new VideoPlayerGestureDetection(this);
    int stopPosition = -1;
    ArrayList<VideoPlayerMediaFile> videoList = new ArrayList<>();

    // on ui create here
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoFile = new VideoPlayerMediaFile();
        // Starting both timestamps at the creation time blocks every scroll gesture for the first
        // 1000 ms.
        lastSeekUpdateTime = lastVolumeUpdateTime = System.currentTimeMillis();
        setContentView(R.layout.activity_video_player);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ll_main_lay = (LinearLayout) findViewById(R.id.ll_main_lay);
        video_view = (VideoView) findViewById(R.id.video_view);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        header_relative_lay = (RelativeLayout) findViewById(R.id.header_relative_lay);
        bottom_lay_relative = (RelativeLayout) findViewById(R.id.bottom_lay_relative);
        title_v = (TextView) findViewById(R.id.title_v);
        // context and mContext both hold this activity; mContext is used for the window brightness
        // and context for the display metrics in onScroll.
        context = this;
        mContext = this;
        extras = getIntent().getExtras();

        // this is  the list of adapter file which is comming from adapter
        videoList = VideoplayerAdapterFolder.withputadvideofilelist;


        // the selected video file
        videoFile = (VideoPlayerMediaFile) getIntent().getSerializableExtra("videopath");

        // this is for checking video file coming position
        for (int i = 0; i < videoList.size(); i++) {
            // Matches entries by path. If several entries share the path, the last match wins. If
            // none matches, current keeps its starting value of 0.
            if (videoList.get(i).getPath().equals(videoFile.getPath())) {
                current = i;
            }
        }

        uparraw = (ImageView) findViewById(R.id.uparraw);
        downarrow = (ImageView) findViewById(R.id.downarrow);

        nightmode = (ImageView) findViewById(R.id.nightmode);
        soundonoff = (ImageView) findViewById(R.id.soundonoff);

        video_scroll = (TextView) findViewById(R.id.video_scroll);
        current_position = (TextView) findViewById(R.id.current_position);
        remainingDurationTv = (TextView) findViewById(R.id.left_time);

        // Shows the duration stored in the passed file before the view has loaded anything.
        remainingDurationTv.setText(VideoPlayerUtil.getFileDurationFormated(videoFile.getDuration()));

        orientation = (ImageButton) findViewById(R.id.orientation);
        seekbar_firstside = (SeekBar) findViewById(R.id.seekbar_firstside);
        seekbar_secondside = (SeekBar) findViewById(R.id.seekbar_secondside);
        textvolume = (TextView) findViewById(R.id.textvolume);
        textbrightness = (TextView) findViewById(R.id.textbrightness);
        pause_btn = (ImageView) findViewById(R.id.pause_btn);
        play_btn = (ImageView) findViewById(R.id.play_btn);
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);
        forward_btn = (ImageView) findViewById(R.id.forward_btn);
        rewind_btn = (ImageView) findViewById(R.id.rewind_btn);

        // main seekbar
        seekbar_vplay = (SeekBar) findViewById(R.id.video_seekbar);
        unlock_imgview = (ImageView) findViewById(R.id.unlock_imgview);
        locked = (ImageView) findViewById(R.id.locked);

        // setVideoPath only begins loading; the frame size becomes known later in onPrepared.
        video_view.setVideoPath(videoFile.getPath());
        // Copies the duration the view reports at this moment into videoFile. The seek bar max
        // below comes from it, and UpdateSeekBar later replaces the max with the view's own
        // duration once playback is past 0.
        videoFile.setDuration(video_view.getDuration());

        VideoPlayerISize size = new VideoPlayerSizeFromVideoFile(videoFile.getPath());
        // Chooses the orientation from the frame size: taller than wide gives portrait and wider
        // than tall gives landscape. Equal sides keep -1, which is
        // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. For example, 1080x1920 requests portrait.
        orient = -1;
        if (size.width() < size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (size.width() > size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(orient);

        // Loads the saved position for this path so playback can continue where it was left.
        videoFile.setResumePosition(VideoPlayerMyPreferences.
                getResumePositionByPath(this, videoFile.getPath()));

        // Taken only if the view already reports playback; it then stops and returns, which skips
        // every listener set up below.
        if (video_view.isPlaying()) {
            video_view.stopPlayback();
            video_view.setZOrderOnTop(true);
            return;
        } else {
            seekbar_vplay.setMax(
                    videoFile.getDuration());
            // Hides the status bar for playback.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            play_btn.setVisibility(View.INVISIBLE);
            pause_btn.setVisibility(View.VISIBLE);
            seekbar_vplay.setVisibility(View.VISIBLE);
            video_view.setZOrderOnTop(false);
            video_view.start();
            // An explicit START_FROM extra takes priority over the saved resume position. It is
            // removed from the intent after use, so a later check of this intent no longer finds
            // it.
            if (getIntent().hasExtra("START_FROM")) {
                video_view.seekTo(extras.getInt("START_FROM"));
                getIntent().removeExtra("START_FROM");
            } else if (videoFile.getResumePosition() > 0 && !played) {
                video_view.seekTo(videoFile.getResumePosition());
                played = true;
            }

            seekbar_vplay.setProgress(
                    video_view.getCurrentPosition());
            // Starts the UpdateSeekBar loop after 10 ms; from then on it reposts itself every 100
            // ms until onDestroy removes it.
            durationHandler.postDelayed(updateSeekBarTime, 10);
            bottom_lay_relative.setVisibility(View.VISIBLE);
            header_relative_lay.setVisibility(View.VISIBLE);
            if (oneTimeOnly == 0) {
                seekbar_vplay.setMax(videoFile.getDuration());

                oneTimeOnly = 1;
            }
        }

        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 0x00000000 is fully transparent ARGB; clearing the background lets the video
                // frames show once the file is prepared.
                video_view.setBackgroundColor(0x00000000); // transparent after video prepared
                mediaPlayer = mp;
                // Keeps the prepared player and the frame size it reports.
                widthvideo = mediaPlayer.getVideoWidth();
                heightvideo = mediaPlayer.getVideoHeight();
            }
        });

        // setting the file name
        title_v.setText(
                videoFile.getFileName());

        brightbar = (SeekBar) findViewById(R.id.brightness_seekbar);
        volumebar = (SeekBar) findViewById(R.id.volume_seekbar);

        cResolver =
                getContentResolver();

        // Gesture overlays start hidden; changeBrightness and changeVolume show them, and
        // onTouchEvent hides them 3000 ms after the finger lifts.
        brightbar.setVisibility(View.GONE);
        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        unlock_imgview.setVisibility(View.GONE);
        seekbar_vplay.setVisibility(View.VISIBLE);

        // Routes the hardware volume keys to the music stream, the same stream the volume gesture
        // and the mute toggle change.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        screen_crop = (ImageView) findViewById(R.id.screen_crop);
        screen_fullscreen = (ImageView) findViewById(R.id.screen_fullscreen);
        screen_sizes = (TextView) findViewById(R.id.screen_sizes);

        // Size modes cycle crop, fit to screen, 100%, then crop again. Only the button for the
        // next mode is shown, starting with crop.
        screen_crop.setVisibility(View.VISIBLE);
        screen_sizes.setVisibility(View.GONE);
        screen_fullscreen.setVisibility(View.GONE);
        screen_hundred_size = (ImageView) findViewById(R.id.screen_hundred_size);
        screen_hundred_size.setVisibility(View.GONE);

        // First auto-hide of the controls, 3000 ms after opening.
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
        locked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking disables seeking and every playback and size control, hides both bars
                // and the side buttons, and leaves only the unlock icon visible. The tap handlers
                // and Hidecontrolls repeat the same steps while lock_click is true, so a change
                // here has to be copied there.
                seekEnabled = false;
                lock_click = true;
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
                istouchdisable=false;
            }
        });

        screen_hundred_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the 100% label for 2000 ms, then offers crop as the next mode.
                screen_sizes.setVisibility(View.VISIBLE);
                screen_sizes.setText("100%");
                screen_sizes.postDelayed(new SizeRunnable(), 2000);
                screen_fullscreen.setVisibility(View.GONE);
                screen_hundred_size.setVisibility(View.GONE);
                screen_crop.setVisibility(View.VISIBLE);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                // 1000 dp converted to pixels, e.g. 2000 px at density 2.0. The height keeps its
                // previous value, and the side margins are 150 raw pixels.
                params.width = (int) (1000 * metrics.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 0;
                params.bottomMargin = 0;
                video_view.setLayoutParams(params);

            }
        });

        screen_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fit to screen sizes the view to the full display in pixels with no margins, and
                // offers 100% next.
                screen_sizes.setVisibility(View.VISIBLE);
                screen_sizes.setText("FIT TO SCREEN");
                screen_sizes.postDelayed(new SizeRunnable2(), 2000);
                screen_fullscreen.setVisibility(View.GONE);
                screen_crop.setVisibility(View.GONE);
                screen_hundred_size.setVisibility(View.VISIBLE);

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


            }
        });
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
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                // Crop shrinks the view to a 400 by 300 dp box, 800 by 600 px at density 2.0,
                // inset by 150 px on every side, and offers fit to screen next.
                params.width = (int) (400 * metrics.density);
                params.height = (int) (300 * metrics.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 150;
                params.bottomMargin = 150;
                video_view.setLayoutParams(params);

            }
        });
        unlock_imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking re-enables seeking and the controls, sets the fit-to-screen layout
                // with the fit button shown, and restores both bars.
                seekEnabled = true;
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

                lock_click = false;
                unlock_imgview.setTag("b");

                seekbar_vplay.setVisibility(View.VISIBLE);
                rewind_btn.setVisibility(View.VISIBLE);
                forward_btn.setVisibility(View.VISIBLE);
                bottom_lay_relative.setVisibility(View.VISIBLE);
                header_relative_lay.setVisibility(View.VISIBLE);
                // Shows the button that matches the current state: pause while playing, or play
                // plus the options arrow when stopped.
                if (video_view.isPlaying()) {

                    pause_btn.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.INVISIBLE);
                } else {
                    pause_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    uparraw.setVisibility(View.VISIBLE);
                    istouchdisable=true;
                }
            }
        });

        pause_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending auto-hide so the controls stay up while paused.
                bottom_lay_relative.setVisibility(View.VISIBLE);
                play_btn.setVisibility(View.VISIBLE);
                pause_btn.setVisibility(View.GONE);
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
                video_view.pause();

            }
        });

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause_btn.setVisibility(View.VISIBLE);
                play_btn.setVisibility(View.INVISIBLE);
                // Hides the controls 1000 ms after resuming.
                controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 1000);
                video_view.start();
            }
        });
        forward_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekEnabled = false;
                // Next wraps from the last index to 0; with 5 files, index 4 goes to 0.
                // seekEnabled is cleared here, and loadVideo sets it again from the lock state.
                // loadVideo reads videoList.get(current), so the list must hold at least one file.
                if (current + 1 == videoList.size())
                    current = 0;
                else
                    current++;
                loadVideo();
            }
        });

        rewind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekEnabled = false;

                // Previous wraps from index 0 to the last one; with 5 files, 0 goes to 4.
                if (current == 0)
                    current = videoList.size() - 1;
                else
                    current--;
                loadVideo();
            }
        });

        seekbar_vplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) // while play vieo click
            // the seekbar and change position
            {
                // Only user drags seek. The progress values that UpdateSeekBar writes arrive with
                // fromUser false, so they do not feed back into seekTo.
                if (video_view != null && fromUser) {
                    progress = progresValue;
                    video_view.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished file is saved with resume position 0, so it starts from the beginning
                // next time.
                videoFile.setResumePosition(0);
                VideoPlayerMyPreferences.setResumePositionByPath(VideoplayerVideoPlayer.this, videoFile);
                // On the last file, the index wraps to 0 and loadVideo loads and starts that file,
                // switching the buttons back to the playing state; the controls are then hidden at
                // once. Otherwise the forward button's handler advances by one.
                if (current + 1 == videoList.size()) {
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                    current = 0;
                    loadVideo();
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);
                } else
                    forward_btn.performClick();
            }
        });
        // Keeps the display awake while the video view is shown.
        video_view.setKeepScreenOn(true);

        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between portrait and landscape based on the current configuration,
                // replacing the orientation chosen from the frame size.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // The brightness bar uses a 0 to 100 scale to match the percent that changeBrightness
        // computes.
        brightbar.setMax(100);
        seekbar_secondside.setMax(100);
        // The volume bar uses the stream's own index range, so its progress is a stream volume
        // index.
        volumebar.setMax(  mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumebar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs both for user drags and for setProgress calls from changeVolume, since
                // fromUser is not checked; both paths set the stream volume here.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                int currentIndex = progress;

                int percent = progress;

                // Turns the index into a percent for the label; 7 of 15 gives 46 by integer
                // division. Index 0 shows 0 without dividing.
                if (currentIndex > 0)
                    percent = currentIndex * 100 / mMaxVolume;

                textvolume.setText(String.valueOf(percent));
            }

        });

        volumebar.setKeyProgressIncrement(1);
        brightbar.setKeyProgressIncrement(1);
        // Baseline for changeBrightness when the window has no brightness override.
        try {
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);

        } catch (Settings.SettingNotFoundException e) {

            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }

        // this  is very important  forevent listener to the play video

        video_view.requestFocus();

        bottom_lay_relative.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View v) {

            }
        });


        // First-launch tutorial: a highlight on the options arrow whose target tap starts a second
        // highlight on the lock button.
        boolean b = VideoPlayerUtil.isFirstLaunch(this);
        if (b) {
            final TapTargetSequence sequence1 = new TapTargetSequence(this);
            sequence1.targets(
                    TapTarget.forView(findViewById(R.id.locked), "See...", "You can lock wall " +
                            "video screen from here...")
                            .cancelable(false)
                            .drawShadow(true)
                            .outerCircleColor(R.color.colorPrimary)
                            .targetCircleColor(R.color.colorAccent)
                            .transparentTarget(true)
                            .textColor(android.R.color.white));
            sequence1.listener(new TapTargetSequence.Listener() {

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
            final SpannableString s = new SpannableString("You can use other option " +
                    "from here...");
            // Underlines the last 10 characters of the description.
            s.setSpan(new UnderlineSpan(), s.length() - 10, s.length(), 0);

            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.uparraw), "See...", s)
                            .cancelable(false)              // Whether tapping outside the outer circle dismisses the view
                            .drawShadow(true)                   // Whether to draw a plain onscreen shadow
                            .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                            .targetCircleColor(R.color.colorAccent)   // Specify a color for the target circle
                            .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                            .textColor(android.R.color.white)            // Specify a color for both the title and description text
                            .tintTarget(false)
                    ,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // The lock-button highlight appears only after the first target is
                            // tapped.
                            sequence1.start();
                        }

                        @Override
                        public void onOuterCircleClick(TapTargetView view) {
                            super.onOuterCircleClick(view);
                            Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {

                        }
                    });
        }
// image views

        uparraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow reveals the night-mode and sound buttons and swaps itself for the
                // down arrow; the down arrow reverses this.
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


        nightmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dim state sets the window brightness to 0, the lowest override. The normal
                // state returns to BRIGHTNESS_OVERRIDE_NONE, so the window follows the system
                // setting again.
                if (nightmodeset == 1) {
                    nightmode.setImageResource(R.drawable.ic_nightmode2);
                    WindowManager.LayoutParams layout = getWindow().getAttributes();
                    layout.screenBrightness = 0F;
                    getWindow().setAttributes(layout);
                    nightmodeset = 2;
                } else if (nightmodeset == 2) {
                    nightmode.setImageResource(R.drawable.ic_nightmode);
                    WindowManager.LayoutParams layout = getWindow().getAttributes();
                    layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    getWindow().setAttributes(layout);
                    nightmodeset = 1;
                }
            }
        });


        // The sound toggle's starting state follows the stream volume when the screen opens; 0
        // means muted.
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            soundonoff.setImageResource(R.drawable.ic_soundoff);
            soundonoffset = 2;
        } else if (currentVolume > 0) {
            soundonoff.setImageResource(R.drawable.ic_soundon);
            soundonoffset = 1;
        }

        soundonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Muting sets the stream volume to 0. Unmuting restores currentVolume, the value
                // read once when the screen opened, or 20 if that was 0, so later volume changes
                // do not affect what unmuting restores.
                if (soundonoffset == 1) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                            0);
                    soundonoff.setImageResource(R.drawable.ic_soundoff);
                    soundonoffset = 2;
                } else if (soundonoffset == 2) {
                    if (currentVolume == 0) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20,
                                0);
                        soundonoff.setImageResource(R.drawable.ic_soundon);
                    } else {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                currentVolume, 0);
                        soundonoff.setImageResource(R.drawable.ic_soundon);
                    }
                    soundonoffset = 1;
                }
            }
        });
    }

    /**
     * Display width in pixels, which onScroll uses to split the screen into left and right halves.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Display height in pixels, which onScroll uses to turn a vertical drag distance into a
     * fraction of the screen.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    public void onVerticalScroll(float percent, int id) {
        // Doubles the fraction, so a drag across half the screen height gives 1.0, enough to move
        // brightness from any value to its limit.
        final float block = percent * 2;

        // id 1 is the left side of the screen
        if (id == 1) {
            changeBrightness(block);
        } else {
            changeVolume(block);
        }
    }

    public void onHorizontalScroll(boolean increase) {
        // Acts only when the view can seek in the requested direction and seeking is enabled; the
        // lock clears seekEnabled.
        if ((increase && video_view.canSeekForward()) || (!increase && video_view.canSeekBackward())) {
            if (!seekEnabled)
                return;
            if (bottom_lay_relative.getVisibility() == View.GONE) {
                bottom_lay_relative.setVisibility(View.VISIBLE);
            }

            // Removing and then reposting keeps a single pending cleanup, which fires 1000 ms
            // after the latest step.
            video_view.removeCallbacks(horizontalScrollRunnable);
            if (video_scroll.getVisibility() == View.GONE) {
                video_scroll.setVisibility(View.VISIBLE);
                // Audio is muted once per scrub. HorizontalRunnable unmutes it once no seek has
                // happened for 1000 ms.
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            video_view.postDelayed(horizontalScrollRunnable, 1000);

            if (increase) {
                // Each accepted step moves 700 ms from the current position; at 300 ms, a backward
                // step passes -400 to seekTo.
                currentPosition = video_view.getCurrentPosition() + 700;
                video_view.seekTo(currentPosition);
            } else {
                currentPosition = video_view.getCurrentPosition() - 700;
                video_view.seekTo(currentPosition);
            }
        }
    }

    private void changeBrightness(float i) {

        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);


        // The baseline is read once per drag, and later calls in the same drag add their offset to
        // it. This works because onScroll measures from the drag's start point, not from the
        // previous event.
        if (mCurBrightness == -1) {
            mCurBrightness = mContext.getWindow().getAttributes().screenBrightness;
            // The window brightness is negative when the window follows the system setting, so
            // the system brightness read at start (0 to 255) is the baseline. Raising the baseline
            // to 0.01 gives the offset a valid starting point.
            if (mCurBrightness < 0)
                mCurBrightness = brightness / 255f;
            if (mCurBrightness <= 0.01f)
                mCurBrightness = 0.01f;
        }

        brightbar.setVisibility(View.VISIBLE);
        textbrightness.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attr = mContext.getWindow().getAttributes();
        // Example: a baseline of 0.30 and an offset of 0.25 give 0.55, shown as 55. The result is
        // clamped to 0.01 to 1, so a long downward drag stops at 0.01, shown as 1.
        attr.screenBrightness = mCurBrightness + i;
        if (attr.screenBrightness >= 1f) {
            attr.screenBrightness = 1f;
        } else if (attr.screenBrightness <= 0.01f) {
            attr.screenBrightness = 0.01f;
        }

        mContext.getWindow().setAttributes(attr);
        float finalBrightnesRatio = attr.screenBrightness;

        int percent = (int) (finalBrightnesRatio * 100);
        brightbar.setProgress(percent);
        textbrightness.setText(String.valueOf(percent));
    }

    private void changeVolume(float i) {

        brightbar.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        volumebar.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.VISIBLE);


        // Baseline volume index for this drag, with the same reset rule as brightness.
        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume
                    (AudioManager.STREAM_MUSIC);
            if (mCurVolume < 0.01f)
                mCurVolume = 0;
        }

        // Scales the offset to the stream range: with a max of 15, an offset of 0.2 and a baseline
        // of 5, the result is 3 + 5 = 8, clamped to 0 to max. Only the bar is set here; its change
        // listener applies the volume and updates the label.
        int finalVolume = (int) (mMaxVolume * i) + mCurVolume;

        if (finalVolume > mMaxVolume)
            finalVolume = mMaxVolume;
        else if (finalVolume < 0.01f)
            finalVolume = 0;
        volumebar.setProgress(finalVolume);

    }

    @Override
    public void onStart(Boolean fling) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Stops playback only if it is still running, then finishes the activity.
        if (video_view != null && video_view.isPlaying()) {
            video_view.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the 100 ms seek bar loop, which would otherwise keep reposting itself on the main
        // thread after the activity is gone.
        durationHandler.removeCallbacks(updateSeekBarTime);
        super.onDestroy();
    }

    @Override
    public void onSwipe(int direction) {
        switch (direction) {

            case VideoPlayerGestureDetection.SWIPE_UP:

                break;
            case VideoPlayerGestureDetection.SWIPE_DOWN:

                break;
            // A left swipe moves back 1000 ms and a right swipe moves forward 1000 ms. Up and down
            // do nothing.
            case VideoPlayerGestureDetection.SWIPE_LEFT:
                // Example: at 400 ms, a left swipe passes -600 to seekTo.
                currentPosition = video_view.getCurrentPosition() - 1000;
                video_view.seekTo(currentPosition);


                break;
            case VideoPlayerGestureDetection.SWIPE_RIGHT:

                currentPosition = video_view.getCurrentPosition() + 1000;
                video_view.seekTo(currentPosition);


                break;


        }
    }

    /**
     * Switches to videoList.get(current) and starts it: sets the new path, loads its saved resume
     * position, resets the labels and the seek bar, seeks to the resume position when it is above
     * 0 (otherwise to 100 ms), starts playback, and restarts the seek bar loop and the 3000 ms
     * auto-hide.
     */
    public void loadVideo() {

        video_view.stopPlayback();

        videoFile = videoList.get(current);
        // The volume and brightness bars stay disabled after a switch; only unlocking enables them
        // again.
        volumebar.setEnabled(false);
        brightbar.setEnabled(false);
        // Seeking comes back after a switch unless the screen is locked.
        seekEnabled = !lock_click;
        video_view.stopPlayback();
        video_view.setVideoPath(videoFile.getPath());
        videoFile.setResumePosition(VideoPlayerMyPreferences.getResumePositionByPath(this, videoFile.getPath()));

        title_v.setText(videoFile.getFileName());
        // Default start point 100 ms in; the resume seek below replaces it when a saved position
        // exists.
        video_view.seekTo(100);
        current_position.setText("00:00");
        remainingDurationTv.setText(VideoPlayerUtil.getFileDurationFormated(videoFile.getDuration()));
        video_scroll.setText(VideoPlayerUtil.getFileDurationFormated(videoFile.getDuration()));
        // Reset so that the resume check below applies to the new file.
        played = false;

        seekbar_vplay.setMax(videoFile.getDuration());
        seekbar_vplay.setMax(videoFile.getDuration());
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);
        seekbar_vplay.setVisibility(View.VISIBLE);
        video_view.setZOrderOnTop(false);
        if (videoFile.getResumePosition() > 0 && !played) {
            video_view.seekTo(videoFile.getResumePosition());
            played = true;
        }

        video_view.start();

        seekbar_vplay.setProgress(video_view.getCurrentPosition());
        // Posting again does no harm if the loop is already pending: UpdateSeekBar removes pending
        // copies before it schedules itself, so only one loop survives.
        durationHandler.postDelayed(updateSeekBarTime, 100);
        bottom_lay_relative.setVisibility(View.VISIBLE);
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
    }

    class UpdateSeekBar implements Runnable {
        @Override
        @SuppressLint("NewApi")
        public void run() {
            // Clears other pending copies of itself, so extra posts from onCreate or loadVideo
            // merge into one 100 ms loop.
            durationHandler.removeCallbacks(updateSeekBarTime);

            // While the position is above 0, the max follows the view's reported duration and the
            // position is saved as the resume point on every tick, so leaving mid-file resumes
            // within about 100 ms of where playback stopped.
            if (video_view.getCurrentPosition() > 0) {
                seekbar_vplay.setMax(video_view.getDuration());
                seekbar_vplay.setProgress(video_view.getCurrentPosition());

                videoFile.setResumePosition(
                        video_view.getCurrentPosition());
                VideoPlayerMyPreferences.setResumePositionByPath(VideoplayerVideoPlayer.this, videoFile);
            }
            current_position.setText(VideoPlayerUtil.getFileDurationFormated(video_view.getCurrentPosition()));
            // The scrub label mirrors the elapsed-time label.
            video_scroll.setText(current_position.getText());

            durationHandler.postDelayed(this, 100);
        }
    }

    {
        updateSeekBarTime = new UpdateSeekBar();
    }

    class HorizontalRunnable implements Runnable {

        @Override
        public void run() {
            // Cleanup waits until 1000 ms have passed since the last horizontal seek; if a scrub
            // step came later, it checks again after another 1000 ms.
            if (System.currentTimeMillis() >= lastSeekUpdateTime + 1000) {
                // Undoes the mute set when the scrub began and hides the scrub label; the bottom
                // bar and side buttons are hidden only while the video is playing.
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                video_scroll.setVisibility(View.GONE);
                if (video_view.isPlaying()) {
                    bottom_lay_relative.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                }
                video_view.removeCallbacks(horizontalScrollRunnable);

            } else {
                video_view.postDelayed(horizontalScrollRunnable, 1000);
            }
        }
    }

    class SimpleGesture extends GestureDetector.SimpleOnGestureListener {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // While locked, a double tap only applies the lock state again and reports the event
            // as not handled.
            if (lock_click) {
                seekEnabled = false;
                lock_click = true;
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
                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable=false;
                return false;
            } else {
                // When unlocked, a double tap hides the controls at once if they are showing
                // during playback.
                if (video_view.isPlaying() && isControllVisible) {
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Every confirmed tap first cancels the pending auto-hide.
            controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            if (lock_click) {

                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                seekEnabled = false;
                lock_click = true;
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
                istouchdisable=false;
                return false;

            } else {

                // Acts as a toggle: visible controls are hidden at once, and hidden controls are
                // shown with the options arrow and hidden again after 5000 ms.
                if (isControllVisible) {
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);

                } else {

                    isControllVisible = true;
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    header_relative_lay.setVisibility(View.VISIBLE);
                    uparraw.setVisibility(View.VISIBLE);

                    controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 5000);

                }
            }

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,

                                float distanceX, float distanceY) {


            // Distances are measured from the drag's start. currentX is positive when the finger
            // moved left, and currentY is positive when it moved up. A drag 50 px to the right
            // gives currentX = -50, so direction is true and the video moves forward.
            float currentX = e1.getRawX() - e2.getRawX();
            float currentY = e1.getRawY() - e2.getRawY();

            Long currentTime = System.currentTimeMillis();
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The larger axis decides the gesture. A horizontal seek needs more than 20 px and
            // 1000 ms since the last vertical change; a vertical change needs more than 60 px and
            // 1000 ms since the last seek.
            if (Math.abs(currentX) > Math.abs(currentY)) {
                if (Math.abs(currentX) > 20 && currentTime >= lastVolumeUpdateTime + 1000) {
                    lastSeekUpdateTime = currentTime;
                    boolean direction = currentX < 0;
                    onHorizontalScroll(direction);
                }

            } else {
                if (Math.abs(currentY) > 60 && currentTime >= lastSeekUpdateTime + 1000) {
                    // The left half controls brightness and the right half controls volume; a
                    // start exactly at the middle matches neither. Example: 540 px upward on a
                    // 1920 px tall display gives 0.28125, which onVerticalScroll doubles to
                    // 0.5625.
                    if (e1.getX() < getDeviceWidth(context) * 0.5) {
                        lastVolumeUpdateTime = currentTime;
                        onVerticalScroll(currentY / getDeviceHeight(context), 1);
                    } else if (e1.getX() > getDeviceWidth(context) * 0.5) {
                        lastVolumeUpdateTime = currentTime;
                        onVerticalScroll(currentY / getDeviceHeight(context), 2);
                    }
                }
            }
            return true;

        }
    }

    /**
     * Hides the size label; SizeRunnable, SizeRunnable2 and SizeRunnable3 are posted by the 100%,
     * fit and crop handlers.
     */
    class SizeRunnable implements Runnable {

        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }

    class SizeRunnable2 implements Runnable {

        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);

        }
    }

    class SizeRunnable3 implements Runnable {

        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);

        }
    }

    class Hidecontrolls implements Runnable {

        @Override
        public void run() {

            // When unlocked, hides both bars and the side buttons, restores the full-screen window
            // flags, and clears isControllVisible so the next tap shows the controls again.
            if (!lock_click) {
                isControllVisible = false;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            }
            // When locked, applies the lock state again instead of plain hiding, so the unlock
            // icon stays visible.
            if (lock_click) {
                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                seekEnabled = false;
                lock_click = true;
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
                istouchdisable=false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // On finger lift, the drag baselines are cleared so the next drag starts from the current
        // brightness and volume, and the bars and labels hide after 3000 ms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCurVolume = -1;
            mCurBrightness = -1;

            volumebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumebar.setVisibility(View.GONE);

                }
            }, 3000);
            textvolume.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textvolume.setVisibility(View.GONE);
                }
            }, 3000);
            brightbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightbar.setVisibility(View.GONE);
                }
            }, 3000);
            textbrightness.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textbrightness.setVisibility(View.GONE);
                }
            }, 3000);

        }

        // Both detectors receive every event; returning true consumes it, so later events of the
        // same gesture keep arriving here.
        gestureDetector.onTouchEvent(event);
        gestureDetection.onTouchEvent(event);
        return true;
    }
}
