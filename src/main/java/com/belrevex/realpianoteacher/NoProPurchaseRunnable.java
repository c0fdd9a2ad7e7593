/*
 * Posted to the UI thread when purchases exist but none of them is a verified, purchased go_pro
 * item.
 */
package com.belrevex.realpianoteacher;

class NoProPurchaseRunnable implements Runnable {
    final PurchaseListener listener;

    NoProPurchaseRunnable(final PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void run() {
        this.listener.manager.resetProFlags(this.listener.store, this.listener.preferences);
    }
}
