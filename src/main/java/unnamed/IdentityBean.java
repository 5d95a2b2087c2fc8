package unnamed;

/**
 * JSON keys id and uniqueCode map to the fields of the same name.
 */
public class IdentityBean
{
	@JsonKey("id")
	public long id;

	@JsonKey("uniqueCode")
	public String uniqueCode;

	public void setId( long id )
	{
		this.id = id;
	}

	public void setUniqueCode( String uniqueCode )
	{
		this.uniqueCode = uniqueCode;
	}
}
