/*
 * Holds the integer identifiers of the module's raw resources, eleven consecutive values from
 * 2131755008 to 2131755018 in name order, which callers pass to Android APIs such as
 * Resources.openRawResource to read each file.
 */
package com.lanlatra.novel.modules_bookstore;

public final class R$raw {
    public static final int auth = 2131755008;
    public static final int bookstore_ranking_order = 2131755009;
    public static final int bookstore_ranking_order2 = 2131755010;
    public static final int comment_star_tips = 2131755011;
    public static final int config_manifest = 2131755012;
    public static final int default_bookstore_column_config = 2131755013;
    public static final int default_config = 2131755014;
    public static final int listen_close_regularly = 2131755015;
    public static final int listen_timbre = 2131755016;
    public static final int reading_lock_screen_times = 2131755017;
    public static final int zeus_keep_res_live = 2131755018;
}
