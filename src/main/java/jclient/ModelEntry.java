package jclient;

import standin.AccountServer;

/**
 * A row of the models table: a model of the account server, by its name.
 */
public class ModelEntry extends OrderEntry {

    private String modelName;

    public ModelEntry(String modelName) {
        super(null);
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    /** The model row's one field: its name. */
    @Override
    public Object getFieldValue(Object key) {
        // The key is ignored, so every column of the row shows the name.
        return modelName;
    }

    /** Renames the model on the account server; the row keeps its name when the server refuses. */
    public void setModelName(String name) {
        // The current name identifies the model to the server, so it must still match the
        // server's.
        if (AccountServer.getInstance().renameModel(modelName, name)) {
            modelName = name;
        }
    }
}
