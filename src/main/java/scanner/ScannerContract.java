package scanner;

/**
 * What a market scanner scans: its definition.
 */
public class ScannerContract {

    /**
     * Final: to change the definition, a new contract is needed.
     */
    private final ScanDefinition definition;

    public ScannerContract(ScanDefinition definition) {
        this.definition = definition;
    }

    public ScanDefinition getDefinition() {
        return definition;
    }
}
