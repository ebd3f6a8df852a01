/**
 * Holds a name, two address lines and a postcode exactly as passed in, and toString prints them
 * one per line, starting with a line break.
 */
public class Address {
	private String name;
	private String firstLine;
	private String secondLine;
	private String postcode; 
	
	public Address(String name, String firstLine, String secondLine, String postcode) {
		this.name = name;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.postcode = postcode;
	}
	
	@Override
	public String toString() {
		return "\n" + name + "\n" + firstLine + "\n" + secondLine + "\n" + postcode;
	}
	

}
