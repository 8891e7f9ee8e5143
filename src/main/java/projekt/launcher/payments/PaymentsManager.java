package projekt.launcher.payments;

/**
 * Keeps the app's billing state.
 */
public final class PaymentsManager {
    public int billingState;

    public void setBillingState(int state) {
        billingState = state;
    }
}
