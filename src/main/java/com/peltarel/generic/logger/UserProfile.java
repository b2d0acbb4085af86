/*
 * Holds one user's identity as a JSON object, plus a separate attribute map and role list, behind
 * the IUser interface. Each profile getter reads one fixed key from the JSON object and returns
 * null when the object is null or the key is absent. getLastUseTime returns 0 in that case
 * instead. The attribute map is created only on the first setAttribute, and roles stay null until
 * setRoles is called. The constructor fills neither of them.
 */
package com.peltarel.generic.logger;

import com.peltarel.generic.realm.IUser;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class UserProfile implements IUser {
	private String objectId;
	/**
	 * The JSON object passed in is kept by reference, not copied, so changes the caller makes to
	 * it later show through every getter.
	 */
	private JSONObject userProfile;
    /**
     * Stays null until the first setAttribute; getAttribute and getAttributeNames treat null as an
     * empty map.
     */
    private Map<String, Object> attributes;
    /**
     * Package-private with no initial value, so it is null until setRoles runs, and rolesValid
     * then answers false for every role.
     */
    String[] roles;

    public UserProfile(String objId, JSONObject userObj) {
        objectId = objId;
        userProfile = userObj;
    }

    public Object getAttribute(String name) {
    	// A null name and a map that does not exist yet both give null, the same result as a key
    	// that is missing.
    	if (name != null && attributes != null) {
        	return attributes.get(name);
        }

        return null;
	}

    public Enumeration<String> getAttributeNames() {
        // The keys are copied into a new Vector, so the returned Enumeration does not follow
        // attributes added afterwards; with no map it is empty.
        Vector<String> keys = new Vector<String>();
        if (attributes != null) {
            Iterator<String> it=attributes.keySet().iterator();
            while(it.hasNext()) {
                keys.add(it.next());
            }
        }
        Enumeration<String> emu=keys.elements();

        return emu;
	}

    public String getObjectId() {
        return objectId;
    }

	public String[] getRoles() {
		// Returns the stored array itself, so changing its elements changes the roles this profile
		// checks.
		return roles;
	}
	
    /**
     * Kept only for the interface; it does nothing.
     */
    @Deprecated
    public void refresh() {
	}

	/**
	 * Matches exactly and case-sensitively: with roles {"admin","user"}, "user" is true at the
	 * second element, while "User" and null are false.
	 */
	public boolean rolesValid(String role) {
		if (roles == null) return false;

		for (int i=0; i<roles.length; i++) {
			if (roles[i].equals(role)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Always answers false, whatever roles are set.
	 */
	@Deprecated
	public boolean rolesValid() {
		return false;
	}

    public void setAttribute(String name, Object value) {
        // The map is built on first use; a HashMap takes null keys and null values, and putting an
        // existing name replaces its value.
        if (attributes == null) {
			attributes = new HashMap<String,Object>();
		}
		
		// Any exception from put is printed and then dropped, so the caller always returns
		// normally.
		try {
			attributes.put(name, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public JSONObject getUserData() {
    	return userProfile;
    }

    /**
     * Swapping the object changes what every profile getter returns, all at once.
     */
    public void setUserData(JSONObject userProfile) {
    	this.userProfile = userProfile;
    }

    /**
     * Stores the caller's array as given; null clears the roles.
     */
    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    /**
     * Key lookups are case-sensitive, and the stored keys mix styles, for example "userName",
     * "NTName", "FullCostCenter" and "ClientIP".
     */
    public String getName() {
        if (userProfile != null && userProfile.has("userName")) {
        	return userProfile.getString("userName");
        }
        return null;
    }

    public String getLastName() {
        if (userProfile != null && userProfile.has("lastName")) {
        	return userProfile.getString("lastName");
        }
        return null;
    }

    public String getLoginTime() {
        if (userProfile != null && userProfile.has("loginTime")) {
        	return userProfile.getString("loginTime");
        }
        return null;
    }

    public String getBusinessGroup() {
        if (userProfile != null && userProfile.has("businessGroup")) {
        	return userProfile.getString("businessGroup");
        }
        return null;
    }

    public String getDepartment() {
        if (userProfile != null && userProfile.has("department")) {
        	return userProfile.getString("department");
        }
        return null;
    }

    public String getNTName() {
        if (userProfile != null && userProfile.has("NTName")) {
        	return userProfile.getString("NTName");
        }
        return null;
    }

    public String getCostCenter() {
        if (userProfile != null && userProfile.has("costCenter")) {
        	return userProfile.getString("costCenter");
        }
        return null;
    }

    /**
     * Uses the capitalised key "FullCostCenter", unlike the "costCenter" key that getCostCenter
     * reads.
     */
    public String getFullCostCenter() {
        if (userProfile != null && userProfile.has("FullCostCenter")) {
        	return userProfile.getString("FullCostCenter");
        }
        return null;
    }

    public String getPassword() {
        if (userProfile != null && userProfile.has("password")) {
        	return userProfile.getString("password");
        }
        return null;
    }

    public String getUserType() {
        if (userProfile != null && userProfile.has("userType")) {
        	return userProfile.getString("userType");
        }
        return null;
    }

    public String getTitle() {
        if (userProfile != null && userProfile.has("title")) {
        	return userProfile.getString("title");
        }
        return null;
    }

    public String getEmail() {
        if (userProfile != null && userProfile.has("email")) {
        	return userProfile.getString("email");
        }
        return null;
    }

    public String getUserId() {
        if (userProfile != null && userProfile.has("userId")) {
        	return userProfile.getString("userId");
        }
        return null;
    }

    public String getNTAccount() {
        if (userProfile != null && userProfile.has("NTAccount")) {
        	return userProfile.getString("NTAccount");
        }
        return null;
    }

    public String getTGT() {
        if (userProfile != null && userProfile.has("TGT")) {
        	return userProfile.getString("TGT");
        }
        return null;
    }

    public String getDepartmentDescription() {
        if (userProfile != null && userProfile.has("departmentDescription")) {
        	return userProfile.getString("departmentDescription");
        }
        return null;
    }

    /**
     * The return type is a primitive long, so 0 stands for both a missing profile and a missing
     * key.
     */
    public long getLastUseTime() {
        if (userProfile != null && userProfile.has("lastUseTime")) {
        	return userProfile.getLong("lastUseTime");
        }
        return 0;
    }

    public String getDisplayName() {
        if (userProfile != null && userProfile.has("displayName")) {
        	return userProfile.getString("displayName");
        }
        return null;
    }

    public String getFirstName() {
        if (userProfile != null && userProfile.has("firstName")) {
        	return userProfile.getString("firstName");
        }
        return null;
    }

    public String getMobile() {
        if (userProfile != null && userProfile.has("mobile")) {
        	return userProfile.getString("mobile");
        }
        return null;
    }

    public String getIvrCode() {
        if (userProfile != null && userProfile.has("ivrCode")) {
        	return userProfile.getString("ivrCode");
        }
        return null;
    }

    public String getClientIP() {
        if (userProfile != null && userProfile.has("ClientIP")) {
        	return userProfile.getString("ClientIP");
        }
        return null;
    }
}
