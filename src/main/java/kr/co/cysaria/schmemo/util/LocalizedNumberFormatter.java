/*
 * Converts numbers between the device locale's display form and a storage form written with en-US
 * symbols, no grouping and at most decimalLimit fraction digits, truncating with FLOOR. Input goes
 * through localizedNumberStringInput to the storage form and comes back out through
 * localizedNumberStringOutput. Each conversion method reads decimalLimit from UserManager and
 * treats 0 as 2. The single shared instance comes from getInstance and holds no state.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class LocalizedNumberFormatter {

    private static LocalizedNumberFormatter localizedNumberFormatter;

    private LocalizedNumberFormatter(){}

    public static LocalizedNumberFormatter getInstance(){
        if (localizedNumberFormatter == null){
            localizedNumberFormatter = new LocalizedNumberFormatter();
        }
        return localizedNumberFormatter;
    }

    /**
     * True when the text holds only digits, dots and commas: 1,234.5 gives true and 12a gives
     * false. Null input throws.
     */
    public boolean DecimalFormatEditCheck(String s){
        String remaining = CommonUtil.nvl(s.replaceAll("[\\d.,]",""));
        if(remaining.equals("")){return true;}
        return false;
    }

    //숫자(String) -> Decimal Format로 바꾸기
    public String localizedNumberStringOutput(Context context, String value){

        int decimalLimit = UserManager.getInstance().decimalLimit;
        if(decimalLimit == 0){
            decimalLimit = 2;
        }

        // Returned as 0 when the value cannot be parsed.
        String value2 = "0";
        try{
            DecimalFormat decimalFormat = new DecimalFormat();

            decimalFormat.setMinimumFractionDigits(0);
            decimalFormat.setMaximumFractionDigits(decimalLimit); //컴마 제한 / 값 그대로 저장
            decimalFormat.setRoundingMode(RoundingMode.FLOOR); // 버림
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(dbSaveLocaleType()));
            decimalFormat.setGroupingUsed(false);

            // Step one truncates: 1234.567 with limit 2 becomes 1234.56, and -1.239 becomes -1.24
            // because FLOOR rounds toward negative infinity.
            String value3 = decimalFormat.format(Double.parseDouble(value)); //1.입력값 db 저장용 value3으로 치환

            NumberFormat updated = NumberFormat.getNumberInstance(getCurrentLocale(context));
            updated.setMinimumFractionDigits(0);
            updated.setMaximumFractionDigits(decimalLimit);

            // Step two adds locale grouping and separators: 1234.56 shows as 1,234.56 in en-US or
            // 1.234,56 in de-DE. The value already fits decimalLimit, so no further rounding
            // happens.
            value2 = updated.format(Double.parseDouble(value3)); //2.db 저장용 데이터를 자리수 세팅 후 화면에 출력

        }catch(Exception e){ }

        return value2;
    }

    //숫자(String) -> Decimal Format로 바꾸기
    public String localizedNumberStringInput(Context context, String value){

        String value2 = "";

        int decimalLimit = UserManager.getInstance().decimalLimit;
        if(decimalLimit == 0){
            decimalLimit = 2;
        }

        try {
            //1.입력값을 BigDecimal객체로 저장
            NumberFormat numberFormat = NumberFormat.getNumberInstance(getCurrentLocale(context));
            if (numberFormat instanceof DecimalFormat) ((DecimalFormat) numberFormat).setParseBigDecimal(true);
            // Parses as much of the leading text as the locale understands: in de-DE, 1.234,567
            // gives 1234.567, which is stored as 1234.56. A parse failure, or a result that is not
            // a BigDecimal, falls to the catch and yields 0.
            BigDecimal value3 = (BigDecimal) numberFormat.parse(value);

            //2.str로 치환 후 db 저장용으로 숫자 표시
            String value4 = CommonUtil.nvl(value3.toString());
            if(!value4.equals("")){
                DecimalFormat decimalFormat = new DecimalFormat();

                decimalFormat.setMinimumFractionDigits(0);
                decimalFormat.setMaximumFractionDigits(decimalLimit); //컴마 제한 / 값 그대로 저장
                decimalFormat.setRoundingMode(RoundingMode.FLOOR); // 버림
                decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(dbSaveLocaleType()));
                decimalFormat.setGroupingUsed(false);

                value2 = decimalFormat.format(Double.parseDouble(value3.toString())); //2.DecimalFormat객체(db저장용)로 치환
            }
        }catch (Exception e){value2="0";}

        return value2;

    }

    //숫자(String) -> Decimal Format로 바꾸기(NoGrouping)
    public String localizedNumberStringOutput_NoGrouping(Context context, String value){

        int decimalLimit = UserManager.getInstance().decimalLimit;
        if(decimalLimit == 0){
            decimalLimit = 2;
        }

        String value2 = "0";
        try{
            DecimalFormat decimalFormat = new DecimalFormat();

            decimalFormat.setMinimumFractionDigits(0);
            decimalFormat.setMaximumFractionDigits(decimalLimit);
            decimalFormat.setRoundingMode(RoundingMode.FLOOR); // 버림
            // Unlike the other formatters, this one uses the device locale's symbols, so 1234.567
            // becomes 1234,56 in de-DE. The input must still use a dot, as Double.parseDouble
            // requires.
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(getCurrentLocale(context)));
            decimalFormat.setGroupingUsed(false);

            value2 = decimalFormat.format(Double.parseDouble(value));

        }catch(Exception e){ }
        return value2;
    }

    //숫자(입력값) -> 소수점 자리수 변경
    public String valueToDecimalLimetOutput(String value){

        // On a parse failure the input is returned as given, including null.
        String value2 = value;

        int decimalLimit = UserManager.getInstance().decimalLimit;
        if(decimalLimit == 0){
            decimalLimit = 2;
        }

        try{
            DecimalFormat decimalFormat = new DecimalFormat();

            decimalFormat.setMinimumFractionDigits(0);
            decimalFormat.setMaximumFractionDigits(decimalLimit); //컴마 제한 / 값 그대로 저장
            decimalFormat.setRoundingMode(RoundingMode.FLOOR); // 버림
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(dbSaveLocaleType()));
            decimalFormat.setGroupingUsed(false);

            value2 = decimalFormat.format(Double.parseDouble(value)); //입력값 db 저장용으로 치환

        }catch (Exception e){}//혹시 치환 안되면 값 그대로

        return value2;
    }

    /**
     * 현재 Locale 을 가져옵니다
     */
    public Locale getCurrentLocale(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0);
            } else {
                return context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            // Falls back to the application context's configuration if the lookup fails.
            return context.getApplicationContext().getResources().getConfiguration().locale;
        }
    }

    /**
     * en-US fixes the decimal separator of stored values to a dot; a new Locale is created on each
     * call.
     */
    public Locale dbSaveLocaleType(){
        return new Locale("en", "US");
    }

}
