package feature.lineup;

import java.awt.FontMetrics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jclient.ClientContext;
import jutils.StringUtils;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.GridContentPanel;
import veldaren.wintab.grid.GridTab;

/**
 * The content panel of the lineup's tab. When it changes size, the height the grid takes folded
 * (one text line and spacing per grid row) is stored in the lineup's configuration.
 */
public class LineupContent extends GridContentPanel {

    public LineupContent(GridTab tab, WintabColorSchemaStyle style) {
        super(tab, style);
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // Deferred through runLater rather than done inside the resize event.
                StringUtils.runLater(new LineupConfigUpdater(LineupContent.this));
            }
        });
    }

    /** One text line and the cell spacing for each grid row. */
    public int computeShrunkHeight(FontMetrics metrics, int rowCount) {
        // E.g. 3 rows with a 15-pixel line take 3 × (15 + CELL_SPACING), and no rows take 0.
        return rowCount * (metrics.getHeight() + LineupLayout.CELL_SPACING);
    }

    static FontMetrics getLayoutMetrics(LineupContent content) {
        return content.getFontMetrics(content.getFont());
    }

    static DailyLineupConfig getLineupConfig(LineupContent content) {
        // Read from the client's settings; the content passed in does not select it.
        return ClientContext.getInstance().getSettings().getFeatureSettings().getDailyLineupConfig();
    }
}
