/**
 * Common contract for turning an amount and billing address into a Receipt.
 */
public interface PaymentMethod {
	
	public Receipt processPayment(double amount, Address fullAddress);
	
}
