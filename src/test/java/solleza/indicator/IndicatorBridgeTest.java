/*
 * Checks the bridge between indicator descriptors and running indicators. An EMA descriptor yields
 * a bridge that creates an indicator reading an in-memory input series and writing outputs into a
 * map keyed by time. An indicator list panel writes the indicator's class name into saved
 * settings. The second test covers name-pair equality, secondary pair naming for a study, and a
 * callback registry that passes a container ID to its handler on unregister.
 */
package solleza.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import com.ib.support.indicator.IndicatorInput;
import com.ib.support.indicator.IndicatorInstance;
import com.ib.support.indicator.IndicatorOutput;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;

import jclient.Instrument;

import jfix.ItemType;

import org.junit.Test;

import solleza.settings.PriceSources;
import solleza.settings.SettingsRegistry;

public class IndicatorBridgeTest {

    @Test
    public void descriptorCreatesAnIndicatorInProcessAndRowsSaveInputs() {
        IndicatorDescriptor descriptor = IndicatorDescriptor.fromClassName(ArIndicatorDescriptor.EMA);
        IndicatorBridge bridge = descriptor.toView();
        TwsIndicatorSettings settings = new TwsIndicatorSettings(ArIndicatorDescriptor.EMA);
        settings.setParam("period", "2");
        TreeMap<Long, Double> out = new TreeMap<Long, Double>();
        // With period 2 the smoothing factor is 2/3: 10 + 2/3 * (13 - 10) = 12 at time 1, then 12
        // + 2/3 * (16 - 12) ≈ 14.667 at time 2.
        double[] closes = {10, 13, 16};
        IndicatorInstance ema = bridge.createIndicator(1, settings, new IndicatorOutput[] {out::put},
            new IndicatorInput[] {new IndicatorInput() {
                @Override
                public int size() {
                    return closes.length;
                }

                @Override
                public double getValue(int index) {
                    return closes[index];
                }

                @Override
                public long getTime(int index) {
                    // Times equal the indices, so output keys 1 and 2 belong to the second and
                    // third closes.
                    return index;
                }
            }}, 60, null);
        assertNotNull(ema);
        ema.calculate();
        assertEquals(12.0, out.get(1L), 1e-9);
        assertEquals(14.666666666, out.get(2L), 1e-6);

        IndicatorListPanel rows = new IndicatorListPanel(bridge, true, new ArIndicatorDescriptor());
        TwsIndicatorSettings saved = new TwsIndicatorSettings(ArIndicatorDescriptor.EMA);
        rows.applySettingsChanged(saved);
        assertEquals(ArIndicatorDescriptor.EMA, saved.getInputSettings()[0].getClassName());
    }

    @Test
    public void namePairsKeepTheirRoles() {
        assertEquals(new IndicatorNamePair("in", "ex"), new IndicatorNamePair("in", "ex"));
        // Order matters, so swapping the internal and external names gives an unequal pair.
        assertNotEquals(new IndicatorNamePair("in", "ex"), new IndicatorNamePair("ex", "in"));
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        TwsGraphSettings study = TwsGraphSettings.study(new TwsGraphSettings(ibm, PriceSources.LAST,
            SettingsRegistry.ONE_MINUTE), new TwsIndicatorSettings(ArIndicatorDescriptor.EMA), "EMA");
        IndicatorBridge bridge = IndicatorDescriptor.fromClassName(ArIndicatorDescriptor.EMA).toView();
        IndicatorNamePair pair = bridge.getSecondaryPairs(study)[0];
        assertEquals("EMA", pair.getExternalName());
        assertTrue(pair.getInternalName().startsWith("EMA#"));
        int[] handled = new int[1];
        // The handler records the container ID it receives, so unregistering with 7 must call it
        // with 7.
        int id = CallbackRegistry.register(containerId -> handled[0] = containerId);
        CallbackRegistry.unregister(7, id);
        assertEquals(7, handled[0]);
    }
}
