/*
 * Three tests of TwsChartSettings created by ChartSettingsFactory for one IBM stock. The first
 * writes the settings to XML, reads them back and checks the label formatting. The second covers
 * graphs, flags, config indexes, templates and descriptions. The third works on the client
 * context's shared ChartWindowConfig, checking how annotations and markers follow the trendline
 * share mode. It sets the mode back to DISTINCT at the end because that config outlives the test.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import chart.settings.ChartWindowConfig;

import belvalio.chart.share.TrendlineShareMode;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.ItemType;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

import solleza.data.TimeUnit2;
import solleza.settings.PriceSources;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodIds;

public class TwsChartSettingsTest {

    /**
     * One stock instrument routed through SMART in USD, shared by all three tests.
     */
    private static final Instrument IBM = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");

    @Test
    public void settingsAreBuiltSavedAndLoaded() {
        ChartWindowConfig config = new ChartWindowConfig();
        TwsChartSettings settings = ChartSettingsFactory.create(config, IBM);
        settings.applyTimePeriod(TimePeriodIds.fromId(3));
        settings.setUseRTH(false);
        settings.applyStepToGraphs(SettingsRegistry.ONE_HOUR, TwsChartSettings.DEFAULT_STEP_FUNCTOR, false);
        // The asserts read the parsed copy, not the original. They pass only if the period, the
        // RTH flag, the primary graph's step and its name survive both writing and reading.
        String xml = XmlGenerator.getXml(settings, XmlGenerator.NEW_HEADER);
        TwsChartSettings loaded = (TwsChartSettings) XmlParser.parse(xml, new TwsChartSettings());
        assertEquals(TimePeriodIds.fromId(3), loaded.getTimePeriod());
        assertFalse(loaded.isUseRTH());
        assertEquals(SettingsRegistry.ONE_HOUR, loaded.getPrimaryGraph().getStep());
        assertEquals("IBM", loaded.getPrimaryGraphName());
        // With a real period and true, the label joins the period and bar size with a slash. With
        // AUTO and false, only the bar size label remains.
        assertEquals("1d/5mins", TwsChartSettings.formatPeriodLabel(TimePeriod.of(1, TimeUnit2.DAY),
            SettingsRegistry.FIVE_MINUTES, true));
        assertEquals("5 mins", TwsChartSettings.formatPeriodLabel(TimePeriod.AUTO, SettingsRegistry.FIVE_MINUTES,
            false));
    }

    @Test
    public void graphsTemplatesAndConfigIndexes() {
        ChartWindowConfig config = new ChartWindowConfig();
        TwsChartSettings settings = ChartSettingsFactory.create(config, IBM);
        TwsGraphSettings study = TwsGraphSettings.study(settings.getPrimaryGraph(), new TwsIndicatorSettings("x"),
            "EMA");
        study.setShowVolume(false);
        TwsGraphSettings second = TwsGraphSettings.study(settings.getPrimaryGraph(), new TwsIndicatorSettings("y"),
            "SMA");
        second.setShowVolume(false);
        settings.addGraphs(Arrays.asList(study, second));
        // The 3 graphs are the primary graph plus the two studies just added.
        assertEquals(3, settings.getGraphs().size());
        // Before the toggle the majority is not flagged; toggling every graph turns the majority
        // check true.
        assertFalse(settings.isMajorityFlagged());
        settings.toggleAllGraphsFlag();
        assertTrue(settings.isMajorityFlagged());

        settings.updateConfigIndex(3);
        assertEquals(3, settings.getConfigIndex());
        // Setting a lower index after a higher one shows that the index is simply replaced, not
        // kept at its maximum.
        settings.updateConfigIndex(1);
        assertEquals(1, settings.getConfigIndex());

        settings.setTemplateName("Day.xml");
        // The display name is the template file name without its ".xml" ending.
        assertEquals("Day", settings.getTemplateDisplayName());
        // Here the call reports true and drops the template name, while the last display name
        // still keeps "Day".
        assertTrue(TwsChartSettings.clearTemplateIfChanged(settings, settings.getTimePeriod(),
            SettingsRegistry.ONE_HOUR));
        assertNull(settings.getTemplateName());
        assertEquals("Day", settings.getLastTemplateDisplayName());
        assertTrue(TwsChartSettings.describeGraph(IBM, PriceSources.MIDPOINT).endsWith(" - MidPoint"));
        assertTrue(settings.getPrimaryGraph().getDescription().startsWith("IBM"));
    }

    @Test
    public void annotationsAndMarkersFollowTheShareMode() {
        ChartWindowConfig config = ClientContext.getInstance().getChartServices().getChartWindowConfig();
        TwsChartSettings settings = ChartSettingsFactory.create(config, IBM);
        config.setTrendlineShareMode(TrendlineShareMode.DISTINCT);
        settings.addAnnotation(new TwsChartAnnotation(0, 1, 2, 3));
        settings.addMarker(new TwsAxisMarker(10));
        // Under DISTINCT the new annotation counts among the default annotations.
        assertEquals(1, settings.getDefaultAnnotations().size());
        assertTrue(settings.hasAnnotations());

        // After both switches and the config change to SYMBOL, the annotation leaves the defaults
        // but stays among the settings' annotations.
        settings.switchAnnotationShareMode(TrendlineShareMode.SYMBOL);
        settings.switchMarkerShareMode(TrendlineShareMode.SYMBOL);
        config.setTrendlineShareMode(TrendlineShareMode.SYMBOL);
        assertEquals(0, settings.getDefaultAnnotations().size());
        assertEquals(1, settings.getAnnotations().size());
        // Settings created fresh for the same instrument under SYMBOL see the same annotation and
        // marker, and share the same trendline key.
        TwsChartSettings other = ChartSettingsFactory.create(config, IBM);
        assertEquals(1, other.getAnnotations().size());
        assertEquals(1, other.getMarkers().size());
        assertEquals(settings.getSharedTrendlineKey(), other.getSharedTrendlineKey());
        // Clears the shared annotations before the mode goes back to DISTINCT.
        other.clearAnnotations();
        config.setTrendlineShareMode(TrendlineShareMode.DISTINCT);
    }
}
