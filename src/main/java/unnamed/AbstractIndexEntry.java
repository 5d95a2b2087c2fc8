/*
 * Base for list entries whose pinyin string serves as the suspension tag, which is always shown.
 */
package unnamed;

public abstract class AbstractIndexEntry implements SuspensionEntity
{
	public String pinyin;

	public String getPinyin()
	{
		return pinyin;
	}

	@Override
	public String getSuspensionTag()
	{
		return pinyin;
	}

	@Override
	public boolean isShowSuspension()
	{
		return true;
	}
}
