/*
 * Loads the eight /user activity routes into the path map when group user is first needed.
 * ARouter$$Root$$user registers this class under user and ARouter$$Group$$common separately under
 * common, so the settings and skin screens from the same package are not found under /user. Each
 * key equals the path stored in its RouteMeta, so a rename must change both strings together,
 * along with every caller that uses the old path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.user.ui.FeedbackActivity;
import com.lanlatra.novel.modules.user.ui.HelpWithFeedbackActivity;
import com.lanlatra.novel.modules.user.ui.MessageInfoActivity;
import com.lanlatra.novel.modules.user.ui.NewMessageCenterActivity;
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity;
import com.lanlatra.novel.modules.user.ui.ReadingPreferencesActivity;
import com.lanlatra.novel.modules.user.ui.ReadingPreferencesThemesActivity;
import com.lanlatra.novel.modules.user.ui.UserInfoActivity;

import java.util.Map;

/**
 * Group "user", registered by ARouter$$Root$$user beside "common". All eight routes are ACTIVITY
 * type with no parameter map, the default priority -1 and the default extras Integer.MIN_VALUE.
 */
public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // feedback and help open different activities: /user/help reaches
        // HelpWithFeedbackActivity, while /user/feedback reaches FeedbackActivity.
        atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedback", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/help", RouteMeta.build(RouteType.ACTIVITY, HelpWithFeedbackActivity.class, "/user/help", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/info", "user", null, -1, Integer.MIN_VALUE));
        // /user/login opens OneKeyLoginActivity; the key names the purpose, not the class.
        atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
        // message_center opens NewMessageCenterActivity and message_detail opens
        // MessageInfoActivity; callers pass the keys, not the class names.
        atlas.put("/user/message_center", RouteMeta.build(RouteType.ACTIVITY, NewMessageCenterActivity.class, "/user/message_center", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/message_detail", RouteMeta.build(RouteType.ACTIVITY, MessageInfoActivity.class, "/user/message_detail", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/reading_pref", RouteMeta.build(RouteType.ACTIVITY, ReadingPreferencesActivity.class, "/user/reading_pref", "user", null, -1, Integer.MIN_VALUE));
        // reading_pref2 is its own route to a different activity, not an alias of reading_pref.
        atlas.put("/user/reading_pref2", RouteMeta.build(RouteType.ACTIVITY, ReadingPreferencesThemesActivity.class, "/user/reading_pref2", "user", null, -1, Integer.MIN_VALUE));
    }
}
