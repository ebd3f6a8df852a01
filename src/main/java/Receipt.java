/*
 * Records one payment: the amount, the billing address, and either a PayPal email or card details,
 * with method tagging which constructor built it. toString picks its wording from that tag and
 * stamps the date when called, not when the receipt was made.
 */
import java.time.LocalDate;

public class Receipt {
	
	private double amountPaid;
	private Address fullAddress;
	
	private String email;
	
	private int cardNum;
	private int securityCode;
	
	private String method;
	
	
	public Receipt(double amountPaid, Address fullAddress, String email) {
		this.amountPaid = amountPaid;
		this.fullAddress = fullAddress;
		this.email = email;
		this.method = "pp";
	}

	public Receipt(double amountPaid, Address fullAddress, int cardNum, int securityCode) {
		this.amountPaid = amountPaid;
		this.fullAddress = fullAddress;
		this.cardNum = cardNum;
		this.securityCode = securityCode;
		this.method = "card";
	}
	
	public String toString() {
		if (method == "pp") {
			return amountPaid + " paid via PayPal using " + email + " on " + LocalDate.now() +	", and the billing address is " + fullAddress.toString();
		} else {
			return amountPaid + " paid via Credit Card using " + cardNum + " on " + LocalDate.now() +	", and the billing address is " + fullAddress.toString();
		}
	}
	
	

}
