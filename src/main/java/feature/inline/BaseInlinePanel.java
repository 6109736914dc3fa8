/*
 * Base panel for inline row parts that share one InlineActions state, set through setState and
 * dropped by clearState, and that reach the model and row context through it.
 */
package feature.inline;

import feature.details.common.RowContext;
import feature.details.order.ui.CursorHolder;

import java.awt.Font;

import javax.swing.JPanel;

import jclient.ClientContext;

public class BaseInlinePanel extends JPanel {

  private InlineActions state;

  public BaseInlinePanel() {}

  protected InlineActions getState() {
    return state;
  }

  public InlineModel getModel() {
    // state is null before setState and after clearState, so callers must handle a null model and
    // config in those windows.
    if (state == null) {
      return null;
    }
    return state.getModel();
  }

  protected RowContext getConfig() {
    if (state == null) {
      return null;
    }
    return state.getModel().getRowContext();
  }

  protected ClientContext getAppConfig() {
    return ClientContext.getInstance();
  }

  protected Font getDefaultFont() {
    return getAppConfig().getDefaultFont();
  }

  public void setState(InlineActions state) {
    this.state = state;
  }

  public CursorHolder getLayoutType() {
    return CursorHolder.DEFAULT;
  }

  public void initComponents() {
    setOpaque(false);
  }

  public void clearState() {
    state = null;
  }
}
