/**
 * PayPal payment: its Receipt carries the amount, billing address and stored email.
 */
public class PaymentByPayPal implements PaymentMethod{
	
	private String email;
	
	public PaymentByPayPal(String email) {
		this.email = email;
	}
	
	public Receipt processPayment(double amount, Address fullAddress) {
		return new Receipt(amount, fullAddress, email);
	}
}
