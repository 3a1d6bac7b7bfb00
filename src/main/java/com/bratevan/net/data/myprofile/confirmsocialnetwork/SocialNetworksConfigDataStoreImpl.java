/*
 * Maps the list of verified social network keys held by UserCommand to the flags of a
 * SocialNetworksConfig, and records networks through the same command object. A network counts as
 * verified only if its exact lowercase key is in the list returned by getSocialNetworksVerified2.
 * Each disable method passes its network's key to addSocialNetworkVerified, using the same key
 * strings that getSocialNetworksConfig looks up.
 */
package com.bratevan.net.data.myprofile.confirmsocialnetwork;

import com.bratevan.net.models.entities.myprofile.socialnetworks.SocialNetworksConfig;
import com.bratevan.net.utils.command.UserCommand;

import java.util.List;

public class SocialNetworksConfigDataStoreImpl implements SocialNetworkConfigDataStore {

    private UserCommand userCommand;

    public SocialNetworksConfigDataStoreImpl(UserCommand userCommand) {
        this.userCommand = userCommand;
    }

    @Override
    public SocialNetworksConfig getSocialNetworksConfig() {
        // A fresh config is built on each call, so the flags reflect the list at call time. The
        // lookups use List.contains, which for strings is an exact, case-sensitive equals
        // comparison.
        SocialNetworksConfig socialNetworksConfig = new SocialNetworksConfig();

        List socialNetworksVerified = userCommand.getSocialNetworksVerified2();

        socialNetworksConfig.setFacebookVerified(socialNetworksVerified.contains("facebook"));
        socialNetworksConfig.setVkontakteVerified(socialNetworksVerified.contains("vkontakte"));
        socialNetworksConfig.setOdnoklassnikiVerified(socialNetworksVerified.contains("odnoklassniki"));
        socialNetworksConfig.setGoogleVerified(socialNetworksVerified.contains("google"));
        socialNetworksConfig.setTiktokVerified(socialNetworksVerified.contains("tiktok"));
        socialNetworksConfig.setTelegramVerified(socialNetworksVerified.contains("telegram"));

        return socialNetworksConfig;
    }

    @Override
    public void disableFacebook() {
        userCommand.addSocialNetworkVerified("facebook");
    }

    @Override
    public void disableVkontakte() {
        userCommand.addSocialNetworkVerified("vkontakte");
    }

    @Override
    public void disableOdnoklassniki() {
        userCommand.addSocialNetworkVerified("odnoklassniki");
    }

    @Override
    public void disableGoogle() {
        userCommand.addSocialNetworkVerified("google");
    }

    @Override
    public void disableTiktok() {
        userCommand.addSocialNetworkVerified("tiktok");
    }
}
