/**
 * The two event categories; stock lines map Music to MUSIC, anything else to PERFORMANCE.
 */
public enum LiveEventCategory
{
    MUSIC,
	PERFORMANCE
}
