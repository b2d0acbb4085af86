/*
 * Tests how AbstractAction keeps the request's user on the thread: a UserProfile goes into the
 * thread Loginfo's lur with its object id and its JSON data as text, and removal clears both. Any
 * other IUser is ignored.
 */
package com.peltarel.generic.action.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.UserProfile;
import com.peltarel.generic.realm.IUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AbstractActionTest {

	static class Action extends AbstractAction {
	}

	private final Action action = new Action();

	/**
	 * Tests share one thread, so the Loginfo is cleared first or a user left by an earlier test
	 * would still show.
	 */
	@Before
	public void clean() {
		FETThreadLocal.removeThreadLocal();
	}

	@Test
	public void holdsTheUserForTheRequestUntilRemoved() {
		UserProfile profile = new UserProfile("obj-1", new JSONObject("{\"userId\":\"u1\"}"));
		action.setUserProfile(profile);
		assertSame(profile, action.getUserProfile(null));
		assertEquals("obj-1", FETThreadLocal.getLoginfo().getLur().getObjectid());
		// similar compares JSON content without regard to key order, so cv10 only has to hold the
		// same data as text.
		assertTrue(profile.getUserData().similar(new JSONObject(FETThreadLocal.getLoginfo().getLur().getCv10())));

		action.removeUserProfile(profile);
		assertNull(action.getUserProfile(null));
		assertNull(FETThreadLocal.getLoginfo().getLur());
	}

	@Test
	public void aUserThatIsNoUserProfileChangesNothing() {
		action.setUserProfile(new IUser() {
			public String getObjectId() {
				return "other";
			}
		});
		assertNull(action.getUserProfile(null));
		assertNull(FETThreadLocal.getLoginfo().getLur());
	}
}
