/**
 * Card payment: it keeps the card number and security code and puts both into the Receipt it
 * returns.
 */
public class PaymentByCard implements PaymentMethod {
	
	private int cardNum;
	private int securityCode;
	
	public PaymentByCard(int cardNum, int securityCode) {
		this.cardNum = cardNum;
		this.securityCode = securityCode;
	}
	
	public Receipt processPayment(double amount, Address fullAddress) {
		return new Receipt(amount, fullAddress, cardNum, securityCode);
	}

}
