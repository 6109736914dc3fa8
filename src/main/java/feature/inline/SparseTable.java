package feature.inline;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The toolbar's hide action: hides the row's inline view.
 */
class SparseTable extends AbstractAction {

  final InlineToolbar toolbar;

  SparseTable(InlineToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Without a state there is nothing to hide.
    if (toolbar.getState() != null) {
      toolbar.getState().hide();
    }
  }
}
