/*
 * Holds 18 public int constants, one per array name, in ascending name order. Their values rise by
 * one from 2130903040 to 2130903057. Like the animation constants, they are compile-time values
 * that are copied into every class that reads them.
 */
package com.lanlatra.novel.modules_index;

public final class R$array {
  public static final int book_category_indicator_orders = 2130903040;

  public static final int book_category_indicator_titles = 2130903041;

  public static final int book_comment_list_indicator_titles = 2130903042;

  public static final int book_detail_indicator_titles = 2130903043;

  public static final int book_final_tab_titles = 2130903044;

  public static final int book_store2_classify_tab_titles = 2130903045;

  public static final int book_store2_tab_titles = 2130903046;

  public static final int fragment_index_boostore_child_layouts = 2130903047;

  public static final int index_circle_page = 2130903048;

  public static final int index_community_page = 2130903049;

  public static final int index_share_page = 2130903050;

  public static final int list_find_book = 2130903051;

  public static final int reader_drawer_catelog_indicator_titles = 2130903052;

  /**
   * The _comic suffix extends the previous name, so it sorts right after it at position 13 and
   * gets 2130903053.
   */
  public static final int reader_drawer_catelog_indicator_titles_comic = 2130903053;

  public static final int reader_font_span_arr = 2130903054;

  public static final int reader_page_model_arr = 2130903055;

  /**
   * The trailing 2 extends reader_page_model_arr, giving 2130903056 directly after that field's
   * 2130903055.
   */
  public static final int reader_page_model_arr2 = 2130903056;

  public static final int reader_page_orientation_arr = 2130903057;
}
