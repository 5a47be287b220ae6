package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import kr.co.cysaria.schmemo.R;

/**
 * class : CommonUtil.java
 * content : 공통 유틸 Class
 */
public class CommonUtil
{

    /**
     * Formats a numeric string with a fixed number of decimals and no grouping separators, through
     * the app's localized formatter. Empty input is returned unchanged, and the exact string "0.0"
     * becomes "0". Other zero spellings such as "0.00" go through the normal path.
     */
    public static String toMoneyFormat_NoComma(Context activity, String str)
    {
        if (nvl(str).equals(""))
        {
            return str;
        }

        if (nvl(str).equals("0.0"))
        {
            return "0";
        }

        String orgStr = str;

        // The decimal count comes from the user setting. Zero means unset and is treated as 2. Any
        // value outside 1 to 5 keeps the "%.2f" default.
        int decimalLimit = UserManager.getInstance().decimalLimit;

        if(decimalLimit == 0){ decimalLimit = 2; }

        String decimal = "%.2f";

        if(decimalLimit == 1){
            decimal = "%.1f";
        }else if(decimalLimit == 2){
            decimal = "%.2f";
        }else if(decimalLimit == 3){
            decimal = "%.3f";
        }else if(decimalLimit == 4){
            decimal = "%.4f";
        }else if(decimalLimit == 5){
            decimal = "%.5f";
        }

        try{
            if(!nvl(str).equals("")){
                // String.format uses the default locale, so the separator may already be a comma
                // here. For example, with decimalLimit 3 and a '.' locale, "1234.5" becomes
                // "1234.500". A string Double cannot parse lands in the catch and becomes empty.
                str = String.format(decimal, Double.parseDouble(str));
            }else{
                str = "";
            }
        }catch (Exception e){
            str = "";
        }

        // A failure in the localized input step is ignored. In that case str keeps the
        // String.format result and continues to the output step.
        try{
            if(!nvl(str).equals("")){
                LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
                str = lnf.localizedNumberStringInput(activity, str);
            }
        }catch (Exception e){

        }

        // 변환 실패 시 원래 값 반환
        if (nvl(str).equals(""))
        {
            // This is reached when parsing failed or the input step returned an empty string. The
            // caller then gets its own unformatted text back, not an empty string.
            return orgStr;
        }
        String resultStr = "";
        // Unlike the earlier steps, an exception here yields an empty string rather than the
        // original input.
        try{
            LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
            resultStr = lnf.localizedNumberStringOutput_NoGrouping(activity, str);
        }catch (Exception e){

        }
        return resultStr;
    }

    /**
     * Formats for display through the localized output formatter. Any exception from the formatter
     * yields an empty string.
     */
    public static String toMoneyFormatEdit(Context activity, String str)
    {
        String returnStr = "";
        try{
            LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
            returnStr = lnf.localizedNumberStringOutput(activity, str);
        }catch (Exception e){

        }
        return returnStr;
    }

    /**
     * Adds thousands grouping to the integer part and keeps at most two fraction digits. Those
     * digits are cut, not rounded. For example, "1234567.891" becomes "1,234,567.89" in a locale
     * that groups with commas.
     */
    public static String toMoneyFormat_Old(String str){
        if (nvl(str).equals("")) {
            return str;
        }

        try {
            String subStr = "";

            // The regex "[.]" splits on a literal dot. Only the first two pieces are used, so
            // "1.2.3" keeps "1" and "2".
            if(str.indexOf(".") > -1){
                String[] strArr = str.split("[.]");
                // split drops trailing empty strings, so "12." yields one piece and str stays
                // "12.". Long.parseLong then fails on it and the raw text is returned. ".5" gives
                // an empty integer part, so the result is ".5".
                if(strArr.length > 1){
                    str = strArr[0];
                    subStr = strArr[1];
                }
            }

            try {
                if (!nvl(str).equals("")) {
                    // A value Long cannot parse, such as text or a number past the long range,
                    // leaves str as the raw integer part. The fraction is still appended to it.
                    str = new DecimalFormat("###,###").format(Long.parseLong(str));
                } else {
                    str = "";
                }
            } catch (Exception e) {

            }

            //소수점 있으면 소수점 결합
            if(!nvl(subStr).equals("") && !nvl(subStr).equals("0")){
                // A fraction of exactly "0" is dropped, so "5.0" becomes "5". "5.00" keeps ".00",
                // and "5.129" becomes "5.12".
                if(subStr.length() > 2){
                    subStr = subStr.substring(0, 2);
                }
                str += "."+ subStr;
            }

        } catch (Exception e) {

        }

        return str;
    }

