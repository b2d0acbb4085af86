/*
 * Keeps the current user's profile, and a logging record built from it, in thread-local storage
 * for action classes. setUserProfile stores the profile and then fills the thread's Loginfo.
 * removeUserProfile clears both.
 */
package com.peltarel.generic.action.spring;

import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.UserProfile;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Lur;
import com.peltarel.generic.logger.util.LogUtil;
import com.peltarel.generic.realm.IUser;

import javax.servlet.http.HttpSession;

public abstract class AbstractAction {

	public static final String LOGINED_USER_KEY = "_CRM_User_lOginedUser";

	public UserProfile getUserProfile(HttpSession session){
		return FETThreadLocal.getUserProfile();
	}
	
	public void setUserProfile(IUser user){
		// A null user, or one that is not a UserProfile, leaves the thread state untouched.
		if(user!=null && user instanceof UserProfile){
			UserProfile userprofile = (UserProfile)user;
			FETThreadLocal.setUserProfile(userprofile);
			
			Loginfo loginfo = updateLoginfoFromUserProfile(userprofile);
			FETThreadLocal.setLoginfo(loginfo);
		}
	}
	
	public void removeUserProfile(IUser user){
		FETThreadLocal.setUserProfile(null);
		FETThreadLocal.setLoginfo(null);
	}
	
	/**
	 * Reuses the thread's existing Loginfo and Lur when present, so other fields already set on
	 * them survive.
	 */
	private Loginfo updateLoginfoFromUserProfile(UserProfile userprofile){
		
		// reuse the thread's loginfo (Logger Infomation) or create a new one
		Loginfo loginfo = FETThreadLocal.getLoginfo();
		if(loginfo==null){
			loginfo = new Loginfo();
		}
		Lur lur = loginfo.getLur();
		if(lur==null){
			lur = new Lur();
		}
		
		// The Lur is keyed by the profile's object id and carries the user data as JSON in cv10.
		lur.setObjectid(userprofile.getObjectId());
		lur.setCv10(LogUtil.convertObjecttoJSON(userprofile.getUserData()));
		
		loginfo.setLur(lur);
		
		return loginfo;
	}
}
