/*
 * Adapts one Indicator and its IndicatorInfo descriptor to FreeChartBridge. Display data, inputs
 * and outputs come straight from the descriptor, while keys are built by three KeyResolver
 * strategies and some are then resolved by the wrapped indicator. createIndicator checks its
 * arguments, then instantiateIndicator builds an IndicatorInstance by reflection or through the
 * plugin server and initialises it.
 */
package solleza.indicator;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorInput;
import com.ib.support.indicator.IndicatorInstance;
import com.ib.support.indicator.IndicatorOutput;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.IndicatorStyle;
import com.ib.support.indicator.InputDefinition;
import com.ib.support.indicator.OutputDefinition;

import jclient.ClientContext;

import jextend.PluginServer;
import jextend.PluginServerManager;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;

import jutils.StringUtils;

import solleza.ChartHost;
import solleza.freechartbridge.FreeChartBridge;

public class IndicatorBridge implements FreeChartBridge {
	/**
	 * The getBaseFor methods repeat this literal rather than using the constant, so the two must
	 * change together.
	 */
	private static final String BASE_PREFIX = "_BASE_FOR__";

	/**
	 * One shared resolver per key style: param keys for primary names, graph keys for secondary
	 * pairs, base keys for external names.
	 */
	private static final KeyResolver paramKeyResolver = new ParamKeyResolver();
	private static final KeyResolver graphKeyResolver = new GraphKeyResolver();
	private static final KeyResolver baseKeyResolver = new BaseKeyResolver();

	private final Indicator indicator;
	private IndicatorInfo descriptor;

	public Indicator getIndicator() {
		return indicator;
	}

	public IndicatorInfo getDescriptor() {
		return descriptor;
	}

	public IndicatorBridge(Indicator wrappedIndicator, IndicatorInfo indicatorInfo) {
		indicator = wrappedIndicator;
		descriptor = indicatorInfo;
	}

	@Override
	public String getDisplayName() {
		return getDescriptor().getDisplayName();
	}

	@Override
	public IndicatorStyle getStyle() {
		return getDescriptor().getStyle();
	}

	@Override
	public double getValue() {
		return getDescriptor().getValue();
	}

	/**
	 * Returns everything after the first eleven characters, whatever they are, and an empty string
	 * for names of eleven characters or fewer; for example "_BASE_FOR__ema" gives "ema".
	 */
	public static String stripBasePrefix(String name) {
		String shortName = "";

		if (name.length() > BASE_PREFIX.length()) {
			shortName = name.substring(BASE_PREFIX.length());
		}

		return shortName;
	}

	/**
	 * Builds a key from graph id, variant and name, then lets the wrapped indicator map it to the
	 * final name using the indicator settings.
	 */
	private final String resolveKey(TwsGraphSettings settings, KeyResolver keyResolver) {
		String key = keyResolver.buildKey(settings.getGraphId(), settings.getVariant(), settings.getName());
		return resolveIndicator(key, settings.getIndicatorSettings());
	}

	/**
	 * Unlike resolveKey, the resolver itself expands the key into one or more names and is handed
	 * this bridge.
	 */
	private final String[] resolveKeys(TwsGraphSettings settings, KeyResolver keyResolver) {
		String name = keyResolver.buildKey(settings.getGraphId(), settings.getVariant(), settings.getName());
		return keyResolver.resolveNames(this, name, settings.getIndicatorSettings());
	}

	private final String[] resolveBaseKeys(TwsGraphSettings settings, KeyResolver keyResolver) {
		return keyResolver.resolveNames(this, settings.getName(), settings.getIndicatorSettings());
	}

	/**
	 * Takes the first resolved name, so the base resolver must return at least one or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public final String getBaseKey(TwsGraphSettings settings) {
		return resolveKeys(settings, baseKeyResolver)[0];
	}

	public final String getBaseForKey(TwsGraphSettings settings) {
		return "_BASE_FOR__" + getBaseKey(settings);
	}

	public final String getBaseForName(TwsGraphSettings settings) {
		return "_BASE_FOR__" + resolveBaseKeys(settings, baseKeyResolver)[0];
	}

	public final String getPrimaryKey(TwsGraphSettings settings) {
		return resolveKey(settings, paramKeyResolver);
	}

	public final GraphKey getGraphKey(TwsGraphSettings settings) {
		return TwsGraphSettings.createGraphKey(resolveKey(settings, paramKeyResolver), settings.getGraphId());
	}

	public final String getSecondaryKey(TwsGraphSettings settings) {
		return resolveKey(settings, baseKeyResolver);
	}

	public IndicatorNamePair[] getPrimaryPairs(TwsGraphSettings graphSettings) {
		return buildPairs(graphSettings, paramKeyResolver);
	}

	/**
	 * The result's length follows the base names, so the chosen resolver must return at least as
	 * many names or the indexing fails.
	 */
	private IndicatorNamePair[] buildPairs(TwsGraphSettings graphSettings, KeyResolver keyResolver) {
		String[] internalNames = resolveKeys(graphSettings, keyResolver);
		String[] externalNames = resolveKeys(graphSettings, baseKeyResolver);

		IndicatorNamePair[] pairs = new IndicatorNamePair[externalNames.length];

		for (int i = 0; i < pairs.length; i++) {
			pairs[i] = new IndicatorNamePair(internalNames[i], externalNames[i]);
		}
		return pairs;
	}

