/*
 * Exercises the static helpers of the feedback and user-action providers against the Robolectric
 * application's storage. Feedback rows are inserted, read back field by field and deleted by id.
 * User actions are inserted, listed in insertion order and cleared. The app's start already
 * records an action, so the action test clears the table before counting.
 */
package com.nd.android.pad.player.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.android.pad.player.bean.UserActionBean;
import com.nd.android.pad.player.bean.UserFeedbackBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void feedbackIsKeptUntilItsOwnRowIsDeleted() {
		UserFeedbackProvider.insertUserFeedback(feedback(1, "u1", 11, "a@example.org", "first"), ctx);
		// The second row has an empty user and a null e-mail; it must still be stored and listed.
		UserFeedbackProvider.insertUserFeedback(feedback(2, "", 22, null, "second"), ctx);

		List<UserFeedbackBean> all = UserFeedbackProvider.getAllUserFeedBack(ctx);
		// Rows come back in insertion order here, so index 0 is the feedback with id 1.
		assertEquals(2, all.size());
		UserFeedbackBean first = all.get(0);
		assertEquals(1, first.getId());
		assertEquals("u1", first.getUser());
		assertEquals(11, first.getTime());
		assertEquals("a@example.org", first.getEMail());
		assertEquals("first", first.getContent());

		// Deletes by the bean's id, so only the row with id 1 goes and the second row remains.
		UserFeedbackProvider.deleteUserFeedBack(ctx, 1);
		all = UserFeedbackProvider.getAllUserFeedBack(ctx);
		assertEquals(1, all.size());
		assertEquals("second", all.get(0).getContent());
	}

	@Test
	public void actionsRecordedAtOnceAreAllListedThenCleared() {
		UserActionProvider.removeAllUserAction(ctx); // the app's start records its network state
		UserActionProvider.insertUserActionDb("001", ctx);
		UserActionProvider.insertUserActionDb("002", ctx);

		List<UserActionBean> actions = UserActionProvider.listAllUserAction(ctx);
		assertEquals(2, actions.size());
		assertEquals("001", actions.get(0).getFunctionId());
		assertEquals("002", actions.get(1).getFunctionId());

		UserActionProvider.removeAllUserAction(ctx);
		assertTrue(UserActionProvider.listAllUserAction(ctx).isEmpty());
	}

	/**
	 * Builds a bean through its setters; id, user, time, e-mail and content are the fields the
	 * provider must round-trip.
	 */
	private static UserFeedbackBean feedback(long id, String user, long time, String email, String content) {
		UserFeedbackBean bean = new UserFeedbackBean();
		bean.setId(id);
		bean.setUser(user);
		bean.setTime(time);
		bean.setEMail(email);
		bean.setContent(content);
		return bean;
	}
}
