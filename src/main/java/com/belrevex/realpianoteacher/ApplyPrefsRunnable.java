/*
 * Posted to the UI thread by PurchaseListener when the purchase list is empty but pro was
 * recorded, so that the pro flags are cleared.
 */
package com.belrevex.realpianoteacher;

class ApplyPrefsRunnable implements Runnable {
    final PurchaseListener listener;

    ApplyPrefsRunnable(final PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void run() {
        this.listener.manager.resetProFlags(this.listener.store, this.listener.preferences);
    }
}
