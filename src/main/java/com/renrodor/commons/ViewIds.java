/*
 * Holds int view identifiers as compile-time constants, which code such as AboutDialog passes to
 * findViewById on an inflated layout. The fields are declared in neither name nor value order, so
 * find an entry by name. Values are not grouped in runs by name prefix, so never derive one id by
 * adding an offset to another.
 */
package com.renrodor.commons;

/**
 * View ids used in the project.
 */
public final class ViewIds {
	public static final int txtDate = 0x7f09004b;
	public static final int TextView07 = 0x7f090056;
	public static final int scrollView1 = 0x7f09002c;
	public static final int spinMonth = 0x7f09004c;
	public static final int btnDay31 = 0x7f09007a;
	public static final int btnDay30 = 0x7f090079;
	public static final int btnDay33 = 0x7f09007c;
	public static final int btnDay32 = 0x7f09007b;
	public static final int btnDay35 = 0x7f09007e;
	public static final int btnDay34 = 0x7f09007d;
	public static final int ll = 0x7f09003b;
	public static final int btnDay18 = 0x7f09006b;
	public static final int btnDay19 = 0x7f09006c;
	public static final int btnDay12 = 0x7f090064;
	public static final int btnDay13 = 0x7f090065;
	public static final int btnDay10 = 0x7f090062;
	public static final int btnDay11 = 0x7f090063;
	public static final int textView = 0x7f090085;
	public static final int btnDay17 = 0x7f09006a;
	public static final int radioPm = 0x7f090094;
	public static final int btnDay14 = 0x7f090066;
	public static final int btnDay15 = 0x7f090068;
	public static final int btnDay24 = 0x7f090072;
	public static final int btnDay25 = 0x7f090073;
	public static final int btnDay26 = 0x7f090074;
	public static final int btnDay27 = 0x7f090075;
	public static final int btnDay20 = 0x7f09006d;
	public static final int textViewLabel = 0x7f090084;
	public static final int TextView03 = 0x7f090052;
	public static final int btnDay21 = 0x7f09006e;
	public static final int TextView04 = 0x7f090053;
	public static final int TextView05 = 0x7f090054;
	public static final int txtCurrentText = 0x7f090089;
	public static final int LinearLayout = 0x7f090090;
	public static final int txtVersion = 0x7f090047;
	public static final int btnDay03 = 0x7f09005a;
	public static final int btnDay02 = 0x7f090059;
	/**
	 * There are thirty-five btnDay entries, btnDay01 to btnDay35, and their values are not one
	 * contiguous run. For example, btnDay01 + 7 gives 0x7f09005f, which is TableRow02, not
	 * btnDay08 at 0x7f090060, so look each one up by name.
	 */
	public static final int btnDay01 = 0x7f090058;
	public static final int FrameLayout1 = 0x7f090091;
	public static final int radioAm = 0x7f090093;
	public static final int btnDay07 = 0x7f09005e;
	public static final int btnDay06 = 0x7f09005d;
	public static final int btnDay05 = 0x7f09005c;
	public static final int btnDay04 = 0x7f09005b;
	public static final int messagesPanel = 0x7f090087;
	public static final int btnDay09 = 0x7f090061;
	public static final int btnDay08 = 0x7f090060;
	public static final int btnYearInc = 0x7f09004f;
	public static final int ImageView01 = 0x7f090081;
	public static final int timeLabel = 0x7f090095;
	public static final int btnDay29 = 0x7f090078;
	public static final int btnDay28 = 0x7f090076;
	/**
	 * AboutDialog.show looks up aboutIcon, txtVersion and whatsNewList inside the view it inflates
	 * from LayoutIds.commons_about_dialog. If that layout lacks an id, findViewById returns null
	 * and the call on it that follows fails.
	 */
	public static final int aboutIcon = 0x7f090046;
	public static final int btnDay23 = 0x7f090071;
	public static final int btnDay22 = 0x7f090070;
	public static final int TextView01 = 0x7f09003d;
	public static final int tableRow1 = 0x7f090050;
	public static final int dismissButton = 0x7f090086;
	public static final int TextView02 = 0x7f090051;
	public static final int timeView = 0x7f090092;
	public static final int btnDay16 = 0x7f090069;
	public static final int btnYearDec = 0x7f09004d;
	/**
	 * btnItem0 to btnItem4 have consecutive values, 0x7f09008b through 0x7f09008f, so here
	 * btnItem0 + n equals btnItemn for n from 0 to 4. Giving any of them a value outside that run
	 * breaks that match.
	 */
	public static final int btnItem0 = 0x7f09008b;
	public static final int imgCurrentIcon = 0x7f090088;
	public static final int btnItem1 = 0x7f09008c;
	public static final int whatsNewList = 0x7f090049;
	public static final int btnItem2 = 0x7f09008d;
	public static final int btnItem3 = 0x7f09008e;
	public static final int contentPanel = 0x7f09007f;
	public static final int appName = 0x7f09004a;
	public static final int btnItem4 = 0x7f09008f;
	public static final int TextView06 = 0x7f090055;
	public static final int buttonsPanel = 0x7f090082;
	public static final int pnlSelectRows = 0x7f09008a;
	public static final int textView2 = 0x7f090041;
	public static final int imageView2 = 0x7f090048;
	public static final int textView3 = 0x7f090043;
	public static final int messageText = 0x7f090080;
	public static final int textView1 = 0x7f09002b;
	public static final int appIcon = 0x7f090035;
	public static final int txtYear = 0x7f09004e;
	public static final int imageViewIcon = 0x7f090083;
	/**
	 * Each of the five TableRow values sits exactly one below a btnDay value: TableRow01 is
	 * 0x7f090057 before btnDay01 at 0x7f090058, and TableRow05 is 0x7f090077 before btnDay29 at
	 * 0x7f090078.
	 */
	public static final int TableRow01 = 0x7f090057;
	public static final int TableRow02 = 0x7f09005f;
	public static final int TableRow03 = 0x7f090067;
	public static final int TableRow04 = 0x7f09006f;
	public static final int TableRow05 = 0x7f090077;
}
