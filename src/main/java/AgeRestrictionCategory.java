//enumeraation containing the various different options of age restrictions

public enum AgeRestrictionCategory {
	
	/**
	 * The file stores these as "All" and "Adult"; the table shows these names.
	 */
	ALL, ADULTS
}
