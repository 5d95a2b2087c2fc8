/*
 * Gson-mapped pair of a numeric id and a uniqueCode string, set through setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class IdentityBean
{
	@SerializedName("id")
	public long id;

	@SerializedName("uniqueCode")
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
