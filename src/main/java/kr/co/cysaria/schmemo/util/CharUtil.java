/*
 * Turns a string key into the integer id of a bundled drawable image, and returns 0 when the key
 * names none of the listed images. A single static method passes the key through one long
 * if/else-if chain. Every branch compares the key, after running it through CommonUtil.nvl, with a
 * literal spelled exactly like the R.drawable field that branch yields. The class has no fields,
 * so calls need no set order and one call cannot change another's result. Any exception raised
 * during the comparisons is caught inside the method, so callers only ever receive an int.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;

import kr.co.cysaria.schmemo.R;

/**
 * Holds no fields and only one static method, so it is used without creating an instance, and no
 * value in this class carries over from one call to the next.
 */
public class CharUtil {
    /**
     * Returns the drawable id whose resource name equals the key. It tests the key against each
     * literal in turn and stops at the first equal one. The chain holds four runs of keys:
     * numbered c_text keys, numbered i keys, plain numbered char keys, and word-plus-three-digit
     * keys. Matching uses String.equals, so it is exact and case-sensitive. There is no trimming,
     * prefix or pattern matching, and a key that differs by even one character from every literal
     * gets 0.
     */
    public static int getCharImage(Context c, String s){
        // Starts at 0 because the Android resource system never gives a real resource that id.
        // Callers can therefore test for 0 to tell "no image for this key" apart from a found
        // drawable. The value stays 0 both when no branch matches and when an exception cuts the
        // chain short.
        int result = 0;
        try {
            // Each branch passes the key through CommonUtil.nvl again and compares the value nvl
            // returns, not the raw key, so whatever nvl does to its input applies the same way to
            // every comparison. A match needs the whole string to be equal, so no literal can
            // shadow another. Where a branch sits in the chain never changes which id a key
            // yields.
            if(CommonUtil.nvl(s).equals("ste_7280_char_c_text1")){
                // Example: the key "ste_7280_char_c_text1" matches here and yields
                // R.drawable.ste_7280_char_c_text1. The key "ste_7280_char_c_text10" starts with
                // the same text but is not equal to it. It fails this test and goes on down to its
                // own branch, the tenth in the chain.
                result = R.drawable.ste_7280_char_c_text1;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text2")){
                result = R.drawable.ste_7280_char_c_text2;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text3")){
                result = R.drawable.ste_7280_char_c_text3;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text4")){
                result = R.drawable.ste_7280_char_c_text4;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text5")){
                result = R.drawable.ste_7280_char_c_text5;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text6")){
                result = R.drawable.ste_7280_char_c_text6;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text7")){
                result = R.drawable.ste_7280_char_c_text7;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text8")){
                result = R.drawable.ste_7280_char_c_text8;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text9")){
                result = R.drawable.ste_7280_char_c_text9;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text10")){
                // Only the exact string ending in the digits 10 lands here. A zero-padded form
                // such as "ste_7280_char_c_text010" equals no literal in the chain and returns 0,
                // because the c_text run writes its numbers without leading zeros.
                result = R.drawable.ste_7280_char_c_text10;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text11")){
                result = R.drawable.ste_7280_char_c_text11;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text12")){
                result = R.drawable.ste_7280_char_c_text12;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text13")){
                result = R.drawable.ste_7280_char_c_text13;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text14")){
                result = R.drawable.ste_7280_char_c_text14;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text15")){
                result = R.drawable.ste_7280_char_c_text15;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text16")){
                result = R.drawable.ste_7280_char_c_text16;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text17")){
                result = R.drawable.ste_7280_char_c_text17;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text18")){
                result = R.drawable.ste_7280_char_c_text18;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text19")){
                result = R.drawable.ste_7280_char_c_text19;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text20")){
                // The value returned is the int constant that the Android build generates for the
                // matching file among the drawable resources, not the image itself. A caller must
                // hand it to something that loads resources, such as a view or Resources, to get
                // the picture.
                result = R.drawable.ste_7280_char_c_text20;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text21")){
                result = R.drawable.ste_7280_char_c_text21;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text22")){
                result = R.drawable.ste_7280_char_c_text22;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text23")){
                result = R.drawable.ste_7280_char_c_text23;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text24")){
                result = R.drawable.ste_7280_char_c_text24;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text25")){
                result = R.drawable.ste_7280_char_c_text25;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text26")){
                result = R.drawable.ste_7280_char_c_text26;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text27")){
                result = R.drawable.ste_7280_char_c_text27;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text28")){
                result = R.drawable.ste_7280_char_c_text28;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text29")){
                result = R.drawable.ste_7280_char_c_text29;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text30")){
                result = R.drawable.ste_7280_char_c_text30;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text31")){
                result = R.drawable.ste_7280_char_c_text31;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text32")){
                result = R.drawable.ste_7280_char_c_text32;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text33")){
                result = R.drawable.ste_7280_char_c_text33;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text34")){
                result = R.drawable.ste_7280_char_c_text34;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text35")){
                result = R.drawable.ste_7280_char_c_text35;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text36")){
                result = R.drawable.ste_7280_char_c_text36;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text37")){
                result = R.drawable.ste_7280_char_c_text37;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text38")){
                result = R.drawable.ste_7280_char_c_text38;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text39")){
                result = R.drawable.ste_7280_char_c_text39;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text40")){
                result = R.drawable.ste_7280_char_c_text40;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text41")){
                result = R.drawable.ste_7280_char_c_text41;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text42")){
                result = R.drawable.ste_7280_char_c_text42;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text43")){
                result = R.drawable.ste_7280_char_c_text43;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text44")){
                result = R.drawable.ste_7280_char_c_text44;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text45")){
                // Each literal is also a drawable field name. Removing or renaming an image file
                // therefore makes the matching R.drawable reference fail to compile. The string in
                // the test above and the field on this line must be changed together to keep the
                // key and the image paired.
                result = R.drawable.ste_7280_char_c_text45;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text46")){
                result = R.drawable.ste_7280_char_c_text46;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text47")){
                result = R.drawable.ste_7280_char_c_text47;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text48")){
                result = R.drawable.ste_7280_char_c_text48;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text49")){
                result = R.drawable.ste_7280_char_c_text49;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text50")){
                result = R.drawable.ste_7280_char_c_text50;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text51")){
                result = R.drawable.ste_7280_char_c_text51;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text52")){
                result = R.drawable.ste_7280_char_c_text52;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text53")){
                result = R.drawable.ste_7280_char_c_text53;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text54")){
                result = R.drawable.ste_7280_char_c_text54;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text55")){
                result = R.drawable.ste_7280_char_c_text55;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text56")){
                result = R.drawable.ste_7280_char_c_text56;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text57")){
                result = R.drawable.ste_7280_char_c_text57;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text58")){
                result = R.drawable.ste_7280_char_c_text58;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text59")){
                result = R.drawable.ste_7280_char_c_text59;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text60")){
                result = R.drawable.ste_7280_char_c_text60;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text61")){
                result = R.drawable.ste_7280_char_c_text61;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text62")){
                result = R.drawable.ste_7280_char_c_text62;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text63")){
                result = R.drawable.ste_7280_char_c_text63;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text64")){
                result = R.drawable.ste_7280_char_c_text64;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text65")){
                result = R.drawable.ste_7280_char_c_text65;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text66")){
                result = R.drawable.ste_7280_char_c_text66;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text67")){
                result = R.drawable.ste_7280_char_c_text67;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text68")){
                result = R.drawable.ste_7280_char_c_text68;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text69")){
                result = R.drawable.ste_7280_char_c_text69;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text70")){
                // The name is resolved to an id at call time, so the id returned always belongs to
                // the build that is running. Generated R values are not promised to stay the same
                // between builds. A stored name still resolves correctly after the app is rebuilt,
                // while a stored int might not.
                result = R.drawable.ste_7280_char_c_text70;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text71")){
                result = R.drawable.ste_7280_char_c_text71;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text72")){
                result = R.drawable.ste_7280_char_c_text72;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text73")){
                result = R.drawable.ste_7280_char_c_text73;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text74")){
                result = R.drawable.ste_7280_char_c_text74;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text75")){
                result = R.drawable.ste_7280_char_c_text75;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text76")){
                result = R.drawable.ste_7280_char_c_text76;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text77")){
                result = R.drawable.ste_7280_char_c_text77;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text78")){
                result = R.drawable.ste_7280_char_c_text78;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text79")){
                result = R.drawable.ste_7280_char_c_text79;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text80")){
                result = R.drawable.ste_7280_char_c_text80;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text81")){
                result = R.drawable.ste_7280_char_c_text81;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text82")){
                result = R.drawable.ste_7280_char_c_text82;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text83")){
                result = R.drawable.ste_7280_char_c_text83;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text84")){
                result = R.drawable.ste_7280_char_c_text84;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text85")){
                result = R.drawable.ste_7280_char_c_text85;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text86")){
                result = R.drawable.ste_7280_char_c_text86;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text87")){
                result = R.drawable.ste_7280_char_c_text87;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text88")){
                result = R.drawable.ste_7280_char_c_text88;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text89")){
                result = R.drawable.ste_7280_char_c_text89;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text90")){
                result = R.drawable.ste_7280_char_c_text90;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text91")){
                result = R.drawable.ste_7280_char_c_text91;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text92")){
                result = R.drawable.ste_7280_char_c_text92;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text93")){
                result = R.drawable.ste_7280_char_c_text93;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text94")){
                result = R.drawable.ste_7280_char_c_text94;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text95")){
                // Keys are checked one after another, with no index or map, so the work for a
                // lookup grows with the key's position. This key is the 95th literal and is
                // reached only after 94 failed comparisons, each of which calls nvl once more.
                result = R.drawable.ste_7280_char_c_text95;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text96")){
                result = R.drawable.ste_7280_char_c_text96;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text97")){
                result = R.drawable.ste_7280_char_c_text97;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text98")){
                result = R.drawable.ste_7280_char_c_text98;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text99")){
                result = R.drawable.ste_7280_char_c_text99;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text100")){
                result = R.drawable.ste_7280_char_c_text100;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text101")){
                result = R.drawable.ste_7280_char_c_text101;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text102")){
                result = R.drawable.ste_7280_char_c_text102;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text103")){
                result = R.drawable.ste_7280_char_c_text103;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text104")){
                result = R.drawable.ste_7280_char_c_text104;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text105")){
                result = R.drawable.ste_7280_char_c_text105;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text106")){
                result = R.drawable.ste_7280_char_c_text106;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text107")){
                result = R.drawable.ste_7280_char_c_text107;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text108")){
                result = R.drawable.ste_7280_char_c_text108;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text109")){
                result = R.drawable.ste_7280_char_c_text109;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text110")){
                result = R.drawable.ste_7280_char_c_text110;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text111")){
                result = R.drawable.ste_7280_char_c_text111;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text112")){
                result = R.drawable.ste_7280_char_c_text112;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text113")){
                result = R.drawable.ste_7280_char_c_text113;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text114")){
                result = R.drawable.ste_7280_char_c_text114;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text115")){
                result = R.drawable.ste_7280_char_c_text115;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text116")){
                result = R.drawable.ste_7280_char_c_text116;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text117")){
                result = R.drawable.ste_7280_char_c_text117;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text118")){
                result = R.drawable.ste_7280_char_c_text118;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text119")){
                result = R.drawable.ste_7280_char_c_text119;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text120")){
                result = R.drawable.ste_7280_char_c_text120;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text121")){
                result = R.drawable.ste_7280_char_c_text121;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text122")){
                result = R.drawable.ste_7280_char_c_text122;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text123")){
                result = R.drawable.ste_7280_char_c_text123;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text124")){
                result = R.drawable.ste_7280_char_c_text124;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text125")){
                result = R.drawable.ste_7280_char_c_text125;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text126")){
                result = R.drawable.ste_7280_char_c_text126;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text127")){
                result = R.drawable.ste_7280_char_c_text127;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text128")){
                result = R.drawable.ste_7280_char_c_text128;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text129")){
                result = R.drawable.ste_7280_char_c_text129;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text130")){
                result = R.drawable.ste_7280_char_c_text130;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text131")){
                result = R.drawable.ste_7280_char_c_text131;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text132")){
                result = R.drawable.ste_7280_char_c_text132;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text133")){
                result = R.drawable.ste_7280_char_c_text133;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text134")){
                result = R.drawable.ste_7280_char_c_text134;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text135")){
                result = R.drawable.ste_7280_char_c_text135;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text136")){
                result = R.drawable.ste_7280_char_c_text136;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_c_text137")){
                // The c_text run ends at 137. A key such as "ste_7280_char_c_text138" or
                // "ste_7280_char_c_text0" has no branch and yields 0.
                result = R.drawable.ste_7280_char_c_text137;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i1")){
                // The i run covers 1 through 28 with no gaps. Its prefix "ste_7280_char_i" differs
                // from the c_text prefix, so a number used in both runs still gives two different
                // images. For example, "ste_7280_char_i3" and "ste_7280_char_c_text3" reach
                // separate branches.
                result = R.drawable.ste_7280_char_i1;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i2")){
                result = R.drawable.ste_7280_char_i2;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i3")){
                result = R.drawable.ste_7280_char_i3;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i4")){
                result = R.drawable.ste_7280_char_i4;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i5")){
                result = R.drawable.ste_7280_char_i5;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i6")){
                result = R.drawable.ste_7280_char_i6;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i7")){
                result = R.drawable.ste_7280_char_i7;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i8")){
                result = R.drawable.ste_7280_char_i8;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i9")){
                result = R.drawable.ste_7280_char_i9;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i10")){
                result = R.drawable.ste_7280_char_i10;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i11")){
                result = R.drawable.ste_7280_char_i11;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i12")){
                result = R.drawable.ste_7280_char_i12;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i13")){
                result = R.drawable.ste_7280_char_i13;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i14")){
                result = R.drawable.ste_7280_char_i14;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i15")){
                result = R.drawable.ste_7280_char_i15;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i16")){
                result = R.drawable.ste_7280_char_i16;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i17")){
                result = R.drawable.ste_7280_char_i17;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i18")){
                result = R.drawable.ste_7280_char_i18;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i19")){
                result = R.drawable.ste_7280_char_i19;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i20")){
                result = R.drawable.ste_7280_char_i20;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i21")){
                result = R.drawable.ste_7280_char_i21;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i22")){
                result = R.drawable.ste_7280_char_i22;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i23")){
                result = R.drawable.ste_7280_char_i23;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i24")){
                result = R.drawable.ste_7280_char_i24;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i25")){
                result = R.drawable.ste_7280_char_i25;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i26")){
                result = R.drawable.ste_7280_char_i26;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i27")){
                result = R.drawable.ste_7280_char_i27;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_i28")){
                // Last i entry. "ste_7280_char_i29" and anything above it match nothing and return
                // 0.
                result = R.drawable.ste_7280_char_i28;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char1")){
                // The plain char run is keyed as "ste_7280_char" followed directly by a number,
                // and it has gaps. It holds 1 to 4, 6 to 10, 17 to 21, 23 to 28, 30, and 38 to 45.
                // Any number outside those, for example 5, 11, 22, 29 or 31, returns 0 like any
                // other unknown key.
                result = R.drawable.ste_7280_char1;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char2")){
                result = R.drawable.ste_7280_char2;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char3")){
                result = R.drawable.ste_7280_char3;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char4")){
                result = R.drawable.ste_7280_char4;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char6")){
                // In this run the digits follow "char" with no underscore, so "ste_7280_char6" and
                // "ste_7280_char_i6" are different keys. The underscore and letter before the
                // number are what separate the runs.
                result = R.drawable.ste_7280_char6;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char7")){
                result = R.drawable.ste_7280_char7;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char8")){
                result = R.drawable.ste_7280_char8;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char9")){
                result = R.drawable.ste_7280_char9;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char10")){
                result = R.drawable.ste_7280_char10;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char17")){
                result = R.drawable.ste_7280_char17;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char18")){
                result = R.drawable.ste_7280_char18;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char19")){
                result = R.drawable.ste_7280_char19;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char20")){
                result = R.drawable.ste_7280_char20;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char21")){
                result = R.drawable.ste_7280_char21;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char27")){
                // The order 27, 26, 23, 25, 24 has no effect on results, because each literal is
                // distinct and equality is exact, so a new key can go anywhere in the chain. If
                // the same literal were ever listed twice, only the first of those branches would
                // run and the later one could never be reached.
                result = R.drawable.ste_7280_char27;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char26")){
                result = R.drawable.ste_7280_char26;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char23")){
                result = R.drawable.ste_7280_char23;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char25")){
                result = R.drawable.ste_7280_char25;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char24")){
                result = R.drawable.ste_7280_char24;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char28")){
                result = R.drawable.ste_7280_char28;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char30")){
                result = R.drawable.ste_7280_char30;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char38")){
                result = R.drawable.ste_7280_char38;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char39")){
                result = R.drawable.ste_7280_char39;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char40")){
                result = R.drawable.ste_7280_char40;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char41")){
                result = R.drawable.ste_7280_char41;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char42")){
                result = R.drawable.ste_7280_char42;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char43")){
                result = R.drawable.ste_7280_char43;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char44")){
                result = R.drawable.ste_7280_char44;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char45")){
                result = R.drawable.ste_7280_char45;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_house_001")){
                // The last run pairs a word with a three-digit suffix, from 001 to 110, and both
                // parts must match. "ste_7280_char_house_001" yields this drawable, while
                // "ste_7280_char_house_1" or "ste_7280_char_house" yields 0. The suffix alone does
                // not select an image.
                result = R.drawable.ste_7280_char_house_001;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pillow_002")){
                result = R.drawable.ste_7280_char_pillow_002;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_clock_003")){
                result = R.drawable.ste_7280_char_clock_003;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_digital_clock_004")){
                result = R.drawable.ste_7280_char_digital_clock_004;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_toothbrush_005")){
                result = R.drawable.ste_7280_char_toothbrush_005;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_bathtub_006")){
                result = R.drawable.ste_7280_char_bathtub_006;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_breakfast_007")){
                result = R.drawable.ste_7280_char_breakfast_007;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_toast_008")){
                result = R.drawable.ste_7280_char_toast_008;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_croissant_009")){
                result = R.drawable.ste_7280_char_croissant_009;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cupcake_010")){
                result = R.drawable.ste_7280_char_cupcake_010;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_coffee_011")){
                // Several keys share a word, as with coffee here and in the two branches below,
                // but each is still a separate exact string. "ste_7280_char_coffee_012" is not the
                // drip coffee key and returns 0.
                result = R.drawable.ste_7280_char_coffee_011;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_drip_coffee_012")){
                result = R.drawable.ste_7280_char_drip_coffee_012;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_coffee_takeaway_013")){
                result = R.drawable.ste_7280_char_coffee_takeaway_013;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_tea_014")){
                result = R.drawable.ste_7280_char_tea_014;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_water_015")){
                result = R.drawable.ste_7280_char_water_015;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_wine_016")){
                result = R.drawable.ste_7280_char_wine_016;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_taco_017")){
                result = R.drawable.ste_7280_char_taco_017;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_popcorn_018")){
                result = R.drawable.ste_7280_char_popcorn_018;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_apple_019")){
                result = R.drawable.ste_7280_char_apple_019;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_watermelon_020")){
                result = R.drawable.ste_7280_char_watermelon_020;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pineapple_021")){
                result = R.drawable.ste_7280_char_pineapple_021;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_broccoli_022")){
                result = R.drawable.ste_7280_char_broccoli_022;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_grocery_023")){
                result = R.drawable.ste_7280_char_grocery_023;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cutlery_024")){
                result = R.drawable.ste_7280_char_cutlery_024;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_kettle_025")){
                result = R.drawable.ste_7280_char_kettle_025;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pan_026")){
                result = R.drawable.ste_7280_char_pan_026;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_spatula_027")){
                result = R.drawable.ste_7280_char_spatula_027;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_measuring_spoon_028")){
                // Words within a key are joined by underscores. A key written with a space, such
                // as "ste_7280_char_measuring spoon_028", equals no literal and returns 0.
                result = R.drawable.ste_7280_char_measuring_spoon_028;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_hand_mixer_029")){
                result = R.drawable.ste_7280_char_hand_mixer_029;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_fridge_030")){
                result = R.drawable.ste_7280_char_fridge_030;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_washing_machine_031")){
                result = R.drawable.ste_7280_char_washing_machine_031;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_wash_dish_032")){
                result = R.drawable.ste_7280_char_wash_dish_032;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_spray_033")){
                result = R.drawable.ste_7280_char_spray_033;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_hanger_034")){
                result = R.drawable.ste_7280_char_hanger_034;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_broom_035")){
                result = R.drawable.ste_7280_char_broom_035;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_vacuum_036")){
                result = R.drawable.ste_7280_char_vacuum_036;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_garbage_bin_037")){
                result = R.drawable.ste_7280_char_garbage_bin_037;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_bag_038")){
                result = R.drawable.ste_7280_char_bag_038;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_top_039")){
                result = R.drawable.ste_7280_char_top_039;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_necktie_040")){
                result = R.drawable.ste_7280_char_necktie_040;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_glasses_041")){
                result = R.drawable.ste_7280_char_glasses_041;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_ring_042")){
                result = R.drawable.ste_7280_char_ring_042;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_envelope_043")){
                result = R.drawable.ste_7280_char_envelope_043;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pencil_044")){
                result = R.drawable.ste_7280_char_pencil_044;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pen_045")){
                result = R.drawable.ste_7280_char_pen_045;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_notebook_046")){
                result = R.drawable.ste_7280_char_notebook_046;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_diary_047")){
                result = R.drawable.ste_7280_char_diary_047;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_scissors_048")){
                result = R.drawable.ste_7280_char_scissors_048;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_clip_049")){
                result = R.drawable.ste_7280_char_clip_049;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_phone_050")){
                result = R.drawable.ste_7280_char_phone_050;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_laptop_051")){
                result = R.drawable.ste_7280_char_laptop_051;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_tv_052")){
                result = R.drawable.ste_7280_char_tv_052;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cassette_053")){
                result = R.drawable.ste_7280_char_cassette_053;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_camera_054")){
                result = R.drawable.ste_7280_char_camera_054;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_heaphone_055")){
                // The key for this entry is spelled "heaphone", the same as its drawable field, so
                // a caller must use that spelling. "ste_7280_char_headphone_055" equals no literal
                // and returns 0.
                result = R.drawable.ste_7280_char_heaphone_055;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_music_056")){
                result = R.drawable.ste_7280_char_music_056;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_film_057")){
                result = R.drawable.ste_7280_char_film_057;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_game_058")){
                result = R.drawable.ste_7280_char_game_058;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_painting_059")){
                result = R.drawable.ste_7280_char_painting_059;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_baseball_060")){
                result = R.drawable.ste_7280_char_baseball_060;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_basketball_061")){
                result = R.drawable.ste_7280_char_basketball_061;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_tennis_062")){
                result = R.drawable.ste_7280_char_tennis_062;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_soccer_063")){
                result = R.drawable.ste_7280_char_soccer_063;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_barbell_064")){
                result = R.drawable.ste_7280_char_barbell_064;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_shoes_065")){
                result = R.drawable.ste_7280_char_shoes_065;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_skipping_rope_066")){
                result = R.drawable.ste_7280_char_skipping_rope_066;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_stethoscope_067")){
                result = R.drawable.ste_7280_char_stethoscope_067;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_pills_068")){
                result = R.drawable.ste_7280_char_pills_068;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_dental_069")){
                result = R.drawable.ste_7280_char_dental_069;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_mask_070")){
                result = R.drawable.ste_7280_char_mask_070;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_credit_card_071")){
                result = R.drawable.ste_7280_char_credit_card_071;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_money_072")){
                result = R.drawable.ste_7280_char_money_072;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_piggy_073")){
                result = R.drawable.ste_7280_char_piggy_073;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_purse_074")){
                result = R.drawable.ste_7280_char_purse_074;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_map_075")){
                result = R.drawable.ste_7280_char_map_075;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_luggage_076")){
                result = R.drawable.ste_7280_char_luggage_076;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_passport_077")){
                result = R.drawable.ste_7280_char_passport_077;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_campfire_078")){
                result = R.drawable.ste_7280_char_campfire_078;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_camping_tent_079")){
                result = R.drawable.ste_7280_char_camping_tent_079;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_hot_air_balloon_080")){
                result = R.drawable.ste_7280_char_hot_air_balloon_080;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_plane_081")){
                result = R.drawable.ste_7280_char_plane_081;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_scooter_082")){
                result = R.drawable.ste_7280_char_scooter_082;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_car_083")){
                result = R.drawable.ste_7280_char_car_083;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_fuel_084")){
                result = R.drawable.ste_7280_char_fuel_084;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_sun_085")){
                result = R.drawable.ste_7280_char_sun_085;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cloud_086")){
                result = R.drawable.ste_7280_char_cloud_086;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_rain_087")){
                result = R.drawable.ste_7280_char_rain_087;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_thunder_088")){
                result = R.drawable.ste_7280_char_thunder_088;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_snow_089")){
                result = R.drawable.ste_7280_char_snow_089;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_rainbow_090")){
                result = R.drawable.ste_7280_char_rainbow_090;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_moon_091")){
                result = R.drawable.ste_7280_char_moon_091;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_star_092")){
                result = R.drawable.ste_7280_char_star_092;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_umbrella_093")){
                result = R.drawable.ste_7280_char_umbrella_093;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cactus_094")){
                result = R.drawable.ste_7280_char_cactus_094;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_plant_095")){
                result = R.drawable.ste_7280_char_plant_095;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_clover_096")){
                result = R.drawable.ste_7280_char_clover_096;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_forest_097")){
                result = R.drawable.ste_7280_char_forest_097;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_watering_can_098")){
                result = R.drawable.ste_7280_char_watering_can_098;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_stroller_099")){
                result = R.drawable.ste_7280_char_stroller_099;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_milk_bottle_100")){
                // From here the suffix reaches 100 and needs no padding, so every key in this run
                // still ends in exactly three digits, from 001 through 110.
                result = R.drawable.ste_7280_char_milk_bottle_100;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_bib_101")){
                result = R.drawable.ste_7280_char_bib_101;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cradle_102")){
                result = R.drawable.ste_7280_char_cradle_102;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_balloons_103")){
                result = R.drawable.ste_7280_char_balloons_103;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_cake_104")){
                result = R.drawable.ste_7280_char_cake_104;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_flag_105")){
                result = R.drawable.ste_7280_char_flag_105;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_firework_106")){
                result = R.drawable.ste_7280_char_firework_106;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_lightbulb_107")){
                result = R.drawable.ste_7280_char_lightbulb_107;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_tools_108")){
                result = R.drawable.ste_7280_char_tools_108;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_like_109")){
                result = R.drawable.ste_7280_char_like_109;
            }else if(CommonUtil.nvl(s).equals("ste_7280_char_paw_110")){
                // The chain ends here with no final else, so a key that fails every test leaves
                // the block with result still 0. This 110th named key is also the last literal
                // overall and is reached only after 303 failed comparisons.
                result = R.drawable.ste_7280_char_paw_110;
            }
        } catch (Exception e){

        }
        // This line runs whatever happens inside the try: a match returns its id and no match
        // returns 0. Any Exception raised during the comparisons is dropped by the empty catch,
        // and the method still returns. In that case result is still 0, because each branch's only
        // statement is the assignment, and after an assignment the chain runs no more comparisons
        // that could throw.
        return result;
    }
}
