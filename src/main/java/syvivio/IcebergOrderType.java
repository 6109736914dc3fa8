package syvivio;

/**
 * The Iceberg order type.
 */
public class IcebergOrderType extends NamedOrderType {

    public IcebergOrderType() {
        // Sets no flags; the ICE tag is the code, name and short name.
        super("ICE", "Iceberg");
    }
}
