/*
 * Posted to the UI thread after a verified go_pro purchase, while isProMsg is still true, to show
 * the unlocked dialog.
 */
package com.belrevex.realpianoteacher;

class ShowProUnlockedRunnable implements Runnable {
    final PurchaseListener listener;

    ShowProUnlockedRunnable(final PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void run() {
        this.listener.manager.showProUnlockedDialog();
    }
}
