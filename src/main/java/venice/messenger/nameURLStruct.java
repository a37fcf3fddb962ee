package venice.messenger;

/**
 * One slot of the desktop pictures: the name of its picture file and the address it links to
 * (either may be null when the slot is empty).
 */
public class nameURLStruct
{
	public String name;
	public String url;

	public nameURLStruct(String name, String url)
	{
		this.name = name;
		this.url = url;
	}
}
