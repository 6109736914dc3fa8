package feature.inline;

import jclient.DataListener;

/**
 * Schedules the inline model's check when its row context changes.
 */
class RowDataListener implements DataListener {

  final InlineModel model;

  RowDataListener(InlineModel model) {
    this.model = model;
  }

  @Override
  public void onDataChanged(Object source) {
    // Only schedules here; the check runs later through the model's scheduler.
    InlineModel.schedulerOf(model).schedule();
  }
}
