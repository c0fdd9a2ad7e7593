/*
 * Posted to the UI thread by the second pass of PurchaseListener when a purchased go_pro item
 * fails signature verification.
 */
package com.belrevex.realpianoteacher;

class InvalidProPurchaseRunnable implements Runnable {
    final PurchaseListener listener;

    InvalidProPurchaseRunnable(final PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void run() {
        this.listener.manager.resetProFlags(this.listener.store, this.listener.preferences);
    }
}
