/*
 * Button action that, when the toolbar's actions allow a preview, gives the model the toolbar's
 * order listener through setOrderData.
 */
package feature.inline;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviewAction extends AbstractAction {
  final OrderInlineToolbar owner;

  PreviewAction(OrderInlineToolbar toolbar) {
    super();
    this.owner = toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (!this.owner.getState().canPreview()) {
      return;
    }
    this.owner.getModel().setOrderData(OrderInlineToolbar.getHandler(this.owner));
  }
}
