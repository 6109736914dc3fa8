package feature.mt.shared;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import jutils.StringUtils;

public class ServerStatistics implements StatisticsSource {

	private final HashMap servers = new HashMap();

	public static ServerStatistics fromProperties(Properties properties) {
		boolean flag = Flags.bypass;
		ServerStatistics serverstatistics = new ServerStatistics();
		int i = 0;
		do {
			String s = properties.getProperty((new StringBuilder())
					.append("server_statistic").append(i++).toString());
			if (s == null && !flag)
				break;
			StringTokenizer stringtokenizer = new StringTokenizer(s, "|");
			String s1 = stringtokenizer.nextToken();
			String s2 = stringtokenizer.nextToken();
			serverstatistics.put(s1, s2);
		} while (!flag);
		return serverstatistics;
	}

	public Iterator keys() {
		return servers.keySet().iterator();
	}

	public String get(String s) {
		return (String) servers.get(s);
	}

	public void put(String s, String s1) {
		servers.put(s, s1);
	}

	public void putInt(String s, int i) {
		put(s, (new StringBuilder()).append(i).append("").toString());
	}

	@Override
	public Properties toProperties() {
		boolean flag = Flags.bypass;
		Properties properties = new Properties();
		int i = 0;
		for (Iterator iterator = servers.keySet().iterator(); iterator
				.hasNext();) {
			String s = (String) iterator.next();
			if (flag)
				return properties;
			properties.setProperty(
					(new StringBuilder()).append("server_statistic").append(i++)
							.toString(),
					(new StringBuilder()).append(s).append("|")
							.append(servers.get(s)).toString());
			if (flag)
				break;
		}

		return properties;
	}

	@Override
	public boolean equals(Object obj) {
		boolean flag = Flags.bypass;
		if (!flag)
			if (obj == this)
				return true;
		if (!flag)
			if (!(obj instanceof ServerStatistics))
				return false;
		ServerStatistics serverstatistics = (ServerStatistics) obj;
		return StringUtils.equal(servers, serverstatistics.servers);
	}

}
