/*
 * A single instance serves all screens: callers set the activity, product list and callback, then
 * call start, which connects and loads product details into productDetailsList. Each public query
 * goes through connect, which builds the client lazily from the stored context and runs a Runnable
 * once ready. It then goes through queryOwned, which narrows the store's answer to purchased
 * listed products. purchase depends on state left by earlier calls: details from start and the
 * product id from purchaseStateCheck. Store-pushed updates arrive in onPurchasesUpdated and, like
 * restores, end in handlePurchase.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared wrapper of the Play billing client for the in-app products of setContentsList. Every
 * answer goes to the callback set last (the application at start-up, PaymentActivity while it is
 * open). Only purchases in the PURCHASED state count as owned.
 */
public class BillingModule implements PurchasesUpdatedListener {

    /**
     * All fields live on this instance, so the activity and callback set by one screen stay in
     * place until another screen replaces them.
     */
    private static BillingModule instance;

    public static synchronized BillingModule getInstance() {
        if (instance == null) {
            instance = new BillingModule();
        }
        return instance;
    }

    private BillingClient billingClient;
    private Context context;
    private Activity activity;
    private List<String> contentsList = new ArrayList<>();
    private BillingModuleCallback callback;
    private List<ProductDetails> productDetailsList = new ArrayList<>();
    /**
     * Written by purchaseStateCheck and read by its owned check and by purchase(); each later call
     * overwrites it.
     */
    private String selectProductId = "";

    private BillingModule() {
    }

    /** The screen a purchase flow is launched from. */
    public BillingModule whereToUse(Activity activity) {
        this.activity = activity;
        // The client is built from the application context so it does not hold the screen; the
        // activity itself is kept only for launchBillingFlow.
        this.context = activity.getApplicationContext();
        return this;
    }

    public BillingModule setContentsList(List<String> contentsList) {
        // Copied, so later changes to the caller's list do not change which products count.
        this.contentsList = new ArrayList<>(contentsList);
        return this;
    }

