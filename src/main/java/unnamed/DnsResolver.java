package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsResolver
{
	/**
	 * The default resolves names through SystemDns. lookup may throw UnknownHostException.
	 */
	DnsResolver DEFAULT = new SystemDns();

	List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
