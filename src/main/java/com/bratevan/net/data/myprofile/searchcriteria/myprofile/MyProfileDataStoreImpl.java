/*
 * Answers MyProfileDataStore queries from UserCommand: the profile value is the user's name, and
 * hasMyProfile returns the user's isMale result unchanged.
 */
package com.bratevan.net.data.myprofile.searchcriteria.myprofile;

import com.bratevan.net.utils.command.UserCommand;

public class MyProfileDataStoreImpl implements MyProfileDataStore {

    private UserCommand userCommand;

    public MyProfileDataStoreImpl(UserCommand userCommand) {
        this.userCommand = userCommand;
    }

    @Override
    public String getMyProfileValue() {
        return userCommand.getName();
    }

    @Override
    public boolean hasMyProfile() {
        return userCommand.isMale();
    }
}