    /**
     * Checks the yyyy-MM-dd pattern. Non-lenient parsing rejects out-of-range fields such as month
     * 13 or day 32 instead of rolling them over.
     */
    public static boolean validationDate(String date){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setLenient(false);
            // parse(String) only needs a leading match, so text after a valid date is not
            // rejected. Only ParseException is caught; any other exception reaches the caller.
            sdf.parse(date);
        }catch (ParseException ex){
            return false;
        }

        return true;
    }

    /**
     * Returns the cached custom main type, reloading the user data once when it is empty. The
     * result can still be empty or null if loading fails or sets nothing.
     */
    public static String getCustomMainType(Context context){
        String customMainType = UserManager.getInstance().customMainType;

        try{
            if(nvl(customMainType).equals("")){
                // Errors from loading are swallowed, so the value read before the reload is
                // returned.
                loadUserData(context);
                customMainType = UserManager.getInstance().customMainType;
            }
        }catch (Exception e){

        }

        return customMainType;
    }

    /**
     * Shows the next loading image in a fixed cycle of 14 and stores the following position in the
     * "adLoadingPos" preferences. A missing value starts at 1.
     */
    public static void setLoadingImage(Context context, ImageView iv){
        try{
            SharedPreferences pref = context.getSharedPreferences("adLoadingPos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            int pos = pref.getInt("pos", 1);

            // The position is a slot index, not the number in the drawable name; slot 5 shows
            // char6 and slot 10 shows char17. A stored value outside 1 to 14 sets no image.
            if(pos == 1){
                iv.setImageResource(R.drawable.ste_7280_char1);
            }else if(pos == 2){
                iv.setImageResource(R.drawable.ste_7280_char2);
            }else if(pos == 3){
                iv.setImageResource(R.drawable.ste_7280_char3);
            }else if(pos == 4){
                iv.setImageResource(R.drawable.ste_7280_char4);
            }else if(pos == 5){
                iv.setImageResource(R.drawable.ste_7280_char6);
            }else if(pos == 6){
                iv.setImageResource(R.drawable.ste_7280_char7);
            }else if(pos == 7){
                iv.setImageResource(R.drawable.ste_7280_char8);
            }else if(pos == 8){
                iv.setImageResource(R.drawable.ste_7280_char9);
            }else if(pos == 9){
                iv.setImageResource(R.drawable.ste_7280_char10);
            }else if(pos == 10){
                iv.setImageResource(R.drawable.ste_7280_char17);
            }else if(pos == 11){
                iv.setImageResource(R.drawable.ste_7280_char18);
            }else if(pos == 12){
                iv.setImageResource(R.drawable.ste_7280_char19);
            }else if(pos == 13){
                iv.setImageResource(R.drawable.ste_7280_char20);
            }else if(pos == 14){
                iv.setImageResource(R.drawable.ste_7280_char21);
            }

            // The position advances after each call and wraps from 14 back to 1. A stored value of
            // 0 or below climbs by one per call until it reaches 1.
            pos++;
            if(pos > 14){
                pos = 1;
            }

            editor.putInt("pos", pos);
            // commit writes synchronously on the calling thread. Any failure in this method,
            // including a null view, is swallowed without advancing the position.
            editor.commit();
        }catch (Exception e){

        }
    }

    /**
     * Maps a schedule icon code to a resource name. Matching is exact and case-sensitive. The
     * codes I1 to I192 map to s_icon plus the same number.
     */
    public static String getSchIconName(String schIconCd){
        schIconCd = nvl(schIconCd);

        // "F" and "FL" are distinct codes, and so are "H" and "HO". Each is compared as a whole
        // string, so branch order does not matter.
        if(schIconCd.equals("F")){ return "star"; }
        else if(schIconCd.equals("H")){ return "heart"; }
        else if(schIconCd.equals("A")){ return "airport"; }
        else if(schIconCd.equals("C")){ return "cake"; }
        else if(schIconCd.equals("FL")){ return "flower"; }
        else if(schIconCd.equals("HO")){ return "hospital"; }
        else if(schIconCd.equals("R")){ return "restaurant"; }
        else if(schIconCd.equals("I1")){ return "s_icon1"; }
        else if(schIconCd.equals("I2")){ return "s_icon2"; }
        else if(schIconCd.equals("I3")){ return "s_icon3"; }
        else if(schIconCd.equals("I4")){ return "s_icon4"; }
        else if(schIconCd.equals("I5")){ return "s_icon5"; }
        else if(schIconCd.equals("I6")){ return "s_icon6"; }
        else if(schIconCd.equals("I7")){ return "s_icon7"; }
        else if(schIconCd.equals("I8")){ return "s_icon8"; }
        else if(schIconCd.equals("I9")){ return "s_icon9"; }
        else if(schIconCd.equals("I10")){ return "s_icon10"; }
        else if(schIconCd.equals("I11")){ return "s_icon11"; }
        else if(schIconCd.equals("I12")){ return "s_icon12"; }
        else if(schIconCd.equals("I13")){ return "s_icon13"; }
        else if(schIconCd.equals("I14")){ return "s_icon14"; }
        else if(schIconCd.equals("I15")){ return "s_icon15"; }
        else if(schIconCd.equals("I16")){ return "s_icon16"; }
        else if(schIconCd.equals("I17")){ return "s_icon17"; }
        else if(schIconCd.equals("I18")){ return "s_icon18"; }
        else if(schIconCd.equals("I19")){ return "s_icon19"; }
        else if(schIconCd.equals("I20")){ return "s_icon20"; }
        else if(schIconCd.equals("I21")){ return "s_icon21"; }
        else if(schIconCd.equals("I22")){ return "s_icon22"; }
        else if(schIconCd.equals("I23")){ return "s_icon23"; }
        else if(schIconCd.equals("I24")){ return "s_icon24"; }
        else if(schIconCd.equals("I25")){ return "s_icon25"; }
        else if(schIconCd.equals("I26")){ return "s_icon26"; }
        else if(schIconCd.equals("I27")){ return "s_icon27"; }
        else if(schIconCd.equals("I28")){ return "s_icon28"; }
        else if(schIconCd.equals("I29")){ return "s_icon29"; }
        else if(schIconCd.equals("I30")){ return "s_icon30"; }
        else if(schIconCd.equals("I31")){ return "s_icon31"; }
        else if(schIconCd.equals("I32")){ return "s_icon32"; }
        else if(schIconCd.equals("I33")){ return "s_icon33"; }
        else if(schIconCd.equals("I34")){ return "s_icon34"; }
        else if(schIconCd.equals("I35")){ return "s_icon35"; }
        else if(schIconCd.equals("I36")){ return "s_icon36"; }
        else if(schIconCd.equals("I37")){ return "s_icon37"; }
        else if(schIconCd.equals("I38")){ return "s_icon38"; }
        else if(schIconCd.equals("I39")){ return "s_icon39"; }
        else if(schIconCd.equals("I40")){ return "s_icon40"; }
        else if(schIconCd.equals("I41")){ return "s_icon41"; }
        else if(schIconCd.equals("I42")){ return "s_icon42"; }
        else if(schIconCd.equals("I43")){ return "s_icon43"; }
        else if(schIconCd.equals("I44")){ return "s_icon44"; }
        else if(schIconCd.equals("I45")){ return "s_icon45"; }
        else if(schIconCd.equals("I46")){ return "s_icon46"; }
        else if(schIconCd.equals("I47")){ return "s_icon47"; }
        else if(schIconCd.equals("I48")){ return "s_icon48"; }
        else if(schIconCd.equals("I49")){ return "s_icon49"; }
        else if(schIconCd.equals("I50")){ return "s_icon50"; }
        else if(schIconCd.equals("I51")){ return "s_icon51"; }
        else if(schIconCd.equals("I52")){ return "s_icon52"; }
        else if(schIconCd.equals("I53")){ return "s_icon53"; }
        else if(schIconCd.equals("I54")){ return "s_icon54"; }
        else if(schIconCd.equals("I55")){ return "s_icon55"; }
        else if(schIconCd.equals("I56")){ return "s_icon56"; }
        else if(schIconCd.equals("I57")){ return "s_icon57"; }
        else if(schIconCd.equals("I58")){ return "s_icon58"; }
        else if(schIconCd.equals("I59")){ return "s_icon59"; }
        else if(schIconCd.equals("I60")){ return "s_icon60"; }
        else if(schIconCd.equals("I61")){ return "s_icon61"; }
        else if(schIconCd.equals("I62")){ return "s_icon62"; }
        else if(schIconCd.equals("I63")){ return "s_icon63"; }
        else if(schIconCd.equals("I64")){ return "s_icon64"; }
        else if(schIconCd.equals("I65")){ return "s_icon65"; }
        else if(schIconCd.equals("I66")){ return "s_icon66"; }
        else if(schIconCd.equals("I67")){ return "s_icon67"; }
        else if(schIconCd.equals("I68")){ return "s_icon68"; }
        else if(schIconCd.equals("I69")){ return "s_icon69"; }
        else if(schIconCd.equals("I70")){ return "s_icon70"; }
        else if(schIconCd.equals("I71")){ return "s_icon71"; }
        else if(schIconCd.equals("I72")){ return "s_icon72"; }
        else if(schIconCd.equals("I73")){ return "s_icon73"; }
        else if(schIconCd.equals("I74")){ return "s_icon74"; }
        else if(schIconCd.equals("I75")){ return "s_icon75"; }
        else if(schIconCd.equals("I76")){ return "s_icon76"; }
        else if(schIconCd.equals("I77")){ return "s_icon77"; }
        else if(schIconCd.equals("I78")){ return "s_icon78"; }
        else if(schIconCd.equals("I79")){ return "s_icon79"; }
        else if(schIconCd.equals("I80")){ return "s_icon80"; }
        else if(schIconCd.equals("I81")){ return "s_icon81"; }
        else if(schIconCd.equals("I82")){ return "s_icon82"; }
        else if(schIconCd.equals("I83")){ return "s_icon83"; }
        else if(schIconCd.equals("I84")){ return "s_icon84"; }
        else if(schIconCd.equals("I85")){ return "s_icon85"; }
        else if(schIconCd.equals("I86")){ return "s_icon86"; }
        else if(schIconCd.equals("I87")){ return "s_icon87"; }
        else if(schIconCd.equals("I88")){ return "s_icon88"; }
        else if(schIconCd.equals("I89")){ return "s_icon89"; }
        else if(schIconCd.equals("I90")){ return "s_icon90"; }
        else if(schIconCd.equals("I91")){ return "s_icon91"; }
        else if(schIconCd.equals("I92")){ return "s_icon92"; }
        else if(schIconCd.equals("I93")){ return "s_icon93"; }
        else if(schIconCd.equals("I94")){ return "s_icon94"; }
        else if(schIconCd.equals("I95")){ return "s_icon95"; }
        else if(schIconCd.equals("I96")){ return "s_icon96"; }
        else if(schIconCd.equals("I97")){ return "s_icon97"; }
        else if(schIconCd.equals("I98")){ return "s_icon98"; }
        else if(schIconCd.equals("I99")){ return "s_icon99"; }
        else if(schIconCd.equals("I100")){ return "s_icon100"; }
        else if(schIconCd.equals("I101")){ return "s_icon101"; }
        else if(schIconCd.equals("I102")){ return "s_icon102"; }
        else if(schIconCd.equals("I103")){ return "s_icon103"; }
        else if(schIconCd.equals("I104")){ return "s_icon104"; }
        else if(schIconCd.equals("I105")){ return "s_icon105"; }
        else if(schIconCd.equals("I106")){ return "s_icon106"; }
        else if(schIconCd.equals("I107")){ return "s_icon107"; }
        else if(schIconCd.equals("I108")){ return "s_icon108"; }
        else if(schIconCd.equals("I109")){ return "s_icon109"; }
        else if(schIconCd.equals("I110")){ return "s_icon110"; }
        else if(schIconCd.equals("I111")){ return "s_icon111"; }
        else if(schIconCd.equals("I112")){ return "s_icon112"; }
        else if(schIconCd.equals("I113")){ return "s_icon113"; }
        else if(schIconCd.equals("I114")){ return "s_icon114"; }
        else if(schIconCd.equals("I115")){ return "s_icon115"; }
        else if(schIconCd.equals("I116")){ return "s_icon116"; }
        else if(schIconCd.equals("I117")){ return "s_icon117"; }
        else if(schIconCd.equals("I118")){ return "s_icon118"; }
        else if(schIconCd.equals("I119")){ return "s_icon119"; }
        else if(schIconCd.equals("I120")){ return "s_icon120"; }
        else if(schIconCd.equals("I121")){ return "s_icon121"; }
        else if(schIconCd.equals("I122")){ return "s_icon122"; }
        else if(schIconCd.equals("I123")){ return "s_icon123"; }
        else if(schIconCd.equals("I124")){ return "s_icon124"; }
        else if(schIconCd.equals("I125")){ return "s_icon125"; }
        else if(schIconCd.equals("I126")){ return "s_icon126"; }
        else if(schIconCd.equals("I127")){ return "s_icon127"; }
        else if(schIconCd.equals("I128")){ return "s_icon128"; }
        else if(schIconCd.equals("I129")){ return "s_icon129"; }
        else if(schIconCd.equals("I130")){ return "s_icon130"; }
        else if(schIconCd.equals("I131")){ return "s_icon131"; }
        else if(schIconCd.equals("I132")){ return "s_icon132"; }
        else if(schIconCd.equals("I133")){ return "s_icon133"; }
        else if(schIconCd.equals("I134")){ return "s_icon134"; }
        else if(schIconCd.equals("I135")){ return "s_icon135"; }
        else if(schIconCd.equals("I136")){ return "s_icon136"; }
        else if(schIconCd.equals("I137")){ return "s_icon137"; }
        else if(schIconCd.equals("I138")){ return "s_icon138"; }
        else if(schIconCd.equals("I139")){ return "s_icon139"; }
        else if(schIconCd.equals("I140")){ return "s_icon140"; }
        else if(schIconCd.equals("I141")){ return "s_icon141"; }
        else if(schIconCd.equals("I142")){ return "s_icon142"; }
        else if(schIconCd.equals("I143")){ return "s_icon143"; }
        else if(schIconCd.equals("I144")){ return "s_icon144"; }
        else if(schIconCd.equals("I145")){ return "s_icon145"; }
        else if(schIconCd.equals("I146")){ return "s_icon146"; }
        else if(schIconCd.equals("I147")){ return "s_icon147"; }
        else if(schIconCd.equals("I148")){ return "s_icon148"; }
        else if(schIconCd.equals("I149")){ return "s_icon149"; }
        else if(schIconCd.equals("I150")){ return "s_icon150"; }
        else if(schIconCd.equals("I151")){ return "s_icon151"; }
        else if(schIconCd.equals("I152")){ return "s_icon152"; }
        else if(schIconCd.equals("I153")){ return "s_icon153"; }
        else if(schIconCd.equals("I154")){ return "s_icon154"; }
        else if(schIconCd.equals("I155")){ return "s_icon155"; }
        else if(schIconCd.equals("I156")){ return "s_icon156"; }
        else if(schIconCd.equals("I157")){ return "s_icon157"; }
        else if(schIconCd.equals("I158")){ return "s_icon158"; }
        else if(schIconCd.equals("I159")){ return "s_icon159"; }
        else if(schIconCd.equals("I160")){ return "s_icon160"; }
        else if(schIconCd.equals("I161")){ return "s_icon161"; }
        else if(schIconCd.equals("I162")){ return "s_icon162"; }
        else if(schIconCd.equals("I163")){ return "s_icon163"; }
        else if(schIconCd.equals("I164")){ return "s_icon164"; }
        else if(schIconCd.equals("I165")){ return "s_icon165"; }
        else if(schIconCd.equals("I166")){ return "s_icon166"; }
        else if(schIconCd.equals("I167")){ return "s_icon167"; }
        else if(schIconCd.equals("I168")){ return "s_icon168"; }
        else if(schIconCd.equals("I169")){ return "s_icon169"; }
        else if(schIconCd.equals("I170")){ return "s_icon170"; }
        else if(schIconCd.equals("I171")){ return "s_icon171"; }
        else if(schIconCd.equals("I172")){ return "s_icon172"; }
        else if(schIconCd.equals("I173")){ return "s_icon173"; }
        else if(schIconCd.equals("I174")){ return "s_icon174"; }
        else if(schIconCd.equals("I175")){ return "s_icon175"; }
        else if(schIconCd.equals("I176")){ return "s_icon176"; }
        else if(schIconCd.equals("I177")){ return "s_icon177"; }
        else if(schIconCd.equals("I178")){ return "s_icon178"; }
        else if(schIconCd.equals("I179")){ return "s_icon179"; }
        else if(schIconCd.equals("I180")){ return "s_icon180"; }
        else if(schIconCd.equals("I181")){ return "s_icon181"; }
        else if(schIconCd.equals("I182")){ return "s_icon182"; }
        else if(schIconCd.equals("I183")){ return "s_icon183"; }
        else if(schIconCd.equals("I184")){ return "s_icon184"; }
        else if(schIconCd.equals("I185")){ return "s_icon185"; }
        else if(schIconCd.equals("I186")){ return "s_icon186"; }
        else if(schIconCd.equals("I187")){ return "s_icon187"; }
        else if(schIconCd.equals("I188")){ return "s_icon188"; }
        else if(schIconCd.equals("I189")){ return "s_icon189"; }
        else if(schIconCd.equals("I190")){ return "s_icon190"; }
        else if(schIconCd.equals("I191")){ return "s_icon191"; }
        else if(schIconCd.equals("I192")){ return "s_icon192"; }

        // Unknown or empty codes yield an empty name, which callers receive in place of an icon
        // name.
        return "";
    }

    /**
     * Maps a ledger icon code to a drawable. memInfType is compared directly, so a null value
     * throws NullPointerException. Codes without a branch, such as "I1" or "I58", use the income
     * or outcome default below.
     */
    public static int setLedgerInoutIcon(Context context, String memInfType, int position, String mInType){
        if(memInfType.equals("I2")){
            return R.drawable.coins_svg;
        }else if(memInfType.equals("I3")){
            return R.drawable.coupon_svg;
        }else if(memInfType.equals("I4")){
            return R.drawable.currency_svg;
        }else if(memInfType.equals("I5")){
            return R.drawable.funds_svg;
        }else if(memInfType.equals("I6")){
            return R.drawable.heart_svg;
        }else if(memInfType.equals("I7")){
            return R.drawable.money_svg;
        }else if(memInfType.equals("I8")){
            return R.drawable.qr_svg;
        }else if(memInfType.equals("I9")){
            return R.drawable.refund_svg;
        }else if(memInfType.equals("I10")){
            return R.drawable.wallet_svg;
        }else if(memInfType.equals("I11")){
            return R.drawable.auction_svg;
        }else if(memInfType.equals("I12")){
            return R.drawable.bank_svg;
        }else if(memInfType.equals("I13")){
            return R.drawable.basketball_svg;
        }else if(memInfType.equals("I14")){
            return R.drawable.bike_svg;
        }else if(memInfType.equals("I15")){
            return R.drawable.billiards_svg;
        }else if(memInfType.equals("I16")){
            return R.drawable.book_svg;
        }else if(memInfType.equals("I17")){
            return R.drawable.briefcase_svg;
        }else if(memInfType.equals("I18")){
            return R.drawable.bus_svg;
        }else if(memInfType.equals("I19")){
            return R.drawable.cake_svg;
        }else if(memInfType.equals("I20")){
            return R.drawable.cake_2_svg;
        }else if(memInfType.equals("I21")){
            return R.drawable.car_svg;
        }else if(memInfType.equals("I22")){
            return R.drawable.caravan_svg;
        }else if(memInfType.equals("I23")){
            return R.drawable.card_svg;
        }else if(memInfType.equals("I24")){
            return R.drawable.child_svg;
        }else if(memInfType.equals("I25")){
            return R.drawable.computer_svg;
        }else if(memInfType.equals("I26")){
            return R.drawable.cup_svg;
        }else if(memInfType.equals("I27")){
            return R.drawable.e_bike_svg;
        }else if(memInfType.equals("I28")){
            return R.drawable.fastfood_svg;
        }else if(memInfType.equals("I29")){
            return R.drawable.football_svg;
        }else if(memInfType.equals("I30")){
            return R.drawable.fridge_svg;
        }else if(memInfType.equals("I31")){
            return R.drawable.game_svg;
        }else if(memInfType.equals("I32")){
            return R.drawable.gift_svg;
        }else if(memInfType.equals("I33")){
            return R.drawable.goblet_svg;
        }else if(memInfType.equals("I34")){
            return R.drawable.group_svg;
        }else if(memInfType.equals("I35")){
            return R.drawable.hand_heart_svg;
        }else if(memInfType.equals("I36")){
            return R.drawable.home_svg;
        }else if(memInfType.equals("I37")){
            return R.drawable.hospital_svg;
        }else if(memInfType.equals("I38")){
            return R.drawable.hotel_svg;
        }else if(memInfType.equals("I39")){
            return R.drawable.light_svg;
        }else if(memInfType.equals("I40")){
            return R.drawable.men_svg;
        }else if(memInfType.equals("I41")){
            return R.drawable.mic_svg;
        }else if(memInfType.equals("I42")){
            return R.drawable.movie_svg;
        }else if(memInfType.equals("I43")){
            return R.drawable.music_svg;
        }else if(memInfType.equals("I44")){
            return R.drawable.pets_svg;
        }else if(memInfType.equals("I45")){
            return R.drawable.phone_svg;
        }else if(memInfType.equals("I46")){
            return R.drawable.ping_pong_svg;
        }else if(memInfType.equals("I47")){
            return R.drawable.plant_svg;
        }else if(memInfType.equals("I48")){
            return R.drawable.recycle_svg;
        }else if(memInfType.equals("I49")){
            return R.drawable.refund_svg2;
        }else if(memInfType.equals("I50")){
            return R.drawable.restaurant_svg;
        }else if(memInfType.equals("I51")){
            return R.drawable.ring_svg;
        }else if(memInfType.equals("I52")){
            return R.drawable.saving_svg;
        }else if(memInfType.equals("I53")){
            return R.drawable.school_svg;
        }else if(memInfType.equals("I54")){
            return R.drawable.scissors_svg;
        }else if(memInfType.equals("I55")){
            return R.drawable.ship_svg;
        }else if(memInfType.equals("I56")){
            return R.drawable.shirt_svg;
        }else if(memInfType.equals("I57")){
            return R.drawable.shopping_bag_svg;
        }else if(memInfType.equals("I59")){
            return R.drawable.shopping_cart_svg;
        }else if(memInfType.equals("I60")){
            return R.drawable.smartphone_svg;
        }else if(memInfType.equals("I61")){
            return R.drawable.store_svg;
        }else if(memInfType.equals("I62")){
            return R.drawable.subway_svg;
        }else if(memInfType.equals("I63")){
            return R.drawable.taxi_svg;
        }else if(memInfType.equals("I64")){
            return R.drawable.team_svg;
        }else if(memInfType.equals("I65")){
            return R.drawable.truck_svg;
        }else if(memInfType.equals("I66")){
            return R.drawable.tv_svg;
        }else if(memInfType.equals("I67")){
            return R.drawable.user_heart_svg;
        }else if(memInfType.equals("I68")){
            return R.drawable.user_star_svg;
        }else if(memInfType.equals("I69")){
            return R.drawable.women_svg;
        }else if(memInfType.equals("I70")){
            return R.drawable.yoga_svg;
        }else{
            // The default icon is outcome unless mInType is exactly "IN". Null, empty or any other
            // value counts as outcome.
            String mInOutType = "OUT";

            if(nvl(mInType).equals("IN")){
                mInOutType = "IN";
            }

            if(mInOutType.equals("IN")){
                return R.drawable.income_svg;
            }else{
                return R.drawable.outcome_svg;
            }

        }
    }

}
