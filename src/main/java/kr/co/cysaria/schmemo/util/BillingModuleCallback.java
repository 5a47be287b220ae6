package kr.co.cysaria.schmemo.util;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Results of BillingModule, delivered on the main thread. Callback codes of the module itself: 1
 * means success and -1 failure; other codes are the billing library's response codes.
 */
public interface BillingModuleCallback {

    /** Store connection from start(): 1 connected, -1 not connected. */
    void onStoreConnection(BillingModule module, int responseCode);

    /** The products of setContentsList as the store knows them (after start()). */
    void onCheckProductSuccess(BillingModule module, int responseCode, List<ProductDetails> productList);

    void onCheckProductFail(BillingModule module, int responseCode);

    /** From purchaseCount(): how many of the listed products the user owns. */
    void onPurchaseCount(int count);

    /** A purchase of productId is confirmed (bought now, or restored by confirmPurchase()). */
    void onProductPurchased(String productId, String orderId, String purchaseToken);

    /** From isPurchased(): whether the product is owned, with its order id and token. */
    void onPurchaseCheckResult(boolean isPurchased, String orderId, String purchaseToken);

    /** From confirmPurchase() when there is nothing to restore, with the store's response code. */
    void onPurchaseRestoreInfo(int responseCode, String orderId, String purchaseToken);

    void onProductPurchaseCancel(int responseCode);

    void onProductPurchaseFail(int responseCode);

    /** From purchaseStateCheck(): 1 already owned, 0 may be bought, -100 store not reachable. */
    void onPurchaseState(int state);
}
