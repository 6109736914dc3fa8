/*
 * Holds a request's server connection, client IP and extras, and flattens them into one Properties
 * map.
 */
package feature.mt.shared;

import java.util.Properties;

public abstract class BaseRequest implements RequestSource {

	@Override
	public abstract String  getSource();

	private Connection server;
	private String clientIp;
	private final Properties extras;

	@Override
	public Connection getServer() {
		return server;
	}

	@Override
	public String getIp() {
		return clientIp;
	}

	public Properties getExtras() {
		return extras;
	}

	@Override
	public void setServer(Connection server) {
		this.server = server;

	}

	@Override
	public void setIp(String ip) {
		this.clientIp = ip;

	}

	protected abstract String  getParamKey();

	public BaseRequest(Connection server) {
		this.extras = new Properties();
		this.server = server;
	}

	public BaseRequest(Connection server, String clientIp) {
		// Chaining to the one-argument constructor makes sure extras is created for every
		// instance.
		this(server);
		this.clientIp = clientIp;
	}

	@Override
	public Properties toProperties() {
		boolean flag = Flags.bypass;
		String src = getSource();
		Properties properties = new Properties();
		// Extras are copied first, so later keys overwrite any clashing extra.
		properties.putAll(extras);
		properties.setProperty(getParamKey(), src);

		if (!flag)
			if (server != null) {
				String str = server.getUrlKey();
				if (!flag)
					str = str != null ? server.getUrlKey() : "";

				properties.setProperty("url_key", str);
				str = server.getFingerprint();

				if (!flag)
					str = str != null ? server.getFingerprint() : "";

				properties.setProperty("fingerprint", str);
			}

		String s = clientIp;
		if (!flag)
			if (s != null)
				properties.setProperty("ip", clientIp);

		return properties;
	}

}
