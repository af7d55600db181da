/*
 * Maps each named entry to a distinct int constant starting with 0x7f03, in rising order, with no
 * methods or state.
 */
package com.lanlatra.modules_webbrowser;

public final class R$array {
  public static final int book_category_indicator_orders = 0x7f030000;

  public static final int book_category_indicator_titles = 0x7f030001;

  public static final int book_comment_list_indicator_titles = 0x7f030002;

  public static final int book_detail_indicator_titles = 0x7f030003;

  public static final int book_final_tab_titles = 0x7f030004;

  public static final int book_store2_classify_tab_titles = 0x7f030005;

  public static final int book_store2_tab_titles = 0x7f030006;

  /**
   * The sequence skips 0x7f030007, going from 0x7f030006 straight to 0x7f030008, so entries are
   * not contiguous.
   */
  public static final int index_circle_page = 0x7f030008;

  public static final int index_community_page = 0x7f030009;

  public static final int index_share_page = 0x7f03000a;

  public static final int list_find_book = 0x7f03000b;

  public static final int reader_drawer_catelog_indicator_titles = 0x7f03000c;

  public static final int reader_drawer_catelog_indicator_titles_comic = 0x7f03000d;

  public static final int reader_font_span_arr = 0x7f03000e;

  public static final int reader_page_model_arr = 0x7f03000f;

  public static final int reader_page_model_arr2 = 0x7f030010;

  /**
   * Last and highest value. Like every field here, it is a constant variable, so its number is
   * copied into any code that reads it.
   */
  public static final int reader_page_orientation_arr = 0x7f030011;
}
