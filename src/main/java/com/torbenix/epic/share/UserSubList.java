/*
 * Decides subscription status from a list of UserSub entries by parsing each ISO-8601 expiry
 * string. A subscription counts as active if it has not yet expired or expired earlier today. The
 * checks only run on API level 26 or higher; on older devices every check returns false. An expiry
 * string that Instant.parse cannot read throws from these methods.
 */
package com.torbenix.epic.share;

import android.os.Build;
import android.text.format.DateUtils;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;

public class UserSubList
{
    public UserSubList(ArrayList<UserSub> userSubs) {
        this.userSubs = userSubs;
    }

    ArrayList<UserSub> userSubs;

    /**
     * True if any subscription is active. For example, with the device at 15:00, an expiry of
     * 09:00 the same day still counts, but yesterday's does not.
     */
    public boolean isPro()
    {
        if(userSubs.size() == 0)
        {
            return false;
        }
        boolean result = false;
        for(int j = 0; j < userSubs.size(); j++)
        {
            UserSub sub = userSubs.get(j);
            String name = sub.getProduct().getName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Instant instant = Instant.parse(sub.getExpire());
                Date subDate = Date.from(instant);
                if (!subDate.before(new Date()) || DateUtils.isToday(subDate.getTime())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Applies the same rule as isPro: any non-expired subscription, or one that expired today,
     * makes the result true.
     */
    public boolean isProUser()
    {
        if(userSubs.size() == 0)
        {
            return false;
        }
        boolean result = false;
        for(int j = 0; j < userSubs.size(); j++)
        {
            UserSub sub = userSubs.get(j);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Instant instant = Instant.parse(sub.getExpire());
                Date subDate = Date.from(instant);
                if (!subDate.before(new Date()) || DateUtils.isToday(subDate.getTime())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Like isProUser, but subscriptions under the dictionary-only product name never count. For
     * example, a lone dictionary-only plan valid next month gives false.
     */
    public boolean isProAddWord()
    {
        if(userSubs.size() == 0)
        {
            return false;
        }
        boolean result = false;
        for(int j = 0; j < userSubs.size(); j++)
        {
            UserSub sub = userSubs.get(j);
            String name = sub.getProduct().getName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Instant instant = Instant.parse(sub.getExpire());
                Date subDate = Date.from(instant);
                // dictionary-only subscriptions don't allow adding words
                if (subDate.before(new Date())) {
                    // An expired plan is kept only if it expired today and is not the
                    // dictionary-only product.
                    if (!DateUtils.isToday(subDate.getTime()) || "ejoy-pro-dict".equals(name)) {
                        continue;
                    }
                }
                else if("ejoy-pro-dict".equals(name)){
                    continue;
                }
                result = true;
            }

        }
        return result;
    }

    public ArrayList<UserSub> getUserSubs() {
        return userSubs;
    }

    public void setUserSubs(ArrayList<UserSub> userSubs) {
        this.userSubs = userSubs;
    }
}
