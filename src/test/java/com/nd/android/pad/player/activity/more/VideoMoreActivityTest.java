/*
 * Drives the more tab of the main frame under Robolectric, with local video and SDK servers
 * started before each test. The setup builds the frame, clicks its sixth menu entry and takes the
 * embedded more activity from the frame's local activity manager under id "5". open then clicks an
 * entry of the left column and fetches the child activity registered under PRE_STR plus that
 * index. Each test checks one sub-screen: download toggles that persist, feedback posting with its
 * local queue, and skin switching that restyles both the frame and the tab.
 */
package com.nd.android.pad.player.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.nd.android.pad.player.Taps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.bean.UserFeedbackBean;
import com.nd.android.pad.player.provider.UserFeedbackProvider;
import com.nd.android.pad.player.task.InitPlayerDataTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.sdk.SdkServer;
import stubs.video.VideoServer;

/** The more tab of the main frame: download settings, feedback and skins. */
@RunWith(RobolectricTestRunner.class)
public class VideoMoreActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * These are the preferences the settings and skin screens write, read back to check what each
	 * click stored.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
	private VideoServer server;
	private VideoFrameActivity frame;
	private VideoMoreActivity more;

	@Before
	public void openTheMoreTab() {
		// The server handle is kept because the feedback test reads what the server received.
		server = VideoServer.start();
		SdkServer.start();
		// setup() runs create, start and resume, so the menu views exist before the click.
		frame = Robolectric.buildActivity(VideoFrameActivity.class).setup().get();
		((LinearLayout) frame.findViewById(R.id.common_menu)).getChildAt(5).performClick();
		// Idling the main looper runs the work the click posted, so the tab's activity has started
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		more = (VideoMoreActivity) frame.getLocalActivityManager().getActivity("5");
	}

	/**
	 * item is the child index in the left column, and the same number forms the local activity id:
	 * 0 gives the download settings, 1 the feedback screen and 3 the skins, as the tests use them.
	 */
	private Activity open(int item) {
		((LinearLayout) more.findViewById(R.id.more_frame_left)).getChildAt(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return more.getLocalActivityManager().getActivity(VideoMoreActivity.PRE_STR + item);
	}

	@Test
	public void downloadSwitchesPersistAndTheUnpoweredOneNeedsTheFirst() {
		SetAutoDownloadActivity settings = (SetAutoDownloadActivity) open(0);
		ToggleButton auto = (ToggleButton) settings.findViewById(R.id.tb_setting_autodownload);
		ToggleButton unpowered = (ToggleButton) settings.findViewById(R.id.tb_setting_unpowerdownload);
		View unpoweredRow = settings.findViewById(R.id.ll_unpowerdownload);
		assertEquals(View.INVISIBLE, unpoweredRow.getVisibility());
		auto.performClick();
		assertEquals(View.VISIBLE, unpoweredRow.getVisibility());
		unpowered.performClick();
		// The false defaults make these checks fail if a key was never written, so both clicks
		// must have stored true.
		assertTrue(prefs.getBoolean("allowautodownload", false));
		assertTrue(prefs.getBoolean("allowunpower", false));

		// a new settings screen shows what was stored
		SetAutoDownloadActivity again = Robolectric.buildActivity(SetAutoDownloadActivity.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.tb_setting_autodownload)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.tb_setting_unpowerdownload)).isChecked());

		// auto download off takes the unpowered switch with it
		auto.performClick();
		// With true as the default, a missing key would also fail, so both keys must be present
		// and false.
		assertFalse(prefs.getBoolean("allowautodownload", true));
		assertFalse(prefs.getBoolean("allowunpower", true));
		assertEquals(View.INVISIBLE, unpoweredRow.getVisibility());
	}

	@Test
	public void feedbackIsPostedAndEmptyContentRefused() throws Exception {
		UserFeedbackActivity feedback = (UserFeedbackActivity) open(1);
		EditText content = (EditText) feedback.findViewById(R.id.feedback_content);
		View send = feedback.findViewById(R.id.feedback_confirm);
		// Counting earlier posts lets the test find its own entry by index even if the server
		// already holds feedback.
		int posted = server.feedback().size();

		// With no text the screen refuses before anything is queued, so the local feedback store
		// stays empty.
		send.performClick();
		assertEquals(app.getString(R.string.user_feedback_content_miss), ShadowToast.getTextOfLatestToast());
		assertTrue(UserFeedbackProvider.getAllUserFeedBack(app).isEmpty());

		// blank content passes the screen, the service refuses it, and it waits for a later try
		content.setText("  ");
		send.performClick();
		Thread.sleep(5);
		content.setText("The picture freezes");
		((EditText) feedback.findViewById(R.id.feedback_email)).setText("viewer@example.org");
		send.performClick();
		// The toast only shows that the screen accepted the send; the network posts finish later
		// on background tasks.
		assertEquals(app.getString(R.string.user_feedback_send_success), ShadowToast.getTextOfLatestToast());
		// the posts run one after another: a task queued behind them ends after them
		new AsyncTask<Object, Void, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return null;
			}
		}.execute().get(10, TimeUnit.SECONDS);

		// Only the non-blank post reaches the server's list, so it grows by one and the new entry
		// sits at index posted.
		assertEquals(posted + 1, server.feedback().size());
		Map<String, String> sent = server.feedback().get(posted);
		assertEquals("The picture freezes", sent.get("content"));
		assertEquals("viewer@example.org", sent.get("contact"));
		// Exactly one entry stays in the local store, and its content is the two-space text as
		// typed, not trimmed.
		List<UserFeedbackBean> waiting = UserFeedbackProvider.getAllUserFeedBack(app);
		assertEquals(1, waiting.size());
		assertEquals("  ", waiting.get(0).getContent());
	}

	@Test
	public void choosingASkinReskinsTheFrameAndTheMoreTab() throws Exception {
		// A skin directory named test gets two background images of distinct widths and a
		// value.xml with id 7 and an item colour, so each applied piece can be recognised.
		File skin = new File(SystemConst.SKIN_PATH, "test");
		skin.mkdirs();
		png(new File(skin, "main_menu_backgroud.png"), 7);
		png(new File(skin, "more_frame_left.png"), 9);
		Files.write(new File(skin, "value.xml").toPath(),
				"<skin><id>7</id><more_item_background>FF00AA00</more_item_background></skin>".getBytes(StandardCharsets.UTF_8));
		// the start-up task unpacks the shipped skin
		new InitPlayerDataTask(app, new Handler(Looper.getMainLooper()), 0).execute().get(10, TimeUnit.SECONDS);

		ChangeSkinActivity skins = (ChangeSkinActivity) open(3);
		GridView grid = (GridView) skins.findViewById(R.id.gridview);
		List<Object> names = new ArrayList<Object>();
		// The adapter's items are collected for the index lookups below and for the failure
		// message.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(grid.getAdapter().getItem(i));
		assertTrue(names.toString(), names.contains("\u6d77\u84dd")); // the shipped one

		// indexOf gives the adapter position of the test skin; choose turns it into a child view
		// index.
		choose(grid, names.indexOf("test"));
		assertEquals("test", prefs.getString("skinname", ""));
		// The id comes from the skin's value.xml and is stored as a string.
		assertEquals("7", prefs.getString("skin_id", null));
		// Widths 7 and 9 show which PNG each background was decoded from.
		assertEquals(7, bitmap(frame.findViewById(R.id.common_menu)).getWidth());
		assertEquals(9, bitmap(more.findViewById(R.id.more_frame_left)).getWidth());
		LinearLayout items = (LinearLayout) more.findViewById(R.id.more_frame_left);
		// FF00AA00 from value.xml, read as ARGB, equals 0xFF00AA00 and colours the fourth item.
		assertEquals(0xFF00AA00, ((ColorDrawable) items.getChildAt(3).getBackground()).getColor());
		// an icon the skin lacks keeps the item's own
		Drawable icon = ((TextView) items.getChildAt(1)).getCompoundDrawables()[0];
		// Robolectric records the resource id a bitmap was created from, which shows the icon
		// still comes from the app's own selector.
		assertEquals(R.drawable.more_feedback_selector, shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromResId());

		// the default entry brings the built-in look back
		choose(grid, 0);
		// Position 0 is the default entry: it sets the skin name to an empty string and the id to
		// "0".
		assertEquals("", prefs.getString("skinname", null));
		assertEquals("0", prefs.getString("skin_id", null));
		assertEquals(R.drawable.main_menu_backgroud, shadowOf(bitmap(frame.findViewById(R.id.common_menu))).getCreatedFromResId());
	}

	/** A tap on the skin's thumbnail in the grid. */
	private static void choose(GridView grid, int position) {
		// A GridView holds child views only for visible cells, so subtracting the first visible
		// position turns an adapter position into a child index.
		tap(grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.item_image));
	}

	private static Bitmap bitmap(View view) {
		// The cast is unchecked, so a background that is not a BitmapDrawable fails the test with
		// a ClassCastException.
		return ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	/** A PNG as wide as the given number of pixels, which the bitmap made from it tells. */
	private static void png(File file, int width) throws IOException {
		// The height is fixed at 2 pixels; only the width matters to the assertions.
		ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
	}
}
