/**
 * A LiveEvent with two extra text fields, the additional information and the activity, set once by
 * the constructor and read back through getMoreInfo and getEventActivity. The constructor passes
 * its first seven arguments to LiveEvent unchanged, and toString joins fields with comma-space
 * separators.
 */
public class GeneralEvent extends LiveEvent {

	private String additionalInfo;
	private String eventActivity;

	public GeneralEvent(int eventID, String eventName, AgeRestrictionCategory ageRestriction, int quantityInStock, double performanceFee, double ticketPrice, LiveEventCategory eventCategory, String additionalInfo, String eventActivity) {
		super(eventID, eventName, ageRestriction, quantityInStock, performanceFee, ticketPrice, eventCategory);
		this.additionalInfo = additionalInfo;
		this.eventActivity = eventActivity;
	}

	public String toString() {
		return getEventID() + ", " + getEventName() + ", " + getEventActivity() + ", " + getEventName() + ", " + getAgeRestriction() + ", " + getAgeRestriction() + ", " + getQuantityInStock() + ", " + getPerformanceFee() + ", " + getTicketPrice() + ", " + getMoreInfo();
	}
	
	public String getMoreInfo() {
		return additionalInfo;
	}

	public String getEventActivity() {
		return eventActivity;
	}
}
