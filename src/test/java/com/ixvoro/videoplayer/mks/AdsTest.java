/*
 * Robolectric test on a 360x640 dp screen. It opens the launcher over one video and checks the
 * banner in row 1 of the folder list, then opens that folder and checks the banner in row 0 of its
 * video list. assertBannerReportsTaps reads the banner's title, social context, sponsored label
 * and call-to-action texts. It then taps the title and counts the "Native ad clicked!" log lines
 * under the tag AdNativeBanner.
 */
package com.ixvoro.videoplayer.mks;

import static com.ixvoro.videoplayer.mks.MediaFixture.idle;
import static com.ixvoro.videoplayer.mks.MediaFixture.row;
import static com.ixvoro.videoplayer.mks.MediaFixture.started;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerMainActivity;
import com.ixvoro.videoplayer.mks.Activity.VideoplayerVideoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The native banners in the ad slots of the folder list and the video list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdsTest {

  @Test
  public void theAdSlotsOfBothListsFillWithABannerThatReportsTaps() throws Exception {
    MediaFixture.video("Movies/a.mp4", 60000, 1920, 1080);
    MediaFixture.mediaStore();
    VideoplayerMainActivity home = Robolectric.buildActivity(VideoplayerMainActivity.class).setup().get();
    idle();
    RecyclerView folders = home.findViewById(R.id.listview_folder);
    // Row 1, because row 0 of the folder list holds the Status Saver entry, as HomeTest shows.
    assertBannerReportsTaps(row(folders, 1), 1);

    // Row 2 is the Movies folder; its click starts VideoplayerVideoList, and started() hands that
    // intent to the new activity.
    row(folders, 2).findViewById(R.id.ll_main_single).performClick();
    VideoplayerVideoList videos = Robolectric.buildActivity(VideoplayerVideoList.class, started()).setup().get();
    idle();
    // The expected count is 2 because the log is not cleared between the two banners, so taps add
    // up within this test.
    assertBannerReportsTaps(row((RecyclerView) videos.findViewById(R.id.listview_video), 0), 2);
  }

  static void assertBannerReportsTaps(View banner, int clicks) {
    TextView title = banner.findViewById(R.id.native_ad_title);
    assertEquals("Advertiser", title.getText().toString());
    assertEquals("Plain ad of the ad stand-in", ((TextView) banner.findViewById(R.id.native_ad_social_context)).getText().toString());
    assertEquals("Sponsored", ((TextView) banner.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
    Button action = banner.findViewById(R.id.native_ad_call_to_action);
    assertEquals(View.VISIBLE, action.getVisibility());
    assertEquals("Learn More", action.getText().toString());
    title.performClick();
    long logged = ShadowLog.getLogsForTag("AdNativeBanner").stream().filter(log -> log.msg.equals("Native ad clicked!")).count();
    assertEquals(clicks, logged);
  }
}
