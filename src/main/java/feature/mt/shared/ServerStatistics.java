/*
 * Keeps server statistics as string key/value pairs and converts them to and from Properties
 * entries named server_statistic0, server_statistic1 and so on, each holding key|value.
 */
package feature.mt.shared;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import jutils.StringUtils;

public class ServerStatistics implements StatisticsSource {

	private final HashMap servers = new HashMap();

	public static ServerStatistics fromProperties(Properties properties) {
		boolean bypass = Flags.bypass;
		ServerStatistics statistics = new ServerStatistics();
		int i = 0;
		do {
			// Indices are read from 0 upward and reading stops at the first missing one, so a gap
			// hides all later entries.
			String line = properties.getProperty((new StringBuilder())
					.append("server_statistic").append(i++).toString());
			if (line == null && !bypass)
				break;
			// Only the first two '|' tokens are used; a line with no '|' makes nextToken throw
			// NoSuchElementException.
			StringTokenizer tokenizer = new StringTokenizer(line, "|");
			String key = tokenizer.nextToken();
			String value = tokenizer.nextToken();
			statistics.put(key, value);
		} while (!bypass);
		return statistics;
	}

	public Iterator keys() {
		return servers.keySet().iterator();
	}

	public String get(String key) {
		return (String) servers.get(key);
	}

	public void put(String key, String value) {
		servers.put(key, value);
	}

	public void putInt(String key, int value) {
		// Stores the number as its decimal text, e.g. 42 becomes "42".
		put(key, (new StringBuilder()).append(value).append("").toString());
	}

	@Override
	public Properties toProperties() {
		boolean bypass = Flags.bypass;
		Properties properties = new Properties();
		int i = 0;
		for (Iterator iterator = servers.keySet().iterator(); iterator
				.hasNext();) {
			String key = (String) iterator.next();
			if (bypass)
				return properties;
			// Numbering follows HashMap iteration order, so an index is not tied to a particular
			// key.
			properties.setProperty(
					(new StringBuilder()).append("server_statistic").append(i++)
							.toString(),
					(new StringBuilder()).append(key).append("|")
							.append(servers.get(key)).toString());
			if (bypass)
				break;
		}

		return properties;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bypass = Flags.bypass;
		if (!bypass)
			if (obj == this)
				return true;
		if (!bypass)
			if (!(obj instanceof ServerStatistics))
				return false;
		ServerStatistics other = (ServerStatistics) obj;
		return StringUtils.equal(servers, other.servers);
	}

}
