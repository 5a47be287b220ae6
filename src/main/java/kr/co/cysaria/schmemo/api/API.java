/*
 * Holds the service endpoints and constants used by the app's HTTP calls, all as compile-time
 * strings: a base address, an access key, one full address per server function, and the result
 * code a reply carries on success.
 */
package kr.co.cysaria.schmemo.api;

public class API {

    /**
     * The endpoint constants below spell out the full address themselves rather than being built
     * from this base.
     */
    public static final String URL = "https://api-host.example";
    public static final String KEY = "YOUR_API_KEY";

    public static final String VERSION = "https://api-host.example/api/version_V2.php";
    public static final String HOLIDAY_DB = "https://api-host.example/api/holidayFile.php";
    public static final String ADDRESS_SEARCH = "https://api-host.example/api/address.php";
    public static final String PAYMENT = "https://api-host.example/api/payment.php";
    public static final String PAYMENT_GUIDE = "https://api-host.example/api/paymentGuide.php";
    public static final String TERMS_OF_USE = "https://api-host.example/terms_of_use_nabi.html";
    public static final String PROIVACY_POLICY = "https://api-host.example/privacy_policy.html";
    public static final String PROIVACY_POLICY_EN = "https://api-host.example/privacy_policy_en.html";
    public static final String REFUND_URL = "https://api-host.example/api/refundList.php";
    public static final String GET_DATE_URL = "https://api-host.example/api/getDate.php";
    public static final String STE_APPS = "https://api-host.example/api/STEApps.php";
    public static final String NOTICE_INFO = "https://api-host.example/api/noticeInfo.php";
    public static final String NOTICE_BOARD_INFO = "https://api-host.example/api/noticeBoardList.php";

    /**
     * The success code is text with a leading zero, so it must be compared as a string with
     * equals; a numeric 0 would not match.
     */
    public static final String CODE_SUCCESS      = "00";

}
