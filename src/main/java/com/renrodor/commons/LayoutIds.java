/*
 * Holds int layout identifiers as compile-time constants, and AboutDialog passes
 * commons_about_dialog to LayoutInflater.inflate. Static final ints are inlined into the code that
 * reads them, so changing a value here needs those callers recompiled too.
 */
package com.renrodor.commons;

/**
 * All layout ids used on the app.
 */
public final class LayoutIds {
	public static final int commons_popup_button = 0x7f03000e;
	public static final int commons_apppicker_item = 0x7f030004;
	public static final int commons_dialog_button = 0x7f030009;
	public static final int commons_time_view = 0x7f030012;
	public static final int commons_onetime_tip = 0x7f03000c;
	public static final int commons_one_time_message = 0x7f03000b;
	public static final int commons_dialog = 0x7f030008;
	public static final int commons_icon_label_adaptor_item = 0x7f03000a;
	/**
	 * AboutDialog.show inflates this layout and expects it to contain the aboutIcon, txtVersion
	 * and whatsNewList views, which it casts and fills.
	 */
	public static final int commons_about_dialog = 0x7f030003;
	public static final int commons_spinner_item = 0x7f030011;
	public static final int commons_onetime_tips_dialog = 0x7f03000d;
	public static final int commons_autocomplete_hint_item = 0x7f030005;
	public static final int commons_select_popup_row = 0x7f030010;
	public static final int commons_select_popup = 0x7f03000f;
	public static final int commons_calendar_view = 0x7f030007;
	public static final int commons_calendar_field = 0x7f030006;

}
