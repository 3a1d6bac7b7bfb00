/*
 * Builds the texts for inviting friends by formatting string resources through ContextHolder. The
 * app name goes into the subject and the gendered descriptions, and the friend's name, app name
 * and download URL go into the invite body.
 */
package com.bratevan.net.data.invitefriends;

import com.bratevan.net.ContextHolder;

import gayfriendly.gay.dating.app.R;

public class InviteFriendsStringResourceProviderImpl implements InviteFriendsStringResourceProvider {

    private ContextHolder contextHolder;

    public InviteFriendsStringResourceProviderImpl(
            ContextHolder contextHolder) {

        this.contextHolder = contextHolder;
    }

    @Override
    public String getInviteText(String friendName) {
        String appName = getAppName();
        String appUrl = getAppUrl();

        // Arguments reach the format string in this order: friend name, app name, app URL. The
        // resource's placeholders must match that order.
        return contextHolder.getFormattedString(
                R.string.invite_intent_extra_text, friendName, appName, appUrl);
    }

    @Override
    public String getInviteMaleDescription() {
        return contextHolder.getFormattedString(
                R.string.invite_descriptions_main_m, getAppName());
    }

    @Override
    public String getInviteFemaleDescription() {
        return contextHolder.getFormattedString(
                R.string.invite_descriptions_main_f, getAppName());
    }

    @Override
    public String getInviteSubject() {
        return contextHolder.getFormattedString(
                R.string.invite_intent_extra_subject, getAppName());
    }

    @Override
    public String getInviteTitle() {
        // The title is the only text returned without formatting.
        return contextHolder.getString(R.string.invite_titles_main);
    }

    private String getAppName() {
        return contextHolder.getString(R.string.app_name);
    }

    private String getAppUrl() {
        return contextHolder.getString(R.string.url_get_app);
    }
}