	public IndicatorNamePair[] getSecondaryPairs(TwsGraphSettings graphSettings) {
		return buildPairs(graphSettings, graphKeyResolver);
	}

	public static boolean hasBasePrefix(String name) {
		return name.startsWith(BASE_PREFIX);
	}

	public String getShortName() {
		return getDescriptor().getShortName();
	}

	public String getLongName() {
		return getDescriptor().getLongName();
	}

	private String describe() {
		return getDescriptor().getDescription();
	}

	private String resolveIndicator(String primaryKey, IndicatorSettings indicatorSettings) {
		return getIndicator().resolveName(primaryKey, indicatorSettings);
	}

	/**
	 * Rejects null settings, output or input arrays shorter than the descriptor requires, and any
	 * null element, before building.
	 */
	public IndicatorInstance createIndicator(int id, IndicatorSettings indicatorSettings, IndicatorOutput[] outputs,
			IndicatorInput[] inputs, int interval, ChartHost parent) {

		requireNonNull(indicatorSettings, "indicatorSettings");
		validateArray(outputs, "output", getOutputCount());
		validateArray(inputs, "input", getInputs().length);

		return instantiateIndicator(id, indicatorSettings, outputs, inputs, interval, parent);
	}

	public IndicatorInstance instantiateIndicator(int id, IndicatorSettings indicatorSettings, IndicatorOutput[] outputs,
			IndicatorInput[] inputs, int interval, ChartHost parent) {

		try {
			IndicatorInstance graphIndicator;
			boolean isBuiltin = !ClientContext.getInstance().getSettings().usePluginServer();

			if (isBuiltin) {
				// The descriptor's class name is loaded, so it needs a public no-argument constructor.
				Class indicatorClass = Class.forName(getDescriptor().getClassName());
				graphIndicator = (IndicatorInstance) indicatorClass.newInstance();
			} else {
				PluginServer pluginServer = PluginServerManager.getServer();

				// Starts a missing server or reconnects one that is not ready, then fetches it
				// again, since the first lookup may be stale.
				if (pluginServer == null) {
					PluginServerManager.startServer(id, parent);
				} else if (!PluginServerManager.isServerReady()) {
					pluginServer.connect();
				}
				pluginServer = PluginServerManager.getServer();

				if (pluginServer == null) {
					StringUtils.logError("Error: No plugin server");
					return null;
				} else {
					IndicatorInfo serverDescriptor = null;
					// IB indicators go to the server with a null descriptor; any other indicator
					// passes its own.
					if (!(getIndicator() instanceof IBIndicator)) {
						serverDescriptor = getDescriptor();
					}
					// Settings of any other type fail this cast, which the catch below turns into
					// a null result.
					graphIndicator = pluginServer.createIndicator(id, (TwsIndicatorSettings)indicatorSettings, serverDescriptor, inputs, outputs, interval);
				}
			}

			graphIndicator.initialize(indicatorSettings, inputs, outputs);

			return graphIndicator;

		} catch (Exception ex) {
			// Loading, instantiation and server failures are all logged and end in a null return,
			// so callers must handle null.
			StringUtils.logException(ex);
		}

		return null;
	}

	public String getClassName() {
		return getDescriptor().getClassName();
	}

	public InputDefinition[] getInputs() {
		return getDescriptor().getInputs();
	}

	public int getOutputCount() {
		return getDescriptor().getOutputs().length;
	}

	public boolean isUsable() {
		return getDescriptor().isUsable();
	}

	public OutputDefinition[] getOutputs() {
		return getDescriptor().getOutputs();
	}

	public final OutputDefinition getOutput(int i) {
		return getOutputs()[i];
	}

	private static final void requireNonNull(Object parameter, String name) {
		if (parameter == null) {
			throw new IllegalArgumentException(name + " parameter has to be given.");
		}
	}

	/**
	 * Elements beyond minCount are allowed but must be non-null; minCount 2 with {a, null, c}
	 * passes the length check and throws for element 1.
	 */
	private static final void validateArray(Object[] parameters, String name, int minCount) {
		int startIndex = 0;
		if (parameters.length < minCount) {
			throw new ArrayIndexOutOfBoundsException(minCount + " from " + name + " has to be be given");
		}

		for (int i = startIndex; i < parameters.length; i++) {
			if (parameters[i] == null) {
				throw new IllegalArgumentException(i + ". from " + name + " is null");
			}
		}
	}

	@Override
	public final String toString() {
		return describe();
	}

}
