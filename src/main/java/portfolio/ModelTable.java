package portfolio;

import jalrotor.models.ModelManager;

import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * The table of the models page: the models of the account server, created and renamed through
 * the model manager.
 */
public class ModelTable extends RowCell<OrderEntry> {

    /** The page the table is shown on. */
    public static class Page {

        private final String title;

        public Page(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Page page;
    private final ModelManager modelManager;

    public ModelTable(String pageTitle, ModelManager modelManager) {
        this.page = new Page(pageTitle);
        this.modelManager = modelManager;
    }

    public Page getPage() {
        return page;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
