/*
 * Supplies the string resource ids for the today and yesterday labels used in chat. It returns ids
 * only, leaving resolution of the text to the caller.
 */
package com.bratevan.net.data.chat;

import com.bratevan.net.ContextHolder;

import gayfriendly.gay.dating.app.R;

public class ChatStringResourcesProviderImpl implements ChatStringResourcesProvider {

    private ContextHolder contextHolder;

    public ChatStringResourcesProviderImpl(
            ContextHolder contextHolder) {

        this.contextHolder = contextHolder;
    }

    @Override
    public int getTodayStringResId() {
        return R.string.today;
    }

    @Override
    public int getYesterdayStringResId() {
        return R.string.yesterday;
    }
}
