package com.peltarel.generic.action;

import com.peltarel.generic.realm.IUser;

/**
 * Action that carries a user profile.
 */
public interface IAction
{
  /**
   * Get a <i>UserProfile</i> info
   * @return UserProfile
   */
  public IUser getUserProfile();

  /**
   * Set a <i>UserProfile</i> info
   *
   * @param value
   */
  public void setUserProfile(IUser value);

  /**
   * Counterpart of setUserProfile; it receives the profile being removed.
   */
  public void removeUserProfile(IUser value);
}