    public BillingModule setBillingModuleCallback(BillingModuleCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Connects to the store, then looks up the listed products. */
    public void start() {
        connect(new Runnable() {
            public void run() {
                // Product details are requested only after a successful connection; on failure
                // only the -1 code is reported.
                if (callback != null) callback.onStoreConnection(BillingModule.this, 1);
                queryProducts();
            }
        }, new Runnable() {
            public void run() {
                if (callback != null) callback.onStoreConnection(BillingModule.this, -1);
            }
        });
    }

    /**
     * Answers onPurchaseCheckResult: true with the order id and token when the store lists
     * productId as purchased, false otherwise, including when the store cannot be reached.
     */
    public void isPurchased(Context ctx, final String productId) {
        // Setting the context here lets isPurchased run without whereToUse. connect uses it only
        // while no client exists yet, so a client built earlier keeps its first context.
        context = ctx.getApplicationContext();
        final Runnable notPurchased = new Runnable() {
            public void run() {
                if (callback != null) callback.onPurchaseCheckResult(false, "", "");
            }
        };
        connect(new Runnable() {
            public void run() {
                queryOwned(new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        Purchase owned = null;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : purchases) {
                                // When several purchases list productId, the last one in the list
                                // is reported.
                                if (purchase.getProducts().contains(productId)) owned = purchase;
                            }
                        }
                        if (owned == null) {
                            // A non-OK query also lands here, so it reads the same as not owned.
                            notPurchased.run();
                        } else if (callback != null) {
                            callback.onPurchaseCheckResult(true, owned.getOrderId(), owned.getPurchaseToken());
                        }
                    }
                });
            }
        }, notPurchased);
    }

    /** Answers onPurchaseState for productId, which purchase() then buys. */
    public void purchaseStateCheck(String productId) {
        selectProductId = productId;
        final Runnable unreachable = new Runnable() {
            public void run() {
                if (callback != null) callback.onPurchaseState(-100);
            }
        };
        connect(new Runnable() {
            public void run() {
                queryOwned(new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            unreachable.run();
                            return;
                        }
                        boolean isOwned = false;
                        for (Purchase purchase : purchases) {
                            // Reads the field, which holds the productId of the latest call.
                            if (purchase.getProducts().contains(selectProductId)) isOwned = true;
                        }
                        if (callback != null) callback.onPurchaseState(isOwned ? 1 : 0);
                    }
                });
            }
        }, unreachable);
    }

    /** Opens the store's purchase flow for the product of purchaseStateCheck. */
    public void purchase() {
        ProductDetails details = null;
        // details stays null until start's product query has succeeded and the store knows
        // selectProductId; purchase then reports ITEM_UNAVAILABLE.
        for (ProductDetails pd : productDetailsList) {
            if (pd.getProductId().equals(selectProductId)) details = pd;
        }
        if (details == null || activity == null || billingClient == null) {
            if (callback != null) callback.onProductPurchaseFail(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
        // This result only says whether the flow opened; the outcome of the purchase arrives later
        // in onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && callback != null) {
            callback.onProductPurchaseFail(result.getResponseCode());
        }
    }

    /** Answers onPurchaseCount with the number of listed products the user owns. */
    public void purchaseCount() {
        connect(new Runnable() {
            public void run() {
                queryOwned(new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // A failed query sends no callback at all.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                        // The list is already filtered by queryOwned: two owned listed products
                        // plus one pending purchase give a count of 2.
                        if (callback != null) callback.onPurchaseCount(purchases.size());
                    }
                });
            }
        }, null);
    }

    /**
     * Acknowledges the owned purchases and reports each through onProductPurchased (a restore for
     * one bought earlier). With none, onPurchaseRestoreInfo gets the store's response code.
     */
    public void confirmPurchase() {
        connect(new Runnable() {
            public void run() {
                queryOwned(new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // Failure and nothing owned share this callback; an OK code means nothing
                        // to restore.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases.isEmpty()) {
                            if (callback != null) callback.onPurchaseRestoreInfo(billingResult.getResponseCode(), "", "");
                            return;
                        }
                        for (Purchase purchase : purchases) {
                            // Each owned purchase is handled separately, so the callback may get
                            // several onProductPurchased calls.
                            handlePurchase(purchase);
                        }
                    }
                });
            }
        }, null);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases and those of unlisted products are dropped without any
                // callback.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && productOf(purchase) != null) {
                    handlePurchase(purchase);
                }
            }
        } else if (callback == null) {
            return;
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            callback.onProductPurchaseCancel(code);
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Reported as state 1, the same value purchaseStateCheck uses for an owned product.
            callback.onPurchaseState(1);
        } else {
            callback.onProductPurchaseFail(code);
        }
    }

    private void handlePurchase(final Purchase purchase) {
        final String productId = productOf(purchase);
        // An already acknowledged purchase is reported at once, with no further store call.
        if (purchase.isAcknowledged()) {
            if (callback != null) callback.onProductPurchased(productId, purchase.getOrderId(), purchase.getPurchaseToken());
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // billingClient exists here because handlePurchase is reached only from a query answer or
        // from the client's own listener.
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (callback == null) return;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onProductPurchased(productId, purchase.getOrderId(), purchase.getPurchaseToken());
                } else {
                    callback.onProductPurchaseFail(billingResult.getResponseCode());
                }
            }
        });
    }

    /** The listed product a purchase is for, or null. */
    private String productOf(Purchase purchase) {
        for (String productId : purchase.getProducts()) {
            // The first product id of the purchase that is in the list wins.
            if (contentsList.contains(productId)) return productId;
        }
        return null;
    }

    private void queryProducts() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : contentsList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Replaces the earlier details, so purchase() sees only the products of the
                    // latest successful query.
                    productDetailsList = new ArrayList<>(list);
                    if (callback != null) callback.onCheckProductSuccess(BillingModule.this, 1, list);
                } else if (callback != null) {
                    callback.onCheckProductFail(BillingModule.this, billingResult.getResponseCode());
                }
            }
        });
    }

    /** Hands the listener only the purchased (not pending) purchases of the listed products. */
    private void queryOwned(final PurchasesResponseListener listener) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                List<Purchase> owned = new ArrayList<>();
                // A null list from the store becomes an empty one, so the listeners can loop over
                // it without a null check.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && productOf(purchase) != null) {
                            owned.add(purchase);
                        }
                    }
                }
                listener.onQueryPurchasesResponse(billingResult, owned);
            }
        });
    }

    /** Runs onReady once the client is connected, or onFail (when given) if it cannot connect. */
    private void connect(final Runnable onReady, final Runnable onFail) {
        // The client is created on first use; without a stored context it cannot be built, and
        // onFail runs when one was given.
        if (billingClient == null) {
            if (context == null) {
                if (onFail != null) onFail.run();
                return;
            }
            // Registering this instance as the listener routes every purchase update to
            // onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        }
        // A ready client is reused, so onReady runs at once and no new connection is started.
        if (billingClient.isReady()) {
            onReady.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onReady.run();
                } else if (onFail != null) {
                    onFail.run();
                }
            }

            // Nothing is retried here; a later call to connect finds the client not ready and
            // starts a new connection.
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
