package com.nd.android.pad.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.LoadingActivity;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The home-screen widget: its pages of videos from the stand-in, its paging and its taps into the app. */
@RunWith(RobolectricTestRunner.class)
public class PlayerWidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowAppWidgetManager manager;
	private int widgetId;

	@Test
	public void updateFillsAPageAndNextShowsTheFollowingOne() throws Exception {
		newWidget();
		// page 1 of the stand-in's widget list, with its hot words
		assertEquals("Little Panda|Mountain Road|Harbor Lights|Ocean Deep", titles());
		assertEquals("Panda", text(R.id.search_key1));
		// Mountain Road scores 7 of 10: three full stars, a half and an empty one
		int full = color(R.id.item_star21);
		assertEquals(full, color(R.id.item_star23));
		assertTrue(full != color(R.id.item_star24) && full != color(R.id.item_star25)
				&& color(R.id.item_star24) != color(R.id.item_star25));
		assertEquals(View.INVISIBLE, view(R.id.btn_last).getVisibility());
		// the covers are fetched into the WIDGET cache and replace the default picture
		int noCover = BitmapFactory.decodeResource(app.getResources(), R.drawable.pic_default).getPixel(0, 0);
		await(() -> new File(SystemConst.LOCALCACHE_PATH + "WIDGET/103.jpg").exists() && color(R.id.layout_image_1) != noCover);

		// the button's broadcast names the widget (implicit ones reach no manifest receiver on API 26+)
		view(R.id.btn_next).performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(PlayerWidget.class.getName(), sent.get(sent.size() - 1).getComponent().getClassName());
		await(() -> text(R.id.widget_title_1).equals("Silent River"));
		// page 2 holds the last three: the fourth slot is blanked and shows no stars
		assertEquals("Silent River|Night Train|City of Kites|", titles());
		assertEquals(View.GONE, view(R.id.star_layout4).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.btn_last).getVisibility());
		// the page's view carries the hot words too, for a host that keeps only the latest one
		await(() -> text(R.id.search_key1).equals("Panda"));
	}

	@Test
	public void tapsOpenTheAppOnThatVideoOrThatSearch() throws Exception {
		newWidget();
		SdkServer.start();

		view(R.id.search_key2).performClick();
		assertTrue(openedPage().contains("Search.aspx?searchKey=Mei+Lin"));
		view(R.id.layout_1).performClick();
		assertTrue(openedPage().endsWith("Detail.aspx?action=show&id=103"));
	}

	/** Runs the splash the widget tap started; returns the URL of the page it opens over the frame. */
	private String openedPage() throws Exception {
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), tap.getComponent().getClassName());
		Robolectric.buildActivity(LoadingActivity.class, tap).setup();
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		// the started activities come back newest first
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(CommonContentViewerActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(VideoFrameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		return page.getStringExtra("URL");
	}

	/** A widget whose host, like a restarted launcher, rebuilds it from the latest update alone. */
	private void newWidget() throws Exception {
		VideoServer.start();
		manager = shadowOf(AppWidgetManager.getInstance(app));
		manager.setAlwaysRecreateViewsDuringUpdate(true);
		widgetId = manager.createWidget(PlayerWidget.class, R.layout.player_widget);
		await(() -> !text(R.id.widget_title_4).isEmpty() && !text(R.id.search_key3).isEmpty());
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private View view(int id) {
		return manager.getViewFor(widgetId).findViewById(id);
	}

	private String titles() {
		return text(R.id.widget_title_1) + "|" + text(R.id.widget_title_2) + "|" + text(R.id.widget_title_3) + "|"
				+ text(R.id.widget_title_4);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int color(int id) {
		BitmapDrawable image = (BitmapDrawable) ((ImageView) view(id)).getDrawable();
		assertNotNull(image);
		return image.getBitmap().getPixel(0, 0);
	}
}
