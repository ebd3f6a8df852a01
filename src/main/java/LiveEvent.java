//superclass of every event sold by the shop, holding the details that all events share

public abstract class LiveEvent {

	private int eventID;
	private String eventName;
	private AgeRestrictionCategory ageRestriction;
	/**
	 * Only the stock count has a setter, so it is the one value that can change after
	 * construction; every other field is set once by the constructor.
	 */
	private int quantityInStock;
	private double performanceFee;
	private double ticketPrice;
	private LiveEventCategory eventCategory;

	/**
	 * Takes the values in the order they are stored and keeps them without any checks, so a
	 * negative stock, fee or price, or a null name or category, is kept as given.
	 */
	public LiveEvent(int eventID, String eventName, AgeRestrictionCategory ageRestriction, int quantityInStock, double performanceFee, double ticketPrice, LiveEventCategory eventCategory) {
		this.eventID = eventID;
		this.eventName = eventName;
		this.ageRestriction = ageRestriction;
		this.quantityInStock = quantityInStock;
		this.performanceFee = performanceFee;
		this.ticketPrice = ticketPrice;
		this.eventCategory = eventCategory;
	}

	public int getEventID() {
		return eventID;
	}

	public String getEventName() {
		return eventName;
	}

	public AgeRestrictionCategory getAgeRestriction() {
		return ageRestriction;
	}

	public int getQuantityInStock() {
		return quantityInStock;
	}

	/**
	 * Replaces the count outright rather than adjusting it, so a caller that sells tickets must
	 * read the current count, subtract and write the result back.
	 */
	public void setQuantityInStock(int quantityInStock) {
		this.quantityInStock = quantityInStock;
	}

	public double getPerformanceFee() {
		return performanceFee;
	}

	public double getTicketPrice() {
		return ticketPrice;
	}

	public LiveEventCategory getEventCategory() {
		return eventCategory;
	}
}
