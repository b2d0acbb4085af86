/*
 * Tests UserProfile: fields read from its JSON, attributes set at runtime, and role checks.
 */
package com.peltarel.generic.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class UserProfileTest {

	@Test
	public void readsTheProfileJsonAttributesAndRoles() {
		UserProfile profile = new UserProfile("obj-1", new JSONObject(
				"{\"userId\":\"u1\",\"userName\":\"Mei\",\"NTName\":\"mei.lin\",\"email\":\"mei@example.com\",\"lastUseTime\":1700000000000}"));
		assertEquals("obj-1", profile.getObjectId());
		assertEquals("u1", profile.getUserId());
		assertEquals("Mei", profile.getName());
		assertEquals("mei.lin", profile.getNTName());
		assertEquals("mei@example.com", profile.getEmail());
		assertEquals(1700000000000L, profile.getLastUseTime());
		// A key absent from the JSON, here mobile, reads as null.
		assertNull(profile.getMobile());

		assertNull(profile.getAttribute("team"));
		profile.setAttribute("team", "crm");
		assertEquals("crm", profile.getAttribute("team"));
		// Only attributes set on the profile are listed, not the JSON fields.
		assertEquals(Collections.singletonList("team"), Collections.list(profile.getAttributeNames()));

		assertFalse(profile.rolesValid("admin"));
		profile.setRoles(new String[] { "user", "admin" });
		assertTrue(profile.rolesValid("admin"));
		// Role names match case-sensitively; before setRoles, admin was not granted.
		assertFalse(profile.rolesValid("Admin"));
	}

	@Test
	public void aProfileWithoutJsonHasNoFields() {
		UserProfile profile = new UserProfile("obj-2", null);
		assertNull(profile.getName());
		// Without JSON, text fields are null and the last use time is 0.
		assertEquals(0, profile.getLastUseTime());
	}
}
